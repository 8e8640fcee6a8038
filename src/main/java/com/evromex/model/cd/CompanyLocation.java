/*
 * Models one site of a directory company, with its address, comments and status, and four sets:
 * carriers, roles, stations and contacts. The sets start empty. Each setter stores the given set
 * itself rather than a copy, so it may also store null. The add methods for carriers, roles and
 * stations therefore rebuild a null set before adding to it. Contacts have no add method here,
 * because Contact.addLocation fills this side of that link.
 */
package com.evromex.model.cd;

import com.evromex.model.BaseAuditStampedEntity;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;

import java.util.HashSet;
import java.util.Set;

/**
 * A location of a company in the contact directory, with its address, the carriers it works for,
 * its roles, the stations it serves and its contacts.
 */
public class CompanyLocation extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private Company company;
    private Address address;
    private String comments;
    private ContactDirectoryStatusType contactDirectoryStatusType;
    /**
     * Starting every set empty lets callers iterate or add at once; HashSet equality decides
     * duplicates, so adding an equal carrier twice leaves one entry.
     */
    private Set<Carrier> carriers = new HashSet<Carrier>();
    private Set<CompanyRole> roles = new HashSet<CompanyRole>();
    private Set<Station> stations = new HashSet<Station>();
    private Set<Contact> contacts = new HashSet<Contact>();

    public Company getCompany()
    {
        return company;
    }

    public void setCompany(Company company)
    {
        this.company = company;
    }

    public Address getAddress()
    {
        return address;
    }

    public void setAddress(Address address)
    {
        this.address = address;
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

    public Set<Carrier> getCarriers()
    {
        return carriers;
    }

    /**
     * Replaces the reference, so later changes to the caller's set show through this getter, and a
     * null set is kept until an add method rebuilds it.
     */
    public void setCarriers(Set<Carrier> carriers)
    {
        this.carriers = carriers;
    }

    public void addCarrier(Carrier carrier)
    {
        // Rebuilds the set when a setter stored null, so adding never fails on a missing set.
        if (carriers == null)
            carriers = new HashSet<Carrier>();
        carriers.add(carrier);
    }

    public Set<CompanyRole> getRoles()
    {
        return roles;
    }

    public void setRoles(Set<CompanyRole> roles)
    {
        this.roles = roles;
    }

    public void addRole(CompanyRole role)
    {
        if (roles == null)
            roles = new HashSet<CompanyRole>();
        roles.add(role);
    }

    public Set<Station> getStations()
    {
        return stations;
    }

    public void setStations(Set<Station> stations)
    {
        this.stations = stations;
    }

    public void addStation(Station station)
    {
        if (stations == null)
            stations = new HashSet<Station>();
        stations.add(station);
    }

    /**
     * Contact.addLocation writes to this set through this getter, or through the setter when it is
     * null, so the two sides of a contact's link stay matched.
     */
    public Set<Contact> getContacts()
    {
        return contacts;
    }

    public void setContacts(Set<Contact> contacts)
    {
        this.contacts = contacts;
    }
}
