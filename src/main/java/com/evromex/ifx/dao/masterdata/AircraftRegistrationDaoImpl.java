/*
 * Reads and writes AircraftRegistration rows through the GenericDAO helpers it inherits, using
 * either Hibernate criteria or HQL strings built alongside a parameter list and a matching
 * Hibernate type list. Create, update and delete pass the entity straight to the base class. The
 * lookups filter by carrier, aircraft type, registration number or validity dates. The name-driven
 * list and suggestion queries take their filters as strings in a Map under opCarrierId and
 * aircraftTypeid. Registrations whose number is null are kept apart: the list query leaves them
 * out, and findDeafaultRegistration looks only for them.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.FetchMode;
import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * AircraftRegistrationDaoImpl used for getting data from database.
 */

public class AircraftRegistrationDaoImpl extends GenericDAO implements AircraftRegistrationDao {

	
	public void createAircraftRegistration(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		super.create(appContext, aircraftRegistration);
		
	}

	public List<AircraftRegistration> findAircraftRegistrations(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		// Only the id of the passed object is used as a restriction; its other fields are ignored,
		// so the list holds at most one row.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(AircraftRegistration.class).add(Restrictions.idEq(aircraftRegistration.getId())));
	}


	public void updateAircraftRegistration(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		super.update(appContext, aircraftRegistration);
	}

	public void deleteAircraftRegistration(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		super.delete(appContext, aircraftRegistration);
		
	}

	public List<AircraftRegistration> getAircraftRegistration(AppContext ac, String name,
			Map params) throws DAOException {
    	
		List<Object[]> aircraftRegistrations = null;
		List<AircraftRegistration> aircraftRegistrationList = null;
		
		boolean flag = false;
		
		String opCarrierId = null;
		String aircraftTypeid = null;
		String queryString = null;
		
		StringBuffer sbQuery = new StringBuffer();
		List paramList = new ArrayList();
		List typeList = new ArrayList();
    	
		// Null and "*" both become "", which selects the unfiltered branch below when no type id
		// is given, and otherwise turns the prefix pattern into "%".
		if(name == null || name.equals("*"))
			name = "";
		
		if ( params != null) {
			opCarrierId = (String)params.get("opCarrierId");
			aircraftTypeid = (String)params.get("aircraftTypeid");
			
		}
		
		if (opCarrierId == null)
			opCarrierId = "";
		
		if (aircraftTypeid == null)
			aircraftTypeid = "";
		

		// Check if the instance is a carrier instance.
		// If yes then restrict the carrier to the one 
		if (ac.getInstanceCode().equals("carrier")) {
			// The context's own carrier replaces any opCarrierId from params, so a
			// carrier-instance caller is always limited to its own registrations.
			opCarrierId = (ac.getCarrierId()).toString(); 
		}
		
		// The flag is set only when both the type id and the name are empty; that branch uses the
		// three-argument constructor that also carries the aircraft type and adds no prefix
		// filter. For example, name "" with aircraftTypeid "" takes it, while name "ab" or
		// aircraftTypeid "7" does not.
		if ((aircraftTypeid.equalsIgnoreCase("")) && (name == null || name.equalsIgnoreCase(""))) {
			flag = true;
			sbQuery.append("select new AircraftRegistration(ar.id,ar.aircraftTypeMaster, ar.registrationNo) " +
					"from AircraftRegistration ar ");			
		} else {
			sbQuery.append("select new AircraftRegistration(ar.id, ar.registrationNo) from AircraftRegistration ar ");
		}
		
			
		if (!flag) {
			// A row with a null number never satisfies LIKE, so default registrations are left out
			// here as well as in the flag branches.
			sbQuery.append(" where upper(ar.registrationNo) like ?");
			paramList.add(name.toUpperCase() + "%");
			typeList.add(Hibernate.STRING);
			
				
			// Each added placeholder appends its value and type at the same index, so the three
			// lists must stay in step. Long.valueOf throws NumberFormatException on a non-numeric
			// id.
			if (opCarrierId.length() != 0) {
				sbQuery.append(" and ar.carrier.id = ?");
				paramList.add(Long.valueOf(opCarrierId));
				typeList.add(Hibernate.LONG);
			}
			
			if (aircraftTypeid.length() != 0) {
				sbQuery.append(" and ar.aircraftTypeMaster.id = ?");
				paramList.add(Long.valueOf(aircraftTypeid));
				typeList.add(Hibernate.LONG);
			}
					
		}
		
		// Exactly one of these two flag branches runs, chosen by whether a carrier id is present.
		if (flag && !opCarrierId.equals("")) {

			sbQuery.append(" where ar.carrier.id = ?");
			paramList.add(Long.valueOf(opCarrierId));
			typeList.add(Hibernate.LONG);
			sbQuery.append(" and ar.registrationNo is not null");
			// LPAD pads each number on the left to 8 characters, and cuts longer ones to 8, so
			// numbers compare right-aligned: with space padding, "B1" sorts before "A12".
			sbQuery.append(" order by Lower(LPAD(ar.registrationNo,8))");
		}
		
		if (flag && opCarrierId.equalsIgnoreCase("")) {
			
			sbQuery.append(" where ar.registrationNo is not null ");
			sbQuery.append(" order by Lower(LPAD(ar.registrationNo,8))");
						
		}
		
		queryString = sbQuery.toString();
		
		aircraftRegistrationList = 
			(List<AircraftRegistration>) super.findByParameterizedQuery(ac, queryString, paramList, typeList);

		return aircraftRegistrationList;
	}	

