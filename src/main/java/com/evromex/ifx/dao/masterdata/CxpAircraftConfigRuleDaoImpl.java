/*
 * Looks up aircraft configuration rules and seat configurations through Hibernate for a carrier
 * and aircraft type. The first lookup opens and closes its own session and forces lazy seat
 * configuration data to load before closing; the second lookup and both rule resolvers go through
 * the inherited GenericDAO find helpers. getAirCraftConfig and getAirCraftConfigESS run a first
 * query built from the inputs that are present. When a registration is given, they then run a
 * fixed ladder of fallback queries that relax the station and intDomCode conditions step by step,
 * and return the first row of the first attempt that finds anything. Every rule query is ordered
 * by flightDurationToMins descending, so the rule with the highest upper duration bound wins among
 * matches.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftSeatCfg;
import com.evromex.model.masterdata.CxpAircraftConfigRule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Keeps no per-call state in fields, only the logger; each method builds its HQL text and
 * parameter lists anew on every call.
 */
public class CxpAircraftConfigRuleDaoImpl extends GenericDAO implements CxpAircraftConfigRuleDao {
    private final Logger logger = Logger.getLogger(getClass());

    /**
     * Returns every rule for the context's carrier and the given aircraft type, narrowed to one
     * registration only when airCraftRegistrationId is positive. A null, zero or negative
     * registration leaves that condition out, so rules for all registrations of the type come
     * back. Carrier, type and registration ids are concatenated into the HQL text rather than
     * bound as parameters.
     */
    @Override
    public List<CxpAircraftConfigRule> findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier(AppContext appContext,
            Long airCraftTypeId,
            Long airCraftRegistrationId) throws DAOException {

        logger.info("[DAO] Inside CxpAircraftConfigRuleDaoImpl::findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier()");

        StringBuffer queryString = new StringBuffer();
        queryString.append("FROM CxpAircraftConfigRule cfgRule ");

        // The carrier comes from the caller's AppContext via getCarrierId, not from an argument.
        queryString.append(" WHERE cfgRule.carrier.id=" +  appContext.getCarrierId() + " ");

        queryString.append(" AND cfgRule.aircraftType.id=" +  airCraftTypeId + " ");
        // For example, a registration of 0 or -1 adds nothing, while 57 adds an equality condition
        // on the registration id.
        if (null != airCraftRegistrationId && airCraftRegistrationId > 0) {
            queryString.append(" AND cfgRule.aircraftRegistration.id=" +  airCraftRegistrationId + " ");
        }
        Session session = null;
        List<CxpAircraftConfigRule> resultList = new ArrayList<CxpAircraftConfigRule>();
        try {
            // openSession gives a new session that this method owns, so it must close it in the
            // finally block below; the returned rules are detached once that happens.
            session = getHibernateTemplate().getSessionFactory()
                    .openSession();
            Query query = session.createQuery(queryString.toString());
            resultList = query.list();
            if (null != resultList && resultList.size() > 0)
            {
                // Seat configurations and their detail collections are loaded here, while the
                // session is still open, because reading an uninitialized lazy proxy after the
                // session closes fails with a lazy initialization error. Hibernate.initialize does
                // nothing for objects that are already loaded.
                for (CxpAircraftConfigRule cxpAcRule : resultList ) {
                    if (null != cxpAcRule.getAircraftSeatCfg()) {
                        Hibernate.initialize(cxpAcRule.getAircraftSeatCfg());
                        if (null != cxpAcRule.getAircraftSeatCfg().getAircraftSeatCfgDetails()) {
                            Hibernate.initialize(cxpAcRule.getAircraftSeatCfg().getAircraftSeatCfgDetails());
                        }
                    }
                }
            }
        }
        catch (Exception exception) {
            // Any failure is logged and swallowed rather than rethrown as DAOException. The caller
            // then gets the list as it stood, which is the empty list created above if the query
            // never returned.
            logger.error(exception.toString());
        } finally {
            // The null and isOpen checks keep close from running on a session that was never
            // opened or is already closed.
            if (session != null && session.isOpen()) {
                session.close();
            }
        }
        logger.info(
            "[DAO] Exiting DAO CxpAircraftConfigRuleDaoImpl::findCxpAircraftConfigRuleByAirCraftTypeRegAndCarrier() Size=" +
            resultList.size());
        return resultList;
    }

