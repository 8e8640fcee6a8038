package com.evromex.model.security;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Person;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * A user's login account: credentials, preferences (locale, time zone, date formats, home
 * station) and the access profiles that say what the user may do. The person holds the user's
 * name and contact details. What the user may do comes only from the user access profiles that
 * are active and effective now.
 */
public class UserProfile extends BaseAuditStampedEntity
{
    private String username;
    /** The digest of the password, never the clear text. */
    private String password;
    private Date passwordExpirationDate;
    private Date lastLoginDate;
    private Boolean emailVerified;
    /**
     * The code mailed to a self-registered user to verify the email address. A new profile gets a
     * random one; a loaded profile gets the stored one through the setter.
     */
    private String verificationCode = UUID.randomUUID().toString().replace("-", "");
    private SecretQuestion secretQuestion;
    private String secretAnswer;
    private TimeZoneWrapper timeZoneWrapper;
    private Station station;
    private LocaleWrapper localeWrapper;
    private Boolean useBrowserLocale;
    private Country country;
    private Person person;
    private UserProfileStatusType userProfileStatusType;
    private Set<AccessRequest> accessRequests = new HashSet<AccessRequest>();
    private Set<UserAccessProfile> userAccessProfiles = new HashSet<UserAccessProfile>();
    private Set<UserProfileDateFormat> dateFormats = new HashSet<UserProfileDateFormat>();

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public Date getPasswordExpirationDate()
    {
        return passwordExpirationDate;
    }

    public void setPasswordExpirationDate(Date passwordExpirationDate)
    {
        this.passwordExpirationDate = passwordExpirationDate;
    }

    public Date getLastLoginDate()
    {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate)
    {
        this.lastLoginDate = lastLoginDate;
    }

    public Boolean getEmailVerified()
    {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified)
    {
        this.emailVerified = emailVerified;
    }

    public String getVerificationCode()
    {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode)
    {
        this.verificationCode = verificationCode;
    }

    public SecretQuestion getSecretQuestion()
    {
        return secretQuestion;
    }

    public void setSecretQuestion(SecretQuestion secretQuestion)
    {
        this.secretQuestion = secretQuestion;
    }

    public String getSecretAnswer()
    {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer)
    {
        this.secretAnswer = secretAnswer;
    }

    public TimeZoneWrapper getTimeZoneWrapper()
    {
        return timeZoneWrapper;
    }

    public void setTimeZoneWrapper(TimeZoneWrapper timeZoneWrapper)
    {
        this.timeZoneWrapper = timeZoneWrapper;
    }

    public Station getStation()
    {
        return station;
    }

