/*
 * Exercises the contacts EJB through its remote facade against a shared database, with one test
 * per job or rule. A class-wide setup stores two countries, two carriers, two company roles and
 * two stations once, and every test builds on them. Tests either put companies straight into the
 * database with the location helper or create them through the facade from DTOs built by the dto
 * helpers. Searches are read through companies() and entity lists through ids(), so each assertion
 * compares ordered lists of names or ids. Every name, code and state carries an OrgT or OQ prefix,
 * so searches and filtered lists pick out only this class's rows.
 */
package com.evromex.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.contacts.ejb.ContactsBeanService;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.IfxTestSupport;
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.ifx.service.ContactDirectoryService;
import com.evromex.model.cd.Address;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.cd.ContactDirectoryStatusType;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Organization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ContactsEJB jobs through the remote facade, and the rules they rest on. Names start with
 * "OrgT", carrier codes and stations with "OQ", so they are this class's own.
 */
public class ContactsJobsTest extends IfxTestSupport
{
    /**
     * Status ids the facade is expected to write: new entries come back ACTIVE, and soft-deleted
     * ones come back DELETED while still readable by id.
     */
    private static final Long ACTIVE = ContactDirectoryStatusType.ACTIVE_STATUS;
    private static final Long DELETED = ContactDirectoryStatusType.DELETED_STATUS;

    /**
     * These are set once in setUp and only read afterwards, so every test shares the same
     * countries, carriers, roles and stations.
     */
    private static ContactsBeanService facade;
    private static Country france, spain;
    private static Carrier bravo, charlie;
    private static CompanyRole agent, handler;
    private static Station nice, vigo;

    @BeforeClass
    public static void setUp() throws Exception
    {
        facade = facade("ContactsEJB");
        france = country("OrgT France", "Q8");
        spain = country("OrgT Spain", "Q9");
        // Code order (OQB before OQC) and airline-name order (Alpha before Zulu) run opposite
        // ways. A list in code order puts bravo first, and a sort by carrier name puts charlie
        // first; the carrier and search tests rely on this.
        charlie = carrier("OQC", "OrgT Alpha Air");
        bravo = carrier("OQB", "OrgT Zulu Air");
        // The two roles are told apart only by id; the role filter and the location edit switch
        // between them.
        agent = save(new CompanyRole());
        handler = save(new CompanyRole());
        nice = station("OQN");
        vigo = station("OQV");
    }

    private static Country country(String name, String isoCode2)
    {
        Country c = new Country();
        c.setName(name);
        c.setIsoCode2(isoCode2);
        return save(c);
    }

    private static Carrier carrier(String code, String name)
    {
        // The carrier's party is an Organization with the same legal name, and both are handed to
        // save together.
        Organization o = new Organization();
        o.setLegalName(name);
        Carrier c = new Carrier();
        c.setAbbreviation(code);
        c.setAirlineName(name);
        c.setParty(o);
        save(o, c);
        return c;
    }

    private static Station station(String iata)
    {
        Station s = new Station();
        s.setIataCode(iata);
        return save(s);
    }

    /** A company with one location, put straight into the database. */
    private static CompanyLocation location(String company, String city, String state, Country country,
            Carrier carrier, CompanyRole role, Station station)
    {
        Company c = new Company();
        c.setName(company);
        // Both the company and its location start ACTIVE, since the search and the active lists
        // leave out deleted entries.
        c.setContactDirectoryStatusType(new ContactDirectoryStatusType(ACTIVE));
        Address a = new Address();
        a.setStreet1("1 Quay");
        a.setCity(city);
        a.setState(state);
        a.setCountry(country);
        CompanyLocation l = new CompanyLocation();
        l.setCompany(c);
        l.setAddress(a);
        l.setContactDirectoryStatusType(new ContactDirectoryStatusType(ACTIVE));
        l.addCarrier(carrier);
        l.addRole(role);
        // A null station leaves the location with none, so a station filter leaves it out, as with
        // "orgt filter C".
        if (station != null)
            l.addStation(station);
        save(c, l);
        return l;
    }

    private static CompanyDTO companyDto(Long id, String name)
    {
        CompanyDTO dto = new CompanyDTO();
        dto.setCompanyId(id);
        dto.setCompanyName(name);
        // The comment is derived from the name, e.g. "comment of OrgT Catering Ltd", so a
        // read-back can check it without keeping it.
        dto.setComments("comment of " + name);
        return dto;
    }

