/*
 * Pairs one organization with one application under an active flag, as a plain bean of getters and
 * setters with no logic of its own.
 */
package com.evromex.model.security;

import com.evromex.model.BaseEntity;
import com.evromex.model.party.Organization;

/**
 * Makes an application available to an organization.
 */
public class OrganizationApplication extends BaseEntity
{
    private Organization organization;
    private Application application;
    /**
     * A Boolean rather than a boolean, so it can be null; with no isActive helper here, each
     * caller decides how a null flag reads.
     */
    private Boolean activeFlag;

    public Organization getOrganization()
    {
        return organization;
    }

    public void setOrganization(Organization organization)
    {
        this.organization = organization;
    }

    public Application getApplication()
    {
        return application;
    }

    public void setApplication(Application application)
    {
        this.application = application;
    }

    public Boolean getActiveFlag()
    {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag)
    {
        this.activeFlag = activeFlag;
    }
}
