/*
 * Holds the name of one postal address component type in one locale: the owning type, the locale
 * wrapper the locale comes from, and the name itself. getLocale exposes the wrapper's locale
 * through the Translation interface. Setting the owning type does not add this row to that type's
 * translations collection.
 */
package com.evromex.model.contact;

import com.evromex.model.BaseEntity;
import com.evromex.model.Translation;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Locale;

/**
 * The name of a postal address component type in one locale.
 */
public class PostalAddressComponentTypeTranslation extends BaseEntity implements Translation
{
    private static final long serialVersionUID = 1L;

    /**
     * Plain back reference, so the type's translations collection has to be kept in step with it
     * separately.
     */
    private PostalAddressComponentType postalAddressComponentType;
    /**
     * Source of getLocale; while it is null, getLocale returns null.
     */
    private LocaleWrapper localeWrapper;
    private String name;

    /**
     * Returns the locale of the locale wrapper, or null while no wrapper is set.
     */
    public Locale getLocale()
    {
        // Checking for a null wrapper lets a translation that is still being built report no
        // locale instead of throwing.
        return (this.localeWrapper == null) ? null : this.localeWrapper.getLocale();
    }

    public PostalAddressComponentType getPostalAddressComponentType()
    {
        return postalAddressComponentType;
    }

    public void setPostalAddressComponentType(PostalAddressComponentType postalAddressComponentType)
    {
        this.postalAddressComponentType = postalAddressComponentType;
    }

    public LocaleWrapper getLocaleWrapper()
    {
        return localeWrapper;
    }

    public void setLocaleWrapper(LocaleWrapper localeWrapper)
    {
        this.localeWrapper = localeWrapper;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