    public void setStation(Station station)
    {
        this.station = station;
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
     * @return the user's chosen locale, or null when none is chosen.
     */
    public Locale getLocale()
    {
        return localeWrapper == null ? null : localeWrapper.getLocale();
    }

    public Boolean getUseBrowserLocale()
    {
        return useBrowserLocale;
    }

    public void setUseBrowserLocale(Boolean useBrowserLocale)
    {
        this.useBrowserLocale = useBrowserLocale;
    }

    public Country getCountry()
    {
        return country;
    }

    public void setCountry(Country country)
    {
        this.country = country;
    }

    public Person getPerson()
    {
        return person;
    }

    public void setPerson(Person person)
    {
        this.person = person;
    }

    /**
     * @return the person's first and last name separated by a blank, leaving out a missing part;
     *         the username when there is no person.
     */
    public String getFullName()
    {
        if (person == null)
            return username;
        StringBuilder sb = new StringBuilder();
        if (person.getFirstName() != null)
            sb.append(person.getFirstName().trim());
        if (person.getLastName() != null)
        {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(person.getLastName().trim());
        }
        return sb.toString();
    }

    public UserProfileStatusType getUserProfileStatusType()
    {
        return userProfileStatusType;
    }

    public void setUserProfileStatusType(UserProfileStatusType userProfileStatusType)
    {
        this.userProfileStatusType = userProfileStatusType;
    }

    public Set<AccessRequest> getAccessRequests()
    {
        return accessRequests;
    }

    public void setAccessRequests(Set<AccessRequest> accessRequests)
    {
        this.accessRequests = accessRequests;
    }

    /**
     * Adds the request and points it back at this profile.
     */
    public void addAccessRequest(AccessRequest accessRequest)
    {
        if (accessRequests == null)
            accessRequests = new HashSet<AccessRequest>();
        accessRequest.setUserProfile(this);
        accessRequests.add(accessRequest);
    }

    /**
     * @return the access request still waiting for an administrator, or null when there is none.
     *         A user has at most one such request; should there be several, the one with the
     *         highest id (the latest) is returned.
     */
    public AccessRequest getNewAccessRequest()
    {
        AccessRequest found = null;
        if (accessRequests == null)
            return null;
        for (AccessRequest ar : accessRequests)
        {
            if (ar != null && ar.isNew())
            {
                if (found == null || (ar.getId() != null && (found.getId() == null || ar.getId().compareTo(found.getId()) > 0)))
                {
                    found = ar;
                }
            }
        }
        return found;
    }

    public Set<UserAccessProfile> getUserAccessProfiles()
    {
        return userAccessProfiles;
    }

    public void setUserAccessProfiles(Set<UserAccessProfile> userAccessProfiles)
    {
        this.userAccessProfiles = userAccessProfiles;
    }

    /**
     * Adds the access profile and points it back at this profile.
     */
    public void addUserAccessProfile(UserAccessProfile userAccessProfile)
    {
        if (userAccessProfiles == null)
            userAccessProfiles = new HashSet<UserAccessProfile>();
        userAccessProfile.setUserProfile(this);
        userAccessProfile.setUserProfileId(getId());
        userAccessProfiles.add(userAccessProfile);
    }

    /**
     * @return the user access profiles that are active and effective now; empty when there are
     *         none.
     */
    public Collection<UserAccessProfile> getActiveUserAccessProfiles()
    {
        Collection<UserAccessProfile> result = new ArrayList<UserAccessProfile>();
        if (userAccessProfiles == null)
            return result;
        for (UserAccessProfile uap : userAccessProfiles)
        {
            if (uap != null && uap.isActive() && uap.isEffective())
            {
                result.add(uap);
            }
        }
        return result;
    }

    /**
     * @return the applications of the active tasks granted by the active user access profiles,
     *         each once.
     */
    public Collection<Application> getApplications()
    {
        Set<Application> result = new LinkedHashSet<Application>();
        for (UserAccessProfile uap : getActiveUserAccessProfiles())
        {
            if (uap.getAccessProfile() == null)
                continue;
            for (Task task : uap.getAccessProfile().getActiveTasks())
            {
                if (task.getApplication() != null)
                {
                    result.add(task.getApplication());
                }
            }
        }
        return result;
    }

    /**
     * @return the credential sets the user holds for the named task: those assigned under an
     *         active, effective user access profile that grants the task, where the assignment is
     *         active, approved and effective. Each set once; empty when there are none.
     */
    public Collection<CredentialSet> getActiveCredentialSetsByTask(String taskName)
    {
        Set<CredentialSet> result = new LinkedHashSet<CredentialSet>();
        if (taskName == null)
            return result;
        for (UserAccessProfile uap : getActiveUserAccessProfiles())
        {
            if (uap.getAccessProfile() == null)
                continue;
            for (Task task : uap.getAccessProfile().getActiveTasks())
            {
                if (taskName.equals(task.getName()))
                {
                    result.addAll(uap.getActiveCredentialSetsByTask(task));
                }
            }
        }
        return result;
    }

    public Set<UserProfileDateFormat> getDateFormats()
    {
        return dateFormats;
    }

    public void setDateFormats(Set<UserProfileDateFormat> dateFormats)
    {
        this.dateFormats = dateFormats;
    }

    /**
     * @return the user's date format entry of the given type, or null when the user has none.
     */
    public UserProfileDateFormat getUserprofDateFormatWrapper(DateFormatType type)
    {
        if (dateFormats == null || type == null)
            return null;
        for (UserProfileDateFormat updf : dateFormats)
        {
            if (updf != null && updf.getDateFormat() != null && type.equals(updf.getDateFormat().getType()))
            {
                return updf;
            }
        }
        return null;
    }

    /**
     * @return the date format the user has chosen for the given type, or null when none is
     *         chosen.
     */
    public DateFormatWrapper getDateFormatWrapper(DateFormatType type)
    {
        UserProfileDateFormat updf = getUserprofDateFormatWrapper(type);
        return updf == null ? null : updf.getDateFormat();
    }

    /**
     * Sets the date format for the format's type: replaces the format of an existing entry of that
     * type, or adds a new entry.
     */
    public void addDateFormat(DateFormatWrapper dateFormat)
    {
        UserProfileDateFormat existing = getUserprofDateFormatWrapper(dateFormat.getType());
        if (existing != null)
        {
            existing.setDateFormat(dateFormat);
            return;
        }
        if (dateFormats == null)
            dateFormats = new HashSet<UserProfileDateFormat>();
        dateFormats.add(new UserProfileDateFormat(this, dateFormat));
    }
}