	public List<AircraftRegistration> getSuggestions(AppContext ac ,String name, Map params)
			throws DAOException {
		
		List<AircraftRegistration> aircraftRegistrationList = null;
		
		String opCarrierId = null;
		String aircraftTypeid = null;
		String queryString = null;

		StringBuffer sbQuery = new StringBuffer();
		List paramList = new ArrayList();
		List typeList = new ArrayList();

		// Params and name are dereferenced without checks here and below, so neither may be null.
		opCarrierId = (String)params.get("opCarrierId");
		aircraftTypeid = (String)params.get("aircraftTypeid");
			
		sbQuery.append("select new AircraftRegistration(ar.id, ar.registrationNo) from AircraftRegistration ar ");
			
		sbQuery.append(" where upper(ar.registrationNo) like ?");
		// The pattern is wrapped on both sides, so "23" binds "%23%" and matches any number that
		// contains 23 anywhere, not only at the start.
		paramList.add("%" + name.toUpperCase() + "%");
		typeList.add(Hibernate.STRING);
			
		sbQuery.append(" and ar.carrier.id = ?");
		paramList.add(opCarrierId);
		typeList.add(Hibernate.STRING);
			
		// The type filter is skipped only when the key is absent; unlike getAircraftRegistration,
		// an empty string is still bound.
		if (aircraftTypeid != null){
			sbQuery.append(" and ar.aircraftTypeMaster.id = ?");
			paramList.add(aircraftTypeid);
			typeList.add(Hibernate.STRING);
		}
			
		sbQuery.append(" order by ar.registrationNo");
		
		queryString = sbQuery.toString();
		
		aircraftRegistrationList = 
			(List<AircraftRegistration>) super.findByParameterizedQuery(ac, queryString, paramList, typeList);

		
		return aircraftRegistrationList;
	}
	
	
	/**
	 * Loads every registration of the carrier and type, then scans for the requested id. For
	 * example, with ids 5 and 9 under carrier 3 and type 7, asking for 9 returns 9 and asking for
	 * 4 returns null; a null id never matches.
	 */
	public Long resolveAircraftRegistration(AppContext appContext, Long aircraftRegistrationId, Long carrierId, Long aircraftTypeId) throws DAOException {
    	AircraftRegistration aircraftRegistrationCriteria = new  AircraftRegistration();
    	DetachedCriteria detachedCriteria =
    		DetachedCriteria.forClass(AircraftRegistration.class);
    	detachedCriteria.setResultTransformer(DetachedCriteria.ROOT_ENTITY);
    	// Join fetches load the type and the carrier together with each registration row.
    	detachedCriteria.setFetchMode("aircraftTypeMaster", FetchMode.JOIN);
    	detachedCriteria.setFetchMode("carrier", FetchMode.JOIN);
    	detachedCriteria.add(Restrictions.eq("carrier.id", carrierId));
    	detachedCriteria.add(Restrictions.eq("aircraftTypeMaster.id", aircraftTypeId));

    	List list = (List<AircraftRegistration>)super.findByCriteria(appContext, detachedCriteria); 
    	AircraftRegistration arpojo=new AircraftRegistration();
    	System.out.println(list);
    	for (Object row : list) {
    		arpojo=(AircraftRegistration)row;
    		// The id is boxed and compared with equals, so values are compared rather than object
    		// identity.
    		if((new Long(arpojo.getId())).equals(aircraftRegistrationId) ) return aircraftRegistrationId;
    	}
    	return null;
    }
	
