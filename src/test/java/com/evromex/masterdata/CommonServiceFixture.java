/*
 * Inserts a fixed, cross-referencing set of master data rows, and gives the tests ways to read and
 * call the CommonServiceEJB facade. load() stores the facade in the shared static cs on every
 * call, but it inserts rows only on the first call. A synchronized method and a static flag
 * enforce this. Rows reference each other by literal ids, so parent rows come first: party before
 * carrier, GEO_BOUND before country, station and time zone, and aircraft type before registration
 * and rule. ac() builds the caller context that suggestions() sends along with every facade call.
 * id(), ref() and day() let tests point at rows and dates.
 */
package com.evromex.masterdata;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.ejb.masterdata.CommonService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Master data of the CommonServiceEJB tests: ids 71100-71299, codes starting "Q"/"MQ"/"MD",
 * names starting "Mdone"; the carrier Q7 (71101) whose user md1user is granted station QMA
 * (not QMB) for task md1Task.
 */
abstract class CommonServiceFixture extends MasterDataTestSupport
{
    /**
     * Ids of rows inserted by load(). CARRIER serves as party id, party role id and carrier id at
     * once, because party() reuses the party id as the role id.
     */
    static final long CARRIER = 71101, CATERER = 71102, COUNTRY = 71110, QMA = 71112, QMB = 71113;

    /**
     * Null until load() runs. Subclasses and suggestions() call the service through it.
     */
    static CommonService cs;
    private static boolean loaded;