    /**
     * Returns seat configurations, not rules, for the aircraft type, filtered on the context's
     * carrier and sorted by seat configuration code ignoring case. It goes through the inherited
     * find helper instead of opening its own session, and it does not force any lazy associations
     * to load.
     */
    public List<AircraftSeatCfg> findCxpAircraftConfigRuleByAcTypeRegAndCarrier(AppContext appContext,
            Long airCraftTypeId,
            Long airCraftRegistrationId) throws DAOException {

        logger.info(
            "Inside CxpAircraftConfigRuleDaoImpl::findCxpAircraftConfigRuleByAcTypeRegAndCarrier()");

        StringBuffer queryString = new StringBuffer();
        queryString.append("FROM AircraftSeatCfg airCraft ");

        // The carrier condition is compared with appContext.getPrtyRoleId(), not getCarrierId as
        // in the method above; both ids are concatenated into the text.
        queryString.append(" WHERE airCraft.carrier.id=" +  appContext.getPrtyRoleId() + " ");

        queryString.append(" AND airCraft.aircraftTypeMaster.id=" +  airCraftTypeId + " ");
        // upper() makes the sort case-insensitive, so codes a320 and A321 sort as a320 then A321,
        // whatever their case.
        queryString.append("  order by upper(airCraft.aircraftSeatCfgCode) ");

        List<AircraftSeatCfg> cfgRule = super.find(appContext, queryString.toString());

        logger.info("Exiting DAO CxpAircraftConfigRuleDaoImpl::findCxpAircraftConfigRuleByAcTypeRegAndCarrier() Size=" +
                cfgRule.size());

        return cfgRule;
    }

