package com.evromex.model.security;

import com.evromex.model.BaseEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * An application of the portal. Its tasks are what access profiles grant; the abbreviation is the
 * key authorization checks name the application by. Applications not displayed in the menu are
 * left out of the portal topics.
 */
public class Application extends BaseEntity
{
    private String name;
    private String abbreviation;
    private String description;
    private boolean displayedInMenu;
    private Set<Task> tasks = new HashSet<Task>();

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

    public boolean isDisplayedInMenu()
    {
        return displayedInMenu;
    }

    public void setDisplayedInMenu(boolean displayedInMenu)
    {
        this.displayedInMenu = displayedInMenu;
    }

    public Set<Task> getTasks()
    {
        return tasks;
    }

    public void setTasks(Set<Task> tasks)
    {
        this.tasks = tasks;
    }
}
