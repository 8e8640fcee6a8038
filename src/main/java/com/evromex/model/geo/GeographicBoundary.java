package com.evromex.model.geo;

import com.evromex.model.BaseEntity;
import com.evromex.model.Localizable;

import java.util.ArrayList;
import java.util.List;

/**
 * A geographic area of some type: a country, a station, a time zone or a flexible unit such as a
 * station group. Boundaries are linked to one another through GeographicBoundaryAssociation rows,
 * and a party role's geographic scope points at one of them.
 */
public abstract class GeographicBoundary extends BaseEntity implements Localizable<GeographicBoundaryTranslation>
{
    private static final long serialVersionUID = 1L;

    private GeographicBoundaryType type;
    /**
     * Starts empty. setTranslations keeps the list it is given, so a read-only list stays
     * read-only.
     */
    private List<GeographicBoundaryTranslation> translations = new ArrayList<GeographicBoundaryTranslation>();

    public GeographicBoundaryType getType()
    {
        return type;
    }

    public void setType(GeographicBoundaryType type)
    {
        this.type = type;
    }

    public List<GeographicBoundaryTranslation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(List<GeographicBoundaryTranslation> translations)
    {
        this.translations = translations;
    }
}
