/*
 * Exercises the CommonServiceEJB jobs through the facade cs, against the rows that load() inserts
 * once in class setup. Most tests run a round trip: create a row, fetch it back by code (or by an
 * id looked up in SQL), update it, find it, delete it, and check it is gone. The remaining tests
 * only read fixture rows by their literal ids. All tests share one database, so a test that fails
 * before its delete leaves a row behind that other tests may see. suggestions() drives a table of
 * search types through the fixture's suggestions helper.
 */
package com.evromex.masterdata;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evromex.framework.model.AppContext;
import com.evromex.model.CodeSet;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.Language;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.masterdata.ClassOfSvc;
import com.evromex.model.masterdata.Currency;
import com.evromex.model.masterdata.CxpAircraftConfigRule;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.Organization;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of CommonServiceEJB, called over ejbd on the data of CommonServiceFixture.
 */
public class CommonServiceJobsTest extends CommonServiceFixture
{
    /**
     * Built once when the class loads. It needs no facade, so it can be built before load() runs,
     * and every test shares it unchanged.
     */
    private static final AppContext ac = ac();

    @BeforeClass
    public static void data() throws Exception
    {
        // Sets cs, and inserts the fixture rows only if no earlier fixture test class has already
        // done so.
        load();
    }

    @Test
    public void unitMasters() throws Exception
    {
        assertEquals(71140L, (long)cs.getUnitMasterByCode(ac, "MDU1").getId());
        assertEquals("MDU2", cs.getUnitMasterById(ac, ref(new UnitMaster(), 71141)).getUnitCode());
        assertEquals("Mdone unit one", cs.getUnitMasters(ac, 71140L).getUnitName());
        // The station id is passed as a string. QMB (71113) holds only MDU2.
        assertEquals(asList(71141L), ids(cs.getUnitsList(ac, null, "71113")));
        // md1user is granted QMA but not QMB for md1Task, so only MDU1 at QMA qualifies.
        assertEquals(asList(71140L), ids(cs.getUnitMastersByPermission(ac, "md1Task")));
        assertEquals(asList(71140L), ids(cs.getUnitMasters(ac, params("taskName", "md1Task"))));
    }

    @Test
    public void aircraftTypes() throws Exception
    {
        AircraftTypeMaster type = new AircraftTypeMaster();
        type.setAircraftTypeCode("MQ1");
        type.setAircraftTypeDesc("Mdone jet");
        cs.createAircraftTypeMaster(ac, type);
        // Re-read by code to get the stored row with its id, which the update and the id lookup
        // both need.
        type = cs.findAircraftTypeByCode(ac, "MQ1");
        type.setAircraftTypeDesc("Mdone jet two");
        cs.updateAircraftTypeMaster(ac, type);
        assertEquals("Mdone jet two", cs.findAircraftTypeMaster(ac, type).get(0).getAircraftTypeDesc());
        assertEquals("MQ1", cs.findAircraftTypeById(ac, type.getId()).getAircraftTypeCode());
        cs.deleteAircraftTypeMaster(ac, type);
        assertNull(cs.findAircraftTypeByCode(ac, "MQ1"));

        // MQ2 is registered to Q7
        assertEquals(asList(71150L), ids(cs.getAircraftTypeMaster(ac, "mq2", "71101")));
        assertEquals(71150L, (long)cs.findAircraftTypeByCodeWithAircraftRegistration(ac, "MQ2", "71101").getId());
        // The date range matches the registrations' validity window, 2020 to 2030.
        assertEquals(71150L, (long)cs.resolveAircraftType(ac, 71150L, CARRIER, day("2020-01-01"), day("2030-12-31")));
        AircraftTypeMaster mq2 = cs.findAircraftTypeById(ac, 71150L);
        // Both dates fall inside the registrations' validity, so the type counts as valid for Q7.
        assertTrue(cs.isAircraftTypeValid(ac, mq2, ref(new Carrier(), CARRIER), day("2025-06-01"), day("2025-06-02")));
    }

