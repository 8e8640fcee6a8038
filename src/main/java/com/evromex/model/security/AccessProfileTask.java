package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * Grants one task through an access profile. The link can be switched off without removing it;
 * only active links count as the profile's active tasks.
 */
public class AccessProfileTask extends BaseEntity
{
    private AccessProfile accessProfile;
    private Task task;
    private Boolean active;

    public AccessProfile getAccessProfile()
    {
        return accessProfile;
    }

    public void setAccessProfile(AccessProfile accessProfile)
    {
        this.accessProfile = accessProfile;
    }

    public Task getTask()
    {
        return task;
    }

    public void setTask(Task task)
    {
        this.task = task;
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
