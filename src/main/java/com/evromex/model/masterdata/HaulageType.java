package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;
import com.evromex.model.party.PartyRole;

/**
 * A kind of haulage defined by a party role, with the range of durations in minutes it applies
 * to.
 */
public class HaulageType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String haulageCode;
    private String haulageName;
    private Long durationFromMins;
    private Long durationToMins;
    private PartyRole partyRole;

    public HaulageType()
    {
    }

    /**
     * Builds a lightweight haulage type holding only its id, code and name, as listed by the
     * search queries.
     */
    public HaulageType(Long id, String haulageCode, String haulageName)
    {
        this.id = id;
        this.haulageCode = haulageCode;
        this.haulageName = haulageName;
    }

    public String getHaulageCode()
    {
        return haulageCode;
    }

    public void setHaulageCode(String haulageCode)
    {
        this.haulageCode = haulageCode;
    }

    public String getHaulageName()
    {
        return haulageName;
    }

    public void setHaulageName(String haulageName)
    {
        this.haulageName = haulageName;
    }

    /**
     * Same value as getHaulageName, under the name that queries sort by.
     */
    public String getName()
    {
        return haulageName;
    }

    /**
     * Sets the haulage name.
     */
    public void setName(String name)
    {
        this.haulageName = name;
    }

    public Long getDurationFromMins()
    {
        return durationFromMins;
    }

    public void setDurationFromMins(Long durationFromMins)
    {
        this.durationFromMins = durationFromMins;
    }

    public Long getDurationToMins()
    {
        return durationToMins;
    }

    public void setDurationToMins(Long durationToMins)
    {
        this.durationToMins = durationToMins;
    }

    public PartyRole getPartyRole()
    {
        return partyRole;
    }

    public void setPartyRole(PartyRole partyRole)
    {
        this.partyRole = partyRole;
    }
}
