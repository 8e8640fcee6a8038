package com.evromex.model.security;

import com.evromex.model.BaseEntity;
import com.evromex.model.party.Organization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A named group of credential values, owned by an organization, that is assigned to users under
 * an access profile. The owning organization is the "organization" property in the queries and is
 * read through getOwner by the services. The organizationCredentialSets links give further
 * organizations the use of the set.
 */
public class CredentialSet extends BaseEntity
{
    private String name;
    private String description;
    private Boolean active;
    private Organization organization;
    private CredentialSetType credentialSetType;
    private Set<CredentialSetComponent> components = new HashSet<CredentialSetComponent>();
    /**
     * Links to the organizations that may assign this set besides its owner (the
     * OrganizationCredentialSet rows of the queries).
     */
    private Set<OrganizationCredentialSet> organizationCredentialSets = new HashSet<OrganizationCredentialSet>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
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

    public Organization getOrganization()
    {
        return organization;
    }

    public void setOrganization(Organization organization)
    {
        this.organization = organization;
    }

    /**
     * @return the organization that owns this set; its administrators approve assignments of it.
     */
    public Organization getOwner()
    {
        return organization;
    }

    public CredentialSetType getCredentialSetType()
    {
        return credentialSetType;
    }

    public void setCredentialSetType(CredentialSetType credentialSetType)
    {
        this.credentialSetType = credentialSetType;
    }

    public Set<CredentialSetComponent> getComponents()
    {
        return components;
    }

    public void setComponents(Set<CredentialSetComponent> components)
    {
        this.components = components;
    }

    /**
     * @return the active components whose credential value is of the given type, e.g.
     *         {@link CredentialValueType#TYPE_ORG}; empty when there are none.
     */
    public Collection<CredentialSetComponent> getActiveComponents(Long credentialValueTypeId)
    {
        Collection<CredentialSetComponent> result = new ArrayList<CredentialSetComponent>();
        if (components == null)
            return result;
        for (CredentialSetComponent component : components)
        {
            if (component != null && component.isActive() && component.getCredentialValue() != null
                && component.getCredentialValue().isOfType(credentialValueTypeId))
            {
                result.add(component);
            }
        }
        return result;
    }

    public Set<OrganizationCredentialSet> getOrganizationCredentialSets()
    {
        return organizationCredentialSets;
    }

    public void setOrganizationCredentialSets(Set<OrganizationCredentialSet> organizationCredentialSets)
    {
        this.organizationCredentialSets = organizationCredentialSets;
    }
}
