package com.evromex.model.flight;

import com.evromex.model.BaseEntity;

/**
 * A kind of flight, found by its abbreviation or by a match on its name or description.
 */
public class FlightType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String abbreviation;
    private String name;
    private String description;

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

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
}
