package com.evromex.model.party;

import com.evromex.model.BaseEntity;
import com.evromex.model.geo.GeographicBoundary;

/**
 * Ties a party role (a carrier or caterer) to a geographic boundary it serves: a station or a
 * station group.
 */
public class PartyRoleGeographicScope extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private PartyRole<?> partyRole;
    private GeographicBoundary geographicBoundary;

    public PartyRole<?> getPartyRole()
    {
        return partyRole;
    }

    public void setPartyRole(PartyRole<?> partyRole)
    {
        this.partyRole = partyRole;
    }

    public GeographicBoundary getGeographicBoundary()
    {
        return geographicBoundary;
    }

    public void setGeographicBoundary(GeographicBoundary geographicBoundary)
    {
        this.geographicBoundary = geographicBoundary;
    }
}
