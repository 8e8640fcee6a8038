/*
 * Names a kind of party relationship by its id. The constants are ids the code relies on, e.g.
 * ParentChildOrganizationRelationship passes 3 to its super constructor.
 */
package com.evromex.model.party;

import com.evromex.model.BaseEntity;

/**
 * The kind of a party relationship.
 */
public class PartyRelationshipType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    public static final Long EMPLOYER_EMPLOYEE_RELATIONSHIP_TYPE = Long.valueOf(1L);
    public static final Long CARRIER_CATERER_RELATIONSHIP_TYPE = Long.valueOf(2L);
    public static final Long PARENT_CHILD_ORGANIZATION_RELATIONSHIP_TYPE = Long.valueOf(3L);

    public PartyRelationshipType()
    {
    }

    public PartyRelationshipType(Long id)
    {
        this.id = id;
    }
}
