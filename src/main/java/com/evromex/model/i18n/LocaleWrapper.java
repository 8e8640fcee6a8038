package com.evromex.model.i18n;

import com.evromex.model.BaseEntity;

import java.util.Locale;

/**
 * A stored locale: an ISO language code with an optional ISO country code and variant. Users,
 * translations, notices and documents refer to it; getLocale gives the matching java.util.Locale.
 */
public class LocaleWrapper extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String languageCode;
    private String countryCode;
    private String variant;

    /**
     * Builds the Locale from the codes; a null country or variant counts as empty. Example: "fr"
     * and "CA" give fr_CA. Returns null while no language code is set.
     */
    public Locale getLocale()
    {
        if (languageCode == null)
            return null;
        return new Locale(languageCode,
                countryCode == null ? "" : countryCode,
                variant == null ? "" : variant);
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getVariant()
    {
        return variant;
    }

    public void setVariant(String variant)
    {
        this.variant = variant;
    }
}
