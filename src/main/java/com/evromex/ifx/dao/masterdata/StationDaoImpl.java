/*
 * Persists and looks up Station entities and works out which stations a signed-in user may work
 * with. Create, update and delete hand the entity to GenericDAO; the id and code lookups use HQL
 * and return the first match or null; the unit lookup uses criteria with a join fetch. The two
 * authorisation queries are native SQL built as text, with string values passed through
 * escapeQuotes and id lists rebuilt by toIdList, and are run through createSQLQuery.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.masterdata.UnitStation;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class StationDaoImpl extends GenericDAO implements StationDao {

	@Override
	public void createStation(AppContext appContext, Station station)
			throws DAOException {
		super.create(appContext, station);
	}

	@Override
	public void deleteStation(AppContext appContext, Station station)
			throws DAOException {
		super.delete(appContext, station);
	}

	@Override
	public List<Station> findStation(AppContext appContext, Station station)
			throws DAOException {
		// Primary-key match, so at most one Station is listed; station must be non-null.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Station.class).add(Restrictions.idEq(station.getId())));
	}

	@Override
	public void updateStation(AppContext appContext, Station station)
			throws DAOException {
		super.update(appContext, station);
	}

	@Override
	public List getAuthorizedStations(AppContext ac, String notInCode,
			String task, String key) throws ApplicationException, DAOException {
		// Only the "carrier" and "caterer" instance codes build a query; for any other code
		// SQL_QUERY is still null when handed to createSQLQuery, and a null instance code fails at
		// the equals call.
		String SQL_QUERY = null;
		if (ac.getInstanceCode().equals("carrier")) {
			// Carrier branch: walks from the user profile through its access profile and
			// credential sets, keeping sets whose carrier credential starts with
			// ac.getCarrierCode(), for the given task and ac.getUserName(); stations whose IATA
			// code equals a credential value of that set come back with their country. The SYSDATE
			// checks keep assignments whose effective and expiry dates include today, compared by
			// whole day since both sides pass through MM/DD/YYYY.
			SQL_QUERY = new StringBuilder()
					.append("SELECT DISTINCT credntlval7_.credntl_val_code AS col_0_0_, st.INTERNAL_NAME, st.TOWN, st.GEO_BOUND_ID, ct.INTERNAL_NAME AS Country,ct.ISO_CODE_2 as CountryAbbr FROM user_prof userprof0_, user_access_prof useraccess1_, user_acc_prof_credntl_set useraccpro2_, credntl_set credntlset3_, credntl_set_comp credntlset4_, credntl_set_comp credntlset5_, credntl_val credntlval6_, credntl_val credntlval7_, access_prof_task accessprof8_, app app9_,task task10_,station st, ctry ct WHERE userprof0_.user_prof_id = useraccess1_.user_prof_id AND useraccess1_.user_access_prof_id = useraccpro2_.user_access_prof_id AND useraccpro2_.credntl_set_id = credntlset4_.credntl_set_id AND credntlset4_.credntl_set_id = credntlset3_.credntl_set_id AND credntlset3_.credntl_set_type_id = 1007 AND credntlset4_.credntl_val_id = credntlval6_.credntl_val_id AND credntlval6_.credntl_val_type_id = 1001 AND (credntlval6_.credntl_val_code LIKE '")
					.append(escapeQuotes(ac.getCarrierCode()))
					.append("%') AND credntlset4_.credntl_set_id = credntlset5_.credntl_set_id AND credntlset5_.credntl_val_id = credntlval7_.credntl_val_id")
					.append(" AND app9_.app_id = task10_.app_id AND credntlval7_.credntl_val_type_id = 1003 AND useraccess1_.access_prof_id = accessprof8_.access_prof_id")
					.append(" AND accessprof8_.task_id = task10_.task_id AND task10_.internal_name = '")
					.append(escapeQuotes(task)).append("' AND userprof0_.user_name = '")
					.append(escapeQuotes(ac.getUserName())).append("'")
					.append(" AND st.IATA_CODE = credntlval7_.credntl_val_code AND st.ctry_id = ct.GEO_BOUND_ID")
					.append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')>=to_date(to_char(useraccpro2_.EFF_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')")
					.append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')<=to_date(to_char(useraccpro2_.EXP_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')")
					.toString();
			// An empty list or exactly "ALL" excludes nothing; a list containing ALL is taken to
			// start with "ALL,". Example: "ALL,12, 34" becomes "12, 34", then "12,34", adding not
			// in (12,34); "ALL," leaves nothing and no clause is added.
			if (notInCode != null && !"".equals(notInCode)
					&& !notInCode.equalsIgnoreCase("ALL")) {
				// drop the leading "ALL," from the id list
				if (notInCode.contains("ALL"))
					notInCode = notInCode.substring(4);
				// Each id is parsed as a long, so a non-numeric token throws NumberFormatException
				// before any SQL runs, and the ids can go into the query without quotes.
				String ids = toIdList(notInCode);
				if (ids.length() > 0)
					SQL_QUERY = SQL_QUERY + " AND st.GEO_BOUND_ID not in ("
							+ ids + ")";
			}
			// The ordering goes last because ORDER BY must close the statement after any extra
			// conditions.
			SQL_QUERY = SQL_QUERY + " order by credntlval7_.credntl_val_code asc";
		}
		if (ac.getInstanceCode().equals("caterer")) {
			// Caterer branch: lists stations that have a country, with no credential check; the
			// outer join to CTRY still drops rows without a country because of the IS NOT null
			// filter.
			SQL_QUERY = "SELECT DISTINCT st.IATA_CODE, st.INTERNAL_NAME, st.TOWN, st.GEO_BOUND_ID,  ct.INTERNAL_NAME AS Country FROM STATION st inner join GEO_BOUND gb on st.GEO_BOUND_ID=gb.GEO_BOUND_ID left outer join CTRY ct on st.CTRY_ID=ct.GEO_BOUND_ID WHERE st.CTRY_ID IS NOT null ";
			// key is upper-cased, quote-escaped and matched as a substring of the IATA code,
			// station name, town or country name, e.g. "par" gives like '%PAR%' on all four.
			if ((key != null && !"".equalsIgnoreCase(key))) {
				key = escapeQuotes(key.toUpperCase());
				SQL_QUERY += " AND ( UPPER(st.IATA_CODE) like '%" + key
						+ "%' OR UPPER(st.INTERNAL_NAME) like '%" + key
						+ "%' OR UPPER(st.TOWN) like '%" + key
						+ "%' OR UPPER(ct.INTERNAL_NAME) like '%" + key + "%') ";
			}
			// Same exclusion rule as in the carrier branch.
			if (notInCode != null && !"".equals(notInCode)
					&& !notInCode.equalsIgnoreCase("ALL")) {
				// drop the leading "ALL," from the id list
				if (notInCode.contains("ALL"))
					notInCode = notInCode.substring(4);
				String ids = toIdList(notInCode);
				if (ids.length() > 0)
					SQL_QUERY = SQL_QUERY + " AND st.GEO_BOUND_ID not in ("
							+ ids + ")";
			}
			SQL_QUERY = SQL_QUERY + " order by st.TOWN asc";
		}
		return super.createSQLQuery(ac, SQL_QUERY);
	}

	
	@Override
	public List getAuthorizedStationsByCatererAndCarrier(AppContext ac,
			String task, String catererId) throws ApplicationException,
			DAOException {
		// Uses the carrier branch's credential joins and date window and also requires a
		// carrier_catering_station row linking the station to the given caterer and to
		// ac.getPrtyRoleId() as carrier, returning that row's id as the last column. catererId is
		// trimmed and parsed as a long, so non-numeric text throws NumberFormatException; null is
		// written as the word null, and an equality with NULL matches no row in SQL.
		String SQL_QUERY = new StringBuilder()
				.append("SELECT DISTINCT credntlval7_.credntl_val_code AS col_0_0_, st.INTERNAL_NAME, st.TOWN, st.GEO_BOUND_ID, ct.INTERNAL_NAME AS Country,ct.ISO_CODE_2 as CountryAbbr,ccs.carrier_catering_station_id FROM user_prof userprof0_, user_access_prof useraccess1_, user_acc_prof_credntl_set useraccpro2_, credntl_set credntlset3_, credntl_set_comp credntlset4_, credntl_set_comp credntlset5_, credntl_val credntlval6_, credntl_val credntlval7_, access_prof_task accessprof8_, app app9_,task task10_,station st, ctry ct, carrier_catering_station ccs WHERE userprof0_.user_prof_id = useraccess1_.user_prof_id AND useraccess1_.user_access_prof_id = useraccpro2_.user_access_prof_id AND useraccpro2_.credntl_set_id = credntlset4_.credntl_set_id AND credntlset4_.credntl_set_id = credntlset3_.credntl_set_id AND credntlset3_.credntl_set_type_id = 1007 AND credntlset4_.credntl_val_id = credntlval6_.credntl_val_id AND credntlval6_.credntl_val_type_id = 1001 AND (credntlval6_.credntl_val_code LIKE '")
				.append(escapeQuotes(ac.getCarrierCode()))
				.append("%') AND credntlset4_.credntl_set_id = credntlset5_.credntl_set_id AND credntlset5_.credntl_val_id = credntlval7_.credntl_val_id")
				.append(" AND app9_.app_id = task10_.app_id AND credntlval7_.credntl_val_type_id = 1003 AND useraccess1_.access_prof_id = accessprof8_.access_prof_id")
				.append(" AND accessprof8_.task_id = task10_.task_id AND task10_.internal_name = '")
                .append(escapeQuotes(task)).append("' AND userprof0_.user_name = '")
                .append(escapeQuotes(ac.getUserName())).append("'")
                .append(
                		" AND st.IATA_CODE = credntlval7_.credntl_val_code AND st.ctry_id = ct.GEO_BOUND_ID and st.GEO_BOUND_ID = ccs.station_id and ")
                 .append(" ccs.caterer_id =").append(catererId == null ? null : Long.valueOf(catererId.trim()))
                 .append(" and ")
                .append(" ccs.carrier_id=").append(ac.getPrtyRoleId())
                .append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')>=to_date(to_char(useraccpro2_.EFF_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')")
                .append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')<=to_date(to_char(useraccpro2_.EXP_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')")
                .append(" order by credntlval7_.credntl_val_code asc")
                .toString();

			return super.createSQLQuery(ac, SQL_QUERY);
		}


	@Override
	public Station findStationById(AppContext appContext, Long id)
			throws DAOException {
		logger.info("StationDaoImpl::findStationById:Start");
		Station station = null;
		List<Station> list = null;
		StringBuffer sbQuery = new StringBuffer();
		// The id is appended as a number; the first row of a non-empty result is returned, and no
		// match gives null.
		sbQuery.append("from Station stn where stn.id=").append(id);
		list = super.find(appContext, sbQuery.toString());
		if (list != null && list.size() > 0) {
			station = list.iterator().next();
			logger.info("StationDaoImpl::findStationById:End");
			return station;
		}
		return null;
	}

	@Override
	public Station findStationByCode(AppContext appContext, String iataCode)
			throws DAOException {
		logger.info("StationDaoImpl::findStationByCode:Start");
		Station station = null;
		List<Station> list = null;
		StringBuffer sbQuery = new StringBuffer();
		// Exact match on the IATA code with quotes doubled; null is returned when nothing matches.
		sbQuery.append("from Station stn where stn.iataCode='")
				.append(escapeQuotes(iataCode)).append("'");
		list = super.find(appContext, sbQuery.toString());
		if (list != null && list.size() > 0) {
			station = list.iterator().next();
			logger.info("StationDaoImpl::findStationByCode:End");
			return station;
		}
		return null;
	}
	@Override
	public List<UnitStation> findStationUnitsByUnitMaster(AppContext appContext, UnitMaster unitMaster) throws DAOException{
		logger.info("StationDaoImpl::getDefaultStationByUnitMaster start");
		DetachedCriteria dc = DetachedCriteria.forClass(UnitStation.class);
		// The join fetch loads each link's station in the same query; unitMaster is compared as an
		// entity, that is by its identifier.
		dc.setFetchMode("station", FetchMode.JOIN);
		dc.add(Restrictions.eq("unitMaster", unitMaster));
		List<UnitStation> stations = (List<UnitStation>) super.findByCriteria(appContext, dc);
		logger.info("StationDaoImpl::getDefaultStationByUnitMaster end");
		return stations;
	}

	// doubles single quotes so the value stays inside its quoted query literal
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// rebuilds a comma separated list of numeric ids
	private static String toIdList(String ids) {
		// Blank tokens are skipped and each id is re-rendered from a long, e.g. " 5, ,007" gives
		// "5,7"; ids must be non-null, which both callers check first.
		StringBuilder sb = new StringBuilder();
		for (String token : ids.split(",")) {
			String id = token.trim();
			if (id.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(id));
		}
		return sb.toString();
	}
	
}
