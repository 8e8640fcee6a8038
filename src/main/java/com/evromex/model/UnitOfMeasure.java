/*
 * A named unit record whose three fields are plain strings, stored without checks. Equality and
 * hashing come from BaseEntity's id, not from the name or the abbreviation.
 */
package com.evromex.model;

/**
 * A unit of measure, such as kilogram, with its abbreviation, e.g. "KG".
 */
public class UnitOfMeasure extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Nothing here enforces case or uniqueness, so two units can hold the same abbreviation.
     */
    private String abbreviation;
    private String description;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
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
