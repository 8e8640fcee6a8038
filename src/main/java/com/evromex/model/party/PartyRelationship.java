/*
 * Models one link between two party roles, with its kind, status, priority and validity dates. The
 * ends here are set only by plain setters; PartyRole.addRelationshipAsParent and
 * addRelationshipAsChild set the end and also record the relationship on the role's side, so both
 * sides match only when that path is used. Subclasses fix the relationship type through the
 * protected constructor.
 */
package com.evromex.model.party;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.PriorityType;

import java.util.Date;

/**
 * A relationship between two party roles, e.g. an employer (parent) and an employee (child).
 */
public class PartyRelationship extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private PartyRole<?> parentRole;
    private PartyRole<?> childRole;
    private PartyRelationshipType partyRelationshipType;
    private PartyRelationshipStatusType partyRelationshipStatusType;
    private PriorityType priorityType;
    private Date effectiveDate;
    private Date expirationDate;

    /**
     * Leaves every field null, including the relationship type, which must then be set separately.
     */
    public PartyRelationship()
    {
    }

    /**
     * Starts the relationship with the relationship type of the given id; used by the
     * subclasses, each of which stands for one relationship type.
     */
    protected PartyRelationship(Long relationshipTypeId)
    {
        // The type is built from the id alone, e.g. ParentChildOrganizationRelationship passes 3
        // and gets a type whose id is 3.
        this.partyRelationshipType = new PartyRelationshipType(relationshipTypeId);
    }

    public PartyRole<?> getParentRole()
    {
        return parentRole;
    }

    /**
     * Setting only this end does not add the relationship to the role's relationshipsAsParent set;
     * PartyRole.addRelationshipAsParent does both.
     */
    public void setParentRole(PartyRole<?> parentRole)
    {
        this.parentRole = parentRole;
    }

    public PartyRole<?> getChildRole()
    {
        return childRole;
    }

    /**
     * Likewise, the role's relationshipsAsChild set is left untouched here;
     * PartyRole.addRelationshipAsChild updates both sides.
     */
    public void setChildRole(PartyRole<?> childRole)
    {
        this.childRole = childRole;
    }

    public PartyRelationshipType getPartyRelationshipType()
    {
        return partyRelationshipType;
    }

    public void setPartyRelationshipType(PartyRelationshipType partyRelationshipType)
    {
        this.partyRelationshipType = partyRelationshipType;
    }

    public PartyRelationshipStatusType getPartyRelationshipStatusType()
    {
        return partyRelationshipStatusType;
    }

    public void setPartyRelationshipStatusType(PartyRelationshipStatusType partyRelationshipStatusType)
    {
        this.partyRelationshipStatusType = partyRelationshipStatusType;
    }

    public PriorityType getPriorityType()
    {
        return priorityType;
    }

    public void setPriorityType(PriorityType priorityType)
    {
        this.priorityType = priorityType;
    }

    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }
}