    @Test
    public void classesOfService() throws Exception
    {
        ClassOfSvc c = new ClassOfSvc();
        c.setAbbr("MQF");
        c.setInternalName("MdoneFirst");
        c.setInternalDescr("First");
        c.setPrioritySeq(1L);
        c.setPrtyRole(ref(new Carrier(), CARRIER));
        // The parent is PY (71161), not CC, so MQF counts as a regular class further down.
        c.setParentClassOfSvc(ref(new ClassOfSvc(), 71161));
        cs.createClassOfSvc(ac, c);
        c = cs.getClassOfSvcByCode(ac, "MQF");
        c.setInternalDescr("Best");
        cs.updateClassOfSvc(ac, c);
        assertEquals("Best", cs.findClassOfSvc(ac, c).get(0).getInternalDescr());
        assertEquals(c.getId(), cs.findUniqueClassOfSvc(ac, c).getId());
        assertEquals(c.getId(), cs.getClassOfSvcByName(ac, "MQF").getId());
        assertEquals(c.getId(), cs.getClassOfSvcByInternalName(ac, "MdoneFirst").getId());
        // The order follows PRIORITY_SEQ: MQF was given 1, and the fixture classes carry their own
        // ids. Only classes of role 71101 appear, since MQG0 and MQG1 belong to 2020.
        assertEquals(asList(c.getId(), 71160L, 71161L, 71162L, 71163L), ids(cs.getClassOfSvc(ac)));
        assertEquals(ids(cs.getClassOfSvc(ac)), ids(cs.getAllClassOfSvc(ac)));
        // matched on code or name, ordered by name; params leaves ids out
        assertEquals(asList(71163L, c.getId(), 71162L), ids(cs.getClassOfSvc(ac, "mq", null)));
        // The third argument 71162 removes MQJ from the result.
        assertEquals(asList(71163L, c.getId()), ids(cs.getClassOfSvc(ac, "mq", "71162")));
        // classes under the crew classes CC, CT and CY are not regular
        assertEquals(asList(71163L, c.getId()), ids(cs.getRegularClassOfSvc(ac, "mq", null)));
        cs.deleteClassOfSvc(ac, c);
        assertNull(cs.getClassOfSvcByInternalName(ac, "MdoneFirst"));
    }

    @Test
    public void stations() throws Exception
    {
        Station s = new Station();
        s.setIataCode("QMC");
        s.setName("Mdone Gamma");
        s.setCountry(ref(new Country(), COUNTRY));
        cs.createStation(ac, s);
        s = cs.findStationByCode(ac, "QMC");
        s.setTown("Gammaburg");
        cs.updateStation(ac, s);
        assertEquals("Gammaburg", cs.findStation(ac, s).get(0).getTown());
        assertEquals("QMC", cs.findStationById(ac, s.getId()).getIataCode());
        cs.deleteStation(ac, s);
        assertNull(cs.findStationByCode(ac, "QMC"));

        // MDU2's own STATION_ID is QMB.
        assertEquals("QMB", cs.getDefaultStationByUnitMaster(ac, ref(new UnitMaster(), 71141)).getIataCode());
        // Each result is an Object[], whose first element the test expects to be the IATA code.
        assertEquals("QMA", ((Object[])cs.getAuthorizedStations(ac, null, "md1Task", null).get(0))[0]);
        // This service reads the param name "TaskName" with a capital T. The unit lookups use
        // "taskName".
        assertEquals(asList(QMA), ids(cs.getAutorizedStationList(ac, "", params("TaskName", "md1Task"))));
    }

    @Test
    public void codeValues() throws Exception
    {
        CodeSet byId = ref(new CodeSet(), 71170);
        CodeSet byName = new CodeSet();
        byName.setName("MD1_SET");
        byName.setDescription("MD1_SET");
        // Looked up by id, by name, or by sort order, 71172 ("Mdone one", sort 1) always comes
        // first.
        assertEquals(asList(71172L, 71171L), ids(cs.getCodeValues(ac, byId)));
        assertEquals(asList(71172L, 71171L), ids(cs.getCodeValues(ac, byName)));
        assertEquals(asList(71172L, 71171L), ids(cs.getCodeValuesSortBySortOrder(ac, byName)));
    }

    @Test
    public void carriers() throws Exception
    {
        Carrier c = new Carrier();
        // Organization 71103 has no role from the fixture, so it is free to become this carrier's
        // party.
        c.setParty(ref(new Organization(), 71103));
        c.setAirlineCode("Q8");
        c.setAbbreviation("Q8");
        c.setAirlineName("Mdtwo Air");
        cs.createCarrier(ac, c);
        c = cs.findCarrierByCode(ac, "Q8");
        // The lowercase code still finds the carrier.
        assertEquals(c.getId(), cs.getCarrierByCode(ac, "q8").getId());
        c.setAirlineName("Mdtwo Airways");
        cs.updateCarrier(ac, c);
        assertEquals("Mdtwo Airways", cs.findCarrierById(ac, c.getId()).getAirlineName());
        assertEquals(asList(c.getId()), ids(cs.findCarriers(ac, c)));
        assertTrue(ids(cs.getCarriers(ac)).containsAll(asList(CARRIER, c.getId())));
        // Returns the party the carrier was attached to, not the carrier's own id.
        assertEquals(71103L, (long)cs.getOrgIdForCarrier(ac, c.getId()));
        cs.deleteCarrier(ac, c);
        assertNull(cs.findCarrierByCode(ac, "Q8"));
    }

