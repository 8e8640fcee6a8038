/*
 * Checks the boundary rules of CXPCommonServiceEJB through the remote facade fetched once in
 * lookUp(). The tests cover code lookups that meet none or several rows, id lookups with unknown
 * ids, and resolve and validate calls given a wrong carrier, type or id. They also cover the
 * default registration, which is the one without a number, and each customer search filter along
 * with sorting and paging. Rows come from the support helpers and save(), including duplicate
 * codes. search() and codes() reduce a customer search to its list of customer codes so the
 * filters can be compared directly.
 */
package com.evromex.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.PageModel;
import com.evromex.ifx.ejb.masterdata.CXPCommonService;
import com.evromex.ifx.model.masterdata.CustomerSearchDataHolder;
import com.evromex.model.flight.FlightType;
import com.evromex.model.geo.Country;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.masterdata.CxpCustomerMaster;
import com.evromex.model.masterdata.DistributionChannelMaster;
import com.evromex.model.masterdata.DivisionMaster;
import com.evromex.model.masterdata.HaulageType;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the CXPCommonServiceEJB jobs rest on: unique lookups, resolve and validate methods on
 * ids they don't know, the default registration, and the customer search filters.
 */
public class CxpCommonRulesTest extends MasterDataTestSupport
{
    private static CXPCommonService cxp;
    private static final AppContext AC = ac(null);

    @BeforeClass
    public static void lookUp() throws Exception
    {
        cxp = facade("CXPCommonServiceEJB");
    }

    /**
     * Returns what save() returns, which the tests read the generated id from.
     */
    private static AircraftRegistration registration(String number, Carrier carrier, AircraftTypeMaster type)
    {
        AircraftRegistration r = new AircraftRegistration();
        r.setRegistrationNo(number);
        r.setCarrier(carrier.getId());
        r.setAircraftTypeMaster(type);
        return save(r);
    }

    /** By code: several matches give null where the code wants exactly one, the first elsewhere. */
    @Test
    public void codeLookupsWithNoneOrSeveralMatches() throws Exception
    {
        division("M2DDUP", "Md2 one");
        division("M2DDUP", "Md2 two");
        channel("M2CDUP", "Md2 one");
        channel("M2CDUP", "Md2 two");
        SalesOrgMaster firstOrg = salesOrg("M2ODUP", "Md2 one");
        SalesOrgMaster secondOrg = salesOrg("M2ODUP", "Md2 two");
        DivisionMaster byExample = new DivisionMaster();
        byExample.setDivisionCode("M2DDUP");

        assertNull(cxp.getDivisionMasterByCode(AC, "M2DDUP"));
        assertEquals("M2DDUP", cxp.getDivisionMasterByCode(AC, byExample).getDivisionCode());
        assertNull(cxp.getDistributionChannelMasterByCode(AC, "M2CDUP"));
        // Sales orgs by code do not insist on one row: either duplicate may come back.
        assertTrue(Arrays.asList(firstOrg.getId(), secondOrg.getId()).contains(cxp.getSalesOrgMasterByCode(AC, "M2ODUP").getId()));

        byExample.setDivisionCode("M2NONE");
        assertNull(cxp.getDivisionMasterByCode(AC, "M2NONE"));
        assertNull(cxp.getDivisionMasterByCode(AC, byExample));
        assertNull(cxp.getSalesOrgMasterByCode(AC, "M2NONE"));
        assertNull(cxp.getHaulageTypeByCode(AC, "M2NONE"));
        assertNull(cxp.findAircraftRegistrationByNo(AC, "M2NONE"));
        assertNull(cxp.getAircraftSeatCfgByCode(AC, "M2NONE"));
        assertNull(cxp.findFlightTypeByCode(AC, "M2NONE"));

        CxpCustomerMaster deleted = new CxpCustomerMaster();
        deleted.setCustomerCode("M2KDEL");
        deleted.setIsDeleted(1L);
        save(deleted);
        // A customer flagged with isDeleted 1 is not found by its code.
        assertNull(cxp.getCxpCustomerMasterByCode(AC, deleted));
    }

    /** The sales org of a plant and channel is found only through exactly one unit. */
    @Test
    public void salesOrgOfPlantAndChannelNeedsExactlyOneUnit() throws Exception
    {
        UnitMaster plant = unit("M2UDUP");
        DistributionChannelMaster channel = channel("M2CU", "Md2 units");
        // No unit joins this plant and channel yet, so the lookup returns null.
        assertNull(cxp.getSalesOrgMaster(AC, plant.getId(), channel.getId()));
        for (String code : new String[] { "M2OU1", "M2OU2" })
        {
            SalesDistribUnit sdu = new SalesDistribUnit();
            sdu.setUnitMaster(plant);
            sdu.setDistributionChannelMaster(channel);
            sdu.setSalesOrgMaster(salesOrg(code, "Md2 units"));
            save(sdu);
        }
        // With two units pointing at different orgs, the lookup again returns null, even though
        // getSalesDistribUnit lists both units.
        assertNull(cxp.getSalesOrgMaster(AC, plant.getId(), channel.getId()));
        assertEquals(2, cxp.getSalesDistribUnit(AC, plant.getId()).size());
    }

