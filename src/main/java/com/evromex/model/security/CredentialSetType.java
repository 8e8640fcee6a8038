package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * The kind of a credential set. A task names the credential set types it can use, so only sets of
 * those types are offered when credential sets are assigned under an access profile.
 */
public class CredentialSetType extends BaseEntity
{
    private String name;
    private String description;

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
}
