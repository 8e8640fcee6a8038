/*
 * Reads unit master data for lookups and permission checks. Each method builds its own HQL or
 * native SQL string and runs it through the inherited GenericDAO find, findById or createSQLQuery
 * calls. String inputs are placed in quoted literals after escapeLiteral doubles their single
 * quotes, and station id lists pass through toIdList first. getUnitMastersByPermission reuses the
 * native getUnitMaster query with only a task name and turns its raw rows into UnitMaster objects.
 * No state is kept between calls.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.UnitMaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitMasterDaoImpl extends GenericDAO implements UnitMasterDao {

	public List<UnitMaster> getUnitMasterList(final AppContext ac, final String searchType, String stationLimitCodes) throws DAOException {

		List<UnitMaster> list = null;
		StringBuffer querySb = new StringBuffer("select distinct u");
		StringBuffer fromSb = new StringBuffer(" from UnitMaster u");
		// Every result is limited to the caller's party role id, which is concatenated straight
		// into the HQL.
		StringBuffer whereSb = new StringBuffer(" where u.prtyRole.id = " + ac.getPrtyRoleId());

		// Case-insensitive substring match on code or name: a searchType of "ab" yields like
		// '%AB%' on both columns. The OR sits inside parentheses so the role filter applies to
		// both.
		whereSb.append(" and (upper(u.unitCode) like '%");
        whereSb.append(escapeLiteral(searchType.toUpperCase()) + "%' or upper(u.unitName) like '%");
        whereSb.append(escapeLiteral(searchType.toUpperCase()) + "%')");
        
        // A non-empty stationLimitCodes adds a join to Station and keeps units whose station IATA
        // code equals the whole string, so here it is taken as one code, not a list.
        if( stationLimitCodes != null && !stationLimitCodes.equals("") ) {
        	fromSb.append(", Station s");
        	whereSb.append(" and u.station.id = s.id");
        	whereSb.append(" and s.iataCode = '" + escapeLiteral(stationLimitCodes) + "'");
        }
        
        // The parts are joined in the order select, from, where, so the Station join added to
        // fromSb lands before the where clause that uses it.
        String queryString = querySb.toString() + fromSb.toString() + whereSb.toString();
		list = super.find(ac, queryString);
		return list;
	}
	
	
	public List<com.evromex.model.masterdata.UnitMaster> getUnitsList(final AppContext ac, final String searchType, String stationLimitCodes) throws DAOException {
		List<com.evromex.model.masterdata.UnitMaster> list = null;
        StringBuffer querySb = new StringBuffer();
        querySb.append("select distinct us.unitMaster from UnitStation us, Station s");
        querySb.append(" where us.station.id = s.id");

        // The party role filter is added only for the carrier instance code, matched ignoring
        // case, and only when a role id is present. Otherwise units of every role linked to a
        // station qualify.
        if(ac!=null && "carrier".equalsIgnoreCase(ac.getInstanceCode()) && ac.getPrtyRoleId()!=null){
    		querySb.append(" and us.unitMaster.prtyRole.id = " + ac.getPrtyRoleId());
    	}
        
        // Here stationLimitCodes is a comma-separated list of station ids, which toIdList turns
        // into an IN list.
        if(stationLimitCodes!=null && !stationLimitCodes.equalsIgnoreCase("")){
    		querySb.append(" and s.id in (" + toIdList(stationLimitCodes) + ")");
    	}

        String queryString = querySb.toString();
        logger.info("queryString--->"+queryString);
		list = super.find(ac, queryString);
		return list;
	}

	/*
	 * Returns rows of (unit_id, unit_code, unit_name) for the units the current user
	 * may access for the given task, resolved through the user's credential sets.
	 */
	public List<Object[]> getUnitMaster(AppContext ac, String unitType, Map<String,String> params) throws DAOException {
		List<Object[]>  unitMasterList = null;
		  // Only the taskName and stationId keys are read from params. stationId is optional, and
		  // taskName is matched against task.internal_name.
		  String taskName = params.get("taskName"); 
		  String stationId = params.get("stationId");
		  
		  StringBuffer sqlQuery = new StringBuffer();
		  // The instance code is compared case-sensitively here, unlike in getUnitsList. The
		  // carrier branch finds units through the stations named in the user's credentials, while
		  // the other branch finds them through unit codes granted directly.
		  if(ac.getInstanceCode().equals("carrier"))
		  {
		    sqlQuery.append("SELECT unit.unit_id, unit.unit_code, unit.unit_name ");
		    sqlQuery.append("from unit_master unit WHERE ");
			  // Each optional filter ends with AND, so the clauses must stay in this order, with
			  // the unit_id IN clause always last to complete the WHERE.
			  if( unitType != null ) 
			  {
			  	sqlQuery.append("(upper(unit.unit_code) LIKE '%").append(escapeLiteral(unitType.toUpperCase()));
		  		sqlQuery.append("%' OR upper(unit.unit_name) LIKE '%").append(escapeLiteral(unitType.toUpperCase())).append("%')  AND ");
		  	  }
		  	
		  	  // Caterer users with a selected caterer role other than 0 see only that role's
		  	  // units.
		  	  if( ac.getEmployerType() != null && (ac.getEmployerType()).equals("catererUser") && ac.getSelectedCatererPartyRoleId() != null && !ac.getSelectedCatererPartyRoleId().equals(new Long("0")))
		  	  {
		  		sqlQuery.append(" unit.PRTY_ROLE_ID = ").append(ac.getSelectedCatererPartyRoleId()).append(" AND ");
		    	}
		    	
		    	// A unit qualifies when unit_station links it to a station whose id is among the
		    	// stations named by the user's credential values for the task.
		    	sqlQuery.append(" unit.unit_id IN (SELECT unit_st.unit_id FROM unit_station unit_st WHERE unit_st.STATION_ID IN ( SELECT DISTINCT st.GEO_BOUND_ID ");
		    	sqlQuery.append(" FROM user_prof userprof0_, user_access_prof useraccess1_, user_acc_prof_credntl_set useraccpro2_, credntl_set credntlset3_,");
		    	sqlQuery.append(" credntl_set_comp credntlset4_,credntl_set_comp credntlset5_, credntl_val credntlval6_, credntl_val credntlval7_, access_prof_task accessprof8_,");
		    	sqlQuery.append(" app app9_,task task10_,station st, ctry ct WHERE userprof0_.user_prof_id = useraccess1_.user_prof_id");
		    	sqlQuery.append(" AND useraccess1_.user_access_prof_id = useraccpro2_.user_access_prof_id ");
		    	sqlQuery.append(" AND useraccpro2_.credntl_set_id = credntlset4_.credntl_set_id");
		    	sqlQuery.append(" AND credntlset4_.credntl_set_id = credntlset3_.credntl_set_id");
		    	// The type ids are fixed numbers compared directly. Two components of the same
		    	// credential set are joined, so one set supplies both the carrier code match and
		    	// the station IATA code match.
		    	sqlQuery.append(" AND credntlset3_.credntl_set_type_id = 1007");
		    	sqlQuery.append(" AND credntlset4_.credntl_val_id = credntlval6_.credntl_val_id");
		    	sqlQuery.append(" AND credntlval6_.credntl_val_type_id = 1001");
		    	sqlQuery.append(" AND (credntlval6_.credntl_val_code = '").append(escapeLiteral(ac.getCarrierCode())).append("') AND credntlset4_.credntl_set_id = credntlset5_.credntl_set_id");
		    	sqlQuery.append(" AND credntlset5_.credntl_val_id = credntlval7_.credntl_val_id");
		    	sqlQuery.append(" AND app9_.app_id = task10_.app_id ");
		    	sqlQuery.append(" AND credntlval7_.credntl_val_type_id = 1003 ");
		    	sqlQuery.append(" AND useraccess1_.access_prof_id = accessprof8_.access_prof_id");
		    	sqlQuery.append(" AND accessprof8_.task_id = task10_.task_id");
		    	sqlQuery.append(" AND task10_.internal_name = '").append(escapeLiteral(taskName)).append("' AND userprof0_.user_name = '").append(escapeLiteral(ac.getUserName())).append("'");
		    	// Both sides are cut to the calendar day by to_char and to_date, so the assignment
		    	// counts from its effective day through its expiry day inclusive. An EXP_DATE at
		    	// 09:00 today still matches all of today.
		    	sqlQuery.append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')>=to_date(to_char(useraccpro2_.EFF_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')");
		    	sqlQuery.append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')<=to_date(to_char(useraccpro2_.EXP_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')");
				sqlQuery.append(" AND st.IATA_CODE = credntlval7_.credntl_val_code AND st.ctry_id = ct.GEO_BOUND_ID )");
		    	
		    	// This station filter sits inside the unit_station subquery, before the closing
		    	// parenthesis appended next.
		    	if(stationId != null){
		    		sqlQuery.append(" AND unit_st.STATION_ID = '").append(escapeLiteral(stationId)).append("'");
		  	  }
		    	
		    	sqlQuery.append("  ) ORDER BY unit.unit_code");
		  	  
		  }else
		  {
		  	    	
		    	// DISTINCT collapses the repeated rows that the many joined tables produce for one
		    	// unit.
		    	sqlQuery.append("SELECT DISTINCT unit.unit_id, unit.unit_code, unit.unit_name FROM ");
		    	sqlQuery.append(" user_prof userprof0_, user_access_prof useraccess1_, user_acc_prof_credntl_set useraccpro2_,");
		    	sqlQuery.append(" credntl_set credntlset3_, credntl_set_comp credntlset4_,"); 
		    	sqlQuery.append(" credntl_val credntlval6_, access_prof_task accessprof8_,");
		    	sqlQuery.append(" app app9_, task task10_, unit_master unit, unit_station unit_st WHERE ");
		    	if( unitType != null ) 
		    	{
			  	sqlQuery.append("(upper(unit.unit_code) LIKE '%").append(escapeLiteral(unitType.toUpperCase()));
		  		sqlQuery.append("%' OR upper(unit.unit_name) LIKE '%").append(escapeLiteral(unitType.toUpperCase())).append("%')  AND ");
		  	} 
		      	sqlQuery.append(" userprof0_.user_prof_id = useraccess1_.user_prof_id");
		    	sqlQuery.append(" AND useraccess1_.user_access_prof_id = useraccpro2_.user_access_prof_id");
		    	sqlQuery.append(" AND useraccpro2_.credntl_set_id = credntlset4_.credntl_set_id");
		    	sqlQuery.append(" AND credntlset4_.credntl_set_id = credntlset3_.credntl_set_id");
		    	sqlQuery.append(" AND credntlset3_.credntl_set_type_id = 1");
		    	sqlQuery.append(" AND credntlset4_.credntl_val_id = credntlval6_.credntl_val_id");
				sqlQuery.append(" AND app9_.app_id = task10_.app_id");
		    	sqlQuery.append(" AND credntlval6_.credntl_val_type_id = 1");
		    	sqlQuery.append(" AND useraccess1_.access_prof_id = accessprof8_.access_prof_id");
		    	sqlQuery.append(" AND accessprof8_.task_id = task10_.task_id");
		    	sqlQuery.append(" AND task10_.internal_name = '").append(escapeLiteral(taskName)).append("' AND userprof0_.user_name = '").append(escapeLiteral(ac.getUserName())).append("'");
		    	// In this branch a unit is granted when its unit_code equals a credential value
		    	// code in the user's credential set.
		    	sqlQuery.append(" AND unit.unit_code = credntlval6_.credntl_val_code");
		    	sqlQuery.append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')>=to_date(to_char(useraccpro2_.EFF_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')");
		    	sqlQuery.append(" AND to_date(to_char(SYSDATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')<=to_date(to_char(useraccpro2_.EXP_DATE, 'MM/DD/YYYY'), 'MM/DD/YYYY')");
		    	
		    	// unit_station is tied to the unit only when a stationId is given.
		    	if(stationId != null){
		    		sqlQuery.append(" AND unit_st.STATION_ID = '").append(escapeLiteral(stationId)).append("' AND unit.unit_id = unit_st.unit_id ");
		    }
		    sqlQuery.append(" ORDER BY unit.unit_code");
		  }
		    // Rows come back as Object arrays in select order: id, code, name.
		    unitMasterList = (List<Object[]>)super.createSQLQuery(ac, sqlQuery.toString());
		    return unitMasterList;
	}


	public com.evromex.model.masterdata.UnitMaster getUnitMasterById(AppContext ac, com.evromex.model.masterdata.UnitMaster unitMaster)
			throws DAOException {
		// The lookup uses the runtime class of the argument and its id, so no other field of the
		// passed object is read.
		return (com.evromex.model.masterdata.UnitMaster) super.findById(ac, unitMaster.getClass(), unitMaster.getId());
	}

	public com.evromex.model.masterdata.UnitMaster getUnitMasterByCode(AppContext ac, String unitCode) throws DAOException {
		logger.info("UnitMasterDaoImpl::getUnitMasterByCode:Start");
		StringBuffer sbQuery = new StringBuffer();
		// Exact, case-sensitive code match.
		sbQuery.append("from UnitMaster unit where unit.unitCode='").append(escapeLiteral(unitCode)).append("'");
		List<com.evromex.model.masterdata.UnitMaster> list = (List<com.evromex.model.masterdata.UnitMaster>) super.find(ac, sbQuery.toString());
		// With several matches the first row is used, and no order is set. The method returns null
		// when nothing matches, and the End log is written only on a match.
		if (list != null && list.size() >= 1) {
			logger.info("UnitMasterDaoImpl::getUnitMasterByCode:End");
			return list.iterator().next();
		}
		return null;
	}


	@Override
	public com.evromex.model.masterdata.UnitMaster getUnitMasters(AppContext ac, Long unitId) throws DAOException {
		com.evromex.model.masterdata.UnitMaster unitMaster  = super.findById(ac, com.evromex.model.masterdata.UnitMaster.class, unitId);
		return unitMaster;
	}

	@Override
	public List<com.evromex.model.masterdata.UnitMaster> getUnitMastersByPermission(AppContext ac, String taskName) throws DAOException {
		Map<String,String> params 	 = new HashMap<String, String>();
		params.put("taskName", taskName); 
			
		// No unit type filter and no stationId are passed, so every unit the user's credentials
		// grant for the task is returned.
		List<Object[]> list = this.getUnitMaster(ac,null,params);
		
		// An empty result gives null, not an empty list.
		if(list.size() <= 0){
			return null;
		}
		List<com.evromex.model.masterdata.UnitMaster> plantList = new ArrayList<>();
		com.evromex.model.masterdata.UnitMaster unit = null;
		for(int i=0; i< list.size(); i++){
			Object[] object = list.get(i);
			unit = new com.evromex.model.masterdata.UnitMaster();
			if(object[0] !=null )
				unit.setId( Long.valueOf(object[0].toString()));
			if(object[1] !=null)
				unit.setUnitCode(object[1].toString());
			if(object[2] !=null)
				unit.setUnitName(object[2].toString());
			plantList.add(unit);
		}
		return plantList;
	}

	/**
	 * Doubles each single quote so the value fits inside a quoted SQL or HQL literal: O'Hare
	 * becomes O''Hare. Null stays null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Splits on commas, trims each part, strips single quotes and parses it as a long, so "'12',
	 * 34" becomes "12,34". A non-numeric or empty inner part throws NumberFormatException, while
	 * split drops trailing empty parts.
	 */
	private static String toIdList(String codes) {
		StringBuilder sb = new StringBuilder();
		for (String part : codes.split(",")) {
			if (sb.length() > 0) sb.append(",");
			sb.append(Long.parseLong(part.trim().replace("'", "")));
		}
		return sb.toString();
	}
}