    /**
     * Resolves the single best-matching configuration rule for a flight. With a registration it
     * tries up to eight queries, most specific first, and returns the first row of the first one
     * with results. Without a registration it runs one query on carrier, type and flight date. The
     * result is null when nothing matches, or at once when the type id is -2 and no registration
     * is given.
     */
    @Override
    public CxpAircraftConfigRule getAirCraftConfig(AppContext ac, String intDomCode, Short flightDuration,
            Long depStationId, Long dstStationId,
                Long airCraftTypeId, Long airCraftRegId,
                Long carrierId, Date flightDate) throws DAOException {

        logger.info(
            "inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::start");

        List queryParams = new ArrayList();
        List paramTypes = new ArrayList();

        // A registration id of 0 is treated the same as none, so 0 and null both take the
        // no-registration branch below.
        if (airCraftRegId != null && airCraftRegId.equals(0L)) {
            airCraftRegId = null;
        }


        StringBuffer query = new StringBuffer();

        query.append("from CxpAircraftConfigRule acr ");
        // The left fetch joins load the seat configuration, its details, their class of service
        // and that class's parent together with the rule, so callers can walk them without another
        // query. The inner joins drop any rule lacking a carrier or aircraft type. Fetching the
        // details collection can return the same rule once per detail row; since only the first
        // row is used, this does not change which rule is returned, only the logged count.
        query.append("left join fetch acr.aircraftSeatCfg seatCfg  ");
        query.append("left join fetch seatCfg.aircraftSeatCfgDetails ascd  ");
        query.append("left join fetch acr.aircraftRegistration acreg ");
        query.append("left join fetch ascd.classOfSvc clazzOfSvc ");
        query.append(
            "left join fetch clazzOfSvc.parentClassOfSvc parentClazzOfSvc ");
        query.append("left join fetch acr.aircraftRegistration ");
        query.append(" inner join fetch acr.carrier ");
        query.append(" inner join fetch acr.aircraftType ");
        // where 1=1 lets every later condition begin with and, however many of them are added.
        query.append("where 1=1 ");

        // Taken whenever airCraftRegId is non-null after the zeroing above. Every route through
        // this branch ends in a return, so only the no-registration branch reaches the query after
        // the if-else.
        if (airCraftRegId != null && !airCraftRegId.equals("")) {

            // In this first attempt carrier, type and registration filter only when positive, so a
            // null or non-positive value widens the match instead of binding a value.
            if (carrierId != null && carrierId > 0) {
                query.append(" and acr.carrier.id = ?");
                queryParams.add(carrierId);
                paramTypes.add(Hibernate.LONG);
            }

            if (airCraftTypeId != null && airCraftTypeId > 0) {
                //aircraft ID
                query.append(" and acr.aircraftType.id = ?");
                queryParams.add(airCraftTypeId);
                paramTypes.add(Hibernate.LONG);
            }

            if (airCraftRegId != null && airCraftRegId > 0) {
                query.append(" and acr.aircraftRegistration.id = ?");
                queryParams.add(airCraftRegId);
                paramTypes.add(Hibernate.LONG);
            }

            // Each ? is paired by position with queryParams and paramTypes, so a condition and its
            // two add calls must stay together and in the same order as the text.
            if (flightDate != null) {
                query.append(
                        " and ? between acr.validFromDate and acr.validToDate");
                queryParams.add(flightDate);
                paramTypes.add(Hibernate.TIMESTAMP);
            }

            // The OR lets a rule whose lower bound is 0 match any duration. For a 90-minute
            // flight, a 60–120 rule and a 0–45 rule both match, and the descending order on
            // flightDurationToMins returns the 60–120 rule first.
            if (flightDuration != null) {
                query.append(
                        " and (? between acr.flightDurationFromMins and acr.flightDurationToMins or acr.flightDurationFromMins = 0) ");

                queryParams.add(flightDuration);
                paramTypes.add(Hibernate.SHORT);
            }

            // A null, empty or whitespace-only code counts as absent, and the first attempt then
            // matches only rules that have no code.
            if (intDomCode != null && !intDomCode.trim().equals("")) {
                query.append(" and (acr.intDomCode = ? )");
                queryParams.add(intDomCode);
                paramTypes.add(Hibernate.STRING);
            } else {
                query.append(" and acr.intDomCode is null");
            }

            // A missing station is not a wildcard here: it restricts the first attempt to rules
            // that have no departure station, and the same holds for the destination below.
            if (depStationId != null) {
                query.append(" and acr.depStation.id = ? ");
                queryParams.add(depStationId);
                paramTypes.add(Hibernate.LONG);
            } else {
                query.append(" and acr.depStation is null");
            }

            if (dstStationId != null) {
                query.append(" and acr.dstStation.id = ?");
                queryParams.add(dstStationId);
                paramTypes.add(Hibernate.LONG);
            } else {
                query.append(" and acr.dstStation is null");
            }

            // Only the first row is used, so this ordering alone decides between several matching
            // rules.
            query.append(" order by acr.flightDurationToMins DESC");


            List aircraftConfigTemp = new ArrayList();
            aircraftConfigTemp = super.findByParameterizedQuery(ac,
                                                                query.toString(),
                                                                queryParams,
                                                                paramTypes);

            if (aircraftConfigTemp.size() > 0) {
                // Log labels count the attempts: this first registration query logs as second, the
                // fallbacks as third through Nine, and the no-registration query as First, so logs
                // show which attempt matched.
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:second " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);

            }
            //No match yet so querying on intDom code is swapped for null
            StringBuffer queryBase = new StringBuffer();
            // The fallback attempts share this base of carrier, type, registration, flight date
            // and duration. Unlike the first attempt, carrier, type and registration are bound
            // whether or not they are set; flight date and duration are bound only when given.
            // Each attempt copies the base text and lists, so its own station and intDomCode
            // conditions never carry into the next attempt.
            ArrayList queryParamsBase = new ArrayList();
            ArrayList paramTypesBase = new ArrayList();

            queryBase.append("from CxpAircraftConfigRule acr ");
            queryBase.append("left join fetch acr.aircraftSeatCfg seatCfg  ");
            queryBase.append("left join fetch seatCfg.aircraftSeatCfgDetails ascd  ");
            queryBase.append("left join fetch acr.aircraftRegistration acreg ");
            queryBase.append("left join fetch ascd.classOfSvc clazzOfSvc ");
            queryBase.append("left join fetch clazzOfSvc.parentClassOfSvc parentClazzOfSvc ");
            queryBase.append(" inner join fetch acr.carrier ");
            queryBase.append(" inner join fetch acr.aircraftType ");
            queryBase.append("where 1=1 ");


            //carrier
            queryBase.append(" and acr.carrier.id = ?");
            queryParamsBase.add(carrierId);
            paramTypesBase.add(Hibernate.LONG);

            //aircraft ID
            queryBase.append(" and acr.aircraftType.id = ?");
            queryParamsBase.add(airCraftTypeId);
            paramTypesBase.add(Hibernate.LONG);

            //aircraft Registration ID
            queryBase.append(" and acr.aircraftRegistration.id = ?");
            queryParamsBase.add(airCraftRegId);
            paramTypesBase.add(Hibernate.LONG);

            //Flight date
            if (flightDate != null) {
                queryBase.append(
                        " and ? between acr.validFromDate and acr.validToDate");
                queryParamsBase.add(flightDate);
                paramTypesBase.add(Hibernate.TIMESTAMP);
            }

            //flight duration
            if (flightDuration != null) {
                queryBase.append(
                        " and (? between acr.flightDurationFromMins and acr.flightDurationToMins or acr.flightDurationFromMins = 0) ");

                queryParamsBase.add(flightDuration);
                paramTypesBase.add(Hibernate.SHORT);
            }



            //Try querying with departure and destination stations
            query = new StringBuffer(queryBase.toString());
            // Fallback order from here: both stations with no code; departure only with the code;
            // destination only with the code; departure only with no code; destination only with
            // no code; no stations with the code; and no stations and no code. Each step drops a
            // more specific condition than the one before.
            queryParams = new ArrayList();
            queryParams.addAll(queryParamsBase);
            paramTypes = new ArrayList();
            paramTypes.addAll(paramTypesBase);

            query.append(" and acr.depStation.id = ? ");
            // A null station or code bound into an = ? condition is never true in SQL, so an
            // attempt that binds one finds nothing and the search moves on to the next.
            queryParams.add(depStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.dstStation.id = ?");
            queryParams.add(dstStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.intDomCode is null");

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if(aircraftConfigTemp.size()>0){
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:third " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }
            logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on departure and destination station");
            //No match yet so querying on dstst null
            query = new StringBuffer(queryBase.toString());
            queryParams = new ArrayList(queryParamsBase);
            paramTypes = new ArrayList(paramTypesBase);

            query.append(" and acr.depStation.id = ? ");
            queryParams.add(depStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.dstStation.id is null");

            query.append(" and (acr.intDomCode = ? )");
            queryParams.add(intDomCode);
            paramTypes.add(Hibernate.STRING);

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if(aircraftConfigTemp.size()>0){
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:fourth " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }

            //No match yet so querying on depst null
            logger.info(
                "CxpAircraftConfigRuleDaoImpl::No matching rules found querying on intDomCode and departure station");

            query = new StringBuffer(queryBase.toString());
            queryParams = new ArrayList(queryParamsBase);
            paramTypes = new ArrayList(paramTypesBase);

            query.append(" and acr.dstStation.id = ? ");
            queryParams.add(dstStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.depStation.id is null");

            query.append(" and (acr.intDomCode = ? )");
            queryParams.add(intDomCode);
            paramTypes.add(Hibernate.STRING);

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if (aircraftConfigTemp.size() > 0) {
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:fifth " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }
            //No match yet so querying on dstst null and intDomCode null
            logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on intDomCode and destination station");

            // Same as the departure-only attempt above but requiring no code, for rules that apply
            // to the departure station on all flights.
            query = new StringBuffer(queryBase.toString());
            queryParams = new ArrayList(queryParamsBase);
            paramTypes = new ArrayList(paramTypesBase);

            query.append(" and acr.depStation.id = ? ");
            queryParams.add(depStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.dstStation.id is null");

            query.append(" and acr.intDomCode is null ");

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if (aircraftConfigTemp.size() > 0) {
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:sixth " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }
            //No match yet so querying on depst null and intDomCode null
            logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on  departure station");

            query = new StringBuffer(queryBase.toString());
            queryParams = new ArrayList(queryParamsBase);
            paramTypes = new ArrayList(paramTypesBase);

            query.append(" and acr.dstStation.id = ? ");
            queryParams.add(dstStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.depStation.id is null");

            query.append(" and acr.intDomCode is null ");

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if (aircraftConfigTemp.size() > 0) {
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:seventh " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }

            //No match yet so querying on dep st null and des st null

            logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on  destination station");

            // Station-independent rules for the given code come only after every station-specific
            // attempt has failed.
            query = new StringBuffer(queryBase.toString());
            queryParams = new ArrayList(queryParamsBase);
            paramTypes = new ArrayList(paramTypesBase);

            query.append(" and acr.dstStation.id is null ");

            query.append(" and acr.depStation.id is null");

            query.append(" and acr.intDomCode = ? ");
            queryParams.add(intDomCode);
            paramTypes.add(Hibernate.STRING);

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if (aircraftConfigTemp.size() > 0) {
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:eight " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }

            logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on  int dom code");

            // Last fallback: a rule for the carrier, type and registration with no stations and no
            // code, still limited by flight date and duration when those were given.
            query = new StringBuffer(queryBase.toString());
            queryParams = new ArrayList(queryParamsBase);
            paramTypes = new ArrayList(paramTypesBase);

            query.append(" and acr.dstStation.id is null ");

            query.append(" and acr.depStation.id is null");

            query.append(" and acr.intDomCode is null ");

            query.append(" order by acr.flightDurationToMins DESC");


            aircraftConfigTemp =
                    super.findByParameterizedQuery(ac, query.toString(),
                                                   queryParams,
                                                   paramTypes);

            if (aircraftConfigTemp.size() > 0) {
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:Nine  " +
                                aircraftConfigTemp.size());
                return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
            }

            // Reached only when the first attempt and all seven fallbacks found nothing.
            logger.info("CxpAircraftConfigRuleDaoImpl::null returned");

            return null;
        } else {
            logger.info(
                    "CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::aircraft registration is null");

            // With no registration, a type id of -2 returns null before any query. Callers must
            // pass a non-null type id on this path, since longValue is called on it.
            if (airCraftTypeId.longValue() == -2L) {
                logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Undefined AirCraft - returning null");
                return null;
            }


            // On this path carrier, type and flight date are bound whether or not they are set.
            // Stations, duration and intDomCode are not used, so any rule for the carrier and type
            // that is valid on the date can match.
            query.append(" and acr.carrier.id = ?");
            logger.info("inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::carrier id: " + carrierId);
            queryParams.add(carrierId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.aircraftType.id = ?");
            logger.info("inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::aircraftTypeId: " + airCraftTypeId);
            queryParams.add(airCraftTypeId);
            paramTypes.add(Hibernate.LONG);


            query.append(
                    " and ? between acr.validFromDate and acr.validToDate");
            logger.info("inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::flight date: " + flightDate);

            // The order by clause is appended before the date value is added. This is harmless
            // because only the order of the ? placeholders must match the lists, and order by adds
            // none.
            query.append(" order by acr.flightDurationToMins DESC");
            queryParams.add(flightDate);
            // The date is bound with Hibernate.DATE here, rather than TIMESTAMP as on the
            // registration path.
            paramTypes.add(Hibernate.DATE);


        }

        // Only the no-registration branch reaches this point, with the carrier, type and date
        // conditions built above.
        List aircraftConfigTemp = new ArrayList();
        aircraftConfigTemp = super.findByParameterizedQuery(ac,
                                                            query.toString(),
                                                            queryParams,
                                                            paramTypes);


        logger.info(
                "CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules::First " +
                aircraftConfigTemp.size());


        // Returns the rule with the highest flightDurationToMins, or null when nothing matched.
        return aircraftConfigTemp.size() == 0 ? null :
                (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
    }

    /**
     * Resolves a configuration rule like getAirCraftConfig, with two differences. Without a
     * registration, it filters only on carrier, type and destination station, with no flight date
     * or duration, and returns at once. With a registration, the first attempt adds carrier, type
     * and registration whenever they are non-null rather than only when positive; the seven
     * fallbacks are then the same.
     */
    @Override
    public CxpAircraftConfigRule getAirCraftConfigESS(AppContext ac,
                                                      String intDomCode,
                                                      Short flightDuration,
                                                      Long depStationId,
                                                      Long dstStationId,
                                                      Long airCraftTypeId,
                                                      Long airCraftRegId,
                                                      Long carrierId,
                                                      Date flightDate) throws DAOException {

        logger.info(
            "inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::start");

        List queryParams = new ArrayList();
        List paramTypes = new ArrayList();

        if (airCraftRegId != null && airCraftRegId.equals(0L)) {
            airCraftRegId = null;
        }


        StringBuffer query = new StringBuffer();

        query.append("from CxpAircraftConfigRule acr ");
        query.append("left join fetch acr.aircraftSeatCfg seatCfg  ");
        query.append("left join fetch seatCfg.aircraftSeatCfgDetails ascd  ");
        query.append("left join fetch acr.aircraftRegistration acreg ");
        query.append("left join fetch ascd.classOfSvc clazzOfSvc ");
        query.append(
            "left join fetch clazzOfSvc.parentClassOfSvc parentClazzOfSvc ");
        query.append("left join fetch acr.aircraftRegistration ");
        query.append(" inner join fetch acr.carrier ");
        query.append(" inner join fetch acr.aircraftType ");
        query.append("where 1=1 ");

        // The no-registration case is handled first here and returns directly, the reverse of the
        // if-else order in getAirCraftConfig.
        if (airCraftRegId == null) {

            logger.info(
                    "CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::aircraft registration is null");
            // A type id of -2 yields null before any query; the type id must be non-null on this
            // path, since longValue is called on it.
            if (airCraftTypeId.longValue() == -2L) {
                logger.info(
                        "CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Undefined AirCraft - returning null");
                return null;
            }


            // Carrier, type and destination are bound whether or not they are set, in the same
            // order as their placeholders.
            query.append(" and acr.carrier.id = ?");
            logger.info("inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::carrier id: " +
                        carrierId);
            queryParams.add(carrierId);
            paramTypes.add(Hibernate.LONG);

            query.append(" and acr.aircraftType.id = ?");
            logger.info("inside CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::aircraftTypeId: " +
                        airCraftTypeId);
            queryParams.add(airCraftTypeId);
            paramTypes.add(Hibernate.LONG);

            // This condition compares the dstStation association itself with the bound id, where
            // the other queries compare dstStation.id.
            query.append(
                    " and acr.dstStation = ?");
            queryParams.add(dstStationId);
            paramTypes.add(Hibernate.LONG);

            query.append(" order by acr.flightDurationToMins DESC");



            List aircraftConfigTemp = new ArrayList();
            aircraftConfigTemp = super.findByParameterizedQuery(ac,
                                                                query.toString(),
                                                                queryParams,
                                                                paramTypes);


            logger.info(
                    "CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules::First " +
                    aircraftConfigTemp.size());


            // Returns the rule with the highest flightDurationToMins, or null when nothing
            // matched.
            return aircraftConfigTemp.size() == 0 ? null :
                    (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
        }

        // From here the registration is non-null. Each filter is added whenever its value is
        // non-null, so a negative id still becomes an equality condition, unlike the positive-only
        // checks in getAirCraftConfig.
        if (carrierId != null) {
            query.append(" and acr.carrier.id = ?");
            queryParams.add(carrierId);
            paramTypes.add(Hibernate.LONG);
        }

        if (airCraftTypeId != null) {
            query.append(" and acr.aircraftType.id = ?");
            queryParams.add(airCraftTypeId);
            paramTypes.add(Hibernate.LONG);
        }

        if (airCraftRegId != null) {
            query.append(" and acr.aircraftRegistration.id = ?");
            queryParams.add(airCraftRegId);
            paramTypes.add(Hibernate.LONG);
        }

        if (flightDate != null) {
            query.append(
                    " and ? between acr.validFromDate and acr.validToDate");
            queryParams.add(flightDate);
            paramTypes.add(Hibernate.TIMESTAMP);
        }

        // As in getAirCraftConfig, a rule whose duration lower bound is 0 matches any duration,
        // and the descending order then prefers the higher upper bound.
        if (flightDuration != null) {
            query.append(
                    " and (? between acr.flightDurationFromMins and acr.flightDurationToMins or acr.flightDurationFromMins = 0) ");

            queryParams.add(flightDuration);
            paramTypes.add(Hibernate.SHORT);
        }

       // A null or blank code counts as absent and matches only rules with no code; a missing
       // station likewise matches only rules with no station.
       if (intDomCode != null && !intDomCode.trim().equals("")) {

            query.append(" and (acr.intDomCode = ? )");
            queryParams.add(intDomCode);
            paramTypes.add(Hibernate.STRING);
        } else {
            query.append(" and acr.intDomCode is null");
        }

        if (depStationId != null) {
            query.append(" and acr.depStation.id = ? ");
            queryParams.add(depStationId);
            paramTypes.add(Hibernate.LONG);
        } else {
            query.append(" and acr.depStation is null");
        }

        if (dstStationId != null) {
            query.append(" and acr.dstStation.id = ?");
            queryParams.add(dstStationId);
            paramTypes.add(Hibernate.LONG);
        } else {
            query.append(" and acr.dstStation is null");
        }

        // Only the first row is used, so this ordering decides between several matching rules.
        query.append(" order by acr.flightDurationToMins DESC");

        List aircraftConfigTemp = new ArrayList();
        aircraftConfigTemp = super.findByParameterizedQuery(ac,
                                                            query.toString(),
                                                            queryParams,
                                                            paramTypes);

        if(aircraftConfigTemp.size()>0){
            logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:second " +
                            aircraftConfigTemp.size());
            return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
        }
        //No match yet so querying on intDom code is swapped for null
        StringBuffer queryBase = new StringBuffer();
        // Shared base for the fallbacks; flight date and duration are bound only when set, the
        // other values whether or not they are set. Each attempt
        // copies it so its own conditions stay out of later attempts.
        ArrayList queryParamsBase = new ArrayList();
        ArrayList paramTypesBase = new ArrayList();

        queryBase.append("from CxpAircraftConfigRule acr ");
        queryBase.append("left join fetch acr.aircraftSeatCfg seatCfg  ");
        queryBase.append("left join fetch seatCfg.aircraftSeatCfgDetails ascd  ");
        queryBase.append("left join fetch acr.aircraftRegistration acreg ");
        queryBase.append("left join fetch ascd.classOfSvc clazzOfSvc ");
        queryBase.append("left join fetch clazzOfSvc.parentClassOfSvc parentClazzOfSvc ");
        queryBase.append(" inner join fetch acr.carrier ");
        queryBase.append(" inner join fetch acr.aircraftType ");
        queryBase.append("where 1=1 ");


           //carrier
           queryBase.append(" and acr.carrier.id = ?");
           queryParamsBase.add(carrierId);
           paramTypesBase.add(Hibernate.LONG);

           //aircraft ID
           queryBase.append(" and acr.aircraftType.id = ?");
           queryParamsBase.add(airCraftTypeId);
           paramTypesBase.add(Hibernate.LONG);

           //aircraft Registration ID
           queryBase.append(" and acr.aircraftRegistration.id = ?");
           queryParamsBase.add(airCraftRegId);
           paramTypesBase.add(Hibernate.LONG);

           //Flight date
           if (flightDate != null) {
               queryBase.append(
                       " and ? between acr.validFromDate and acr.validToDate");
               queryParamsBase.add(flightDate);
               paramTypesBase.add(Hibernate.TIMESTAMP);
           }

           //flight duration
           if (flightDuration != null) {
               queryBase.append(
                       " and (? between acr.flightDurationFromMins and acr.flightDurationToMins or acr.flightDurationFromMins = 0) ");

               queryParamsBase.add(flightDuration);
               paramTypesBase.add(Hibernate.SHORT);
           }



           //Try querying with departure and destination stations
           query = new StringBuffer(queryBase.toString());
           // Fallback order from here matches getAirCraftConfig: both stations with no code, then
           // each single station with the code, each single station without it, no stations with
           // the code, and finally no stations and no code.
           queryParams = new ArrayList();
           queryParams.addAll(queryParamsBase);
           paramTypes = new ArrayList();
           paramTypes.addAll(paramTypesBase);

           // A null station or code bound into = ? is never true in SQL, so such an attempt
           // returns nothing and the next one runs.
           query.append(" and acr.depStation.id = ? ");
           queryParams.add(depStationId);
           paramTypes.add(Hibernate.LONG);

           query.append(" and acr.dstStation.id = ?");
           queryParams.add(dstStationId);
           paramTypes.add(Hibernate.LONG);

           query.append(" and acr.intDomCode is null");

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:third " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }
           logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on departure and destination station");
          //No match yet so querying on dstst null
           query = new StringBuffer(queryBase.toString());
           queryParams = new ArrayList(queryParamsBase);
           paramTypes = new ArrayList(paramTypesBase);

           query.append(" and acr.depStation.id = ? ");
           queryParams.add(depStationId);
           paramTypes.add(Hibernate.LONG);

           query.append(" and acr.dstStation.id is null");

           query.append(" and (acr.intDomCode = ? )");
           // The code is bound as given, so when no code was supplied this attempt finds nothing,
           // and the code-less variants further down do the matching.
           queryParams.add(intDomCode);
           paramTypes.add(Hibernate.STRING);

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:fourth " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }

           //No match yet so querying on depst null
           logger.info(
               "CxpAircraftConfigRuleDaoImpl::No matching rules found querying on intDomCode and departure station");

           query = new StringBuffer(queryBase.toString());
           queryParams = new ArrayList(queryParamsBase);
           paramTypes = new ArrayList(paramTypesBase);

           query.append(" and acr.dstStation.id = ? ");
           queryParams.add(dstStationId);
           paramTypes.add(Hibernate.LONG);

           query.append(" and acr.depStation.id is null");

           query.append(" and (acr.intDomCode = ? )");
           queryParams.add(intDomCode);
           paramTypes.add(Hibernate.STRING);

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:fifth " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }
           //No match yet so querying on dstst null and intDomCode null
           logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on intDomCode and destination station");

           // Departure only, no code: the first attempt here that can match when both the
           // destination and the code are unknown.
           query = new StringBuffer(queryBase.toString());
           queryParams = new ArrayList(queryParamsBase);
           paramTypes = new ArrayList(paramTypesBase);

           query.append(" and acr.depStation.id = ? ");
           queryParams.add(depStationId);
           paramTypes.add(Hibernate.LONG);

           query.append(" and acr.dstStation.id is null");

           query.append(" and acr.intDomCode is null ");

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:sixth " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }
           //No match yet so querying on depst null and intDomCode null
           logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on  departure station");

           query = new StringBuffer(queryBase.toString());
           queryParams = new ArrayList(queryParamsBase);
           paramTypes = new ArrayList(paramTypesBase);

           query.append(" and acr.dstStation.id = ? ");
           queryParams.add(dstStationId);
           paramTypes.add(Hibernate.LONG);

           query.append(" and acr.depStation.id is null");

           query.append(" and acr.intDomCode is null ");

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:seventh " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }

           //No match yet so querying on dep st null and des st null

           logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on  destination station");

           // Station-independent rules for the given code are tried only after every
           // station-specific attempt has failed.
           query = new StringBuffer(queryBase.toString());
           queryParams = new ArrayList(queryParamsBase);
           paramTypes = new ArrayList(paramTypesBase);

           query.append(" and acr.dstStation.id is null ");

           query.append(" and acr.depStation.id is null");

           query.append(" and acr.intDomCode = ? ");
           queryParams.add(intDomCode);
           paramTypes.add(Hibernate.STRING);

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:eight " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }

           logger.info("CxpAircraftConfigRuleDaoImpl::No matching rules found querying on  int dom code");

           // Widest fallback: only the shared base conditions, plus no stations and no code.
           query = new StringBuffer(queryBase.toString());
           queryParams = new ArrayList(queryParamsBase);
           paramTypes = new ArrayList(paramTypesBase);

           query.append(" and acr.dstStation.id is null ");

           query.append(" and acr.depStation.id is null");

           query.append(" and acr.intDomCode is null ");

           query.append(" order by acr.flightDurationToMins DESC");


           aircraftConfigTemp =
                   super.findByParameterizedQuery(ac, query.toString(),
                                                  queryParams,
                                                  paramTypes);

           if(aircraftConfigTemp.size()>0){
               logger.info("CxpAircraftConfigRuleDaoImpl::getAirCraftConfig::Rule(s) found.  Number of matching rules:Nine  " +
                               aircraftConfigTemp.size());
               return (CxpAircraftConfigRule)aircraftConfigTemp.get(0);
           }


        // Reached only when the first attempt and all seven fallbacks found nothing.
        logger.info("CxpAircraftConfigRuleDaoImpl::null returned");

        return null;
    }

}