    private static LocationDTO locationDto(Long companyId, String street1, String city, Country country)
    {
        LocationDTO dto = new LocationDTO();
        dto.setCompanyId(companyId);
        dto.setStreet1(street1);
        dto.setCity(city);
        // A null country gives a null country id, which the facade refuses with "Country is
        // required".
        dto.setCountryId(country == null ? null : country.getId());
        // Every location DTO starts with carrier bravo and role agent; tests that need others
        // override the role or stations afterwards.
        dto.setCarrierId(bravo.getId());
        dto.setCompanyRoleId(agent.getId());
        return dto;
    }

    private static ContactDTO contactDto(Long id, Long locationId, String lastName)
    {
        ContactDTO dto = new ContactDTO();
        dto.setContactId(id);
        dto.setCompanyLocationId(locationId);
        dto.setFirstName("Ana");
        dto.setLastName(lastName);
        // First name and email are fixed; only id, location and last name vary between contacts.
        dto.setEmail1("ana@orgt.example");
        return dto;
    }

    private static ContactDirectorySearchParameters search(String companyName)
    {
        ContactDirectorySearchParameters p = new ContactDirectorySearchParameters();
        p.setCompanyName(companyName);
        return p;
    }

    private static List<String> companies(ContactDirectorySearchParameters p) throws Exception
    {
        List<String> names = new ArrayList<String>();
        // One name is added per location row, in the order the search returns them, so the lists
        // compared in the tests check the sort order as well.
        for (CompanyLocation l : facade.searchContactDirectory(p).getCollection())
            names.add(l.getCompany().getName());
        return names;
    }

    private static List<Long> ids(Collection<? extends com.evromex.model.BaseEntity> entities)
    {
        // Keeps the collection's iteration order, so comparing with Arrays.asList checks order as
        // well as membership.
        List<Long> ids = new ArrayList<Long>();
        for (com.evromex.model.BaseEntity e : entities)
            ids.add(e.getId());
        return ids;
    }

    /** A company is created, read, edited and (softly) deleted; the company roles are listed. */
    @Test
    public void companyIsCreatedEditedAndDeleted() throws Exception
    {
        // A null id makes this a create; the new id is read from the returned entity.
        Long id = facade.createCompany(companyDto(null, "OrgT Catering Ltd")).getId();
        Company read = facade.getCompany(id);
        assertEquals("OrgT Catering Ltd", read.getName());
        assertEquals("comment of OrgT Catering Ltd", read.getComments());
        assertEquals(ACTIVE, read.getContactDirectoryStatusType().getId());

        facade.editCompany(companyDto(id, "OrgT Catering Plc"));
        assertEquals("OrgT Catering Plc", facade.getCompany(id).getName());

        // Deleting is soft: getCompany still returns the company, now with the DELETED status.
        facade.deleteCompany(id);
        assertEquals(DELETED, facade.getCompany(id).getContactDirectoryStatusType().getId());

        // containsAll rather than equals, because the role list may also hold roles other than the
        // two made in setUp.
        assertTrue(ids(facade.getCompanyRoles()).containsAll(Arrays.asList(agent.getId(), handler.getId())));
    }

    /** A location is added with its address, carrier, role and stations, edited and deleted. */
    @Test
    public void locationIsAddedEditedAndDeleted() throws Exception
    {
        Long companyId = facade.createCompany(companyDto(null, "OrgT Handling")).getId();
        // locationDto supplies carrier bravo and role agent; two stations are attached to check
        // that both are stored.
        LocationDTO dto = locationDto(companyId, "2 Harbour Rd", "Nice", france);
        dto.setState("Alpes");
        dto.setPhone1("+33 1 23");
        dto.setStationIds(Arrays.asList(nice.getId(), vigo.getId()));
        Long id = facade.addCompanyLocation(dto).getId();

        CompanyLocation read = facade.getCompanyLocation(id);
        assertEquals(companyId, read.getCompany().getId());
        assertEquals("2 Harbour Rd", read.getAddress().getStreet1());
        assertEquals("+33 1 23", read.getAddress().getPhone1());
        assertEquals(france.getId(), read.getAddress().getCountry().getId());
        assertEquals(Arrays.asList(bravo.getId()), ids(read.getCarriers()));
        assertEquals(Arrays.asList(agent.getId()), ids(read.getRoles()));
        assertEquals(2, read.getStations().size());
        // The service bean is looked up by name and called directly, to check that the new
        // location is the company's only one.
        assertEquals(Arrays.asList(id), ids(((ContactDirectoryService)bean("contactDirectoryService")).getLocations(companyId)));

        // Setting the location id turns the same DTO into an edit of the stored location.
        dto.setLocationId(id);
        dto.setCity("Vigo");
        dto.setCountryId(spain.getId());
        dto.setCompanyRoleId(handler.getId());
        dto.setStationIds(Arrays.asList(vigo.getId()));
        facade.editCompanyLocation(dto);
        read = facade.getCompanyLocation(id);
        assertEquals("Vigo", read.getAddress().getCity());
        assertEquals(spain.getId(), read.getAddress().getCountry().getId());
        // The role and stations are replaced, not merged: only handler and vigo remain, where
        // agent, nice and vigo were before.
        assertEquals(Arrays.asList(handler.getId()), ids(read.getRoles()));
        assertEquals(Arrays.asList(vigo.getId()), ids(read.getStations()));

        facade.deleteCompanyLocation(id);
        // Like a company, a deleted location is still readable, now with status DELETED.
        assertEquals(DELETED, facade.getCompanyLocation(id).getContactDirectoryStatusType().getId());
    }

