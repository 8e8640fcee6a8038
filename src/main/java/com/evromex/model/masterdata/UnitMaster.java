package com.evromex.model.masterdata;

import com.evromex.model.geo.Station;
import com.evromex.model.party.PartyRole;

/**
 * A production unit of a party role, with its code and name and its home station. This is the
 * mapped unit entity; it extends the lighter com.evromex.ifx.model.UnitMaster, which holds the id,
 * code and name. The stations a unit serves are linked through UnitStation.
 */
public class UnitMaster extends com.evromex.ifx.model.UnitMaster
{
    private static final long serialVersionUID = 1L;

    private PartyRole prtyRole;
    private Station station;

    public PartyRole getPrtyRole()
    {
        return prtyRole;
    }

    public void setPrtyRole(PartyRole prtyRole)
    {
        this.prtyRole = prtyRole;
    }

    public Station getStation()
    {
        return station;
    }

    public void setStation(Station station)
    {
        this.station = station;
    }
}
