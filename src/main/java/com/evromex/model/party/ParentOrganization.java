/*
 * Gives an organization the parent organization role: the constructor fixes the role type to
 * PARENT_ORG (id 3), and the organization accessors pass through to the inherited party.
 */
package com.evromex.model.party;

/**
 * The role of an organization that has sub-organizations.
 */
public class ParentOrganization extends PartyRole<Organization>
{
    private static final long serialVersionUID = 1L;

    public ParentOrganization()
    {
        super(PartyRoleType.PARENT_ORG);
    }

    public Organization getOrganization()
    {
        return getParty();
    }

    public void setOrganization(Organization organization)
    {
        setParty(organization);
    }
}
