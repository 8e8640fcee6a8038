package com.evromex.model.contact;

import com.evromex.ifx.framework.util.SystemDateUtil;
import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.party.Party;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Links a party to a contact mechanism for a period, with the purposes it serves. The ownership
 * flag tells whether the party owns the mechanism or only uses one owned by another party.
 */
public class PartyContactMechanism extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private Party party;
    private ContactMechanism contactMechanism;
    private Boolean activeFlag = Boolean.TRUE;
    private Boolean ownershipFlag = Boolean.FALSE;
    private Date effectiveDate;
    private Date expirationDate;
    private Set<PartyContactMechanismPurpose> partyContactMechanismPurposes = new HashSet<PartyContactMechanismPurpose>();

    /**
     * The expiration date given to open-ended links: the system's maximum date.
     */
    public static Date getDefaultExpirationDate()
    {
        return SystemDateUtil.getMaxDate();
    }

    /**
     * True when the party owns the contact mechanism.
     */
    public boolean isOwner()
    {
        return Boolean.TRUE.equals(ownershipFlag);
    }

    /**
     * Points the purpose at this link and adds it to the set.
     */
    public void addPartyContactMechanismPurpose(PartyContactMechanismPurpose purpose)
    {
        if (partyContactMechanismPurposes == null)
            partyContactMechanismPurposes = new HashSet<PartyContactMechanismPurpose>();
        purpose.setPartyContactMechanism(this);
        partyContactMechanismPurposes.add(purpose);
    }

    public Party getParty()
    {
        return party;
    }

    public void setParty(Party party)
    {
        this.party = party;
    }

    public ContactMechanism getContactMechanism()
    {
        return contactMechanism;
    }

    public void setContactMechanism(ContactMechanism contactMechanism)
    {
        this.contactMechanism = contactMechanism;
    }

    public Boolean getActiveFlag()
    {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag)
    {
        this.activeFlag = activeFlag;
    }

    public Boolean getOwnershipFlag()
    {
        return ownershipFlag;
    }

    public void setOwnershipFlag(Boolean ownershipFlag)
    {
        this.ownershipFlag = ownershipFlag;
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

    public Set<PartyContactMechanismPurpose> getPartyContactMechanismPurposes()
    {
        return partyContactMechanismPurposes;
    }

    public void setPartyContactMechanismPurposes(Set<PartyContactMechanismPurpose> partyContactMechanismPurposes)
    {
        this.partyContactMechanismPurposes = partyContactMechanismPurposes;
    }
}
