/*
 * Describes a category that portal links point to through their linkType field, with a name and a
 * longer description and no behavior of its own.
 */
package com.evromex.model.portal;

import com.evromex.model.BaseEntity;

/**
 * The kind of a portal link.
 */
public class LinkType extends BaseEntity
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