    /** By id: an unknown id raises RecordNotFoundException to the client. */
    @Test
    public void unknownIdsAreNotFound() throws Exception
    {
        DivisionMaster division = new DivisionMaster();
        division.setId(-42L);
        DistributionChannelMaster channel = new DistributionChannelMaster();
        channel.setId(-42L);
        try
        {
            // The exception reaches the client as RecordNotFoundException itself, so the catch
            // below matches it directly.
            cxp.getDivisionMasterById(AC, division);
            fail();
        }
        catch (RecordNotFoundException expected)
        {
        }
        try
        {
            cxp.getDistributionChannelMasterById(AC, channel);
            fail();
        }
        catch (RecordNotFoundException expected)
        {
        }
    }

    /**
     * A registration resolves, and is valid, only for its own carrier and type; flight and haulage
     * types resolve to the first by name whatever the id.
     */
    @Test
    public void resolveAndValidateOnIdsTheyDoNotKnow() throws Exception
    {
        Carrier carrier = carrier("M2V");
        AircraftTypeMaster type = acType("M2TV");
        AircraftRegistration first = registration("M2-V1", carrier, type);
        AircraftRegistration second = registration("M2-V2", carrier, type);
        assertEquals(first.getId(), cxp.resolveAircraftRegistration(AC, first.getId(), carrier.getId(), type.getId()));
        assertEquals(second.getId(), cxp.resolveAircraftRegistration(AC, second.getId(), carrier.getId(), type.getId()));
        // An id that is not one of the carrier's registrations resolves to null.
        assertNull(cxp.resolveAircraftRegistration(AC, -42L, carrier.getId(), type.getId()));

        assertTrue(cxp.isAircraftRegistrationValid(AC, second, carrier, type));
        // Validation fails as soon as the type, the carrier or the registration id differs from
        // the stored row.
        assertFalse(cxp.isAircraftRegistrationValid(AC, second, carrier, acType("M2TV2")));
        assertFalse(cxp.isAircraftRegistrationValid(AC, second, carrier("M2W"), type));
        second.setId(-42L);
        assertFalse(cxp.isAircraftRegistrationValid(AC, second, carrier, type));

        FlightType flight = new FlightType();
        flight.setAbbreviation("M2FR");
        // Both names start with a space, which sorts before letters and digits, so these rows come
        // first by name, and resolving unknown id -42 returns them.
        flight.setName(" Md2 first by name");
        HaulageType haulage = new HaulageType();
        haulage.setHaulageCode("M2HR");
        haulage.setHaulageName(" Md2 first by name");
        save(flight, haulage);
        assertEquals(flight.getId(), cxp.resolveFlightType(AC, -42L));
        assertEquals(haulage.getId(), cxp.resolveHaulageType(AC, -42L));
    }

    /** The default registration of a carrier and type is its one without a number. */
    @Test
    public void defaultRegistration() throws Exception
    {
        Carrier carrier = carrier("M2DF");
        AircraftTypeMaster type = acType("M2TDF");
        registration("M2-DF1", carrier, type);
        // While the only registration has a number, there is no default.
        assertNull(cxp.findDeafaultRegistration(AC, carrier.getId(), type.getId()));
        // A registration saved with a null number becomes the default for this carrier and type.
        AircraftRegistration byDefault = registration(null, carrier, type);
        assertEquals(byDefault.getId(), cxp.findDeafaultRegistration(AC, carrier.getId(), type.getId()));
        // A null carrier, or a type with no numberless registration, gives null.
        assertNull(cxp.findDeafaultRegistration(AC, null, type.getId()));
        assertNull(cxp.findDeafaultRegistration(AC, carrier.getId(), acType("M2TDF2").getId()));

        // The "*" listing leaves out the numberless default, so only M2-DF1 remains.
        List<AircraftRegistration> listed = cxp.getAircraftRegistration(AC, "*", params("opCarrierId", carrier.getId().toString()));
        assertEquals(Arrays.asList("M2-DF1"), Arrays.asList(listed.get(0).getRegistrationNo()));
        assertEquals(1, listed.size());
    }