    static synchronized void load() throws Exception
    {
        // Fetched before the flag check, so every caller of load() gets cs set even when the rows
        // already exist.
        cs = facade("CommonServiceEJB");
        if (loaded)
        {
            return;
        }
        loaded = true;
        // A nonzero second argument adds a party role of that type with the party's own id.
        // Parties 71103 and 71104 get no role, which leaves them free for the carriers and
        // caterers tests to attach a new carrier and caterer.
        party(CARRIER, 1004);
        party(CATERER, 2001);
        party(71103, 0);
        party(71104, 0);
        party(71105, 0);
        // The role id 2020 differs from the party id 71105, so party() cannot create this role.
        // Carrier QG and the GG classes MQG0 and MQG1 hang off role 2020.
        sql("insert into PRTY_ROLE (PRTY_ROLE_ID, PRTY_ID, ROLE_TYPE_ID) values (2020, 71105, 1004)");
        sql("insert into CARRIER (CARRIER_ID, AIRLINE_CODE, AIRLINE_NAME, ABBREVIATION) values (71101, 'Q7', 'Mdone Air', 'Q7')"
                + ", (2020, 'QG', 'Mdone GG', 'QG')");
        sql("insert into CATERER (CATERER_ID, CATERER_CODE, CATERER_NAME) values (71102, 'MDC1', 'Mdone Catering')");
        // Country and time zone rows share their id with a GEO_BOUND row that must already exist.
        sql("insert into GEO_BOUND (GEO_BOUND_ID) values (71110)");
        sql("insert into CTRY (GEO_BOUND_ID, ISO_CODE_2, ISO_CODE_3, INTERNAL_NAME) values (71110, 'Q1', 'QQ1', 'Mdoneland')");
        sql("insert into GEO_BOUND (GEO_BOUND_ID) values (71111)");
        sql("insert into TIME_ZONE (GEO_BOUND_ID, JAVA_TIME_ZONE_ID, JAVA_TIME_ZONE_NAME) values (71111, 'Md1/Zone', 'Mdone Time')");
        station(QMA, "QMA", "Mdone Alpha", "Alphaville");
        station(QMB, "QMB", "Mdone Beta", "Betatown");
        // md1user holds, for md1Task, a credential set of carrier Q7 and station QMA
        sql("insert into USER_PROF (USER_PROF_ID, USER_NAME) values (71120, 'md1user')");
        sql("insert into APP (APP_ID, NAME, ABBREVIATION, DISPLAYED_IN_MENU) values (71121, 'Mdone app', 'MD1APP', false)");
        sql("insert into TASK (TASK_ID, INTERNAL_NAME, APP_ID) values (71122, 'md1Task', 71121)");
        sql("insert into ACCESS_PROF (ACCESS_PROF_ID, NAME, ACTIVE) values (71123, 'Mdone profile', 1)");
        sql("insert into ACCESS_PROF_TASK (ACCESS_PROF_TASK_ID, ACCESS_PROF_ID, TASK_ID) values (71124, 71123, 71122)");
        sql("insert into USER_ACCESS_PROF (USER_ACCESS_PROF_ID, USER_PROF_ID, ACCESS_PROF_ID) values (71125, 71120, 71123)");
        sql("insert into CREDNTL_SET (CREDNTL_SET_ID, NAME, CREDNTL_SET_TYPE_ID) values (71126, 'Mdone stations', 1007)");
        // Carrier code Q7 and station code QMA, the two values the set 71126 grants.
        sql("insert into CREDNTL_VAL (CREDNTL_VAL_ID, CREDNTL_VAL_CODE, CREDNTL_VAL_TYPE_ID) values (71127, 'Q7', 1001)"
                + ", (71128, 'QMA', 1003)");
        sql("insert into CREDNTL_SET_COMP (CREDNTL_SET_COMP_ID, CREDNTL_SET_ID, CREDNTL_VAL_ID) values (71129, 71126, 71127)"
                + ", (71130, 71126, 71128)");
        // Valid from one day before to one day after load time, so the grant is in force while the
        // tests run.
        sql("insert into USER_ACC_PROF_CREDNTL_SET (USER_ACC_PROF_CREDNTL_SET_ID, USER_ACCESS_PROF_ID, CREDNTL_SET_ID, EFF_DATE, EXP_DATE)"
                + " values (71131, 71125, 71126, SYSDATE - 1, SYSDATE + 1)");
        // units MDU1 at QMA and MDU2 at QMB
        sql("insert into UNIT_MASTER (UNIT_ID, UNIT_CODE, UNIT_NAME, PRTY_ROLE_ID, STATION_ID) values (71140, 'MDU1', 'Mdone unit one', 71101, 71112)"
                + ", (71141, 'MDU2', 'Mdone unit two', 71101, 71113)");
        // Each unit is also linked through UNIT_STATION to the same station it names in
        // UNIT_MASTER.
        sql("insert into UNIT_STATION (UNIT_STATION_ID, UNIT_ID, STATION_ID) values (71142, 71140, 71112)"
                + ", (71143, 71141, 71113)");
        // aircraft type MQ2, registered to Q7 as MD-REG1 and as its default (no number)
        sql("insert into AIRCRAFT_TYPE_MASTER (AIRCRAFT_TYPE_ID, AIRCRAFT_TYPE_CODE, AIRCRAFT_TYPE_DESC) values (71150, 'MQ2', 'Mdone liner')");
        registration(71151, "MD-REG1");
        // The registration with a null number is the one the config-rule test falls back to when
        // it passes no registration.
        registration(71152, null);
        // classes: parents CC (crew) and PY; MQJ under CC, MQY under PY; GG classes MQG1 (virtual), MQG0
        cos(71160, 71101, "CC", "Mdone crew", null, 0);
        cos(71161, 71101, "PY", "Mdone parent", null, 0);
        cos(71162, 71101, "MQJ", "MdoneJump", 71160L, 0);
        cos(71163, 71101, "MQY", "MdoneEconomy", 71161L, 0);
        cos(71164, 2020, "MQG1", "MdoneVirtual", null, 1);
        cos(71165, 2020, "MQG0", "MdoneReal", null, 0);
        sql("insert into CODE_SET (CODE_SET_ID, NAME, DESCRIPTION) values (71170, 'MD1_SET', 'Mdone codes')");
        // Ids and sort orders run in opposite directions: 71171 has sort 2 and 71172 has sort 1.
        // Sorting by name ("Mdone one" before "Mdone two") also puts 71172 first.
        sql("insert into CODE_VAL (CODE_VAL_ID, CODE_SET_ID, NAME, DESCRIPTION, ABBREVIATION, SORT_ORDER) values (71171, 71170, 'Mdone two', 'Second', 'MDTWO', 2)"
                + ", (71172, 71170, 'Mdone one', 'First', 'MDONE', 1)");
        sql("insert into CARRIER_CATERING_STATION (CARRIER_CATERING_STATION_ID, STATION_ID, CATERER_ID, CARRIER_ID, CATERING_STATION_CODE,"
                + " CATERING_STATION_NAME, GRAND_TPTN_TIME_MINS, EQUIPMENT_SUBSTITUTIONS) values (71180, 71112, 71102, 71101, 'MQS1', 'Mdone kitchen', 0, 0)");
        sql("insert into UOM (UOM_ID, NAME, ABBR, INTERNAL_DESCR) values (71190, 'Mdone gram', 'MDG', 'Mdone gram')");
        sql("insert into SALES_ORG_MASTER (SALES_ORG_ID, SALES_ORG_CODE) values (71200, 'MQSO')");
        // The opCodes test expects 71201, code 00, as Q7's default for sales org MQSO.
        sql("insert into CXP_OP_CODE (CXP_OP_CODE_ID, CARRIER_ID, SALES_ORG_ID, CXP_OP_CODE, CXP_OP_CODE_DESC) values (71201, 71101, 71200, '00', 'Mdone default')"
                + ", (71202, 71101, 71200, 'MQ5', 'Mdone special')");
        // seat configuration MQCFG of MQ2 (one detail, class MQY); rule 71220 for MD-REG1 QMA-QMB,
        // rule 71221 for the default registration with no stations
        sql("insert into AIRCRAFT_SEAT_CFG (AIRCRAFT_SEAT_CFG_ID, AIRCRAFT_TYPE_ID, CARRIER_ID, AIRCRAFT_SEAT_CFG_CODE) values (71210, 71150, 71101, 'MQCFG')");
        sql("insert into AIRCRAFT_SEAT_CFG_DETAIL (AIRCRAFT_SEAT_CFG_DETAIL_ID, AIRCRAFT_SEAT_CFG_ID, CLASS_OF_SVC_ID) values (71211, 71210, 71163)");
        rule(71220, 71151, "I", QMA, QMB);
        rule(71221, 71152, null, null, null);
        sql("insert into CURRENCY (CURRENCY_ID, CURRENCY_CODE, CURRENCY_NAME, CTRY_ID) values (71230, 'QXA', 'Mdone dollar', 71110)"
                + ", (71231, 'QXB', 'Mdone euro', 71110)");
        sql("insert into EXCHANGE_RATE_TYPE (EXCHANGE_RATE_TYPE_ID, PRTY_ROLE_ID) values (71232, 71101)");
        // The rates overlap: 1.25 covers 2020 to 2030, and 1.5 covers only 2025. A date in 2025
        // therefore matches both, and any other year in range matches only 1.25.
        sql("insert into EXCHANGE_RATE (EXCHANGE_RATE_ID, EXCHANGE_RATE_TYPE_ID, BASE_CURRENCY_ID, TARGET_CURRENCY_ID, EXCHANGE_RATE, EFF_DATE, EXP_DATE)"
                + " values (71233, 71232, 71230, 71231, 1.25, DATE '2020-01-01', DATE '2030-12-31'),"
                + " (71234, 71232, 71230, 71231, 1.5, DATE '2025-01-01', DATE '2025-12-31')");
        sql("insert into LANGUAGE (LANGUAGE_ID, NAME) values (71240, 'Mdonese')");
        // unit MDU2 sells through channel MQC for sales org MQSO; MDU1 through no channel
        sql("insert into DISTRIBUTION_CHANNEL_MASTER (DISTRIBUTION_CHANNEL_ID, DISTRIBUTION_CHANNEL_CODE) values (71241, 'MQC')");
        // Only MDU2 (71141) has a channel row, so MDU1 sells through none.
        sql("insert into SALES_DISTRIB_UNIT (SALES_DISTRIB_UNIT_ID, UNIT_ID, DISTRIBUTION_CHANNEL_ID, SALES_ORG_ID) values (71242, 71141, 71241, 71200)");
        sql("insert into GG_CXP_OP_CODE (GG_CXP_OP_CODE_ID, GG_CXP_OP_CODE, GG_CXP_OP_CODE_DESC) values (71250, 'MQGG', 'Mdone gg')");
        sql("insert into MEAL_TYPE (MEAL_TYPE_ID, SERVICE_TYPE_CODE, SERVICE_TYPE_NAME, SERVICE_TYPE_DESC, PRTY_ROLE_ID) values (71260, 'MQML', 'Mdone meal', 'Hot', 71101)");
    }

