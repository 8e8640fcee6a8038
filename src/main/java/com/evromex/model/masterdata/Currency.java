/*
 * Currency entity holding a code, a display name and a reference to its country. All three are
 * plain fields with pass-through accessors and no validation.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;
import com.evromex.model.geo.Country;

/**
 * A currency with its code, e.g. "USD", and name, and the country it belongs to.
 */
public class Currency extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * A short code such as "USD", stored as given with no trimming, case change or format check.
     */
    private String currencyCode;
    private String currencyName;
    /**
     * The country entity the currency belongs to, held as a reference that stays null until it is
     * set.
     */
    private Country country;

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName()
    {
        return currencyName;
    }

    public void setCurrencyName(String currencyName)
    {
        this.currencyName = currencyName;
    }

    public Country getCountry()
    {
        return country;
    }

    public void setCountry(Country country)
    {
        this.country = country;
    }
}
