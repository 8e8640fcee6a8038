package com.evromex.model.contact;

import com.evromex.model.BaseAuditStampedEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * A way to reach a party, such as a postal address. One contact mechanism can be shared by several
 * parties, each through its own PartyContactMechanism link.
 */
public class ContactMechanism extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private ContactMechanismType contactMechanismType;
    private Boolean activeFlag = Boolean.TRUE;
    private Set<PartyContactMechanism> partyContactMechanisms = new HashSet<PartyContactMechanism>();

    public ContactMechanismType getContactMechanismType()
    {
        return contactMechanismType;
    }

    public void setContactMechanismType(ContactMechanismType contactMechanismType)
    {
        this.contactMechanismType = contactMechanismType;
    }

    public Boolean getActiveFlag()
    {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag)
    {
        this.activeFlag = activeFlag;
    }

    public Set<PartyContactMechanism> getPartyContactMechanisms()
    {
        return partyContactMechanisms;
    }

    public void setPartyContactMechanisms(Set<PartyContactMechanism> partyContactMechanisms)
    {
        this.partyContactMechanisms = partyContactMechanisms;
    }

    /**
     * Points the link at this contact mechanism and adds it to this side's set.
     */
    public void addPartyContactMechanism(PartyContactMechanism partyContactMechanism)
    {
        if (partyContactMechanisms == null)
            partyContactMechanisms = new HashSet<PartyContactMechanism>();
        partyContactMechanism.setContactMechanism(this);
        partyContactMechanisms.add(partyContactMechanism);
    }
}
