package com.evromex.model.party;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PartyContactMechanismPurpose;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A person or organization. A party plays roles (employee, carrier, caterer...) and is reached
 * through its contact mechanisms.
 */
public class Party extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private Set<PartyRole<?>> partyRoles = new HashSet<PartyRole<?>>();
    private Set<PartyContactMechanism> partyContactMechanisms = new HashSet<PartyContactMechanism>();

    public Set<PartyRole<?>> getPartyRoles()
    {
        return partyRoles;
    }

    public void setPartyRoles(Set<PartyRole<?>> partyRoles)
    {
        this.partyRoles = partyRoles;
    }

    /**
     * Returns the first role of the given role type id, or null when the party does not play that
     * role.
     */
    public PartyRole<?> getPartyRole(Long roleTypeId)
    {
        if (roleTypeId == null || partyRoles == null)
            return null;
        for (PartyRole<?> role : partyRoles)
        {
            if (role.getRoleType() != null && roleTypeId.equals(role.getRoleType().getId()))
                return role;
        }
        return null;
    }

    /**
     * Adds the role to this party. A role that has no party yet is pointed at this one.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void addPartyRole(PartyRole role)
    {
        if (partyRoles == null)
            partyRoles = new HashSet<PartyRole<?>>();
        if (role.getParty() == null)
            role.setParty(this);
        partyRoles.add(role);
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
     * Returns the active contact mechanisms of the given contact mechanism type that serve the
     * given purpose type. A null purpose type id matches any purpose. The result is a new list,
     * empty when nothing matches.
     */
    public Collection<PartyContactMechanism> getPartyContactMechanisms(Long purposeTypeId, Long contactMechanismTypeId)
    {
        Collection<PartyContactMechanism> result = new ArrayList<PartyContactMechanism>();
        if (partyContactMechanisms == null)
            return result;
        for (PartyContactMechanism pcm : partyContactMechanisms)
        {
            if (Boolean.FALSE.equals(pcm.getActiveFlag()))
                continue;
            if (pcm.getContactMechanism() == null || pcm.getContactMechanism().getContactMechanismType() == null
                    || !pcm.getContactMechanism().getContactMechanismType().getId().equals(contactMechanismTypeId))
                continue;
            if (purposeTypeId == null || hasPurpose(pcm, purposeTypeId))
                result.add(pcm);
        }
        return result;
    }

    private static boolean hasPurpose(PartyContactMechanism pcm, Long purposeTypeId)
    {
        if (pcm.getPartyContactMechanismPurposes() == null)
            return false;
        for (PartyContactMechanismPurpose purpose : pcm.getPartyContactMechanismPurposes())
        {
            if (Boolean.FALSE.equals(purpose.getActiveFlag()))
                continue;
            if (purpose.getPartyContactMechanismPurposeType() != null
                    && purposeTypeId.equals(purpose.getPartyContactMechanismPurposeType().getId()))
                return true;
        }
        return false;
    }

    /**
     * Links the contact mechanism to this party and adds it to the party's set.
     */
    public void addPartyContactMechanism(PartyContactMechanism partyContactMechanism)
    {
        if (partyContactMechanisms == null)
            partyContactMechanisms = new HashSet<PartyContactMechanism>();
        partyContactMechanism.setParty(this);
        partyContactMechanisms.add(partyContactMechanism);
    }

    /**
     * Drops the link from the party's set. The contact mechanism itself is left as it is.
     */
    public void removePartyContactMechanism(PartyContactMechanism partyContactMechanism)
    {
        if (partyContactMechanisms != null)
            partyContactMechanisms.remove(partyContactMechanism);
    }
}
