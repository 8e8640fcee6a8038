/*
 * Drives the create, read, update, delete and search jobs of CXPCommonServiceEJB through the
 * remote facade, which lookUp() fetches once before any test. Most tests store a row through the
 * facade and read it back by code to get its id. They then update it and check it by id, by
 * example or by free-text search. Finally they delete it and confirm that the code lookup now
 * returns null. Rows the facade does not create are built with the support class's helpers or
 * save(). Each test uses its own codes (M2D1, M2C2, …), so one test's rows do not show up in
 * another test's exact-id checks. The shared AC comes from ac(null); tests that need a carrier's
 * view build ac(carrier id) instead.
 */
package com.evromex.masterdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.model.PageModel;
import com.evromex.ifx.dao.masterdata.CustomerMaterialSearchDaoImpl;
import com.evromex.ifx.ejb.masterdata.CXPCommonService;
import com.evromex.ifx.model.masterdata.CustomerSearchDataHolder;
import com.evromex.model.flight.FlightType;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.masterdata.CustomerMaterial;
import com.evromex.model.masterdata.CxpCustomerMaster;
import com.evromex.model.masterdata.DistributionChannelMaster;
import com.evromex.model.masterdata.DivisionMaster;
import com.evromex.model.masterdata.HaulageType;
import com.evromex.model.masterdata.ItemReasonCode;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.party.Carrier;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CXPCommonServiceEJB jobs, each called through the remote facade on rows put in first.
 */
public class CxpCommonJobsTest extends MasterDataTestSupport
{
    private static CXPCommonService cxp;
    private static final AppContext AC = ac(null);

    @BeforeClass
    public static void lookUp() throws Exception
    {
        cxp = facade("CXPCommonServiceEJB");
    }

    @Test
    public void divisionMasters() throws Exception
    {
        DivisionMaster d = new DivisionMaster();
        d.setDivisionCode("M2D1");
        d.setDivisionName("Md2 Frozen");
        cxp.createDivisionMaster(AC, d);
        // Reading back by code returns the stored row with its id, and the update, the id lookup
        // and the delete below all use that id.
        d = cxp.getDivisionMasterByCode(AC, "M2D1");
        d.setDivisionName("Md2 Chilled");
        cxp.updateDivisionMaster(AC, d);
        assertEquals("Md2 Chilled", cxp.getDivisionMasterById(AC, d).getDivisionName());
        assertEquals(Arrays.asList(d.getId()), ids(cxp.findDivisionMasters(AC, d)));
        // The lower-case fragment "md2 chill" finds "Md2 Chilled", so the name search matches part
        // of the name regardless of case.
        assertEquals(Arrays.asList(d.getId()), ids(cxp.getDivisionMaster(AC, "md2 chill", null)));
        cxp.deleteDivisionMaster(AC, d);
        // After the delete, the code lookup returns null rather than throwing.
        assertNull(cxp.getDivisionMasterByCode(AC, "M2D1"));
    }

    @Test
    public void distributionChannels() throws Exception
    {
        DistributionChannelMaster c = new DistributionChannelMaster();
        c.setDistributionChannelCode("M2C2");
        c.setDistributionChannelName("Md2 Direct");
        cxp.createDistributionChannelMaster(AC, c);
        c = cxp.getDistributionChannelMasterByCode(AC, "M2C2");
        c.setDistributionChannelName("Md2 Wholesale");
        cxp.updateDistributionChannelMaster(AC, c);
        assertEquals("Md2 Wholesale", cxp.getDistributionChannelMasterById(AC, c).getDistributionChannelName());
        assertEquals(Arrays.asList(c.getId()), ids(cxp.findDistributionChannelMaster(AC, c)));
        assertEquals(Arrays.asList(c.getId()), ids(cxp.getDistributionChannels(AC, "md2 whole", null)));
        // The no-argument overload lists every channel, so the test asks only that the new id is
        // among them.
        assertTrue(ids(cxp.getDistributionChannels(AC)).contains(c.getId()));
        cxp.deleteDistributionChannelMaster(AC, c);
        assertNull(cxp.getDistributionChannelMasterByCode(AC, "M2C2"));
    }

