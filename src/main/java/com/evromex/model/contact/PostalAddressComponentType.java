package com.evromex.model.contact;

import com.evromex.ifx.framework.i18n.I18nUtil;
import com.evromex.model.BaseEntity;
import com.evromex.model.Localizable;
import com.evromex.model.Translation;
import com.evromex.model.geo.GeographicBoundaryType;

import java.util.Collection;
import java.util.Locale;

/**
 * The kind of a postal address component, such as street, city or postal code. A type tied to a
 * geographic boundary type (e.g. country) is filled from that boundary. The name can be localized
 * through the translations.
 */
public class PostalAddressComponentType extends BaseEntity implements Localizable<Translation>
{
    private static final long serialVersionUID = 1L;

    private String name;
    private GeographicBoundaryType geographicBoundaryType;
    private Collection<Translation> translations;

    /**
     * Returns the attribute's value for the locale, falling back to this object's own value when
     * no translation shares the locale's language.
     */
    public Object getTranslation(Locale locale, String attribute)
    {
        return I18nUtil.getTranslation(locale, this, attribute);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public GeographicBoundaryType getGeographicBoundaryType()
    {
        return geographicBoundaryType;
    }

    public void setGeographicBoundaryType(GeographicBoundaryType geographicBoundaryType)
    {
        this.geographicBoundaryType = geographicBoundaryType;
    }

    public Collection<Translation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(Collection<Translation> translations)
    {
        this.translations = translations;
    }
}
