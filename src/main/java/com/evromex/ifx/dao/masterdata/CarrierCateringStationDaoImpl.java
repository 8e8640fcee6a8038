/*
 * Implements carrier catering station persistence on GenericDAO, mixing criteria lookups, HQL
 * strings and native SQL. The search method builds a native query that always limits rows to the
 * carrier ids from the AppContext, then adds optional station authorisation, text, caterer and
 * station filters. It returns Object arrays of id, code, name and caterer name, ordered by code.
 * Numeric lists are rebuilt by toIdList and text by escapeLiteral before they go into a query, and
 * getStationAndOrgIdsForCCSIds turns a second native query into two id sets.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CarrierCateringStationDaoImpl extends GenericDAO implements
		CarrierCateringStationDao {

	public void createCarrierCateringStation(AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException {
		super.create(appContext, carrierCateringStation);

	}

	public List<CarrierCateringStation> findCarrierCateringStation(
			AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException {
		// idEq matches on the identifier property, so the list holds the station with that id or
		// is empty.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(CarrierCateringStation.class).add(Restrictions.idEq(carrierCateringStation.getId())));
	}

	public void updateCarrierCateringStation(AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException {
		super.update(appContext, carrierCateringStation);

	}

	public void deleteCarrierCateringStation(AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException {
		super.delete(appContext, carrierCateringStation);

	}

	public List getCarrierCateringStation(AppContext ac, String name,
			Map params) throws DAOException {
		logger.info("CarrierCateringStationDaoImpl  ::  getCarrierCateringStation  :: START");
		// Every params value is cast to String, so each filter must be passed as text; a missing
		// key gives null and skips that filter.
		String station = (String) params.get("station");
		String caterer = (String) params.get("caterer");
		String carrier = (String) params.get("carrier");
		String stationAuthz = (String) params.get("stationAuthz");
		List list = null;
		boolean flgWhere = true;
		StringBuffer sbQuery = new StringBuffer();
		boolean flgAnd = false;
		// NVL turns a missing code or name into a single space, so those columns are never null in
		// the returned rows.
		sbQuery.append("SELECT cateringStation.CARRIER_CATERING_STATION_ID ," +
				"NVL(cateringStation.CATERING_STATION_CODE,' ')," +
				"NVL(cateringStation.CATERING_STATION_NAME,' '), " +
				"caterer.CATERER_NAME FROM CARRIER_CATERING_STATION cateringStation INNER JOIN CATERER caterer");
		sbQuery.append(" ON cateringStation.CATERER_ID=caterer.CATERER_ID");
		sbQuery.append(" INNER JOIN STATION station");
		sbQuery.append(" ON cateringStation.STATION_ID=station.GEO_BOUND_ID ");

			sbQuery.append(" WHERE ");
			// The carrier condition is always present, which lets every later filter start with
			// AND.
			sbQuery.append("cateringStation.CARRIER_ID IN(" + ac.getCarrierId() + ") ");
			if (stationAuthz != null && !stationAuthz.equals("")) {
			flgAnd = true;

				sbQuery.append(" AND (");
				String[] stationList = stationAuthz.split(",");
				boolean flg = false;
				// station ids are grouped into IN lists of at most 999 entries
				for (int j = 0; j < stationList.length; j++) {
					String lists = new String();
					int count = 0;
					for (int i = j; i < j + 999; i++) {
						lists = lists + Long.parseLong(stationList[i].trim()) + ",";
						// Reaching the last element sets flg, which ends both loops once its list
						// is appended, so no OR trails the last list.
						if (stationList[i] == stationList[stationList.length - 1]) {
							flg = true;
							break;
						}
						count = i;
					}
					j = count;
					sbQuery.append("station.GEO_BOUND_ID IN(" + lists.substring(0, lists.length() - 1) + ")");
					if (flg)
						break;
					sbQuery.append(" OR ");
				}
				sbQuery.append(" ) ");
			
		}
		
			// name must not be null; it is uppercased before escaping and compared with upper()
			// columns, so the match ignores case.
			if (!name.equals("*")) {
				flgAnd = true;
				String upperName = escapeLiteral(name.toUpperCase());

					sbQuery.append(" AND ");
					sbQuery.append(" (upper(cateringStation.CATERING_STATION_CODE)LIKE '%"
							+ upperName + "%'");
					sbQuery.append(" OR upper(cateringStation.CATERING_STATION_NAME)LIKE '%"
							+ upperName + "%'");
					sbQuery.append(" OR upper(caterer.CATERER_NAME)LIKE '%"
							+ upperName + "%')");
			
		}
		if (caterer != null && !caterer.equals("")) {
			flgAnd = true;

				sbQuery.append(" AND ");
				sbQuery.append(" cateringStation.CATERER_ID IN(" + toIdList(caterer) + ")");
			
		}
		if (station != null && !station.equals("")) {
			flgAnd = true;

				sbQuery.append(" AND ");
				sbQuery.append(" cateringStation.STATION_ID IN(" + toIdList(station) + ")");
			
		}
		sbQuery.append(" ORDER BY cateringStation.CATERING_STATION_CODE");
		list = super.createSQLQuery(ac, sbQuery.toString());
		logger.info("CarrierCateringStationDaoImpl  ::  getCarrierCateringStation  :: END");
		return list;
	}

	public List<CarrierCateringStation> findCarrierCateringStation(
			AppContext appContext, Carrier carrier, Caterer caterer,Station station)throws DAOException {
		StringBuffer sbQuery = new StringBuffer();
		
		// 1=1 lets each optional condition begin with and, whichever of the ids are set; carrier,
		// caterer and station must be non-null objects, and a null id only drops its condition.
		sbQuery.append("from com.evromex.model.masterdata.CarrierCateringStation carrierCateringStation where 1=1");
		
			if(carrier.getId()!=null){
				sbQuery.append("and carrierCateringStation.carrier.id="+carrier.getId());
			}
			if(caterer.getId()!=null){
				sbQuery.append("and carrierCateringStation.caterer.id="+caterer.getId());
			}
			if(station.getId()!=null){
				sbQuery.append("and carrierCateringStation.station.id="+station.getId());
			}
		
		List<CarrierCateringStation> listCCS = super.find(appContext, sbQuery.toString());
		return listCCS;
	}
	
	public CarrierCateringStation getCarrierCateringStationWithCaterer(Long CarrierCateringStationId)throws DAOException {
		
		StringBuffer sbQuery = new StringBuffer();
		
		sbQuery.append("select carrierCateringStation from com.evromex.model.masterdata.CarrierCateringStation carrierCateringStation ");
		// left join fetch loads the caterer in the same query and still returns a station that has
		// no caterer.
		sbQuery.append(" left join fetch carrierCateringStation.caterer caterer");
		sbQuery.append(" where carrierCateringStation.id = "+CarrierCateringStationId);
		
		List<CarrierCateringStation> listCCS = super.find(null, sbQuery.toString());
		
		// When no row matches, next() throws NoSuchElementException instead of returning null.
		return listCCS.iterator().next();
	}
	public Map <String,Set<Long>> getStationAndOrgIdsForCCSIds(AppContext ac, List<Long> ccsIds)throws DAOException { 
		
		// Joins the ids with commas, so [5, 8] becomes "5,8".
		Iterator<Long> iter = ccsIds.iterator();
		StringBuilder sbId = new StringBuilder();
		while(iter.hasNext()) {
			Long id = iter.next();
            sbId.append(id);
            
            if(iter.hasNext()) {
            	sbId.append(",");
            }
		}

		StringBuffer sb = new StringBuffer();
 		sb.append("SELECT ccs.station_id,prty.prty_id from carrier_catering_station ccs,prty prty, prty_role partyrole");
 		// A party role can match either the caterer or the carrier of the station, so each station
 		// can add two organisation ids.
 		sb.append(" where partyrole.prty_role_id in(ccs.caterer_id,ccs.carrier_id) AND partyrole.prty_id = prty.prty_id  and ccs.carrier_catering_station_id");
 		sb.append(" in (");
 		sb.append(sbId).append(")");
 		// An empty id list skips the query, which would otherwise end in "in ()", and yields two
 		// empty sets.
 		List result = ccsIds.isEmpty() ? new ArrayList() : super.createSQLQuery(ac, sb.toString());
		logger.info("CarrierCateringStationDaoImpl:getStationAndOrgIdsForCCSIds" + result.size());
 		List rows = result;
 		Iterator<Object[]> itr = rows.iterator();
 		Object[] resultObj = null;
 		
 		Set<Long> stationIdsSet = new HashSet<Long>();
 		Set<Long> orgIdsSet = new HashSet<Long>();
 		
 		while(itr.hasNext()) {
 			resultObj = itr.next();
 			// Values pass through toString before Long.valueOf, so the column's numeric type does
 			// not matter; the sets drop ids repeated across rows.
 			stationIdsSet.add(Long.valueOf(resultObj[0].toString()));
 			orgIdsSet.add(Long.valueOf(resultObj[1].toString()));
 		}
 	   
 		Map<String,Set<Long>> resultMap = new HashMap<String,Set<Long>>();
		resultMap.put("stationIds", stationIdsSet);
		resultMap.put("orgIds", orgIdsSet);
		
		return resultMap;
	}

	@Override
	public CarrierCateringStation findUniqueCarrierCateringStation(
			AppContext appContext,
			CarrierCateringStation carrierCateringStation) throws DAOException {
		return findById(appContext, CarrierCateringStation.class, carrierCateringStation.getId());
	}
	@SuppressWarnings("unchecked")
	public CarrierCateringStation getCarrierCateringStationByCode(AppContext ac ,String code) throws DAOException {
		DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CarrierCateringStation.class);
		detachedCriteria.add(Restrictions.eq("code", code));
		
		List<CarrierCateringStation> ccsList = super.findByCriteria(ac, detachedCriteria);
		
		// As with getCarrierCateringStationWithCaterer, an unknown code throws
		// NoSuchElementException; when several stations match, the first one listed is returned.
		return ccsList.iterator().next();
	}

	private static String escapeLiteral(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Applies the same parsing as the aircraft type DAO: each comma-separated part is trimmed and
	 * parsed as a long.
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
