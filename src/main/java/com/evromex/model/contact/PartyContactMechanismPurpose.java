/*
 * Records one purpose of a party's contact-mechanism link: the link it belongs to, its purpose
 * type, an active flag and its own date range. It has plain accessors and no logic.
 * PartyContactMechanism.addPartyContactMechanismPurpose sets the back-reference here and adds this
 * purpose to that link's set, so that method keeps both sides matched.
 */
package com.evromex.model.contact;

import com.evromex.model.BaseEntity;

import java.util.Date;

/**
 * One purpose, for a period, of a party's contact mechanism link.
 */
public class PartyContactMechanismPurpose extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Set by PartyContactMechanism.addPartyContactMechanismPurpose; calling this setter alone does
     * not add the purpose to the link's set.
     */
    private PartyContactMechanism partyContactMechanism;
    /**
     * For example PartyContactMechanismPurposeType.PRIMARY_PURPOSE_TYPE, id 1.
     */
    private PartyContactMechanismPurposeType partyContactMechanismPurposeType;
    /**
     * Starts TRUE; the setter can store FALSE or null.
     */
    private Boolean activeFlag = Boolean.TRUE;
    /**
     * These dates are separate from the link's own dates, and nothing checks that they fall inside
     * them or that effective precedes expiration.
     */
    private Date effectiveDate;
    private Date expirationDate;

    public PartyContactMechanism getPartyContactMechanism()
    {
        return partyContactMechanism;
    }

    public void setPartyContactMechanism(PartyContactMechanism partyContactMechanism)
    {
        this.partyContactMechanism = partyContactMechanism;
    }

    public PartyContactMechanismPurposeType getPartyContactMechanismPurposeType()
    {
        return partyContactMechanismPurposeType;
    }

    public void setPartyContactMechanismPurposeType(PartyContactMechanismPurposeType partyContactMechanismPurposeType)
    {
        this.partyContactMechanismPurposeType = partyContactMechanismPurposeType;
    }

    public Boolean getActiveFlag()
    {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag)
    {
        this.activeFlag = activeFlag;
    }

    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }
}
