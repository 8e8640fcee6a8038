/*
 * Implements the aircraft type contract on GenericDAO. Create, update and delete go straight to
 * GenericDAO, exact-field lookups use Hibernate criteria, and the searches are built as HQL
 * strings. Search text passes through escapeLiteral and id lists through toIdList before they are
 * put into a query, and carrier ids are parsed with Long.parseLong, so a non-numeric value fails
 * with NumberFormatException before any query runs. Searches that name a carrier join
 * AircraftRegistration, so they return only types with at least one registration for that carrier,
 * each type once because of distinct, sorted by type code.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftTypeMaster;

import java.util.Date;
import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class AircraftTypeMasterDaoImpl extends GenericDAO implements
		AircraftTypeMasterDao {

	public void createAircraftTypeMaster(AppContext appContext,
			AircraftTypeMaster aircraftTypeMaster) throws DAOException {
		super.create(appContext, aircraftTypeMaster);
	}

	public void deleteAircraftTypeMaster(AppContext appContext,
			AircraftTypeMaster aircraftTypeMaster) throws DAOException {
		super.delete(appContext, aircraftTypeMaster);
	}

	@Override
	public List<AircraftTypeMaster> findAircraftTypeMaster(
			AppContext appContext, AircraftTypeMaster aircraftTypeMaster)
			throws DAOException {
		logger.info("[DAO]Inside AircraftTypeMasterDaoImpl::findAircraftTypeMaster");
		StringBuilder queryString = new StringBuilder();
		queryString.append("FROM AircraftTypeMaster atm ");
		queryString.append("WHERE ");
		queryString.append(" atm.id= "+aircraftTypeMaster.getId());
		List<AircraftTypeMaster> list = super.find(appContext, queryString.toString());
		logger.info("[DAO]Exiting AircraftTypeMasterDaoImpl::findAircraftTypeMaster");
		return list;
	}

	public void updateAircraftTypeMaster(AppContext appContext,
			AircraftTypeMaster aircraftTypeMaster) throws DAOException {
		super.update(appContext, aircraftTypeMaster);
	}

	public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext,
			String name, String carrierId) throws DAOException {
		logger.info("AircraftTypeMasterDaoImpl::getAircraftTypeMaster:Start");
		List<AircraftTypeMaster> aircraftTypeMasterList = null;
		String queryString = null;
		StringBuffer queryStringSb = new StringBuffer();
		// A null or "*" name becomes empty, so both like patterns reduce to '%%' and every
		// registered type matches.
		if(name == null || name.equals("*")) {
			name = "";
		}
		// Doubling the quotes keeps the value inside the quoted literal; for example A'B is
		// written as A''B.
		name = escapeLiteral(name);
		// The join keeps only types that have at least one registration even when no carrier is
		// given, and distinct drops the repeats a type gets from several registrations.
		queryStringSb.append("select distinct ac from AircraftTypeMaster ac, AircraftRegistration ar ");
		queryStringSb.append(" where ac.id = ar.aircraftTypeMaster.id and (upper(ac.aircraftTypeCode) like upper('%");
		queryStringSb.append(name+"%') or upper(ac.aircraftTypeDesc) like upper('%");
		queryStringSb.append(name+"%'))");
		if(!(carrierId == null || carrierId.equals(""))) {
			queryStringSb.append(" and ar.carrier.id = "+Long.parseLong(carrierId.trim()));
		}
		queryStringSb.append(" order by ac.aircraftTypeCode ");
		queryString = queryStringSb.toString();
		aircraftTypeMasterList = super.find(appContext, queryString);
		logger.info("AircraftTypeMasterDaoImpl::getAircraftTypeMaster:End");
		return aircraftTypeMasterList;
	}

	public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext,
			String key, String carrierId, String notInCode)
			throws DAOException {
		List<AircraftTypeMaster> aircraftTypeMasterList = null;
		StringBuffer sbQuery = new StringBuffer();
		if(key == null || key.equals("*")) {
			key = "";
		}
		key = escapeLiteral(key);
		String nic = "";
		// notInCode is read as comma-separated ids, so "3, 7" gives "and ac.id not in(3,7)"; an
		// empty string has no number to parse and fails in toIdList.
		if(notInCode != null) {
			nic = "and ac.id not in("+toIdList(notInCode)+")";
		}
		// Only the carrier branch joins registrations, so without a carrier the result also
		// includes types that have no registration.
		if(!(carrierId == null || carrierId.equals(""))) {
			sbQuery.append("select distinct ac from AircraftTypeMaster ac, AircraftRegistration ar ")
				   .append(" where ac.id = ar.aircraftTypeMaster.id and (upper(ac.aircraftTypeCode) like upper('%")
				   .append(key).append("%') or upper(ac.aircraftTypeDesc) like upper('%").append(key).append("%'))")
				   .append(nic).append(" and ar.carrier.id = ").append(Long.parseLong(carrierId.trim()))
				   .append(" order by ac.aircraftTypeCode ");
		} else {
			sbQuery.append("select distinct ac from AircraftTypeMaster ac")
				   .append(" where (upper(ac.aircraftTypeCode) like upper('%").append(key)
				   .append("%') or upper(ac.aircraftTypeDesc) like upper('%").append(key).append("%'))")
			       .append(nic).append(" order by ac.aircraftTypeCode ");
		}
		aircraftTypeMasterList = super.find(appContext, sbQuery.toString());
		return aircraftTypeMasterList;
	}
	
	public Long resolveAircraftType(AppContext appContext,Long acId,Long carrierId,Date fromDate,Date Todate) throws DAOException {
		
		AircraftRegistration arpojo = new AircraftRegistration();
		// Registrations are selected by carrier and by exact equality on both validity dates, and
		// the carrier association is fetched in the same query.
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AircraftRegistration.class);
		detachedCriteria.setResultTransformer(DetachedCriteria.ROOT_ENTITY);
		detachedCriteria.setFetchMode("carrier", FetchMode.JOIN);
		detachedCriteria.add(Restrictions.eq("carrier.id",carrierId));
		detachedCriteria.add(Restrictions.eq("validFromDate",fromDate));
		detachedCriteria.add(Restrictions.eq("validToDate",Todate));
		@SuppressWarnings("unchecked")
		List<AircraftRegistration> list = super.findByCriteria(appContext,detachedCriteria);
		// Every registration is compared, so the type resolves when any of them has it.
		for (AircraftRegistration row : list) {
			arpojo=row;
			System.out.println("valid from date"+arpojo.getValidFromDate());
			// A null acId never equals a type id, so in that case the method always returns null.
			if(  new Long(arpojo.getAircraftTypeMaster().getId()).equals(acId)  )
				return acId;
		}
		return null;
	}

	public AircraftTypeMaster findAircraftTypeById(AppContext appContext,
			Long planeTypeId) throws DAOException {
		return super.findById(appContext, AircraftTypeMaster.class, planeTypeId);
	}

	@SuppressWarnings("unchecked")
	public AircraftTypeMaster findAircraftTypeByCode(AppContext appContext,
			String planeTypeCode) throws DAOException {
		logger.info("AircraftTypeMasterDaoImpl::findAircraftTypeByCode:Start");
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(AircraftTypeMaster.class);
		// The code must match exactly; when several types share it, the first one the query lists
		// is returned, and null when none match.
		detachedCriteria.add(Restrictions.eq("aircraftTypeCode", planeTypeCode));
		List<AircraftTypeMaster> list = super.findByCriteria(appContext, detachedCriteria);
		if((list != null) && (list.size() >= 1)) {
			logger.info("AircraftTypeMasterDaoImpl::findAircraftTypeByCode:End");
			return list.iterator().next();
		}
		return null;
	}
	
	public AircraftTypeMaster findAircraftTypeByCodeWithAircraftRegistration(
			AppContext appContext, String code, String carrierId)
			throws DAOException {
		logger.info("AircraftTypeMasterDaoImpl::findAircraftTypeByCodeWithAircraftRegistration:Start");
		StringBuffer queryStringSb = new StringBuffer();
		queryStringSb.append("select distinct ac from AircraftTypeMaster ac, AircraftRegistration ar ");
		// String.valueOf keeps a null code from reaching escapeLiteral as null, where replace
		// would throw.
		queryStringSb.append(" where ac.id = ar.aircraftTypeMaster.id  and ac.aircraftTypeCode='").append(escapeLiteral(String.valueOf(code))).append("'");
		// An empty or null carrierId leaves out the carrier filter, so any registration of the
		// type qualifies.
		if(!(carrierId == null || carrierId.equals(""))) {
			queryStringSb.append(" and ar.carrier.id = "+Long.parseLong(carrierId.trim()));
		}
		List<AircraftTypeMaster> list = super.find(appContext, queryStringSb.toString());
		if((list != null) && (list.size() >= 1)) {
			logger.info("AircraftTypeMasterDaoImpl::findAircraftTypeByCodeWithAircraftRegistration:End");
			return list.iterator().next();
		}
		return null;
	}

	/**
	 * Doubles each single quote so the value cannot end the quoted literal it is placed in; a null
	 * value throws, so callers first turn null into empty text or pass it through String.valueOf.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Splits on commas, trims each part and writes it back as a parsed long, so " 12,5 " becomes
	 * "12,5"; any part that is not a number, including the empty part in "1,,2", throws
	 * NumberFormatException.
	 */
	private static String toIdList(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(id.trim()));
		}
		return sb.toString();
	}

}