    /**
     * Inserts PRTY and ORGANIZATION with the same id. When roleType is nonzero it also inserts a
     * PRTY_ROLE whose id equals the party id. For example, party(71101, 1004) yields role 71101.
     */
    private static void party(long id, long roleType) throws Exception
    {
        sql("insert into PRTY (PRTY_ID) values (?)", id);
        sql("insert into ORGANIZATION (ORGANIZATION_ID, LEGAL_NAME) values (?, ?)", id, "Mdone org " + id);
        if (roleType != 0)
        {
            sql("insert into PRTY_ROLE (PRTY_ROLE_ID, PRTY_ID, ROLE_TYPE_ID) values (?, ?, ?)", id, id, roleType);
        }
    }

    /**
     * Inserts the GEO_BOUND row first because STATION shares its id. Every station gets country
     * 71110 and access profile 0.
     */
    private static void station(long id, String code, String name, String town) throws Exception
    {
        sql("insert into GEO_BOUND (GEO_BOUND_ID) values (?)", id);
        sql("insert into STATION (GEO_BOUND_ID, IATA_CODE, INTERNAL_NAME, TOWN, CTRY_ID, ACCESS_PROF_ID)"
                + " values (?, ?, ?, ?, 71110, 0)", id, code, name, town);
    }

    /**
     * Every registration has type MQ2, carrier Q7 and validity 2020-01-01 to 2030-12-31. A null
     * number is stored as is.
     */
    private static void registration(long id, String number) throws Exception
    {
        sql("insert into AIRCRAFT_REGISTRATION (AIRCRAFT_REGISTRATION_ID, AIRCRAFT_TYPE_ID, CARRIER_ID, REGISTRATION_NO, VALID_FROM_DATE, VALID_TO_DATE, DATA_OWNER_ID)"
                + " values (?, 71150, 71101, ?, DATE '2020-01-01', DATE '2030-12-31', 0)", id, number);
    }

