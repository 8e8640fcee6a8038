package com.evromex.model.geo;

/**
 * A boundary drawn freely around other boundaries rather than fixed by geography, such as a group
 * of stations. Its members are the children of its boundary associations.
 */
public class GeographicFlexibleUnit extends GeographicBoundary
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    private GeographicFlexibleUnitType geographicFlexibleUnitType;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public GeographicFlexibleUnitType getGeographicFlexibleUnitType()
    {
        return geographicFlexibleUnitType;
    }

    public void setGeographicFlexibleUnitType(GeographicFlexibleUnitType geographicFlexibleUnitType)
    {
        this.geographicFlexibleUnitType = geographicFlexibleUnitType;
    }
}
