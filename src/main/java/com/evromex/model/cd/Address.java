/*
 * A flat holder for one location's contact details: up to three street lines, city, state, postal
 * code, a Country reference, and two slots each for phone, fax, email and website. Every field
 * starts null, and the setters store what they are given without trimming, formatting or checking.
 * Equality and hashing come from BaseEntity, so two addresses with the same text but different ids
 * are not equal.
 */
package com.evromex.model.cd;

import com.evromex.model.BaseEntity;
import com.evromex.model.geo.Country;

/**
 * The address and phone, fax, email and web details of a company location in the contact
 * directory.
 */
public class Address extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * street1 to street3 are separate lines of one address; nothing here requires street1 to be
     * filled before street2 or street3.
     */
    private String street1;
    private String street2;
    private String street3;
    private String city;
    /**
     * ContactDirectorySearchParameters.state is the filter that is matched against this value.
     */
    private String state;
    private String postalCode;
    /**
     * An entity reference, not a code, so setting it replaces the whole Country object held; null
     * leaves the address without a country.
     */
    private Country country;
    /**
     * Each contact kind has exactly two slots, numbered 1 and 2, and a third number of the same
     * kind has no field to go into.
     */
    private String phone1;
    private String phone2;
    private String fax1;
    private String fax2;
    private String email1;
    private String email2;
    private String website1;
    private String website2;

    public String getStreet1()
    {
        return street1;
    }

    public void setStreet1(String street1)
    {
        this.street1 = street1;
    }

    public String getStreet2()
    {
        return street2;
    }

    public void setStreet2(String street2)
    {
        this.street2 = street2;
    }

    public String getStreet3()
    {
        return street3;
    }

    public void setStreet3(String street3)
    {
        this.street3 = street3;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public Country getCountry()
    {
        return country;
    }

    public void setCountry(Country country)
    {
        this.country = country;
    }

    public String getPhone1()
    {
        return phone1;
    }

    public void setPhone1(String phone1)
    {
        this.phone1 = phone1;
    }

    public String getPhone2()
    {
        return phone2;
    }

    public void setPhone2(String phone2)
    {
        this.phone2 = phone2;
    }

    public String getFax1()
    {
        return fax1;
    }

    public void setFax1(String fax1)
    {
        this.fax1 = fax1;
    }

    public String getFax2()
    {
        return fax2;
    }

    public void setFax2(String fax2)
    {
        this.fax2 = fax2;
    }

    public String getEmail1()
    {
        return email1;
    }

    public void setEmail1(String email1)
    {
        this.email1 = email1;
    }

    public String getEmail2()
    {
        return email2;
    }

    public void setEmail2(String email2)
    {
        this.email2 = email2;
    }

    public String getWebsite1()
    {
        return website1;
    }

    public void setWebsite1(String website1)
    {
        this.website1 = website1;
    }

    public String getWebsite2()
    {
        return website2;
    }

    public void setWebsite2(String website2)
    {
        this.website2 = website2;
    }
}
