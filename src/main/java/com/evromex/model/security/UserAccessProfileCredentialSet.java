package com.evromex.model.security;

import com.evromex.model.BaseAuditStampedEntity;

import java.util.Date;

/**
 * Assigns a credential set to a user under one of the user's access profiles, for a period. The
 * assignment counts only while it is active, approved by the credential set's owner and within
 * its effective and expiration dates, the same conditions the DAO queries apply. The audit create
 * date is the assignment date.
 */
public class UserAccessProfileCredentialSet extends BaseAuditStampedEntity
{
    private UserAccessProfile userAccessProfile;
    private CredentialSet credentialSet;
    private Date effectiveDate;
    private Date expirationDate;
    private Boolean active;
    private UserAccessProfileCredentialSetStatusType userAccessProfileCredentialSetStatusType;
    private UserProfile assignedBy;
    private UserProfile approvedBy;
    private Date approvalDate;

    public UserAccessProfile getUserAccessProfile()
    {
        return userAccessProfile;
    }

    public void setUserAccessProfile(UserAccessProfile userAccessProfile)
    {
        this.userAccessProfile = userAccessProfile;
    }

    public CredentialSet getCredentialSet()
    {
        return credentialSet;
    }

    public void setCredentialSet(CredentialSet credentialSet)
    {
        this.credentialSet = credentialSet;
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

    public UserAccessProfileCredentialSetStatusType getUserAccessProfileCredentialSetStatusType()
    {
        return userAccessProfileCredentialSetStatusType;
    }

    public void setUserAccessProfileCredentialSetStatusType(
        UserAccessProfileCredentialSetStatusType userAccessProfileCredentialSetStatusType)
    {
        this.userAccessProfileCredentialSetStatusType = userAccessProfileCredentialSetStatusType;
    }

    public UserProfile getAssignedBy()
    {
        return assignedBy;
    }

    public void setAssignedBy(UserProfile assignedBy)
    {
        this.assignedBy = assignedBy;
    }

    public UserProfile getApprovedBy()
    {
        return approvedBy;
    }

    public void setApprovedBy(UserProfile approvedBy)
    {
        this.approvedBy = approvedBy;
    }

    public Date getApprovalDate()
    {
        return approvalDate;
    }

    public void setApprovalDate(Date approvalDate)
    {
        this.approvalDate = approvalDate;
    }

    /**
     * @return true when the status is {@link UserAccessProfileCredentialSetStatusType#APPROVED}.
     */
    public boolean isApproved()
    {
        return userAccessProfileCredentialSetStatusType != null
            && UserAccessProfileCredentialSetStatusType.APPROVED.equals(userAccessProfileCredentialSetStatusType.getId());
    }

    /**
     * @return true when now lies within the effective and expiration dates, both inclusive. An
     *         assignment missing either date is not effective, as in the DAO queries.
     */
    public boolean isEffective()
    {
        return isEffective(new Date());
    }

    /**
     * @return true when the given moment lies within the effective and expiration dates, both
     *         inclusive.
     */
    public boolean isEffective(Date when)
    {
        return UserAccessProfile.isWithin(when, effectiveDate, expirationDate);
    }

    /**
     * Tells whether the periods of two assignments share at least one moment. A missing effective
     * date counts as open towards the past, a missing expiration date as open towards the future.
     * Used to refuse assigning the same credential set twice for overlapping periods.
     */
    public boolean overlaps(UserAccessProfileCredentialSet other)
    {
        if (other == null)
            return false;
        boolean startsBeforeOtherEnds = effectiveDate == null || other.getExpirationDate() == null
            || !effectiveDate.after(other.getExpirationDate());
        boolean otherStartsBeforeThisEnds = other.getEffectiveDate() == null || expirationDate == null
            || !other.getEffectiveDate().after(expirationDate);
        return startsBeforeOtherEnds && otherStartsBeforeThisEnds;
    }
}