    @Test
    public void salesOrganizations() throws Exception
    {
        SalesOrgMaster o = new SalesOrgMaster();
        o.setSalesOrgCode("M2O3");
        o.setSalesOrgDesc("Md2 North");
        cxp.createSalesOrgMaster(AC, o);
        o = cxp.getSalesOrgMasterByCode(AC, "M2O3");
        o.setSalesOrgDesc("Md2 South");
        cxp.updateSalesOrgMaster(AC, o);
        assertEquals("Md2 South", cxp.findSalesOrgMaster(AC, o).get(0).getSalesOrgDesc());
        assertTrue(ids(cxp.getSalesOrgMaster(AC)).contains(o.getId()));
        cxp.deleteSalesOrgMaster(AC, o);
        assertNull(cxp.getSalesOrgMasterByCode(AC, "M2O3"));

        // The second half links a plant and a channel to a sales org through a SalesDistribUnit
        // saved directly, together with an area that carries only the org.
        SalesOrgMaster org = salesOrg("M2O3B", "Md2 East");
        UnitMaster plant = unit("M2U3");
        DistributionChannelMaster channel = channel("M2C3", "Md2 Retail");
        SalesDistribUnit sdu = new SalesDistribUnit();
        sdu.setUnitMaster(plant);
        sdu.setDistributionChannelMaster(channel);
        sdu.setSalesOrgMaster(org);
        SalesArea area = new SalesArea();
        area.setSalesOrgMaster(org);
        save(sdu, area);
        // Both getSalesOrgMaster and getSalesOrg reach the org through the single unit that joins
        // this plant and channel.
        assertEquals(org.getId(), cxp.getSalesOrgMaster(AC, plant.getId(), channel.getId()).getId());
        assertEquals(org.getId(), cxp.getSalesOrg(AC, plant.getId(), channel.getId()).getId());
        assertEquals("M2O3B", cxp.getSalesDistribUnit(AC, plant.getId()).get(0).getSalesOrgMaster().getSalesOrgCode());
        // Given an area, getSalesOrg returns the org set on that area.
        assertEquals(org.getId(), cxp.getSalesOrg(AC, area).getId());
    }

    @Test
    public void haulageTypes() throws Exception
    {
        Carrier owner = carrier("M4");
        HaulageType h = new HaulageType();
        h.setHaulageCode("M2H4");
        h.setHaulageName("Md2 Short");
        h.setDurationFromMins(0L);
        h.setDurationToMins(90L);
        h.setPartyRole(owner);
        cxp.createHaulageType(AC, h);
        h = cxp.getHaulageTypeByCode(AC, "M2H4");
        h.setHaulageName("Md2 Medium");
        cxp.updateHaulageType(AC, h);
        assertEquals("Md2 Medium", cxp.findUniqueHaulageType(AC, h).getHaulageName());
        assertEquals(Arrays.asList(h.getId()), ids(cxp.findHaulageType(AC, h)));
        // A context built from the owner's id lists exactly this haulage type, so the id on the
        // context picks the owning party role.
        List<HaulageType> owned = cxp.retrieveHaulageTypes(ac(owner.getId()));
        assertEquals(Arrays.asList(h.getId()), ids(owned));
        assertEquals(Long.valueOf(90), owned.get(0).getDurationToMins());
        cxp.deleteHaulageType(AC, h);
        assertNull(cxp.getHaulageTypeByCode(AC, "M2H4"));
    }

    @Test
    public void itemReasonCodes() throws Exception
    {
        ItemReasonCode r = new ItemReasonCode();
        r.setItemReasonCode("M2R5");
        r.setItemText("Md2 Damaged");
        cxp.createItemReasonCode(AC, r);
        r = cxp.getItemReasonByCode(AC, "M2R5");
        r.setItemText("Md2 Missing");
        cxp.updateItemReasonCode(AC, r);
        assertEquals("Md2 Missing", cxp.findUniqueItemReasonCode(AC, r).getItemText());
        assertEquals(Arrays.asList(r.getId()), ids(cxp.findItemReasonCodes(AC, r)));
        assertTrue(ids(cxp.getItemReasonCodes(AC)).contains(r.getId()));
        cxp.deleteItemReasonCode(AC, r);
        // After the delete, the lookup by example returns null.
        assertNull(cxp.findUniqueItemReasonCode(AC, r));
    }

