/*
 * Describes a change notice: its text (title, summary, keywords, html and a reference URL), dates,
 * locale, code values for priority, status and source, owner, and a soft-delete flag. Seven sets
 * link it to stations, station groups, organizations, users, access profiles, tasks and
 * categories. Every member is a plain getter or setter with no checks. Any rule about visibility,
 * dates or sequence numbers has to be kept by callers, because this class only stores the values.
 */
package com.evromex.model.cn;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.geo.GeographicFlexibleUnit;
import com.evromex.model.geo.Station;
import com.evromex.model.i18n.LocaleWrapper;
import com.evromex.model.party.Organization;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.Task;
import com.evromex.model.security.UserProfile;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A notice an organization publishes about a change, numbered by a sequence number unique within
 * the owning organization. It is in effect from its effective date until its expiration date, if
 * any. The stations, station groups, organizations, users, access profiles and tasks narrow who
 * sees it; an empty collection narrows nothing. A party role type, when set, limits it to
 * organizations holding that role.
 */
public class ChangeNotice extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Held as a string, so values sort and compare as text, not as numbers ("10" comes before
     * "9").
     */
    private String sequenceNumber;
    private String title;
    private String summary;
    private String keywords;
    private String html;
    private String referenceURL;
    /**
     * Neither date is checked against the other; a null expiration date means the notice is
     * open-ended.
     */
    private Date effectiveDate;
    private Date expirationDate;
    /**
     * A LocaleWrapper, unlike NoticeTemplateTranslation, which stores a plain java.util.Locale.
     */
    private LocaleWrapper locale;
    /**
     * Priority, Status and Source are CodeValue subclasses. Their fixed ids (Priority.HIGH 1,
     * Status.ACTIVE 225, Source.SOURCE_ADMIN 2) are the values to compare against.
     */
    private Priority priority;
    private Status status;
    private Source source;
    /**
     * The owning organization, which the sequence number is unique within; it is distinct from the
     * organizations set below, which only narrows who sees the notice.
     */
    private Organization owner;
    /**
     * A bare id of a party role type, not an entity reference, so nothing here checks that it
     * exists; null means no role limit.
     */
    private Long partyRoleType;
    /**
     * Deleting sets this flag to TRUE rather than dropping the notice; it starts as FALSE, but the
     * setter can store null, so Boolean.TRUE.equals is the test that also treats null as not
     * deleted.
     */
    private Boolean isDeleted = Boolean.FALSE;
    /**
     * A Short id with no default; it stays null until set.
     */
    private Short dataOwnerId;
    /**
     * Every audience set starts empty, which by the class rule leaves that dimension open; storing
     * null through a setter is not treated as empty by anything here.
     */
    private Set<Station> stations = new HashSet<Station>();
    private Set<GeographicFlexibleUnit> stationGroups = new HashSet<GeographicFlexibleUnit>();
    private Set<Organization> organizations = new HashSet<Organization>();
    private Set<UserProfile> users = new HashSet<UserProfile>();
    /**
     * The field and its accessors use the lower-case spelling "accessprofiles", and the property
     * name follows that spelling.
     */
    private Set<AccessProfile> accessprofiles = new HashSet<AccessProfile>();
    private Set<Task> tasks = new HashSet<Task>();
    /**
     * The reverse of Category.getChangeNotices, and not kept in step with it by either class.
     */
    private Set<Category> categories = new HashSet<Category>();

    public String getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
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

    public String getReferenceURL()
    {
        return referenceURL;
    }

    public void setReferenceURL(String referenceURL)
    {
        this.referenceURL = referenceURL;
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

    public LocaleWrapper getLocale()
    {
        return locale;
    }

    public void setLocale(LocaleWrapper locale)
    {
        this.locale = locale;
    }

    public Priority getPriority()
    {
        return priority;
    }

    public void setPriority(Priority priority)
    {
        this.priority = priority;
    }

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public Source getSource()
    {
        return source;
    }

    public void setSource(Source source)
    {
        this.source = source;
    }

    public Organization getOwner()
    {
        return owner;
    }

    public void setOwner(Organization owner)
    {
        this.owner = owner;
    }

    public Long getPartyRoleType()
    {
        return partyRoleType;
    }

    public void setPartyRoleType(Long partyRoleType)
    {
        this.partyRoleType = partyRoleType;
    }

    /**
     * Returns the Boolean as stored, so it may be null.
     */
    public Boolean getIsDeleted()
    {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted)
    {
        this.isDeleted = isDeleted;
    }

    public Short getDataOwnerId()
    {
        return dataOwnerId;
    }

    public void setDataOwnerId(Short dataOwnerId)
    {
        this.dataOwnerId = dataOwnerId;
    }

    public Set<Station> getStations()
    {
        return stations;
    }

    public void setStations(Set<Station> stations)
    {
        this.stations = stations;
    }

    public Set<GeographicFlexibleUnit> getStationGroups()
    {
        return stationGroups;
    }

    public void setStationGroups(Set<GeographicFlexibleUnit> stationGroups)
    {
        this.stationGroups = stationGroups;
    }

    public Set<Organization> getOrganizations()
    {
        return organizations;
    }

    public void setOrganizations(Set<Organization> organizations)
    {
        this.organizations = organizations;
    }

    public Set<UserProfile> getUsers()
    {
        return users;
    }

    public void setUsers(Set<UserProfile> users)
    {
        this.users = users;
    }

    public Set<AccessProfile> getAccessprofiles()
    {
        return accessprofiles;
    }

    public void setAccessprofiles(Set<AccessProfile> accessprofiles)
    {
        this.accessprofiles = accessprofiles;
    }

    public Set<Task> getTasks()
    {
        return tasks;
    }

    public void setTasks(Set<Task> tasks)
    {
        this.tasks = tasks;
    }

    public Set<Category> getCategories()
    {
        return categories;
    }

    public void setCategories(Set<Category> categories)
    {
        this.categories = categories;
    }
}
