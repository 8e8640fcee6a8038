/*
 * Holds a portal menu heading, its translations and the ordered list of applications shown under
 * it. The application list keeps insertion order and may hold duplicates, since addApplication
 * appends without checking.
 */
package com.evromex.model.portal;

import com.evromex.model.BaseEntity;
import com.evromex.model.Localizable;
import com.evromex.model.Translation;
import com.evromex.model.security.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A heading of the portal menu grouping applications. The name can be localized through the
 * translations.
 */
public class Topic extends BaseEntity implements Localizable<Translation>
{
    private String name;
    /**
     * Starts null, unlike the application list, so a topic with no translations returns null
     * rather than an empty collection.
     */
    private Collection<Translation> translations;
    private List<Application> applications = new ArrayList<Application>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Collection<Translation> getTranslations()
    {
        return translations;
    }

    public void setTranslations(Collection<Translation> translations)
    {
        this.translations = translations;
    }

    public List<Application> getApplications()
    {
        return applications;
    }

    public void setApplications(List<Application> applications)
    {
        this.applications = applications;
    }

    public void addApplication(Application application)
    {
        // Recreates the list when setApplications left it null, so adding never fails on a missing
        // list.
        if (applications == null)
            applications = new ArrayList<Application>();
        applications.add(application);
    }
}
