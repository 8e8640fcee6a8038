package com.evromex.model.geo;

/**
 * A flexible unit of type GeographicFlexibleUnitType.STATION_GROUP, whose members are stations
 * linked through STATION_STATIONGROUP associations.
 */
public class StationGroup extends GeographicFlexibleUnit
{
    private static final long serialVersionUID = 1L;
}
