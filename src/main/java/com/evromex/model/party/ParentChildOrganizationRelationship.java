package com.evromex.model.party;

/**
 * The relationship between a parent organization and one of its sub-organizations.
 */
public class ParentChildOrganizationRelationship extends PartyRelationship
{
    private static final long serialVersionUID = 1L;

    public ParentChildOrganizationRelationship()
    {
        super(PartyRelationshipType.PARENT_CHILD_ORGANIZATION_RELATIONSHIP_TYPE);
    }
}