    /** A contact is added at a location, edited, listed among the active ones and deleted. */
    @Test
    public void contactIsAddedEditedAndDeleted() throws Exception
    {
        CompanyLocation location = location("OrgT Contact Co", "Lyon", null, france, bravo, agent, nice);
        // The location comes from the location helper, bypassing the facade, so only the contact
        // jobs are under test.
        Long id = facade.addCompanyContact(contactDto(null, location.getId(), "Lopez")).getId();

        Contact read = facade.getCompanyContact(id);
        // The DTO's first and last names are stored as the contact's given name and surname.
        assertEquals("Ana", read.getGivenName());
        assertEquals("Lopez", read.getSurname());
        assertEquals(Arrays.asList(location.getId()), ids(read.getLocations()));
        assertEquals(Arrays.asList(id), ids(facade.getActiveContacts(location.getId())));

        facade.editCompanyContact(contactDto(id, location.getId(), "Lopez Diaz"));
        assertEquals("Lopez Diaz", facade.getCompanyContact(id).getSurname());
        // Editing with the same location id keeps a single location link rather than adding a
        // second.
        assertEquals(1, facade.getCompanyContact(id).getLocations().size());

        facade.deleteCompanyContact(id);
        assertEquals(DELETED, facade.getCompanyContact(id).getContactDirectoryStatusType().getId());
        // After the soft delete, the contact drops out of the active list although
        // getCompanyContact still returns it.
        assertTrue(facade.getActiveContacts(location.getId()).isEmpty());
    }

    /** The directory is searched; the sort orders and the states on file are listed. */
    @Test
    public void directoryIsSearchedAndItsListsRead() throws Exception
    {
        CompanyLocation l = location("OrgT Search Foods", "Nice", "Orgt-Provence", france, bravo, agent, nice);
        // The second company differs in city, state, country, carrier, role and station, so only
        // the name search can tell the two apart.
        location("OrgT Search Drinks", "Vigo", "orgt-Galicia", spain, charlie, handler, vigo);

        // The lower-case, partial "search foods" matches "OrgT Search Foods" only, so the name
        // match ignores case and need not start at the name's first character.
        Collection<CompanyLocation> found = facade.searchContactDirectory(search("search foods")).getCollection();
        assertEquals(Arrays.asList(l.getId()), ids(found));
        // The hit comes back with its address, carriers and stations readable.
        CompanyLocation hit = found.iterator().next();
        assertEquals("Nice", hit.getAddress().getCity());
        assertEquals("OrgT Zulu Air", hit.getCarriers().iterator().next().getAirlineName());
        assertEquals("OQN", hit.getStations().iterator().next().getIataCode());

        // Exactly these five sort orders are expected, in this order.
        assertEquals(Arrays.asList(ContactDirectorySortOrder.CARRIER_NAME, ContactDirectorySortOrder.CITY,
                ContactDirectorySortOrder.COMPANY_NAME, ContactDirectorySortOrder.COUNTRY, ContactDirectorySortOrder.STATION),
                new ArrayList<ContactDirectorySortOrder>(facade.getSortOrders()));

        List<String> states = new ArrayList<String>();
        // getStates may hold nulls and other rows' states; lower-casing the check keeps both the
        // "Orgt-" and the "orgt-" spelling.
        for (String s : facade.getStates())
            if (s != null && s.toLowerCase().startsWith("orgt-"))
                states.add(s);
        // "orgt-Galicia" comes before "Orgt-Provence", so states are ordered ignoring case; a
        // case-sensitive order would put the capital O first.
        assertEquals(Arrays.asList("orgt-Galicia", "Orgt-Provence"), states);
    }