    @Test
    public void aircraftRegistrations() throws Exception
    {
        Carrier carrier = carrier("M6");
        AircraftTypeMaster type = acType("M2T6");
        AircraftRegistration r = new AircraftRegistration();
        r.setRegistrationNo("M2-RA6");
        // A registration takes the carrier's id, whereas AircraftSeatCfg.setCarrier takes the
        // Carrier object itself.
        r.setCarrier(carrier.getId());
        r.setAircraftTypeMaster(type);
        cxp.createAircraftRegistration(AC, r);
        r = cxp.findAircraftRegistrationByNo(AC, "M2-RA6");
        assertEquals(carrier.getId(), r.getCarrier());
        assertEquals(r.getId(), cxp.findAircraftRegistrationById(AC, r.getId()).getId());
        // The carrier filter is passed as a String holding the id.
        assertEquals(Arrays.asList(r.getId()), ids(cxp.getAircraftRegistrationByNo(AC, "M2-RA6", carrier.getId().toString())));
        // The lower-case prefix "m2-ra" matches M2-RA6 when the carrier and type are filtered
        // through the "opCarrierId" and "aircraftTypeid" keys, spelled exactly as shown.
        List<AircraftRegistration> typed = cxp.getAircraftRegistration(AC, "m2-ra",
                params("opCarrierId", carrier.getId().toString(), "aircraftTypeid", type.getId().toString()));
        assertEquals("M2-RA6", typed.get(0).getRegistrationNo());
        assertTrue(cxp.isAircraftRegistrationValid(AC, r, carrier, type));
        // Resolving with the registration's own carrier and type returns its id unchanged.
        assertEquals(r.getId(), cxp.resolveAircraftRegistration(AC, r.getId(), carrier.getId(), type.getId()));
        r.setRegistrationNo("M2-RB6");
        cxp.updateAircraftRegistration(AC, r);
        assertEquals("M2-RB6", cxp.findAircraftRegistrations(AC, r).get(0).getRegistrationNo());
        cxp.deleteAircraftRegistration(AC, r);
        // Here an unknown id gives null, whereas CxpCommonRulesTest shows that division and
        // channel lookups by an unknown id throw RecordNotFoundException.
        assertNull(cxp.findAircraftRegistrationById(AC, r.getId()));
    }

    @Test
    public void aircraftSeatConfigurations() throws Exception
    {
        Carrier carrier = carrier("M7");
        AircraftTypeMaster type = acType("M2T7");
        AircraftSeatCfg s = new AircraftSeatCfg();
        s.setAircraftSeatCfgCode("M2S7");
        s.setAircraftSeatCfgName("M2 SEVEN");
        s.setCarrier(carrier);
        s.setAircraftTypeMaster(type);
        cxp.createAircraftSeatCfg(AC, s);
        s = cxp.getAircraftSeatCfgByCode(AC, "M2S7");
        assertEquals("M2 SEVEN", cxp.getAirCraftSeatCfgById(AC, s.getId()).getAircraftSeatCfgName());
        assertEquals(s.getId(), cxp.findUniqueAircraftSeatCfg(AC, s).getId());
        AppContext ofCarrier = ac(carrier.getId());
        // With no registration id, the seat configurations are chosen by the context's carrier and
        // the aircraft type.
        assertEquals(Arrays.asList(s.getId()), ids(cxp.findAirCraftSeatCfg(ofCarrier, type.getId(), null)));
        AircraftRegistration reg = new AircraftRegistration();
        reg.setCarrier(carrier.getId());
        reg.setAircraftTypeMaster(type);
        reg.setAircraftSeatCfg(s);
        save(reg);
        // With a registration id, the lookup returns the configuration attached to that
        // registration.
        assertEquals(Arrays.asList(s.getId()), ids(cxp.findAirCraftSeatCfg(ofCarrier, type.getId(), reg.getId())));
        // Removes the registration that points at s before s itself is re-read, renamed and
        // deleted.
        cxp.deleteAircraftRegistration(AC, reg);
        s = cxp.getAirCraftSeatCfgById(AC, s.getId());
        s.setAircraftSeatCfgName("M2 SEVEN B");
        cxp.updateAircraftSeatCfg(AC, s);
        assertEquals("M2 SEVEN B", cxp.findAircraftSeatCfg(AC, s).get(0).getAircraftSeatCfgName());
        cxp.deleteAircraftSeatCfg(AC, s);
        assertNull(cxp.getAircraftSeatCfgByCode(AC, "M2S7"));
    }