	public List<AircraftRegistration> getAircraftRegistration(
			AppContext appContext, Carrier carrier,
			AircraftTypeMaster aircraftType) throws DAOException {
		
		logger.info("Inside AircraftRegistrationDaoImpl::getAircraftRegistration");
		
		DetachedCriteria detachedCriteria =
    		DetachedCriteria.forClass(AircraftRegistration.class);
    	detachedCriteria.setFetchMode("aircraftTypeMaster", FetchMode.JOIN);
    	detachedCriteria.setFetchMode("carrier", FetchMode.JOIN);
    	// Both arguments are dereferenced for their ids without checks, so neither may be null.
    	detachedCriteria.add(Restrictions.eq("aircraftTypeMaster.id", aircraftType.getId()));
    	detachedCriteria.add(Restrictions.eq("carrier.id", carrier.getId()));
    	logger.info("AircraftRegistrationDaoImpl::getAircraftRegistration::Calling findByCriteria method of GenericDAO");
    	List<AircraftRegistration> aircraftRegistrationList = (List<AircraftRegistration>)super.findByCriteria(appContext, detachedCriteria);

		return aircraftRegistrationList;
	}

	public int getAircraftRegistration(AppContext appContext,
			AircraftTypeMaster aircraftType, Carrier carrier, Date fromDate,
			Date toDate) throws DAOException {
		
		logger.info("Inside AircraftRegistrationDaoImpl::getAircraftRegistration");
		Long carrierId = carrier.getId();
		Long aircraftTypeId = aircraftType.getId();
		logger.info("AircraftRegistrationDaoImpl:AircraftTypeMaster checking: carrier Id" + carrierId);
		logger.info("AircraftRegistrationDaoImpl:AircraftTypeMaster checking: aircraftType Id" + aircraftTypeId);
		logger.info("AircraftRegistrationDaoImpl:AircraftTypeMaster checking: From Date " + fromDate);
		logger.info("AircraftRegistrationDaoImpl:AircraftTypeMaster checking: To Date" + toDate);
		List<AircraftRegistration> aircraftRegistrationList = null;
		
		// The chosen query depends on which dates are present; a toDate given with a null fromDate
		// falls to the undated query.
		if (fromDate != null && toDate != null){
			List paramList = new ArrayList();
			List typeList = new ArrayList();
			
			paramList.add(carrierId);
			typeList.add(Hibernate.LONG);
			paramList.add(aircraftTypeId);
			typeList.add(Hibernate.LONG);
			// TWO_DATES binds these as validToDate > fromDate and validFromDate < toDate, so the
			// registration's validity must overlap the open interval from fromDate to toDate.
			paramList.add(fromDate);
			typeList.add(Hibernate.DATE);
			paramList.add(toDate);
			typeList.add(Hibernate.DATE);
			aircraftRegistrationList = (List<AircraftRegistration>) super.findByParameterizedQuery(appContext, SELECT_AIRCRAFT_TYPES_FOR_CARRIER_TWO_DATES, paramList, typeList);
			
		}else if (fromDate != null && toDate == null){
		
			List paramList = new ArrayList(); 
			List typeList = new ArrayList(); 
			paramList.add(carrierId);
			typeList.add(Hibernate.LONG);
			paramList.add(aircraftTypeId);
			typeList.add(Hibernate.LONG);
			paramList.add(fromDate); 
			typeList.add(Hibernate.DATE);
			// fromDate is bound twice, as validFromDate < fromDate and validToDate > fromDate, so
			// the validity must strictly enclose that date.
			paramList.add(fromDate); 
			typeList.add(Hibernate.DATE);
			aircraftRegistrationList = (List<AircraftRegistration>) super.findByParameterizedQuery(appContext, SELECT_AIRCRAFT_TYPES_FOR_CARRIER_ONE_DATE, paramList, typeList);
		
		
		}else {
			List paramList = new ArrayList(); 
			List typeList = new ArrayList(); 
			paramList.add(carrierId);
			typeList.add(Hibernate.LONG);
			paramList.add(aircraftTypeId);
			typeList.add(Hibernate.LONG);
			aircraftRegistrationList = (List<AircraftRegistration>) super.findByParameterizedQuery(appContext, SELECT_AIRCRAFT_TYPES_FOR_CARRIER, paramList, typeList);
		}
		
		// Every query selects distinct aircraft types while fixing a single type id, so the count
		// is 0 or 1, showing whether any matching registration exists.
		return aircraftRegistrationList.size();
	}
	
