/*
 * Checks the edge rules of the common master-data service through the fixture's `cs` handle.
 * data() runs once for the class and adds users, credential grants, and duplicate carriers,
 * stations and classes on top of what load() provides, so every test sees the same rows. Each test
 * calls lookups and asserts one of four outcomes: a null, an empty list, one of several matches,
 * or a thrown exception. user() switches the context to another user and instance. fails() wraps a
 * call that must throw a given exception type.
 */
package com.evromex.masterdata;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evromex.exception.NoExchangeRateException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.service.masterdata.GGCxpOpCodeService;
import com.evromex.model.party.Caterer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the CommonServiceEJB jobs rest on: permission-limited unit and station lists, unique
 * lookups that find none or several, exchange rates that cannot be had, and the suggestion key *.
 */
public class CommonServiceRulesTest extends CommonServiceFixture
{
    @BeforeClass
    public static void data() throws Exception
    {
        // load() has to run before the inserts below, because they point at ids they do not create
        // themselves, such as access profile 71123 and credential set 71126.
        load();
        // md1cat (outside the carrier instance) holds unit MDU2; md1old held QMA until two days ago
        sql("insert into USER_PROF (USER_PROF_ID, USER_NAME) values (71270, 'md1cat'), (71276, 'md1old')");
        // Both users share access profile 71123, so what separates them is the credential set and
        // the dates of its grant.
        sql("insert into USER_ACCESS_PROF (USER_ACCESS_PROF_ID, USER_PROF_ID, ACCESS_PROF_ID) values (71271, 71270, 71123), (71277, 71276, 71123)");
        sql("insert into CREDNTL_SET (CREDNTL_SET_ID, NAME, CREDNTL_SET_TYPE_ID) values (71272, 'Mdone units', 1)");
        sql("insert into CREDNTL_VAL (CREDNTL_VAL_ID, CREDNTL_VAL_CODE, CREDNTL_VAL_TYPE_ID) values (71273, 'MDU2', 1)");
        sql("insert into CREDNTL_SET_COMP (CREDNTL_SET_COMP_ID, CREDNTL_SET_ID, CREDNTL_VAL_ID) values (71274, 71272, 71273)");
        // SYSDATE arithmetic counts in days. md1cat's window runs from yesterday to tomorrow and
        // so covers today. md1old's window closed two days ago, which the tests rely on when they
        // expect md1old to get nothing.
        sql("insert into USER_ACC_PROF_CREDNTL_SET (USER_ACC_PROF_CREDNTL_SET_ID, USER_ACCESS_PROF_ID, CREDNTL_SET_ID, EFF_DATE, EXP_DATE)"
                + " values (71275, 71271, 71272, SYSDATE - 1, SYSDATE + 1),"
                + " (71278, 71277, 71126, SYSDATE - 10, SYSDATE - 2)");
        // two carriers Q9, two stations QMD, two classes MQD
        sql("insert into PRTY_ROLE (PRTY_ROLE_ID, PRTY_ID, ROLE_TYPE_ID) values (71280, 71103, 1004)"
                + ", (71281, 71103, 1004)");
        // Both carriers carry code Q9, so a lookup by that code meets two rows; the stations and
        // classes below are doubled the same way.
        sql("insert into CARRIER (CARRIER_ID, AIRLINE_CODE, AIRLINE_NAME, ABBREVIATION) values (71280, 'Q9', 'Mdnine Air', 'Q9')"
                + ", (71281, 'Q9', 'Mdnine Airways', 'Q9')");
        sql("insert into GEO_BOUND (GEO_BOUND_ID) values (71282), (71283)");
        sql("insert into STATION (GEO_BOUND_ID, IATA_CODE, ACCESS_PROF_ID) values (71282, 'QMD', 0)"
                + ", (71283, 'QMD', 0)");
        sql("insert into CLASS_OF_SVC (CLASS_OF_SVC_ID, PRTY_ROLE_ID, ABBR) values (71284, 2020, 'MQD')"
                + ", (71285, 2020, 'MQD')");
        // the caterer MDC1 works with two exchange rate types
        sql("insert into EXCHANGE_RATE_TYPE (EXCHANGE_RATE_TYPE_ID, PRTY_ROLE_ID) values (71290, 71102), (71291, 71102)");
    }

