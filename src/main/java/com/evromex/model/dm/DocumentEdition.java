package com.evromex.model.dm;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * The edition of a document in one locale: its title, description, keywords and status, and the
 * versions of its file. An edition is checked out while it has a checked-out date.
 */
public class DocumentEdition extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private Document document;
    private LocaleWrapper localeWrapper;
    private String title;
    private String description;
    private String keywords;
    private DocumentStatus status;
    private Date checkedOutDate;
    private String checkedOutUserName;
    private Set<DocumentVersion> documentVersions = new HashSet<DocumentVersion>();

    /**
     * Orders versions newest first: by effective date, latest first and versions without one
     * last, then by id, highest first and unsaved versions first.
     */
    private static final Comparator<DocumentVersion> NEWEST_FIRST = new Comparator<DocumentVersion>()
    {
        public int compare(DocumentVersion v1, DocumentVersion v2)
        {
            int result = compareDescending(v1.getEffectiveDate(), v2.getEffectiveDate(), false);
            if (result == 0)
                result = compareDescending(v1.getId(), v2.getId(), true);
            return result;
        }
    };

    /**
     * Adds the version to this edition and points the version back at it.
     */
    public void addVersion(DocumentVersion version)
    {
        if (this.documentVersions == null)
            this.documentVersions = new HashSet<DocumentVersion>();

        version.setDocumentEdition(this);
        this.documentVersions.add(version);
    }

    /**
     * Returns the versions as a new list, newest first (see NEWEST_FIRST). The list is empty when
     * the edition has no versions.
     */
    public List<DocumentVersion> getSortedVersions()
    {
        List<DocumentVersion> sorted = new ArrayList<DocumentVersion>();
        if (this.documentVersions != null)
            sorted.addAll(this.documentVersions);
        Collections.sort(sorted, NEWEST_FIRST);
        return sorted;
    }

    /**
     * Returns the newest version that is valid today in the given time zone: its effective day is
     * today or earlier and its expiration day, if any, is today or later. Days are compared whole,
     * so a version expiring today is still valid. When no version is valid today the newest
     * version is returned, and null when there are no versions. A null time zone means the default
     * one.
     */
    public DocumentVersion getVersion(TimeZone timeZone)
    {
        if (timeZone == null)
            timeZone = TimeZone.getDefault();

        List<DocumentVersion> sorted = getSortedVersions();
        if (sorted.isEmpty())
            return null;

        int today = dayOf(new Date(), timeZone);
        for (DocumentVersion version : sorted)
        {
            Date effectiveDate = version.getEffectiveDate();
            Date expirationDate = version.getExpirationDate();
            boolean started = (effectiveDate == null) || (dayOf(effectiveDate, timeZone) <= today);
            boolean expired = (expirationDate != null) && (dayOf(expirationDate, timeZone) < today);
            if (started && !expired)
                return version;
        }

        return sorted.get(0);
    }

    public boolean isCheckedOut()
    {
        return this.checkedOutDate != null;
    }

    /**
     * Returns the day of the date in the time zone as yyyymmdd, e.g. 20240131, so that days
     * compare as numbers.
     */
    private static int dayOf(Date date, TimeZone timeZone)
    {
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTime(date);
        return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DATE);
    }

    /**
     * Compares two values in descending order. nullsFirst says whether a null value sorts before
     * or after the others.
     */
    private static <T extends Comparable<? super T>> int compareDescending(T value1, T value2, boolean nullsFirst)
    {
        if (value1 == null && value2 == null)
            return 0;
        if (value1 == null)
            return nullsFirst ? -1 : 1;
        if (value2 == null)
            return nullsFirst ? 1 : -1;
        return value2.compareTo(value1);
    }

    public Document getDocument()
    {
        return document;
    }

    public void setDocument(Document document)
    {
        this.document = document;
    }

    public LocaleWrapper getLocaleWrapper()
    {
        return localeWrapper;
    }

    public void setLocaleWrapper(LocaleWrapper localeWrapper)
    {
        this.localeWrapper = localeWrapper;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public DocumentStatus getStatus()
    {
        return status;
    }

    public void setStatus(DocumentStatus status)
    {
        this.status = status;
    }

    public Date getCheckedOutDate()
    {
        return checkedOutDate;
    }

    public void setCheckedOutDate(Date checkedOutDate)
    {
        this.checkedOutDate = checkedOutDate;
    }

    public String getCheckedOutUserName()
    {
        return checkedOutUserName;
    }

    public void setCheckedOutUserName(String checkedOutUserName)
    {
        this.checkedOutUserName = checkedOutUserName;
    }

    public Set<DocumentVersion> getDocumentVersions()
    {
        return documentVersions;
    }

    public void setDocumentVersions(Set<DocumentVersion> documentVersions)
    {
        this.documentVersions = documentVersions;
    }
}
