/*
 * Describes a named category that belongs to one organization, with a namespace string that groups
 * categories, and the set of change notices filed under it. All members are plain properties. The
 * change-notice set is the reverse of ChangeNotice.getCategories. Neither class updates the other,
 * so a caller that files a notice must update both sets.
 */
package com.evromex.model.cn;

import com.evromex.model.BaseEntity;
import com.evromex.model.party.Organization;

import java.util.HashSet;
import java.util.Set;

/**
 * A category an organization files its change notices under. The namespace groups the
 * categories of one organization.
 */
public class Category extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Stored as a free string; nothing here checks that it matches the organization.
     */
    private String namespace;
    private Organization organization;
    /**
     * Starts empty; the setter stores the given set, or null, as is.
     */
    private Set<ChangeNotice> changeNotices = new HashSet<ChangeNotice>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getNamespace()
    {
        return namespace;
    }

    public void setNamespace(String namespace)
    {
        this.namespace = namespace;
    }

    public Organization getOrganization()
    {
        return organization;
    }

    public void setOrganization(Organization organization)
    {
        this.organization = organization;
    }

    public Set<ChangeNotice> getChangeNotices()
    {
        return changeNotices;
    }

    public void setChangeNotices(Set<ChangeNotice> changeNotices)
    {
        this.changeNotices = changeNotices;
    }
}
