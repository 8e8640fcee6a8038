package com.evromex.model.geo;

import com.evromex.model.BaseEntity;

/**
 * The kind of a geographic boundary, such as country or station. Callers compare a type's id
 * with the constants below.
 */
public class GeographicBoundaryType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the country boundary type.
     */
    public static final Long COUNTRY_GEO_BOUND_TYPE = 1L;
    /**
     * Id of the station boundary type.
     */
    public static final Long STATION_GEO_BOUND_TYPE = 2L;

    public GeographicBoundaryType()
    {
    }

    /**
     * Builds a type that carries only its id, e.g. to point a new boundary at a stored type.
     */
    public GeographicBoundaryType(Long id)
    {
        this.id = id;
    }
}