    @Test
    public void caterers() throws Exception
    {
        Caterer c = new Caterer();
        c.setParty(ref(new Organization(), 71104));
        c.setCatererCode("MDC2");
        c.setCatererName("Mdtwo Catering");
        cs.createCaterer(ac, c);
        // The id is fetched by SQL so that the find-by-example below can single out the new row.
        c.setId(id("select CATERER_ID from CATERER where CATERER_CODE = 'MDC2'"));
        c = cs.findCaterers(ac, c).get(0);
        c.setCatererName("Mdtwo Kitchens");
        cs.updateCaterer(ac, c);
        assertEquals("Mdtwo Kitchens", cs.getCatererById(ac, c).getCatererName());
        assertTrue(ids(cs.getCaterers(ac)).containsAll(asList(CATERER, c.getId())));
        cs.deleteCaterer(ac, c);
        // After the delete, the same example finds nothing.
        assertTrue(cs.findCaterers(ac, c).isEmpty());

        // Q7 is catered by MDC1 at QMA only
        CarrierCateringStation at = new CarrierCateringStation();
        at.setStation(ref(new Station(), QMA));
        assertEquals(asList(CATERER), ids(cs.getCaterersByStation(ac, at)));
        at.setStation(ref(new Station(), QMB));
        assertTrue(cs.getCaterersByStation(ac, at).isEmpty());
    }

    @Test
    public void countries() throws Exception
    {
        Country c = new Country();
        c.setIsoCode2("Q2");
        c.setIsoCode3("QQ2");
        c.setName("Mdtwoland");
        cs.createCountry(ac, c);
        // As with caterers, the id is read by SQL before the find-by-example.
        c.setId(id("select GEO_BOUND_ID from CTRY where ISO_CODE_3 = 'QQ2'"));
        c = cs.findCountry(ac, c).get(0);
        c.setName("Mdtwo Republic");
        cs.updateCountry(ac, c);
        assertEquals("Mdtwo Republic", cs.findCountry(ac, c).get(0).getName());
        cs.deleteCountry(ac, c);
        assertTrue(cs.findCountry(ac, c).isEmpty());
    }

    @Test
    public void unitsOfMeasure() throws Exception
    {
        assertEquals("MDG", cs.getUnitOfMeasure(ac, 71190L).getAbbreviation());
        // "mdone" matches the name "Mdone gram"; the expected value is the abbreviation MDG.
        assertEquals(asList(71190L), ids(cs.getUnitOfMeasure(ac, "mdone", "")));
    }

    @Test
    public void timeZones() throws Exception
    {
        TimeZoneWrapper tz = new TimeZoneWrapper();
        tz.setJavaId("Md2/Zone");
        tz.setName("Mdtwo Time");
        cs.createTimeZone(ac, tz);
        // The id comes from the TIME_ZONE row matching the Java zone id given on create.
        tz.setId(id("select GEO_BOUND_ID from TIME_ZONE where JAVA_TIME_ZONE_ID = 'Md2/Zone'"));
        tz = cs.findTimeZone(ac, tz).get(0);
        tz.setName("Mdtwo Summer Time");
        cs.updateTimeZone(ac, tz);
        assertEquals("Mdtwo Summer Time", cs.findTimeZone(ac, tz).get(0).getName());
        cs.deleteTimeZone(ac, tz);
        assertTrue(cs.findTimeZone(ac, tz).isEmpty());
    }

    @Test
    public void languages() throws Exception
    {
        Language l = new Language();
        l.setName("Mdtwoese");
        cs.createLanguage(ac, l);
        l.setId(id("select LANGUAGE_ID from LANGUAGE where NAME = 'Mdtwoese'"));
        l = cs.findLanguage(ac, l).get(0);
        l.setName("Mdtwoish");
        cs.updateLanguage(ac, l);
        assertEquals("Mdtwoish", cs.findLanguage(ac, l).get(0).getName());
        cs.deleteLanguage(ac, l);
        assertTrue(cs.findLanguage(ac, l).isEmpty());
    }

