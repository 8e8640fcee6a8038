package com.evromex.model.party;

import com.evromex.model.BaseEntity;

/**
 * Ties a party role (a carrier or caterer) to a geographic boundary it serves: a station or a
 * station group.
 */
public class PartyRoleGeographicScope extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private PartyRole<?> partyRole;
    private BaseEntity geographicBoundary;

    public PartyRole<?> getPartyRole()
    {
        return partyRole;
    }

    public void setPartyRole(PartyRole<?> partyRole)
    {
        this.partyRole = partyRole;
    }

    public BaseEntity getGeographicBoundary()
    {
        return geographicBoundary;
    }

    public void setGeographicBoundary(BaseEntity geographicBoundary)
    {
        this.geographicBoundary = geographicBoundary;
    }
}
