package com.evromex.model.security;

import com.evromex.model.BaseEntity;
import com.evromex.model.party.Organization;

import java.util.Date;

/**
 * Allows an organization to assign an access profile, while the link is active and within its
 * effective and expiration dates (the organizationAccessProfiles links of {@link AccessProfile}).
 */
public class OrganizationAccessProfile extends BaseEntity
{
    private Organization organization;
    private Boolean activeFlag;
    private Date effectiveDate;
    private Date expirationDate;

    public Organization getOrganization()
    {
        return organization;
    }

    public void setOrganization(Organization organization)
    {
        this.organization = organization;
    }

    public Boolean getActiveFlag()
    {
        return activeFlag;
    }

    public void setActiveFlag(Boolean activeFlag)
    {
        this.activeFlag = activeFlag;
    }

    public Date getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate)
    {
        this.expirationDate = expirationDate;
    }
}