	/**
     * findDeafaultRegistration finds AircraftRegistration data from database for given carrierId and aircraftTypeId
     * 
     * @param ac          		AppContext containing session information.
     * @param carrierId			- carrier Id
     * @param airCraftTypeId	- airCraftTypeId
     * @return Long if found, else NULL
     * @throws DAOException if any exception occurs.
     */
    @SuppressWarnings("unchecked")
	public Long findDeafaultRegistration(AppContext ac, Long carrierId, Long airCraftTypeId) throws DAOException {
		logger.info("[DAO] Entering CxpAircraftConfigRuleDaoImpl::findDeafaultRegistration()");
		
		List<Long> defaultRegistrationList  = null;
		Long registrationId = null;
		
		StringBuffer queryString = new StringBuffer();
    	
		// If either id is null, no query runs and null is returned.
		if (carrierId != null && airCraftTypeId != null) {

			// Create the sql query
			queryString.append("select acr.id from AircraftRegistration acr where acr.carrier.id = ");  
			queryString.append(carrierId);
			queryString.append(" and acr.aircraftTypeMaster.id = ");
			queryString.append(airCraftTypeId);
			// The ids are written into the query text; a default registration is one whose number
			// is null, and when several match, the first row returned is used.
			queryString.append(" and acr.registrationNo is null");
				
			// Execute the query
			defaultRegistrationList = (List<Long>) find(ac, queryString.toString());
			
			if (defaultRegistrationList != null && defaultRegistrationList.size() > 0) {
				registrationId = defaultRegistrationList.get(0);
			}
			
		}
		
		logger.info("[DAO] Exiting CxpAircraftConfigRuleDaoImpl::findDeafaultRegistration()");
    	
		return registrationId;
	}
	public AircraftRegistration findAircraftRegistrationById(AppContext appContext,Long id) throws DAOException {
    	return super.findById(appContext, AircraftRegistration.class, id);
    }
    
    public AircraftRegistration findAircraftRegistrationByNo(AppContext appContext,String regNo) throws DAOException {
    	logger.info("AircraftRegistrationDaoImpl::findAircraftRegistrationByNo:Start");
    	StringBuffer sbQuery = new StringBuffer();
    	// The match is exact rather than by prefix.
    	sbQuery.append("from AircraftRegistration ar where ar.registrationNo=?");
    	List paramList = new ArrayList();
    	List typeList = new ArrayList();
    	paramList.add(regNo);
    	typeList.add(Hibernate.STRING);
    	
    	List<AircraftRegistration> list=(List<AircraftRegistration>)super.findByParameterizedQuery(appContext, sbQuery.toString(), paramList, typeList);
    	
    	if(list!= null && list.size()>0){
    		logger.info("AircraftRegistrationDaoImpl::findAircraftRegistrationByNo:End");
    		// When several rows share the number, the first one returned is used.
    		return list.iterator().next();
    	}else{
    		return null;
    	}
    }
    
    @Override
    public List<AircraftRegistration> getAircraftRegistrationByNo(AppContext appContext,String regNo, String carrierId) throws DAOException{
    	
    	StringBuffer sbQuery = new StringBuffer();
    	List paramList = new ArrayList();
    	List typeList = new ArrayList();
    	sbQuery.append("select new AircraftRegistration(ar.id,ar.aircraftTypeMaster, ar.registrationNo) from AircraftRegistration ar ");
    	sbQuery.append(" where ar.registrationNo=?");
    	paramList.add(regNo);
    	typeList.add(Hibernate.STRING);
    	// A null or empty carrierId drops the carrier filter; otherwise it must parse as a Long.
    	if ((carrierId != null) && !carrierId.equals("")) {
   			sbQuery.append(" and ar.carrier.id = ?");
   			paramList.add(Long.valueOf(carrierId));
   			typeList.add(Hibernate.LONG);
    	}
    	List<AircraftRegistration> list=(List<AircraftRegistration>)super.findByParameterizedQuery(appContext, sbQuery.toString(), paramList, typeList);
    	return list;
    }


		
}
