package com.evromex.model.party;

import com.evromex.model.BaseAuditStampedEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A role played by a party, such as employee, employer, carrier or caterer. Roles are the ends of
 * party relationships: a role is the parent in some relationships and the child in others.
 *
 * @param <T> the kind of party that plays the role
 */
public class PartyRole<T extends Party> extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private T party;
    private PartyRoleType roleType;
    private PartyRoleStatusType statusType;
    private Date effectiveDate;
    private Date expirationDate;
    private Set<PartyRelationship> relationshipsAsParent = new HashSet<PartyRelationship>();
    private Set<PartyRelationship> relationshipsAsChild = new HashSet<PartyRelationship>();

    public PartyRole()
    {
    }

    /**
     * Starts the role with the role type of the given id; used by the subclasses, each of which
     * stands for one role type.
     */
    protected PartyRole(Long roleTypeId)
    {
        this.roleType = new PartyRoleType(roleTypeId);
    }

    public T getParty()
    {
        return party;
    }

    public void setParty(T party)
    {
        this.party = party;
    }

    public PartyRoleType getRoleType()
    {
        return roleType;
    }

    public void setRoleType(PartyRoleType roleType)
    {
        this.roleType = roleType;
    }

    public PartyRoleStatusType getStatusType()
    {
        return statusType;
    }

    public void setStatusType(PartyRoleStatusType statusType)
    {
        this.statusType = statusType;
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

    /**
     * The relationships in which this role is the parent, e.g. the employments of an employer.
     */
    public Set<PartyRelationship> getRelationshipsAsParent()
    {
        return relationshipsAsParent;
    }

    public void setRelationshipsAsParent(Set<PartyRelationship> relationshipsAsParent)
    {
        this.relationshipsAsParent = relationshipsAsParent;
    }

    /**
     * The relationships in which this role is the child, e.g. the employments of an employee.
     */
    public Set<PartyRelationship> getRelationshipsAsChild()
    {
        return relationshipsAsChild;
    }

    public void setRelationshipsAsChild(Set<PartyRelationship> relationshipsAsChild)
    {
        this.relationshipsAsChild = relationshipsAsChild;
    }

    /**
     * Makes this role the parent of the relationship and records it on this side.
     */
    protected void addRelationshipAsParent(PartyRelationship relationship)
    {
        if (relationshipsAsParent == null)
            relationshipsAsParent = new HashSet<PartyRelationship>();
        relationship.setParentRole(this);
        relationshipsAsParent.add(relationship);
    }

    /**
     * Makes this role the child of the relationship and records it on this side.
     */
    protected void addRelationshipAsChild(PartyRelationship relationship)
    {
        if (relationshipsAsChild == null)
            relationshipsAsChild = new HashSet<PartyRelationship>();
        relationship.setChildRole(this);
        relationshipsAsChild.add(relationship);
    }
}
