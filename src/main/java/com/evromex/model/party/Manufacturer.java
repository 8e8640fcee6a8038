package com.evromex.model.party;

/**
 * The role of an organization that makes parts.
 */
public class Manufacturer extends PartyRole<Organization>
{
    private static final long serialVersionUID = 1L;

    public Manufacturer()
    {
        super(PartyRoleType.MANUFACTURER);
    }
}