    @Test
    public void opCodes() throws Exception
    {
        // Both lookups return Q7's two codes for sales org 71200, 00 first.
        assertEquals(asList(71201L, 71202L), ids(cs.findOpCodesByCarrierAndSalesOrganization(ac, 71200L)));
        assertEquals(asList(71201L, 71202L), ids(cs.findOpCodesBasedOnCarrierAndSalesOrg(ac, CARRIER, 71200L)));
        assertEquals("MQ5", cs.findCxpOpCodeById(ac, 71202L).getCxpOpCode());
        assertEquals(71202L, (long)cs.findCxpOpCodeByCode(ac, "MQ5").getId());
        SalesOrgMaster org = ref(new SalesOrgMaster(), 71200);
        assertEquals(71201L, (long)cs.findDefaultCxpOpCode(ac, ref(new Carrier(), CARRIER), org).getId());
        // Clears the id to 0 and supplies only the code MQSO, then expects the same default,
        // 71201.
        org.setId(0L);
        org.setSalesOrgCode("MQSO");
        assertEquals(71201L, (long)cs.findDefaultCxpOpCode(ac, ref(new Carrier(), CARRIER), org).getId());
    }

    @Test
    public void aircraftConfigRules() throws Exception
    {
        Date flight = day("2025-06-01");
        Short minutes = 100;
        // The arguments are int/dom code, minutes, departure and destination stations, type,
        // registration, carrier and flight date. Here 100 minutes falls in 0 to 600 and the date
        // in 2020 to 2030, so rule 71220 applies.
        CxpAircraftConfigRule rule = cs.getAirCraftConfig(ac, "I", minutes, QMA, QMB, 71150L, 71151L, CARRIER, flight);
        assertEquals(71220L, (long)rule.getId());
        assertEquals("MQY", rule.getAircraftSeatCfg().getAircraftSeatCfgDetails().iterator().next().getClassOfSvc().getAbbr());
        // no registration: the default one (no number), whose rule names no stations
        assertEquals(71221L, (long)cs.getAirCraftConfig(ac, "I", minutes, QMA, QMB, 71150L, null, CARRIER, flight).getId());
        List<Object[]> legs = new ArrayList<Object[]>();
        // Each leg holds the same eight values, in the same order as the single-leg call.
        legs.add(new Object[] {"I", minutes, QMA, QMB, 71150L, 71151L, CARRIER, flight});
        assertEquals(asList(71220L), ids(cs.getAirCraftConfig(ac, legs)));
        assertEquals(71220L, (long)cs.getAirCraftConfigESS(ac, "I", minutes, QMA, QMB, 71150L, 71151L, CARRIER, flight).getId());
        assertEquals(asList(71220L), ids(cs.findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier(ac, 71150L, 71151L)));
        // With no registration the result is 71210, the seat configuration's id rather than a rule
        // id.
        assertEquals(asList(71210L), ids(cs.findCxpAircraftConfigRuleByAcTypeRegAndCarrier(ac, 71150L, null)));
    }

    @Test
    public void carrierCateringStations() throws Exception
    {
        CarrierCateringStation ccs = new CarrierCateringStation();
        ccs.setCarrier(ref(new Carrier(), CARRIER));
        ccs.setCaterer(ref(new Caterer(), CATERER));
        // The fixture has no catering station at QMB, so the lookup by carrier, caterer and
        // station below finds only this row.
        ccs.setStation(ref(new Station(), QMB));
        ccs.setCode("MQS2");
        ccs.setName("Mdtwo kitchen");
        cs.createCarrierCateringStation(ac, ccs);
        ccs = cs.getCarrierCateringStationByCode(ac, "MQS2");
        ccs.setName("Mdtwo galley");
        cs.updateCarrierCateringStation(ac, ccs);
        assertEquals("Mdtwo galley", cs.findCarrierCateringStation(ac, ccs).get(0).getName());
        // MDC1 is the code of caterer 71102, reached through the row's caterer.
        assertEquals("MDC1", cs.getCarrierCateringStationWithCaterer(ccs.getId()).getCaterer().getCatererCode());
        assertEquals(ccs.getId(), cs.findUniqueCarrierCateringStation(ac, ccs).getId());
        assertEquals(asList(ccs.getId()), ids(cs.findCarrierCateringStation(ac, ref(new Carrier(), CARRIER), ref(new Caterer(), CATERER), ref(new Station(), QMB))));
        // The map has two keys: stationIds, and orgIds, which combines the carrier and caterer
        // ids.
        Map<String, Set<Long>> stationAndOrgs = cs.getStationAndOrgIdsForCCSIds(ac, asList(ccs.getId()));
        assertEquals(new HashSet<Long>(asList(QMB)), stationAndOrgs.get("stationIds"));
        assertEquals(new HashSet<Long>(asList(CARRIER, CATERER)), stationAndOrgs.get("orgIds"));
        cs.deleteCarrierCateringStation(ac, ccs);
        assertTrue(cs.findCarrierCateringStation(ac, ref(new Carrier(), CARRIER), ref(new Caterer(), CATERER), ref(new Station(), QMB)).isEmpty());
    }

