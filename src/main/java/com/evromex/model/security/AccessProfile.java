package com.evromex.model.security;

import com.evromex.model.BaseEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A named bundle of tasks that is given to users through user access profiles. The
 * organizationAccessProfiles links say which organizations may hand the profile out, and when.
 * The constants are the ids of the profiles the code treats specially; the content manager (1003)
 * and its filtered counterpart (1002) are also written literally in the change notice queries.
 */
public class AccessProfile extends BaseEntity
{
    /** Administers the whole portal: may search users of every employer. */
    public static final Long PORTAL_ADMINISTRATOR_ACCESS = Long.valueOf(1000L);

    /** Administers the organizations named by the organization credentials assigned under it. */
    public static final Long ORG_ADMINISTRATOR_ACCESS = Long.valueOf(1001L);

    /** The profile every new user is given. */
    public static final Long PORTAL_USER_ACCESS = Long.valueOf(1002L);

    /** Manages the change notices of the organizations named by its organization credentials. */
    public static final Long CONTENT_MANAGER_ACCESS = Long.valueOf(1003L);

    private String name;
    private String description;
    private Boolean active;
    private Set<AccessProfileTask> accessProfileTasks = new HashSet<AccessProfileTask>();
    /**
     * Links to the organizations allowed to assign this profile, each with its own active flag and
     * effective and expiration dates (the OrganizationAccessProfile rows of the queries).
     */
    private Set<OrganizationAccessProfile> organizationAccessProfiles = new HashSet<OrganizationAccessProfile>();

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

    public Set<AccessProfileTask> getAccessProfileTasks()
    {
        return accessProfileTasks;
    }

    public void setAccessProfileTasks(Set<AccessProfileTask> accessProfileTasks)
    {
        this.accessProfileTasks = accessProfileTasks;
    }

    /**
     * @return the tasks granted through active task links, each once; empty when there are none.
     */
    public Collection<Task> getActiveTasks()
    {
        Collection<Task> result = new ArrayList<Task>();
        if (accessProfileTasks == null)
            return result;
        for (AccessProfileTask apt : accessProfileTasks)
        {
            if (apt != null && apt.isActive() && apt.getTask() != null && !result.contains(apt.getTask()))
            {
                result.add(apt.getTask());
            }
        }
        return result;
    }

    /**
     * @return true when one of the active tasks is the given task (compared by id) or, if the task
     *         is not persisted yet, by name.
     */
    public boolean hasActiveTask(Task task)
    {
        if (task == null)
            return false;
        for (Task t : getActiveTasks())
        {
            if (task.getId() != null ? task.getId().equals(t.getId())
                : task.getName() != null && task.getName().equals(t.getName()))
            {
                return true;
            }
        }
        return false;
    }

    public Set<OrganizationAccessProfile> getOrganizationAccessProfiles()
    {
        return organizationAccessProfiles;
    }

    public void setOrganizationAccessProfiles(Set<OrganizationAccessProfile> organizationAccessProfiles)
    {
        this.organizationAccessProfiles = organizationAccessProfiles;
    }
}
