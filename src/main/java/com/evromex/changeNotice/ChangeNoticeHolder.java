/*
 * Holds one change notice's editable values together with the lists an edit screen picks from, as
 * a plain serializable bean whose only code is its accessors. Each setter stores the value it is
 * given, and each getter returns that same reference, so nothing is checked, converted or copied
 * on the way in or out. No accessor reads another field, so fields can be filled in any order and
 * any subset may be left null. The service's create and view calls return it with the lookup
 * collections already set, and the screen's choices travel back in the id fields and arrays.
 */
package com.evromex.changeNotice;

import com.evromex.model.cn.Category;
import com.evromex.model.cn.Priority;
import com.evromex.model.cn.Source;
import com.evromex.model.cn.Status;
import com.evromex.model.geo.Station;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserProfile;

import java.io.Serializable;
import java.util.Collection;

/**
 * Carries a change notice between the edit screens and the service. Dates are held as text in
 * dateFormat; the priority, status, source and locale are held as ids, and the chosen stations,
 * station groups, organizations, users, access profiles, tasks and categories as id arrays. The
 * lookup collections fill the screen's drop-down lists.
 */
public class ChangeNoticeHolder implements Serializable
{
    /**
     * Kept fixed so that a holder written by one build can still be read by another while the
     * fields stay compatible; changing it makes any holder serialized earlier fail to read back
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts out null, and the boxed Long types let an id stay null until a caller
     * sets it.
     */
    private Long id;
    private Long orgId;
    private String username;
    private String seqNumber;
    private String title;
    private String summary;
    private String keywords;
    private String html;
    private String refURL;
    /**
     * Held as the text the user typed and never parsed here, so a malformed date is only caught by
     * whoever later parses it with dateFormat.
     */
    private String effDate;
    private String expDate;
    /**
     * The pattern effDate and expDate are written in; setting a new format does not rewrite those
     * two strings, so changing one without the others leaves dates that no longer match it.
     */
    private String dateFormat;
    /**
     * The locale is held as an id and, separately, as language text; the setters do not keep the
     * two in step, so whoever sets one must set the other.
     */
    private Long locale;
    private String language;
    /**
     * As with locale and language, priority and status each have an id and a code that are stored
     * independently; setting the id leaves the code as it was.
     */
    private Long priority;
    private String priorityCode;
    private Long status;
    private String statusCode;
    private Long source;
    private Long prtyRoleType;
    private String changenoticeViewUrl;
    /**
     * The chosen ids, one array per kind; a null array and an empty one are both accepted and
     * stored as given.
     */
    private Long[] stationIds;
    private Long[] stationGroupIds;
    private Long[] organizationIds;
    private Long[] userIds;
    private Long[] accessProfileIds;
    private Long[] taskIds;
    private Long[] categoryIds;
    /**
     * The lookup lists the screen offers; nothing here checks that a chosen id in the arrays above
     * appears in its list. Serializing the holder serializes these collections too, so each
     * element must itself be serializable or writing the holder throws NotSerializableException.
     */
    private Collection<Station> stations;
    private Collection<Organization> organizations;
    private Collection<UserProfile> users;
    private Collection<AccessProfile> accessprofiles;
    private Collection<Task> tasks;
    private Collection<LocaleWrapper> locales;
    private Collection<Status> statuses;
    private Collection<Source> sources;
    private Collection<Priority> priorities;
    private Collection<Category> categories;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getOrgId()
    {
        return orgId;
    }

