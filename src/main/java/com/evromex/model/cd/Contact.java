/*
 * Models a person in the contact directory, with name parts, job title, two phone numbers, two fax
 * numbers, two e-mail addresses, a sitaAddress, comments and a status. All of these are plain
 * strings or references that are stored without checks. The person is linked to company locations
 * through the locations set. addLocation is the one method that writes both sides of that link, so
 * it should be preferred over setLocations, which touches only this side.
 */
package com.evromex.model.cd;

import com.evromex.model.BaseAuditStampedEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * A person listed in the contact directory at one or more company locations.
 */
public class Contact extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private String prefix;
    private String givenName;
    private String surname;
    private String suffix;
    private String title;
    /**
     * Phone, fax and e-mail values are stored as given, with no format checks and no requirement
     * that the first be filled before the second.
     */
    private String phone1;
    private String phone2;
    private String fax;
    private String fax2;
    private String email1;
    private String email2;
    private String sitaAddress;
    private String comments;
    /**
     * The same status type as Company and CompanyLocation, so an id of 2 (DELETED_STATUS) marks
     * this contact deleted while the row stays in place.
     */
    private ContactDirectoryStatusType contactDirectoryStatusType;
    /**
     * The location side of the link; CompanyLocation.getContacts holds the reverse side.
     */
    private Set<CompanyLocation> locations = new HashSet<CompanyLocation>();

    /**
     * Adds the location to this contact and the contact to the location, so both sides of the
     * association agree.
     */
    public void addLocation(CompanyLocation location)
    {
        // The setter can leave null here, so the set is rebuilt before the add.
        if (locations == null)
            locations = new HashSet<CompanyLocation>();
        locations.add(location);
        // The location's own setter may also have stored null, so its contact set is rebuilt
        // before this contact is added to it.
        if (location.getContacts() == null)
            location.setContacts(new HashSet<Contact>());
        // Without this step the location would not list the contact, and the two sides would
        // disagree until both were reloaded. A repeated call changes nothing, because both sides
        // are sets.
        location.getContacts().add(this);
    }

    /**
     * Returns the live set; adding to it directly skips the reverse update that addLocation makes.
     */
    public Set<CompanyLocation> getLocations()
    {
        return locations;
    }

    public void setLocations(Set<CompanyLocation> locations)
    {
        this.locations = locations;
    }

    public String getPrefix()
    {
        return prefix;
    }

    public void setPrefix(String prefix)
    {
        this.prefix = prefix;
    }

    public String getGivenName()
    {
        return givenName;
    }

    public void setGivenName(String givenName)
    {
        this.givenName = givenName;
    }

    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getPhone1()
    {
        return phone1;
    }

    public void setPhone1(String phone1)
    {
        this.phone1 = phone1;
    }

    public String getPhone2()
    {
        return phone2;
    }

    public void setPhone2(String phone2)
    {
        this.phone2 = phone2;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public String getFax2()
    {
        return fax2;
    }

    public void setFax2(String fax2)
    {
        this.fax2 = fax2;
    }

    public String getEmail1()
    {
        return email1;
    }

    public void setEmail1(String email1)
    {
        this.email1 = email1;
    }

    public String getEmail2()
    {
        return email2;
    }

    public void setEmail2(String email2)
    {
        this.email2 = email2;
    }

    public String getSitaAddress()
    {
        return sitaAddress;
    }

    public void setSitaAddress(String sitaAddress)
    {
        this.sitaAddress = sitaAddress;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public ContactDirectoryStatusType getContactDirectoryStatusType()
    {
        return contactDirectoryStatusType;
    }

    public void setContactDirectoryStatusType(ContactDirectoryStatusType contactDirectoryStatusType)
    {
        this.contactDirectoryStatusType = contactDirectoryStatusType;
    }
}
