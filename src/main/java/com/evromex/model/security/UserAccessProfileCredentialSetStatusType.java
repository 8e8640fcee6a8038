package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * The approval state of a credential set assigned to a user access profile. An assignment made by
 * an administrator of the credential set's owner is approved at once; any other starts as new and
 * waits for the owner to approve or revoke it. The constants are the ids of the reference rows;
 * the abbreviation is the code the named query looks statuses up by.
 */
public class UserAccessProfileCredentialSetStatusType extends BaseEntity
{
    /** Assigned, waiting for approval by the credential set owner. */
    public static final Long NEW = Long.valueOf(1L);

    /** Approved by the credential set owner. */
    public static final Long APPROVED = Long.valueOf(2L);

    /** Rejected or withdrawn by the credential set owner. */
    public static final Long REVOKED = Long.valueOf(3L);

    private String name;
    private String abbreviation;
    private String description;

    public UserAccessProfileCredentialSetStatusType()
    {
    }

    public UserAccessProfileCredentialSetStatusType(Long id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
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
