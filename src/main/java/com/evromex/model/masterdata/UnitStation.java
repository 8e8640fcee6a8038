/*
 * Association entity linking a UnitMaster to a Station, with one row for each station the unit
 * serves.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;
import com.evromex.model.geo.Station;

/**
 * Links a unit to one of the stations it serves.
 */
public class UnitStation extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * This refers to the masterdata UnitMaster entity, not the lighter
     * com.evromex.ifx.model.UnitMaster that it extends.
     */
    private UnitMaster unitMaster;
    private Station station;

    public UnitMaster getUnitMaster()
    {
        return unitMaster;
    }

    public void setUnitMaster(UnitMaster unitMaster)
    {
        this.unitMaster = unitMaster;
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
