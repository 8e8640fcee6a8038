package com.evromex.model.security;

import com.evromex.model.BaseEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gives a user an access profile for a period, together with the credential sets the tasks of
 * that profile apply to. The profile counts only while it is active and within its effective and
 * expiration dates, the same conditions the DAO queries apply. userProfileId mirrors the foreign
 * key of userProfile (read-only in the mapping); the DAO queries by it.
 */
public class UserAccessProfile extends BaseEntity
{
    private UserProfile userProfile;
    private Long userProfileId;
    private AccessProfile accessProfile;
    private Date effectiveDate;
    private Date expirationDate;
    private Boolean active;
    private Set<UserAccessProfileCredentialSet> userAccessProfileCredentialSets =
        new HashSet<UserAccessProfileCredentialSet>();

    public UserProfile getUserProfile()
    {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile)
    {
        this.userProfile = userProfile;
    }

    public Long getUserProfileId()
    {
        return userProfileId;
    }

    public void setUserProfileId(Long userProfileId)
    {
        this.userProfileId = userProfileId;
    }

    public AccessProfile getAccessProfile()
    {
        return accessProfile;
    }

    public void setAccessProfile(AccessProfile accessProfile)
    {
        this.accessProfile = accessProfile;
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

    /**
     * @return true when now lies within the effective and expiration dates, both inclusive. A
     *         profile missing either date is not effective, as in the DAO queries.
     */
    public boolean isEffective()
    {
        return isWithin(new Date(), effectiveDate, expirationDate);
    }

    public Set<UserAccessProfileCredentialSet> getUserAccessProfileCredentialSets()
    {
        return userAccessProfileCredentialSets;
    }

    public void setUserAccessProfileCredentialSets(Set<UserAccessProfileCredentialSet> userAccessProfileCredentialSets)
    {
        this.userAccessProfileCredentialSets = userAccessProfileCredentialSets;
    }

    /**
     * Adds the assignment and points it back at this profile.
     */
    public void addUserAccessProfileCredentialSet(UserAccessProfileCredentialSet uapcs)
    {
        if (userAccessProfileCredentialSets == null)
            userAccessProfileCredentialSets = new HashSet<UserAccessProfileCredentialSet>();
        uapcs.setUserAccessProfile(this);
        userAccessProfileCredentialSets.add(uapcs);
    }

    /**
     * Removes the assignment and clears its back-reference.
     */
    public void removeUserAccessProfileCredentialSet(UserAccessProfileCredentialSet uapcs)
    {
        if (userAccessProfileCredentialSets != null && userAccessProfileCredentialSets.remove(uapcs))
        {
            uapcs.setUserAccessProfile(null);
        }
    }

    /**
     * @return the credential sets of the assignments that are active, approved and effective now,
     *         each once; empty when there are none.
     */
    public Collection<CredentialSet> getActiveCredentialSets()
    {
        Set<CredentialSet> result = new LinkedHashSet<CredentialSet>();
        if (userAccessProfileCredentialSets == null)
            return result;
        for (UserAccessProfileCredentialSet uapcs : userAccessProfileCredentialSets)
        {
            if (uapcs != null && uapcs.isActive() && uapcs.isApproved() && uapcs.isEffective()
                && uapcs.getCredentialSet() != null)
            {
                result.add(uapcs.getCredentialSet());
            }
        }
        return result;
    }

    /**
     * @return the active credential sets (see {@link #getActiveCredentialSets()}) that apply to the
     *         given task: all of them when this profile is active and effective and its access
     *         profile grants the task as an active task, otherwise none.
     */
    public Collection<CredentialSet> getActiveCredentialSetsByTask(Task task)
    {
        if (!isActive() || !isEffective() || accessProfile == null || !accessProfile.hasActiveTask(task))
        {
            return Collections.emptySet();
        }
        return getActiveCredentialSets();
    }

    /**
     * @return true when the moment lies within [from, to], both inclusive; false when any of the
     *         three is missing.
     */
    static boolean isWithin(Date when, Date from, Date to)
    {
        if (when == null || from == null || to == null)
            return false;
        return !when.before(from) && !when.after(to);
    }
}