    /**
     * Starts from a fresh ac() and overwrites the user name and instance code, so one test can
     * compare a granted user, an ungranted user and an expired user across the carrier and caterer
     * instances.
     */
    private static AppContext user(String name, String instance)
    {
        AppContext ac = ac();
        ac.setUserName(name);
        ac.setInstanceCode(instance);
        return ac;
    }

    @Test
    public void unitListsHoldTheUnitsAtStationsOrOfCodesGrantedForTheTask() throws Exception
    {
        // carrier instance: units at the stations granted with the carrier's code
        assertEquals(asList(71140L), ids(cs.getUnitMastersByPermission(ac(), "md1Task")));
        // The stationId parameter narrows the list: station 71112 yields unit 71140, while station
        // 71113 in the carrier instance yields an empty list.
        assertEquals(asList(71140L), ids(cs.getUnitMasters(ac(), params("taskName", "md1Task", "stationId", "71112"))));
        assertTrue(cs.getUnitMasters(ac(), params("taskName", "md1Task", "stationId", "71113")).isEmpty());
        // no grant, another task, a grant expired: nothing
        assertNull(cs.getUnitMastersByPermission(user("md1nobody", "carrier"), "md1Task"));
        // An unknown task gives null rather than an empty list, whereas getUnitMasters answers an
        // empty list when the filters match nothing.
        assertNull(cs.getUnitMastersByPermission(ac(), "md1Other"));
        assertNull(cs.getUnitMastersByPermission(user("md1old", "carrier"), "md1Task"));
        // other instances: the units whose codes are granted
        assertEquals(asList(71141L), ids(cs.getUnitMastersByPermission(user("md1cat", "caterer"), "md1Task")));
        // In the caterer instance, station 71113 does yield md1cat's unit 71141, unlike the empty
        // result for the same station in the carrier instance.
        assertEquals(asList(71141L), ids(cs.getUnitMasters(user("md1cat", "caterer"), params("taskName", "md1Task", "stationId", "71113"))));
    }

    @Test
    public void stationListsHoldTheStationsGrantedForTheTask() throws Exception
    {
        // The station list reads "TaskName" with a capital T, while the unit lists read
        // "taskName"; each call needs its own spelling.
        Map<String, String> task = params("TaskName", "md1Task");
        assertEquals(asList(QMA), ids(cs.getAutorizedStationList(ac(), "", task)));
        assertTrue(cs.getAutorizedStationList(user("md1nobody", "carrier"), "", task).isEmpty());
        assertTrue(cs.getAutorizedStationList(user("md1old", "carrier"), "", task).isEmpty());
        // notInCode leaves station ids out; "ALL" leaves none out
        assertTrue(cs.getAuthorizedStations(ac(), "ALL,71112", "md1Task", null).isEmpty());
        assertEquals(1, cs.getAuthorizedStations(ac(), "ALL", "md1Task", null).size());
        // the caterer instance lists every station with a country, matched on code, name, town or country
        assertEquals(asList(QMB), ids(cs.getAutorizedStationList(user("md1cat", "caterer"), "betatown", task)));
        assertEquals(asList(QMA, QMB), ids(cs.getAutorizedStationList(user("md1cat", "caterer"), "mdoneland", task)));
        // Excluding both station ids leaves nothing, even though the country filter alone matches
        // both stations.
        assertTrue(cs.getAuthorizedStations(user("md1cat", "caterer"), "71112,71113", null, "mdoneland").isEmpty());
    }

    @Test
    public void uniqueLookupsThatFindNone() throws Exception
    {
        AppContext ac = ac();
        assertNull(cs.findCarrierByCode(ac, "Q0"));
        assertNull(cs.getCarrierByCode(ac, "Q0"));
        assertNull(cs.findStationById(ac, 71299L));
        assertNull(cs.getUnitMasterByCode(ac, "MDU0"));
        assertNull(cs.findCxpOpCodeByCode(ac, "MQ0"));
        assertNull(cs.findAircraftTypeByCodeWithAircraftRegistration(ac, "MQ2", "71280"));
        // getCatererById reports a missing caterer by throwing RecordNotFoundException, whereas
        // the find and get lookups above return null.
        fails(RecordNotFoundException.class, () -> cs.getCatererById(ac, ref(new Caterer(), 71299)));
        // these take the first row of what they find, and there is none
        fails(EJBException.class, () -> cs.getClassOfSvcByCode(ac, "MQ0"));
        fails(EJBException.class, () -> cs.getCarrierCateringStationByCode(ac, "MQS0"));
        fails(EJBException.class, () -> cs.getCarrierCateringStationWithCaterer(71299L));
    }