    @Test
    public void flightTypes() throws Exception
    {
        FlightType f = new FlightType();
        f.setAbbreviation("M2F8");
        f.setName("Md2 Charter");
        cxp.createFlightType(AC, f);
        // The flight type's abbreviation serves as its code for this lookup.
        f = cxp.findFlightTypeByCode(AC, "M2F8");
        f.setDescription("Md2 holiday flights");
        cxp.updateFlightType(AC, f);
        assertEquals("Md2 holiday flights", cxp.findFlightTypeById(AC, f.getId()).getDescription());
        assertEquals(Arrays.asList(f.getId()), ids(cxp.findFlightType(AC, f)));
        cxp.deleteFlightType(AC, f);
        assertNull(cxp.findFlightTypeByCode(AC, "M2F8"));
    }

    @Test
    public void customerSearch() throws Exception
    {
        Carrier carrier = carrier("M9");
        SalesArea area = area(salesOrg("M2O9", "Md2 Nine"), channel("M2C9", "Md2 Nine"), division("M2D9", "Md2 Nine"));
        CxpCustomerMaster c = customer("000M2K9", "Md2 Customer Nine", carrier, area, null);

        // The first map holds the filters and the second holds the sort and paging. The result
        // lists the matching rows followed by a PageModel, so one customer gives a size of 2.
        List<?> found = cxp.getCustomerSearchList(params("salesOrg", "M2O9", "division", ""), params("sortBy", "partyId"));
        assertEquals(2, found.size());
        CustomerSearchDataHolder row = (CustomerSearchDataHolder)found.get(0);
        // The stored customer code "000M2K9" comes back as partyId "M2K9" with its leading zeros
        // removed. The airline name and address are the ones the helpers give the carrier and
        // customer.
        assertEquals(Arrays.asList("M2K9", c.getId().toString(), "Md2 Customer Nine", "M9", "Md2 Air M9", "1 Md2 Road Dock 2"),
                Arrays.asList(row.getPartyId(), row.getCustomerId(), row.getCustomerDesc(), row.getAirlineCode(),
                        row.getAirlineDesc(), row.getAddress()));
        assertEquals(1, ((PageModel)found.get(1)).getTotalElements());
        assertEquals("Md2 Customer Nine", cxp.getCxpCustomerMasterById(AC, c).getName1());
        CxpCustomerMaster byCode = new CxpCustomerMaster();
        byCode.setCustomerCode("000M2K9");
        // The lookup by code uses the full stored code with its leading zeros.
        assertEquals(c.getId(), cxp.getCxpCustomerMasterByCode(AC, byCode).getId());
    }

    @Test
    public void salesAreas() throws Exception
    {
        SalesOrgMaster org = salesOrg("M2O10", "Md2 Ten");
        DistributionChannelMaster channel = channel("M2C10", "Md2 Ten");
        DivisionMaster division = division("M2D10", "Md2 Ten");
        UnitMaster plant = unit("M2U10");
        SalesArea area = area(org, channel, division);
        CxpCustomerMaster c = customer("M2K10", "Md2 Customer Ten", carrier("M10"), area, null);
        // This unit ties the plant to the org without a channel, which is enough for getSalesArea
        // to find the area below.
        SalesDistribUnit sdu = new SalesDistribUnit();
        sdu.setUnitMaster(plant);
        sdu.setSalesOrgMaster(org);
        save(sdu);

        assertEquals(Arrays.asList(area.getId()), ids(cxp.findSalesAreas(AC, c.getId())));
        // Given the customer, channel, division and plant, getSalesArea returns the area that
        // matches all of them.
        assertEquals(area.getId(), cxp.getSalesArea(AC, c.getId(), channel.getId(), division.getId(), plant.getId()).getId());
        // A division not on the customer's area yields null rather than an exception.
        assertNull(cxp.getSalesArea(AC, c.getId(), channel.getId(), division("M2D10B", "Md2 Other").getId(), plant.getId()));
    }

