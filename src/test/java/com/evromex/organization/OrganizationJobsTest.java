/*
 * Calls the organization facade and checks its results against fixtures saved within each test.
 * Helpers save organizations and stations, attach a role to an organization, and link a role to a
 * station through a geographic scope. The database may hold other organizations, so legalNames
 * keeps only names starting with "OrgT", in the facade's order; list equality then checks both the
 * selection and the ordering.
 */
package com.evromex.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evromex.ifx.IfxTestSupport;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.Employer;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRelationship;
import com.evromex.model.party.PartyRelationshipType;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.PartyRoleGeographicScope;
import com.evromex.organization.ejb.OrganizationBeanService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * OrganizationEJB jobs through the remote facade. Names start with "OrgT" so they are this
 * class's own.
 */
public class OrganizationJobsTest extends IfxTestSupport
{
    private static OrganizationBeanService facade;

    @BeforeClass
    public static void lookUp() throws Exception
    {
        // Looked up once for all tests.
        facade = facade("OrganizationEJB");
    }

    private static Organization organization(String legalName)
    {
        Organization o = new Organization();
        o.setLegalName(legalName);
        return save(o);
    }

    /**
     * Generic in the role type, so the same subtype comes back, e.g. a Caterer stays a Caterer.
     */
    private static <R extends PartyRole<Organization>> R role(R role, Organization party)
    {
        role.setParty(party);
        return save(role);
    }

    private static List<String> legalNames(Collection<Organization> orgs)
    {
        List<String> names = new ArrayList<String>();
        for (Organization o : orgs)
        {
            // startsWith is case-sensitive, and every name saved by this class starts with "OrgT".
            if (o.getLegalName().startsWith("OrgT"))
                names.add(o.getLegalName());
        }
        return names;
    }

    private static Station station(String iata, String name)
    {
        Station s = new Station();
        s.setIataCode(iata);
        s.setName(name);
        return save(s);
    }

    /**
     * The scope links the role, not the organization, to the station.
     */
    private static void serves(PartyRole<?> role, Station station)
    {
        PartyRoleGeographicScope scope = new PartyRoleGeographicScope();
        scope.setPartyRole(role);
        scope.setGeographicBoundary(station);
        save(scope);
    }

    /** Employers are the organizations holding the employer role, suggested by name start. */
    @Test
    public void employersAreListedAndSuggestedByLegalName() throws Exception
    {
        // Beta and alpha hold the employer role; Gamma is only a caterer and Delta has no role.
        // alpha is expected before Beta, so the ordering ignores case: plain string order would
        // put "B" before "a".
        role(new Employer(), organization("OrgT Employer Beta"));
        role(new Employer(), organization("OrgT employer alpha"));
        role(new Caterer(), organization("OrgT Employer Gamma"));
        organization("OrgT Employer Delta");

        assertEquals(Arrays.asList("OrgT employer alpha", "OrgT Employer Beta"),
                legalNames(facade.getEmployers()));
        // "orgt EMPLOYER a" finds "OrgT employer alpha" regardless of case, but not Beta.
        assertEquals(Arrays.asList("OrgT employer alpha"),
                legalNames(facade.suggestEmployerOrganizations("orgt EMPLOYER a")));
        // Delta's name matches but it holds no employer role.
        assertTrue(facade.suggestEmployerOrganizations("OrgT Employer D").isEmpty());
    }

    /** The stations a role of the organization serves, all of them or by station name start. */
    @Test
    public void stationsOfAnOrganizationInIataOrder() throws Exception
    {
        // The organization serves stations through two roles. Expected in IATA order: OQ1 through
        // the carrier, OQ2 and OQ3 through the caterer; OQ4 belongs to another organization.
        Organization org = organization("OrgT Station Caterer");
        Caterer caterer = role(new Caterer(), org);
        Carrier carrier = role(new Carrier(), org);
        serves(caterer, station("OQ2", "Orgtest Zagreb"));
        serves(carrier, station("OQ1", "Orgtest Zurich"));
        serves(caterer, station("OQ3", "Orgtest Amsterdam"));
        serves(role(new Caterer(), organization("OrgT Other Caterer")), station("OQ4", "Orgtest Zadar"));

        List<String> all = new ArrayList<String>();
        for (Station s : facade.getOrganizationsStations(org.getId()))
            all.add(s.getIataCode());
        assertEquals(Arrays.asList("OQ1", "OQ2", "OQ3"), all);

        List<String> named = new ArrayList<String>();
        // "orgtest z" matches Zurich and Zagreb regardless of case but not Amsterdam; Zadar
        // belongs to the other organization.
        for (Station s : facade.getOrganizationsStations(org.getId(), "orgtest z"))
            named.add(s.getIataCode());
        assertEquals(Arrays.asList("OQ1", "OQ2"), named);
    }

    /** All caterers and carriers, and the caterers a carrier has as children. */
    @Test
    public void caterersCarriersAndTheCaterersOfACarrier() throws Exception
    {
        Carrier carrier = new Carrier();
        carrier.setAbbreviation("OQA");
        carrier = role(carrier, organization("OrgT Airline"));
        Caterer first = new Caterer();
        first.setCatererName("OrgT Kitchen One");
        first = role(first, organization("OrgT Kitchen One"));
        Caterer second = new Caterer();
        second.setCatererName("OrgT Kitchen Two");
        second = role(second, organization("OrgT Kitchen Two"));
        // Links the carrier as parent with only the first caterer as child; the second caterer
        // stays unlinked.
        PartyRelationship link = new PartyRelationship();
        link.setPartyRelationshipType(new PartyRelationshipType(PartyRelationshipType.CARRIER_CATERER_RELATIONSHIP_TYPE));
        link.setParentRole(carrier);
        link.setChildRole(first);
        save(link);

        assertTrue(ids(facade.getAllCaterers()).containsAll(Arrays.asList(first.getId(), second.getId())));
        assertTrue(ids(facade.getAllCarriers()).contains(carrier.getId()));
        Collection<Caterer> ofCarrier = facade.getCarrierCaterers(carrier.getId());
        assertEquals(Arrays.asList(first.getId()), ids(ofCarrier));
        assertEquals("OrgT Kitchen One", ofCarrier.iterator().next().getCatererName());
        // An unknown carrier id gives an empty collection rather than an error.
        assertTrue(facade.getCarrierCaterers(-1L).isEmpty());
    }

    /**
     * Reads ids straight from PartyRole.getId, so any role type can be passed.
     */
    private static List<Long> ids(Collection<? extends PartyRole<?>> roles)
    {
        List<Long> ids = new ArrayList<Long>();
        for (PartyRole<?> r : roles)
            ids.add(r.getId());
        return ids;
    }
}