    /** Carriers in code order, suggested by code start, and as bare codes. */
    @Test
    public void carriersAreListedSuggestedAndCoded() throws Exception
    {
        List<Long> mine = Arrays.asList(bravo.getId(), charlie.getId());
        // retainAll drops other carriers but keeps the order, so this checks code order: OQB
        // (Zulu) before OQC (Alpha), the reverse of name order.
        List<Long> listed = ids(facade.getCarriers());
        listed.retainAll(mine);
        assertEquals(mine, listed);

        // The lower-case "oqc" matches code OQC and not OQB; the second argument is left null.
        Collection<Carrier> suggested = facade.suggestCarriers("oqc", null);
        assertEquals(Arrays.asList(charlie.getId()), ids(suggested));
        assertEquals("OrgT Alpha Air", suggested.iterator().next().getAirlineName());

        // Carrier codes come back with the code set and the airline name null. The loop returns
        // once bravo is found and fails if bravo is absent.
        for (Carrier c : facade.getCarrierCodes())
        {
            if (c.getId().equals(bravo.getId()))
            {
                assertEquals("OQB", c.getAbbreviation());
                assertNull(c.getAirlineName());
                return;
            }
        }
        fail("carrier OQB has no code");
    }

    /** A company needs a name of at most 40 characters; a location a street, a city and a country. */
    @Test
    public void requiredFieldsMissingAreRefused() throws Exception
    {
        // A stored company, so that the refused edit below has an id to edit.
        Long companyId = facade.createCompany(companyDto(null, "OrgT Rules")).getId();
        assertRefused("Company name is required.", companyDto(null, ""), null);
        // This name has 43 characters, over the 40-character limit.
        assertRefused("Company name can be maximum 40 characters.", companyDto(null, "OrgT 45678901234567890123456789012345678901"), null);
        assertRefused("Company name is required.", companyDto(companyId, null), null);
        // The refused edit left the stored name unchanged.
        assertEquals("OrgT Rules", facade.getCompany(companyId).getName());
        assertRefused("Street 1 is required.", null, locationDto(companyId, null, "Nice", france));
        assertRefused("City is required.", null, locationDto(companyId, "1 Quay", "", france));
        assertRefused("Country is required", null, locationDto(companyId, "1 Quay", "Nice", null));
        LocationDTO longPhone = locationDto(companyId, "1 Quay", "Nice", france);
        longPhone.setPhone1("+33 123 456 789");
        // "+33 123 456 789" has 15 characters, over the 12 allowed for Phone 1.
        assertRefused("Phone 1 can be maximum 12 characters.", null, longPhone);

        CompanyDTO unknownUser = companyDto(null, "OrgT Unknown User");
        // An updatedBy user with no profile makes the create fail with this message.
        unknownUser.setUpdatedBy("orgt-nobody");
        assertRefused("No User Profile found for username = orgt-nobody", unknownUser, null);
    }

    /**
     * Makes one facade call and expects an ApplicationException with exactly the given message; a
     * call that succeeds fails the test with "accepted: ...". A non-null location means an add;
     * otherwise a company with an id means an edit, and one without an id means a create. The
     * company must be non-null whenever the location is null.
     */
    private static void assertRefused(String message, CompanyDTO company, LocationDTO location) throws Exception
    {
        try
        {
            if (location != null)
                facade.addCompanyLocation(location);
            else if (company.getCompanyId() != null)
                facade.editCompany(company);
            else
                facade.createCompany(company);
            fail("accepted: " + message);
        }
        catch (ApplicationException e)
        {
            assertEquals(message, e.getMessage());
        }
    }

