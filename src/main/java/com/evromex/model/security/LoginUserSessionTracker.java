package com.evromex.model.security;

import com.evromex.model.BaseEntity;

import java.util.Date;

/**
 * Records one login session of a user, found again by its HTTP session id, with the login and
 * logout times and the session's login status.
 */
public class LoginUserSessionTracker extends BaseEntity
{
    private String sessionId;
    private UserProfile userProf;
    private Date loginDate;
    private Date logoutDate;
    private String loginStatus;

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public UserProfile getUserProf()
    {
        return userProf;
    }

    public void setUserProf(UserProfile userProf)
    {
        this.userProf = userProf;
    }

    public Date getLoginDate()
    {
        return loginDate;
    }

    public void setLoginDate(Date loginDate)
    {
        this.loginDate = loginDate;
    }

    public Date getLogoutDate()
    {
        return logoutDate;
    }

    public void setLogoutDate(Date logoutDate)
    {
        this.logoutDate = logoutDate;
    }

    public String getLoginStatus()
    {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus)
    {
        this.loginStatus = loginStatus;
    }
}
