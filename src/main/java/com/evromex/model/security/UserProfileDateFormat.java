package com.evromex.model.security;

import com.evromex.model.BaseEntity;
import com.evromex.model.i18n.DateFormatWrapper;

/**
 * The date format a user has chosen for one date format type; the type is the one of the chosen
 * format.
 */
public class UserProfileDateFormat extends BaseEntity
{
    private UserProfile userProfile;
    private DateFormatWrapper dateFormat;

    public UserProfileDateFormat()
    {
    }

    public UserProfileDateFormat(UserProfile userProfile, DateFormatWrapper dateFormat)
    {
        this.userProfile = userProfile;
        this.dateFormat = dateFormat;
    }

    public UserProfile getUserProfile()
    {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile)
    {
        this.userProfile = userProfile;
    }

    public DateFormatWrapper getDateFormat()
    {
        return dateFormat;
    }

    public void setDateFormat(DateFormatWrapper dateFormat)
    {
        this.dateFormat = dateFormat;
    }
}