    /**
     * Keeps only the row holders and drops the PageModel that ends every result.
     */
    private static List<String> codes(List<?> rows)
    {
        List<String> codes = new ArrayList<String>();
        for (Object row : rows)
        {
            if (row instanceof CustomerSearchDataHolder)
                codes.add(((CustomerSearchDataHolder)row).getPartyId());
        }
        return codes;
    }

    /** Sorted by customer code unless told otherwise. */
    private static List<String> search(Map<String, String> input, String... sort) throws Exception
    {
        // Empty varargs sort by partyId; otherwise the key/value pairs are passed on to params().
        return codes(cxp.getCustomerSearchList(input, sort.length == 0 ? params("sortBy", "partyId") : params(sort)));
    }

    /** Sales orgs, airline, country, name, search term, channel and division filter; sort and pages. */
    @Test
    public void customerSearchFilters() throws Exception
    {
        Carrier airA = carrier("M2A");
        Carrier airB = carrier("M2B");
        SalesOrgMaster o1 = salesOrg("M2SF1", "Md2 search");
        SalesOrgMaster o2 = salesOrg("M2SF2", "Md2 search");
        DistributionChannelMaster ch1 = channel("M2SFC1", "Md2 search");
        DistributionChannelMaster ch2 = channel("M2SFC2", "Md2 search");
        DivisionMaster dv1 = division("M2SFD1", "Md2 search");
        DivisionMaster dv2 = division("M2SFD2", "Md2 search");
        Country country = new Country();
        country.setIsoCode2("Q2");
        save(country);
        // Alpha: airline A, org 1, channel 1, division 1, no country. Beta: airline B, org 2,
        // channel 2, division 2, with the country. Gamma: airline A, org 1, channel 2, division 1.
        customer("M2SA", "Md2 Alpha Foods", airA, area(o1, ch1, dv1), null);
        customer("M2SB", "Md2 Beta Foods", airB, area(o2, ch2, dv2), country.getId());
        customer("M2SC", "Md2 Gamma", airA, area(o1, ch2, dv1), null);
        String both = "M2SF1,M2SF2";

        // An empty division means no division filter, so org M2SF1 alone gives Alpha and Gamma.
        assertEquals(Arrays.asList("M2SA", "M2SC"), search(params("salesOrg", "M2SF1", "division", "")));
        // Without a sort key the order is not pinned down, so the results are compared as sets.
        assertEquals(new HashSet<String>(Arrays.asList("M2SA", "M2SC")),
                new HashSet<String>(codes(cxp.getCustomerSearchList(params("salesOrg", "M2SF1", "division", ""), params()))));
        assertEquals(Arrays.asList("M2SB"), search(params("salesOrg", both, "division", "", "airline", airB.getId().toString())));
        assertEquals(Arrays.asList("M2SB"), search(params("salesOrg", both, "division", "", "country", country.getId().toString())));
        // The lower-case "foods" matches Alpha Foods and Beta Foods but not Gamma.
        assertEquals(Arrays.asList("M2SA", "M2SB"), search(params("salesOrg", both, "division", "", "customerDesc", "foods")));
        assertEquals(Arrays.asList("M2SA"), search(params("salesOrg", both, "division", "", "searchTerm", "alpha f")));
        // Channel 2 belongs to Beta and Gamma.
        assertEquals(Arrays.asList("M2SB", "M2SC"), search(params("salesOrg", both, "division", "", "dbchannel", ch2.getId().toString())));
        assertEquals(Arrays.asList("M2SA", "M2SC"), search(params("salesOrg", both, "division", dv1.getId() + "," + dv2.getId())));
        // Division 1 and channel 2 apply together, and only Gamma has both.
        assertEquals(Arrays.asList("M2SC"), search(params("salesOrg", both, "division", dv1.getId().toString(), "dbchannel", ch2.getId().toString())));
        // Sorting by name in descending order gives Gamma, Beta, Alpha.
        assertEquals(Arrays.asList("M2SC", "M2SB", "M2SA"), search(params("salesOrg", both, "division", ""), "sortBy", "customerDesc", "sortOrder", "desc"));

        // With two rows per page, currentIndex 2 selects the page after Alpha and Beta, which
        // holds only Gamma.
        List<?> page = cxp.getCustomerSearchList(params("salesOrg", both, "division", ""),
                params("sortBy", "partyId", "currentIndex", "2", "rowsPerPage", "2"));
        assertEquals(Arrays.asList("M2SC"), codes(page));
        PageModel model = (PageModel)page.get(page.size() - 1);
        // For this request the model reports page number 1 rather than the currentIndex 2. Its
        // numOfRecords is the page size of 2, not the one row the page actually holds.
        assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(model.getTotalElements(), model.getCurrentPageNumber(), model.getNumOfRecords()));
    }
}
