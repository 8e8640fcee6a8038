package com.evromex.model.geo;

import com.evromex.model.BaseEntity;

/**
 * The kind of a link between two geographic boundaries, given by the type of the parent and the
 * type of the child, e.g. a country parent with a time zone child.
 */
public class GeographicBoundaryAssociationType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the association between a country (parent) and one of its stations (child).
     */
    public static final Long STATION_COUNTRY = 1L;
    /**
     * Id of the association between a station group (parent) and one of its stations (child).
     */
    public static final Long STATION_STATIONGROUP = 2L;

    private GeographicBoundaryType parentType;
    private GeographicBoundaryType childType;

    public GeographicBoundaryType getParentType()
    {
        return parentType;
    }

    public void setParentType(GeographicBoundaryType parentType)
    {
        this.parentType = parentType;
    }

    public GeographicBoundaryType getChildType()
    {
        return childType;
    }

    public void setChildType(GeographicBoundaryType childType)
    {
        this.childType = childType;
    }
}
