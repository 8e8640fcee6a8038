/*
 * Reads and writes AircraftSeatCfg rows through the inherited GenericDAO helpers, using criteria
 * or findById for lookups by id and HQL strings for searches. Create and delete hand the entity to
 * the base class, and update goes through merge. The searches filter seat configurations by name
 * or code prefix, by carrier and aircraft type, or through the configuration assigned to a
 * registration. The name search takes the carrier from the context on a carrier instance, and the
 * type and registration lookups always restrict to the context's getPrtyRoleId.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftSeatCfg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * AircraftSeatCfgDaoImpl used for getting data from database.
 */
public class AircraftSeatCfgDaoImpl extends GenericDAO implements AircraftSeatCfgDao {
	public void createAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg)
			throws DAOException {
		super.create(appContext, aircraftSeatCfg);
	}

	public List<AircraftSeatCfg> findAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg)
			throws DAOException {
		// Only the passed object's id is used, so the list holds at most one row.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(AircraftSeatCfg.class).add(Restrictions.idEq(aircraftSeatCfg.getId())));
	}

	public AircraftSeatCfg findUniqueAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg)
			throws DAOException {
		// Uses the same id as findAircraftSeatCfg but returns the single entity instead of a list.
		return  findById(appContext,AircraftSeatCfg.class, aircraftSeatCfg.getId());
	}

	public void updateAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		super.merge(appContext, aircraftSeatCfg);
	}

	public void deleteAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException {
		super.delete(appContext, aircraftSeatCfg);		
	}

	/**
	 * Params may be null, but name may not, since it is upper-cased without a check.
	 */
	public List<AircraftSeatCfg> getAircraftSeatCfg(AppContext ac, String name, Map params) throws DAOException {
		List<Object[]> AircraftSeatCfgLists = null;
		List<AircraftSeatCfg> list = null;
		
		String opCarrierId = null;
		String aircraftTypeid = null;
		StringBuffer sbQuery = new StringBuffer();
		List paramList = new ArrayList();
		List typeList = new ArrayList();
		
		String queryString = null;
		     	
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
			// The context's carrier overrides any opCarrierId from params.
			opCarrierId = (ac.getCarrierId()).toString(); 
		}
		
		sbQuery.append("select new AircraftSeatCfg(aircraftSeatCfg.id, aircraftSeatCfg.aircraftSeatCfgName, aircraftSeatCfg.aircraftSeatCfgCode) from AircraftSeatCfg aircraftSeatCfg");
		sbQuery.append(" where (upper(aircraftSeatCfg.aircraftSeatCfgName) like ?");
		// Pattern and column are both upper-cased: "ab" binds "AB%", which matches a stored "ABC"
		// and "abc".
		paramList.add(name.toUpperCase() + "%");
		typeList.add(Hibernate.STRING);
		sbQuery.append(" or ");
		sbQuery.append(   "upper(aircraftSeatCfg.aircraftSeatCfgCode) like ?");
		paramList.add(name.toUpperCase() + "%");
		typeList.add(Hibernate.STRING);
		// The parentheses group the name and code tests, so the AND filters below apply to both;
		// without them, a code match alone could satisfy the query and bypass the carrier and type
		// filters.
		sbQuery.append(")");
		
		if (opCarrierId.length() != 0) {
			sbQuery.append(" and aircraftSeatCfg.carrier.id= ?");
			paramList.add(Long.valueOf(opCarrierId));
			typeList.add(Hibernate.LONG);
		}
		
		if (aircraftTypeid.length() != 0) {
			sbQuery.append(" and aircraftSeatCfg.aircraftTypeMaster.id= ?");
			paramList.add(Long.valueOf(aircraftTypeid));
			typeList.add(Hibernate.LONG);
		}
		
		queryString = sbQuery.toString();
		
		list = super.findByParameterizedQuery(ac, queryString, paramList, typeList);
		
		return list;
	}
	
	public AircraftSeatCfg getAirCraftSeatCfgById(AppContext appContext, Long airCraftcfgId) throws DAOException {
		AircraftSeatCfg aircraftSeatCfg = null;
		StringBuffer sbQuery = new StringBuffer();
		
		sbQuery.append("from AircraftSeatCfg seatCfg ");
		// Join-fetching the details collection can return the same configuration once per detail
		// row, which is why only the first element is taken below.
		sbQuery.append("left join fetch seatCfg.aircraftSeatCfgDetails seatCfgDetail ");
		sbQuery.append("left join fetch seatCfgDetail.classOfSvc ");
		
		sbQuery.append("where seatCfg.id= ");
		sbQuery.append(airCraftcfgId);

		
		List<AircraftSeatCfg> aircraftSeatCfgList = super.find(appContext, sbQuery.toString()); 
		if (aircraftSeatCfgList != null && aircraftSeatCfgList.size() > 0)
			aircraftSeatCfg = aircraftSeatCfgList.get(0);
		
		return aircraftSeatCfg;
	}
	
	public List<AircraftSeatCfg> findAirCraftSeatCfg(AppContext ac, Long acTypeId, Long acRegId) throws DAOException {
		
		List<AircraftSeatCfg> seatList = new ArrayList<AircraftSeatCfg>();
		
		StringBuffer sbQuery = new StringBuffer();
	
		// A positive registration id takes precedence, and the type id is used only otherwise. If
		// neither is positive, no query runs and an empty list is returned, not null.
		if (acRegId != null && acRegId.intValue() > 0) {
			
			// The configuration is returned only when it belongs to the registration's carrier and
			// that carrier is the context's party role id; a registration of another carrier
			// yields an empty list.
			sbQuery.append("SELECT acReg.aircraftSeatCfg FROM AircraftRegistration acReg ")
				.append(" WHERE acReg.id=").append(acRegId).append(" ")
				.append(" AND acReg.aircraftSeatCfg.carrier.id = acReg.carrier.id ")
				.append(" AND  acReg.carrier.id=").append(ac.getPrtyRoleId()).append(" ")
				.append("  ORDER BY upper(acReg.aircraftSeatCfg.aircraftSeatCfgCode) ");
			
		} else if (acTypeId != null && acTypeId.intValue() > 0) {
			
			sbQuery.append("FROM AircraftSeatCfg seatCfg ")
				.append(" WHERE seatCfg.carrier.id=").append(ac.getPrtyRoleId()).append(" ")
				.append(" AND seatCfg.aircraftTypeMaster.id=").append(acTypeId).append(" ")
				.append("  ORDER BY upper(seatCfg.aircraftSeatCfgCode) ");
		}
		
		if (sbQuery.length() > 0)
			seatList = super.find(ac, sbQuery.toString());
		
		return seatList;
	}
	
	public AircraftSeatCfg getAircraftSeatCfgByCode(AppContext ac, String code) throws DAOException{
		logger.info("AircraftSeatCgfDaoImpl::getAircraftSeatCfgByCode:Start");
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("from AircraftSeatCfg aircraftSeatCfg where aircraftSeatCfg.aircraftSeatCfgCode=?");
		List paramList = new ArrayList();
		List typeList = new ArrayList();
		paramList.add(code);
		typeList.add(Hibernate.STRING);
		
		List<AircraftSeatCfg> list=(List<AircraftSeatCfg>)super.findByParameterizedQuery(ac, sbQuery.toString(), paramList, typeList);
		
		// When several configurations share the code, the first one returned is used.
		if(list!= null && list.size()>=1){
			logger.info("AircraftSeatCfgDaoImpl::getAircraftSeatCfgByCode:End");
			return list.iterator().next();
		}else{
			return null;
		}
	}

}