    /**
     * The description is the name plus " class", and PRIORITY_SEQ equals the id, so the fixture
     * classes rank in id order.
     */
    private static void cos(long id, long role, String abbr, String name, Long parent, int virtual) throws Exception
    {
        sql("insert into CLASS_OF_SVC (CLASS_OF_SVC_ID, PRTY_ROLE_ID, ABBR, INTERNAL_NAME, INTERNAL_DESCR, PARENT_CLASS_OF_SVC_ID, VIRTUAL_FLAG, PRIORITY_SEQ)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?)", id, role, abbr, name, name + " class", parent, virtual, id);
    }

    /**
     * Every rule uses carrier Q7, type MQ2, seat configuration 71210, validity 2020 to 2030 and
     * flight durations of 0 to 600 minutes. A null intDom, dep or dst leaves that criterion empty.
     */
    private static void rule(long id, long registration, String intDom, Long dep, Long dst) throws Exception
    {
        sql("insert into CXP_AIRCRAFT_CONFIG_RULE (CXP_AIRCRAFT_CONFIG_RULE_ID, CARRIER_ID, AIRCRAFT_TYPE_ID, AIRCRAFT_REGISTRATION_ID, AIRCRAFT_SEAT_CFG_ID,"
                + " VALID_FROM_DATE, VALID_TO_DATE, FLIGHT_DURATION_FROM_MINS, FLIGHT_DURATION_TO_MINS, INT_DOM_CODE, DEP_STATION_ID, DST_STATION_ID)"
                + " values (?, 71101, 71150, ?, 71210, DATE '2020-01-01', DATE '2030-12-31', 0, 600, ?, ?, ?)", id, registration, intDom, dep, dst);
    }

    /** The context of md1user working for carrier Q7. */
    static AppContext ac()
    {
        // Carrier id and party role id are both CARRIER, which matches because party() gave the
        // role the party's id.
        AppContext ac = new AppContext();
        ac.setInstanceCode("carrier");
        ac.setUserName("md1user");
        ac.setCarrierId(CARRIER);
        ac.setPrtyRoleId(CARRIER);
        ac.setCarrierCode("Q7");
        ac.setDateFormat("dd/MM/yyyy");
        return ac;
    }

    /** The values suggested for the key by a search type, given further params as keys and values. */
    static List<String> suggestions(String key, String searchType, List<String> more)
    {
        // more alternates names and values. searchType is put afterwards, so it replaces any
        // same-named entry from more.
        Map<String, String> params = params(more.toArray(new String[0]));
        params.put("searchType", searchType);
        List<String> values = new ArrayList<String>();
        // Only the value of each suggestion is kept. An unknown search type makes getSuggestions
        // return null, which this loop cannot iterate, so callers pass known types only.
        for (AutoSuggestData s : cs.getSuggestions(ac(), key, params))
        {
            values.add(s.getValue());
        }
        return values;
    }

    static Date day(String yyyyMMdd) throws Exception
    {
        // Parses with hyphens, as in 2025-06-01, to midnight in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
    }

    /** The first column of the first row of a query on the application's database. */
    static long id(String query)
    {
        // Spring's queryForObject fails unless exactly one row comes back, so the query must pick
        // out a single row.
        return new JdbcTemplate((DataSource)bean("dataSource")).queryForObject(query, Long.class);
    }

    /** The entity with its id set, as a reference to a row. */
    static <T> T ref(T entity, long id) throws Exception
    {
        // getMethod finds only a public setId taking Long, and invoke boxes the long id to match.
        // Any other entity type throws here.
        entity.getClass().getMethod("setId", Long.class).invoke(entity, id);
        return entity;
    }
}
