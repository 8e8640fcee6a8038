package com.evromex.model.security;

import com.evromex.model.BaseEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * Something a user can do in an application (e.g. "ViewNotice", "UserAdmin"). Access profiles
 * grant tasks; the credential set types say which kinds of credential sets qualify the task.
 */
public class Task extends BaseEntity
{
    private String name;
    private String description;
    private Application application;
    private Set<CredentialSetType> credentialSetTypes = new HashSet<CredentialSetType>();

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

    public Application getApplication()
    {
        return application;
    }

    public void setApplication(Application application)
    {
        this.application = application;
    }

    public Set<CredentialSetType> getCredentialSetTypes()
    {
        return credentialSetTypes;
    }

    public void setCredentialSetTypes(Set<CredentialSetType> credentialSetTypes)
    {
        this.credentialSetTypes = credentialSetTypes;
    }
}