    /** Deleted companies and locations drop out of the search; a deleted contact is not active. */
    @Test
    public void deletedEntriesAreNoLongerFoundOrActive() throws Exception
    {
        // The three companies share the "OrgT Gone" prefix, so one search covers all three.
        CompanyLocation kept = location("OrgT Gone Kept", "Nice", null, france, bravo, agent, nice);
        CompanyLocation gone = location("OrgT Gone Location", "Nice", null, france, bravo, agent, nice);
        CompanyLocation goneCompany = location("OrgT Gone Company", "Nice", null, france, bravo, agent, nice);
        Long keptContact = facade.addCompanyContact(contactDto(null, kept.getId(), "Kept")).getId();
        // Both contacts sit at the kept location; only one of them is deleted.
        Long goneContact = facade.addCompanyContact(contactDto(null, kept.getId(), "Gone")).getId();

        facade.deleteCompanyLocation(gone.getId());
        facade.deleteCompany(goneCompany.getCompany().getId());
        facade.deleteCompanyContact(goneContact);

        // Deleting a location and deleting a company each remove that row from the search, leaving
        // only the kept one.
        assertEquals(Arrays.asList("OrgT Gone Kept"), companies(search("orgt gone")));
        assertEquals(Arrays.asList(keptContact), ids(facade.getActiveContacts(kept.getId())));
    }

    /** Each filter narrows the search; sort1 then sort2 order it, and paging cuts a page of it. */
    @Test
    public void searchFiltersSortAndPage() throws Exception
    {
        // The rows are B (Vigo, Galicia, Spain, charlie, handler, vigo), a (Nice, Provence,
        // France, bravo, agent, nice) and C (Lyon, Rhone, France, charlie, agent, no station),
        // with names in mixed case.
        location("OrgT Filter B", "Vigo", "Galicia", spain, charlie, handler, vigo);
        location("OrgT Filter a", "Nice", "Provence", france, bravo, agent, nice);
        location("orgt filter C", "Lyon", "Rhone", france, charlie, agent, null);

        ContactDirectorySearchParameters p = search("ORGT FILTER");
        p.setSort1(ContactDirectorySortOrder.COMPANY_NAME.searchString());
        // The company-name sort ignores case, giving a, B, C.
        assertEquals(Arrays.asList("OrgT Filter a", "OrgT Filter B", "orgt filter C"), companies(p));

        p.setSort1(ContactDirectorySortOrder.COUNTRY.searchString());
        p.setSort2(ContactDirectorySortOrder.CITY.searchString());
        // Country then city gives C (France, Lyon), a (France, Nice), B (Spain, Vigo).
        assertEquals(Arrays.asList("orgt filter C", "OrgT Filter a", "OrgT Filter B"), companies(p));
        p.setSort1(ContactDirectorySortOrder.CARRIER_NAME.searchString());
        // Carrier name then city: "OrgT Alpha Air" (charlie) holds C (Lyon) and B (Vigo), and
        // "OrgT Zulu Air" (bravo) holds a, giving C, B, a.
        assertEquals(Arrays.asList("orgt filter C", "OrgT Filter B", "OrgT Filter a"), companies(p));

        p.setFirstResult(2);
        p.setMaxResults(1);
        // firstResult 2 with maxResults 1 returns B, the second of C, B, a, so here the first
        // result counts from one.
        assertEquals(Arrays.asList("OrgT Filter B"), companies(p));
        // The count is the full number of matches, 3, regardless of paging.
        assertEquals(3, facade.searchContactDirectory(p).getCount());
        // Clears paging and the second sort, so the filter checks below run on the whole result.
        p.setFirstResult(null);
        p.setMaxResults(null);
        p.setSort2(null);
        p.setSort1(ContactDirectorySortOrder.COMPANY_NAME.searchString());

        p.setCarrierId(charlie.getId());
        // Only B and C have carrier charlie.
        assertEquals(Arrays.asList("OrgT Filter B", "orgt filter C"), companies(p));
        p.setCarrierId(null);
        p.setCountryId(france.getId());
        p.setSort1(ContactDirectorySortOrder.CITY.searchString());
        // France keeps a and C, and the city order puts Lyon (C) before Nice (a).
        assertEquals(Arrays.asList("orgt filter C", "OrgT Filter a"), companies(p));
        p.setCountryId(null);
        p.setCompanyRoleId(handler.getId());
        assertEquals(Arrays.asList("OrgT Filter B"), companies(p));
        p.setCompanyRoleId(null);
        p.setStationId(nice.getId());
        // Only a has station nice; C has none.
        assertEquals(Arrays.asList("OrgT Filter a"), companies(p));
        p.setStationId(null);
        p.setState("ALIC");
        // "ALIC" matches "Galicia" ignoring case and anywhere in the value; the name filter still
        // keeps out the "orgt-Galicia" row of the search test.
        assertEquals(Collections.singletonList("OrgT Filter B"), companies(p));
    }
}
