package com.evromex.model.geo;

import com.evromex.model.BaseEntity;

/**
 * The kind of a flexible unit. Queries concatenate the id constants into HQL text.
 */
public class GeographicFlexibleUnitType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the station group unit type.
     */
    public static final Long STATION_GROUP = 1L;
}
