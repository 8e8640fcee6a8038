package com.evromex.model.party;

import com.evromex.framework.security.Securable;
import com.evromex.model.security.CredentialValueType;

import java.util.Collection;
import java.util.Collections;

/**
 * The role of an organization that is an airline. Credential values of the carrier type name a
 * carrier by its abbreviation.
 */
public class Carrier extends PartyRole<Organization> implements Securable
{
    private static final long serialVersionUID = 1L;

    private String abbreviation;
    private String airlineName;
    private String airlineCode;

    public Carrier()
    {
        super(PartyRoleType.CARRIER);
    }

    /**
     * Builds a carrier holding only its id, name and code, as the master data lookups return it.
     */
    public Carrier(Long id, String airlineName, String airlineCode)
    {
        this();
        this.id = id;
        this.airlineName = airlineName;
        this.airlineCode = airlineCode;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    public String getAirlineName()
    {
        return airlineName;
    }

    public void setAirlineName(String airlineName)
    {
        this.airlineName = airlineName;
    }

    public String getAirlineCode()
    {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode)
    {
        this.airlineCode = airlineCode;
    }

    public Long getCredentialValueType()
    {
        return CredentialValueType.TYPE_CARRIER;
    }

    public Collection<String> getCredentialValueCodes()
    {
        return abbreviation == null ? Collections.<String>emptyList() : Collections.singletonList(abbreviation);
    }
}