    @Test
    public void customerMaterialSearch() throws Exception
    {
        // Part 921101 and its party-role row are inserted by SQL; the suggestion search matches
        // the override name "Md2 Tray" without regard to case.
        sql("INSERT INTO PART (PART_ID, PART_NBR) VALUES (921101, 'M2SPEC11')");
        sql("INSERT INTO PRTY_ROLE_PART (PART_ID, PART_NBR, OVERRIDE_NAME, ACTIVE_FLAG, IS_DELETED) VALUES (921101, 'M2-PN-11', 'Md2 Tray', 1, 0)");
        List<AutoSuggestData> found = cxp.getSuggestions(AC, "md2 tray", params("searchType", "customerMaterial"));
        assertEquals(1, found.size());
        // The suggestion's id is PART.PART_NBR and its value is the party-role part number.
        assertEquals(Arrays.asList("M2SPEC11", "M2-PN-11"), Arrays.asList(found.get(0).getId(), found.get(0).getValue()));
        CustomerMaterial like = new CustomerMaterial();
        like.setPartNumber("M2-PN-11");
        // The DAO bean is called directly and maps the party-role part number back to part id
        // 921101.
        CustomerMaterialSearchDaoImpl dao = bean("customerMaterialSearchDao");
        assertEquals(Long.valueOf(921101), dao.findCustomerMaterial(AC, like).get(0).getPartId());
    }

    /** Each search type picks its own delegate (customerMaterial: customerMaterialSearch); an unknown one gives null. */
    @Test
    public void suggestionsForEachSearchType() throws Exception
    {
        Carrier carrier = carrier("M12");
        AircraftTypeMaster type = acType("M2T12");
        channel("M2C12", "Md2 Twelve");
        division("M2D12", "Md2 Twelve");
        salesOrg("M2O12", "Md2 Twelve");
        ItemReasonCode reason = new ItemReasonCode();
        reason.setItemReasonCode("M2R12");
        reason.setItemText("Md2 Twelve");
        HaulageType haulage = new HaulageType();
        haulage.setHaulageCode("M2H12");
        haulage.setHaulageName("Md2 Twelve");
        haulage.setPartyRole(carrier);
        AircraftRegistration reg = new AircraftRegistration();
        reg.setRegistrationNo("M2-R12");
        reg.setCarrier(carrier.getId());
        reg.setAircraftTypeMaster(type);
        AircraftSeatCfg seats = new AircraftSeatCfg();
        seats.setAircraftSeatCfgCode("M2S12");
        seats.setAircraftSeatCfgName("M2 Twelve");
        seats.setCarrier(carrier);
        FlightType flight = new FlightType();
        flight.setAbbreviation("M2F12");
        flight.setName("Md2 Twelve");
        save(reason, haulage, reg, seats, flight);
        // The customer gets an area with no org, channel or division, and still appears under the
        // customerSearch suggestions.
        customer("00M2K12", "Md2 Twelve", carrier, area(null, null, null), null);

        AppContext ac = ac(carrier.getId());
        // Most types display as "code - name", while registrations show only the number and seat
        // configurations and customers show only the name.
        String[][] expected = { { "distributionChannelMaster", "M2C12 - Md2 Twelve" },
                { "divisionMaster", "M2D12 - Md2 Twelve" }, { "salesOrganization", "M2O12 - Md2 Twelve" },
                { "itemReasonCode", "M2R12 - Md2 Twelve" }, { "haulageType", "M2H12 - Md2 Twelve" },
                { "aircraftRegistration", "M2-R12" }, { "aircraftSeatCfg", "M2 Twelve" },
                { "flightType", "M2F12 - Md2 Twelve" }, { "customerSearch", "Md2 Twelve" } };
        for (String[] e : expected)
        {
            List<AutoSuggestData> found = cxp.getSuggestions(ac, "M2", params("searchType", e[0], "opCarrierId", carrier.getId().toString()));
            assertTrue(e[0], displays(found).contains(e[1]));
        }
        // The lower-case fragment "m2 tw" still finds the seat configuration named "M2 Twelve".
        assertTrue(displays(cxp.getSuggestions(ac, "m2 tw", params("searchType", "aircraftSeatCfg", "opCarrierId",
                carrier.getId().toString()))).contains("M2 Twelve"));
        // Search type names match case exactly: "DivisionMaster" is unknown and gives null.
        assertNull(cxp.getSuggestions(ac, "m2", params("searchType", "DivisionMaster")));
        // A known type with no match gives an empty list, not null.
        assertEquals(Collections.emptyList(), cxp.getSuggestions(ac, "zz-md2-none", params("searchType", "divisionMaster")));
    }
}
