/*
 * Holds one postal address as a plain serializable bean with no logic of its own. Each getter
 * hands back exactly what its setter last stored, with no checks, trimming or defaults, so every
 * field stays null until it is set.
 */
package com.evromex.organization.dto;

import java.io.Serializable;

/**
 * Serializable carrier for an organization's postal address. A null postalAddressId means a new
 * address; country is the country code the postal address stores.
 */
public class AddressDTO implements Serializable
{
    /**
     * With the version id declared as 1, Java serialization accepts a stream written by another
     * build of this class as long as it also declares 1, so fields can be added or removed without
     * a version mismatch; fields missing from the stream come back null.
     */
    private static final long serialVersionUID = 1L;

    private Long postalAddressId;
    private Long postalAddressTemplateId;
    /**
     * The street lines are three independent fields, and nothing here requires street1 to be
     * filled before street2 or street3.
     */
    private String street1;
    private String street2;
    private String street3;
    private String city;
    private String subCountry;
    private String country;
    /**
     * Kept as a String, so letters, spaces and leading zeros in a postal code survive unchanged.
     */
    private String postCode;

    public Long getPostalAddressId()
    {
        return postalAddressId;
    }

    public void setPostalAddressId(Long postalAddressId)
    {
        this.postalAddressId = postalAddressId;
    }

    public Long getPostalAddressTemplateId()
    {
        return postalAddressTemplateId;
    }

    public void setPostalAddressTemplateId(Long postalAddressTemplateId)
    {
        this.postalAddressTemplateId = postalAddressTemplateId;
    }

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

    public String getSubCountry()
    {
        return subCountry;
    }

    public void setSubCountry(String subCountry)
    {
        this.subCountry = subCountry;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getPostCode()
    {
        return postCode;
    }

    public void setPostCode(String postCode)
    {
        this.postCode = postCode;
    }
}
