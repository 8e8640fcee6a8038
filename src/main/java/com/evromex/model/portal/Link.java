/*
 * Holds a portal link's name, target URI, position and kind, plus the user profiles it is shown
 * to; FavoriteLink and UserLink reuse these fields without adding any.
 */
package com.evromex.model.portal;

import com.evromex.model.BaseEntity;
import com.evromex.model.security.UserProfile;

import java.util.HashSet;
import java.util.Set;

/**
 * A named URI shown on the portal, listed in sort order. The users are the user profiles the link
 * is shown to.
 */
public class Link extends BaseEntity
{
    private String name;
    private String uri;
    /**
     * An Integer rather than an int, so a link may have no position at all; null is kept as is.
     */
    private Integer sortOrder;
    private LinkType linkType;
    /**
     * Starts as an empty set, but setUsers can replace it with null, so callers should not assume
     * a set is present.
     */
    private Set<UserProfile> users = new HashSet<UserProfile>();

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

    public LinkType getLinkType()
    {
        return linkType;
    }

    public void setLinkType(LinkType linkType)
    {
        this.linkType = linkType;
    }

    public Set<UserProfile> getUsers()
    {
        return users;
    }

    public void setUsers(Set<UserProfile> users)
    {
        this.users = users;
    }
}
