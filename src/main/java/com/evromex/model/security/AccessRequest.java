package com.evromex.model.security;

import com.evromex.model.BaseEntity;
import com.evromex.model.i18n.LocaleWrapper;

/**
 * A user's free-text request for access, handled by the administrators of the user's employer.
 * The locale is the one the request was written in.
 */
public class AccessRequest extends BaseEntity
{
    private UserProfile userProfile;
    private String request;
    private AccessRequestStatusType statusType;
    private LocaleWrapper localeWrapper;

    public UserProfile getUserProfile()
    {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile)
    {
        this.userProfile = userProfile;
    }

    public String getRequest()
    {
        return request;
    }

    public void setRequest(String request)
    {
        this.request = request;
    }

    public AccessRequestStatusType getStatusType()
    {
        return statusType;
    }

    public void setStatusType(AccessRequestStatusType statusType)
    {
        this.statusType = statusType;
    }

    public LocaleWrapper getLocaleWrapper()
    {
        return localeWrapper;
    }

    public void setLocaleWrapper(LocaleWrapper localeWrapper)
    {
        this.localeWrapper = localeWrapper;
    }

    /**
     * @return true when the request still waits for an administrator (status
     *         {@link AccessRequestStatusType#NEW_STATUS}).
     */
    public boolean isNew()
    {
        return statusType != null && AccessRequestStatusType.NEW_STATUS.equals(statusType.getId());
    }
}
