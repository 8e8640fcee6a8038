package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * Places one credential value in a credential set. A component can be switched off without
 * removing it from the set.
 */
public class CredentialSetComponent extends BaseEntity
{
    private CredentialSet credentialSet;
    private CredentialValue credentialValue;
    private Boolean active;

    public CredentialSet getCredentialSet()
    {
        return credentialSet;
    }

    public void setCredentialSet(CredentialSet credentialSet)
    {
        this.credentialSet = credentialSet;
    }

    public CredentialValue getCredentialValue()
    {
        return credentialValue;
    }

    public void setCredentialValue(CredentialValue credentialValue)
    {
        this.credentialValue = credentialValue;
    }

    public Boolean getActive()
    {
        return active;
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }

    /**
     * @return true only when the active flag is set; a null flag counts as inactive.
     */
    public boolean isActive()
    {
        return Boolean.TRUE.equals(active);
    }
}
