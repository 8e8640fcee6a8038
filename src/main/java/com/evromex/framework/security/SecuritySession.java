package com.evromex.framework.security;

import com.evromex.model.security.UserProfile;

/**
 * The user the current thread works for. A facade sets it before it calls the services and
 * clears it afterwards; the audit trail and the database connection read it.
 */
public class SecuritySession
{
    private static final ThreadLocal<UserProfile> userProfile = new ThreadLocal<UserProfile>();

    public static UserProfile getUserProfile()
    {
        return userProfile.get();
    }

    public static void setUserProfile(UserProfile profile)
    {
        if (profile == null)
            userProfile.remove();
        else
            userProfile.set(profile);
    }

    /**
     * @return the current user's username, or null when no user is set.
     */
    public static String getUsername()
    {
        UserProfile profile = userProfile.get();
        return profile == null ? null : profile.getUsername();
    }
}
