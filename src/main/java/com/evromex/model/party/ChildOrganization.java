package com.evromex.model.party;

/**
 * The role of an organization that belongs to a parent organization.
 */
public class ChildOrganization extends PartyRole<Organization>
{
    private static final long serialVersionUID = 1L;

    public ChildOrganization()
    {
        super(PartyRoleType.CHILD_ORG);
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
