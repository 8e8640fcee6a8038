package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * The state of a user's free-text access request: new until an administrator has dealt with it,
 * then processed. The constants are the ids of the reference rows.
 */
public class AccessRequestStatusType extends BaseEntity
{
    /** A request that still waits for an administrator. */
    public static final Long NEW_STATUS = Long.valueOf(1L);

    /** A request an administrator has dealt with. */
    public static final Long PROCESSED_STATUS = Long.valueOf(2L);

    private String name;
    private String description;

    public AccessRequestStatusType()
    {
    }

    public AccessRequestStatusType(Long id)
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

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