    /**
     * Lets a lambda throw checked exceptions, which Runnable and Supplier cannot, so fails() can
     * wrap service calls that declare Exception.
     */
    interface Call
    {
        Object run() throws Exception;
    }

    /**
     * fail() throws AssertionError, which is an Error rather than an Exception, so the catch below
     * cannot swallow it. A call that returns normally therefore fails the test, and an exception
     * of the wrong type fails the assertion with its own toString as the message.
     */
    private static void fails(Class<? extends Exception> type, Call call) throws Exception
    {
        try
        {
            call.run();
            fail();
        }
        catch (Exception e)
        {
            assertTrue(e.toString(), type.isInstance(e));
        }
    }

    @Test
    public void uniqueLookupsThatFindSeveralGiveTheFirst() throws Exception
    {
        AppContext ac = ac();
        assertTrue(asList(71280L, 71281L).contains(cs.findCarrierByCode(ac, "Q9").getId()));
        // getCarrierByCode gets lower-case "q9" and still finds one of the two Q9 carriers, so its
        // match does not depend on case.
        assertTrue(asList(71280L, 71281L).contains(cs.getCarrierByCode(ac, "q9").getId()));
        assertTrue(asList(71282L, 71283L).contains(cs.findStationByCode(ac, "QMD").getId()));
        assertTrue(asList(71284L, 71285L).contains(cs.getClassOfSvcByCode(ac, "MQD").getId()));
    }

    @Test
    public void exchangeRatesThatCannotBeHad() throws Exception
    {
        // no rate for the pair, or for the dates: null
        assertNull(cs.getExchangeRate(ac(), 71231, 71230, null, null));
        // No rate between these currencies covers 2019-06-01, so the dated lookup returns null
        // instead of throwing.
        assertNull(cs.getExchangeRateBetweenDates(ac(), 71230, 71231, day("2019-06-01")));
        // a role with several rate types cannot pick one
        AppContext caterer = ac();
        // With the caterer's party role on the context, the call must choose among the role's two
        // rate types, and it throws NoExchangeRateException instead of returning a rate.
        caterer.setPrtyRoleId(CATERER);
        fails(NoExchangeRateException.class, () -> cs.getExchangeRate(caterer, 71230, 71231, null, null));
    }

    @Test
    public void aircraftTypeNotOfTheCarriersRegistrationResolvesToNull() throws Exception
    {
        // Id 71299 is not among the rows inserted here, and the call answers null for it within
        // the given date range.
        assertNull(cs.resolveAircraftType(ac(), 71299L, CARRIER, day("2020-01-01"), day("2030-12-31")));
    }

    @Test
    public void opCodesListThoseInTheDatabase() throws Exception
    {
        // Fetched by bean name rather than through cs, so the op-code service is exercised on its
        // own.
        GGCxpOpCodeService service = bean("gGCxpOpCodeServiceImpl");
        assertTrue(ids(service.findOpCodes(ac())).contains(71250L));
        // a plant without a sales org for the channel has no op codes
        assertEquals(Collections.emptyList(), suggestions("mq5", "cxpOpCode",
                asList("salesPlantBased", "Y", "salesPlantId", "71140", "distributionChannelId", "71241")));
    }

    @Test
    public void suggestionKeyStarMatchesAll() throws Exception
    {
        // Each row holds a search type, a value that must appear among its suggestions, and then
        // the extra key/value parameters. For example, the unitMaster row passes taskName=md1Task,
        // while the country row passes none, because subList(2, 2) is empty.
        String[][] cases = {
            {"unitMaster", "MDU1", "taskName", "md1Task"},
            {"station", "QMA", "TaskName", "md1Task"},
            {"country", "QQ1"},
            {"carrierCateringStation", "MQS1"},
            {"currency", "QXB"},
        };
        for (String[] c : cases)
        {
            List<String> values = suggestions("*", c[0], asList(c).subList(2, c.length));
            // The message names the search type and the values returned, so a failure shows which
            // type missed.
            assertTrue(c[0] + " " + values, values.contains(c[1]));
        }
    }
}
