package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * The state of a user profile in its registration life cycle: new (self-registered, awaiting
 * approval), approved, rejected or deactivated. The constants are the ids of the reference rows.
 */
public class UserProfileStatusType extends BaseEntity
{
    /** A self-registered profile that no administrator has approved yet. */
    public static final Long NEW_STATUS = Long.valueOf(1L);

    /** An approved, usable profile. */
    public static final Long APPROVED_STATUS = Long.valueOf(2L);

    /** A profile whose registration was rejected by the organization. */
    public static final Long REJECTED_STATUS = Long.valueOf(3L);

    /** A profile that was approved once and has since been switched off. */
    public static final Long DEACTIVATED_STATUS = Long.valueOf(4L);

    private String name;
    private String description;

    public UserProfileStatusType()
    {
    }

    public UserProfileStatusType(Long id)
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