    public void setOrgId(Long orgId)
    {
        this.orgId = orgId;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getSeqNumber()
    {
        return seqNumber;
    }

    public void setSeqNumber(String seqNumber)
    {
        this.seqNumber = seqNumber;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSummary()
    {
        return summary;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public String getHtml()
    {
        return html;
    }

    public void setHtml(String html)
    {
        this.html = html;
    }

    public String getRefURL()
    {
        return refURL;
    }

    public void setRefURL(String refURL)
    {
        this.refURL = refURL;
    }

    public String getEffDate()
    {
        return effDate;
    }

    public void setEffDate(String effDate)
    {
        this.effDate = effDate;
    }

    public String getExpDate()
    {
        return expDate;
    }

    public void setExpDate(String expDate)
    {
        this.expDate = expDate;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    /**
     * Returns the locale's id, not a java.util.Locale.
     */
    public Long getLocale()
    {
        return locale;
    }

    public void setLocale(Long locale)
    {
        this.locale = locale;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public Long getPriority()
    {
        return priority;
    }

    public void setPriority(Long priority)
    {
        this.priority = priority;
    }

    public String getPriorityCode()
    {
        return priorityCode;
    }

    public void setPriorityCode(String priorityCode)
    {
        this.priorityCode = priorityCode;
    }

    public Long getStatus()
    {
        return status;
    }

    public void setStatus(Long status)
    {
        this.status = status;
    }

    public String getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    public Long getSource()
    {
        return source;
    }

    public void setSource(Long source)
    {
        this.source = source;
    }

    public Long getPrtyRoleType()
    {
        return prtyRoleType;
    }

    public void setPrtyRoleType(Long prtyRoleType)
    {
        this.prtyRoleType = prtyRoleType;
    }

    public String getChangenoticeViewUrl()
    {
        return changenoticeViewUrl;
    }

    public void setChangenoticeViewUrl(String changenoticeViewUrl)
    {
        this.changenoticeViewUrl = changenoticeViewUrl;
    }

    public Long[] getStationIds()
    {
        // Returns the holder's own array, not a copy, so writing into it changes the holder.
        return stationIds;
    }

    public void setStationIds(Long[] stationIds)
    {
        // Stores the caller's array itself, so later changes the caller makes to it show through
        // getStationIds; the other array setters behave the same way.
        this.stationIds = stationIds;
    }

    public Long[] getStationGroupIds()
    {
        return stationGroupIds;
    }

    public void setStationGroupIds(Long[] stationGroupIds)
    {
        this.stationGroupIds = stationGroupIds;
    }

    public Long[] getOrganizationIds()
    {
        return organizationIds;
    }

    public void setOrganizationIds(Long[] organizationIds)
    {
        this.organizationIds = organizationIds;
    }

    public Long[] getUserIds()
    {
        return userIds;
    }

    public void setUserIds(Long[] userIds)
    {
        this.userIds = userIds;
    }

    public Long[] getAccessProfileIds()
    {
        return accessProfileIds;
    }

    public void setAccessProfileIds(Long[] accessProfileIds)
    {
        this.accessProfileIds = accessProfileIds;
    }

    public Long[] getTaskIds()
    {
        return taskIds;
    }

    public void setTaskIds(Long[] taskIds)
    {
        this.taskIds = taskIds;
    }

    public Long[] getCategoryIds()
    {
        return categoryIds;
    }

    public void setCategoryIds(Long[] categoryIds)
    {
        this.categoryIds = categoryIds;
    }

    public Collection<Station> getStations()
    {
        return stations;
    }

    public void setStations(Collection<Station> stations)
    {
        // Keeps the caller's collection rather than a copy, so adding to or clearing it afterwards
        // changes what the holder serializes and returns.
        this.stations = stations;
    }

    public Collection<Organization> getOrganizations()
    {
        return organizations;
    }

    public void setOrganizations(Collection<Organization> organizations)
    {
        this.organizations = organizations;
    }

    public Collection<UserProfile> getUsers()
    {
        return users;
    }

    public void setUsers(Collection<UserProfile> users)
    {
        this.users = users;
    }

    public Collection<AccessProfile> getAccessprofiles()
    {
        return accessprofiles;
    }

    public void setAccessprofiles(Collection<AccessProfile> accessprofiles)
    {
        this.accessprofiles = accessprofiles;
    }

    public Collection<Task> getTasks()
    {
        return tasks;
    }

    public void setTasks(Collection<Task> tasks)
    {
        this.tasks = tasks;
    }

    public Collection<LocaleWrapper> getLocales()
    {
        return locales;
    }

    public void setLocales(Collection<LocaleWrapper> locales)
    {
        this.locales = locales;
    }

    public Collection<Status> getStatuses()
    {
        return statuses;
    }

    public void setStatuses(Collection<Status> statuses)
    {
        this.statuses = statuses;
    }

    public Collection<Source> getSources()
    {
        return sources;
    }

    public void setSources(Collection<Source> sources)
    {
        this.sources = sources;
    }

    public Collection<Priority> getPriorities()
    {
        return priorities;
    }

    public void setPriorities(Collection<Priority> priorities)
    {
        this.priorities = priorities;
    }

    public Collection<Category> getCategories()
    {
        // Like the other collection getters, this returns the stored reference, which is null
        // until setCategories is called.
        return categories;
    }

    public void setCategories(Collection<Category> categories)
    {
        this.categories = categories;
    }
}
