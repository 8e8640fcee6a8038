package com.evromex.model.geo;

import com.evromex.model.BaseEntity;

/**
 * Links a parent boundary to a child boundary, e.g. a country to one of its stations or a station
 * group to one of its members. The association type tells which kind of link it is.
 */
public class GeographicBoundaryAssociation extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private GeographicBoundary parent;
    private GeographicBoundary child;
    private GeographicBoundaryAssociationType associationType;

    public GeographicBoundary getParent()
    {
        return parent;
    }

    public void setParent(GeographicBoundary parent)
    {
        this.parent = parent;
    }

    public GeographicBoundary getChild()
    {
        return child;
    }

    public void setChild(GeographicBoundary child)
    {
        this.child = child;
    }

    public GeographicBoundaryAssociationType getAssociationType()
    {
        return associationType;
    }

    public void setAssociationType(GeographicBoundaryAssociationType associationType)
    {
        this.associationType = associationType;
    }
}
