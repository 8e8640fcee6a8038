package com.evromex.model.security;

import com.evromex.model.BaseEntity;
import com.evromex.model.party.Organization;

/**
 * Gives an organization besides the owner the use of a credential set (the
 * organizationCredentialSets links of {@link CredentialSet}).
 */
public class OrganizationCredentialSet extends BaseEntity
{
    private CredentialSet credentialSet;
    private Organization organization;

    public CredentialSet getCredentialSet()
    {
        return credentialSet;
    }

    public void setCredentialSet(CredentialSet credentialSet)
    {
        this.credentialSet = credentialSet;
    }

    public Organization getOrganization()
    {
        return organization;
    }

    public void setOrganization(Organization organization)
    {
        this.organization = organization;
    }
}