    @Test
    public void currencies() throws Exception
    {
        // the newest rate whose dates hold wins
        assertEquals(1.5, cs.getExchangeRate(ac, 71230, 71231, day("2025-06-01"), day("2025-06-01")), 0);
        // 2024 lies outside the 1.5 rate's year, so only 1.25 matches. A null second date is
        // accepted.
        assertEquals(1.25, cs.getExchangeRate(ac, 71230, 71231, day("2024-06-01"), null), 0);
        // 2026 is also outside 2025, so again only 1.25 applies.
        assertEquals(1.25, cs.getExchangeRateBetweenDates(ac, 71230, 71231, day("2026-06-01")), 0);

        Currency c = new Currency();
        c.setCurrencyCode("QXC");
        c.setCurrencyName("Mdone pound");
        cs.createCurrency(ac, c);
        // The new currency's id is read by SQL for the find-by-example that follows.
        c.setId(id("select CURRENCY_ID from CURRENCY where CURRENCY_CODE = 'QXC'"));
        c = cs.findCurrency(ac, c).get(0);
        c.setCurrencyName("Mdone sterling");
        cs.updateCurrency(ac, c);
        assertEquals("Mdone sterling", cs.findCurrency(ac, c).get(0).getCurrencyName());
        cs.deleteCurrency(ac, c);
        assertTrue(cs.findCurrency(ac, c).isEmpty());
    }

    // For each search type, a key and further params, and a value the suggestions must hold
    @Test
    public void suggestions() throws Exception
    {
        // Each row holds the search type, the key, the expected value, then alternating param
        // names and values. In the cxpOpCode row with params, salesPlantId lists both units and
        // 71241 is MDU2's channel. ggCxpOpCode finds MQGG with an empty key.
        String[][] cases = {
            {"carrier", "q7", "Q7"},
            {"aircraftTypeMaster", "mq", "MQ2", "opCarrierId", "71101"},
            {"station", "alpha", "QMA", "TaskName", "md1Task"},
            {"searchTypeStationParam", "qm", "QMA", "TaskName", "md1Task"},
            {"unitMaster", "mdu", "MDU1", "taskName", "md1Task"},
            {"classOfSvc", "mqy", "MQY"},
            {"cabinClasses", "mqy", "MQY"},
            {"RegularALClasses", "mq", "MQY"},
            {"ggClassOfSvc", "mqg", "MQG0"},
            {"ggCabinClasses", "mqg", "MQG1"},
            {"VirtualClasses", "mqg", "MQG1"},
            {"NonVirtualClasses", "mqg", "MQG0"},
            {"AllGGClasses", "mqg", "MQG1"},
            {"country", "qq1", "QQ1"},
            // any other spelling of "carrier" reaches the carrier suggestions too
            {"Carrier", "q7", "Q7"},
            {"caterer", "mdc", "MDC1", "PartyRole", "71101"},
            {"caterer", "mdc", "MDC1", "stationId", "71112"},
            {"unitOfMeasure", "mdone", "MDG"},
            {"timeZone", "mdone", "Mdone Time"},
            {"codeValue", "mdtwo", "MDTWO", "codeSetName", "MD1_SET"},
            {"language", "mdone", "Mdonese"},
            {"currency", "qxa", "QXA"},
            {"carrierCateringStation", "mqs", "MQS1"},
            {"cxpOpCode", "mq5", "MQ5"},
            {"cxpOpCode", "mq5", "MQ5", "salesPlantBased", "Y", "salesPlantId", "71140,71141", "distributionChannelId", "71241"},
            {"cxpOpCodeBySalesOrgCode", "special", "MQ5", "salesOrgCode", "MQSO"},
            {"ggCxpOpCode", "", "MQGG"},
            {"mealType", "mdone", "MQML", "opCarrierId", "71101"},
        };
        for (String[] c : cases)
        {
            // Rows of exactly three entries pass an empty param list.
            List<String> values = suggestions(c[1], c[0], asList(c).subList(3, c.length));
            // On failure the message shows the search type and the values that came back.
            assertTrue(c[0] + " " + values, values.contains(c[2]));
        }
        // An unknown search type returns null, not an empty list.
        assertNull(cs.getSuggestions(ac, "x", params("searchType", "nothing")));
    }
}
