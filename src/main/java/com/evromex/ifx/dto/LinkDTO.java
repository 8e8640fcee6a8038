/*
 * Carries link data as boxed fields with a plain getter and setter each and no checks.
 */
package com.evromex.ifx.dto;

import java.io.Serializable;

/**
 * Serializable carrier for a portal link: its id, name, URI, sort order and link type id. Every
 * field starts null.
 */
public class LinkDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String uri;
    /**
     * Boxed, so an unset order stays null rather than 0, and code that unboxes it for sorting gets
     * a NullPointerException while it is unset.
     */
    private Integer sortOrder;
    /**
     * Holds only the link type's id; the type itself must be looked up from it.
     */
    private Long linkTypeId;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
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

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    public Integer getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public Long getLinkTypeId()
    {
        return linkTypeId;
    }

    public void setLinkTypeId(Long linkTypeId)
    {
        this.linkTypeId = linkTypeId;
    }
}
