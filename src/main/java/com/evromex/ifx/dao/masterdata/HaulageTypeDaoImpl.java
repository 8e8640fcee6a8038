/*
 * Stores and reads HaulageType records through the GenericDAO helpers this class inherits. The
 * create, update and delete methods hand the entity straight to the matching base call. The
 * lookups either match on the entity's id or build HQL text by appending values into a
 * StringBuffer and passing it to find. The two search methods limit rows to one party role, taken
 * either from the AppContext or from an explicit argument, and sort the result by code or by id.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.HaulageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class HaulageTypeDaoImpl extends GenericDAO implements
		HaulageTypeDao {

	public void createHaulageType(AppContext appContext, HaulageType haulagetype)
			throws DAOException {
		super.create(appContext, haulagetype);
	}

	public List<HaulageType> findHaulageType(AppContext appContext,
			HaulageType haulagetype) throws DAOException {
		// Returns a list rather than one entity; the criteria restricts on the id of the passed
		// object, so the list holds the row with that id or is empty.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(HaulageType.class).add(Restrictions.idEq(haulagetype.getId())));
	}

	public HaulageType findUniqueHaulageType(AppContext appContext,
			HaulageType haulagetype) throws DAOException {		
		// Unlike findHaulageType, this loads by primary key and returns the entity itself, reading
		// only the id of the argument.
		return super.findById(appContext, HaulageType.class, haulagetype.getId());
	}

	public void updateHaulageType(AppContext appContext, HaulageType haulagetype)
			throws DAOException {
		super.update(appContext, haulagetype);
	}

	public void deleteHaulageType(AppContext appContext, HaulageType haulagetype)
			throws DAOException {
		super.delete(appContext, haulagetype);
	}

	/**
	 * Searches within the caller's party role for types whose name or code contains the given
	 * text, ignoring case; name must be non-null because it is upper-cased first.
	 */
	public List<HaulageType> getHaulageType(AppContext appContext,
			String name, Map<String, String> params) throws DAOException 
	{
		logger.info("HaulageTypeDaoImpl::getHaulageType:Start");
		logger.info("HaulageTypeDaoImpl::getHaulageType:PartyRoleId is: "+appContext.getPrtyRoleId());
		List<HaulageType> list = null;		
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;
		// quotes are doubled so the search text stays inside the string literal
		String escapedName = name.toUpperCase().replace("'", "''");
				
		// The constructor expression makes each result a new HaulageType holding only id, code and
		// name, so the other fields of the returned objects stay unset.
		sbQuery.append(
				"select new HaulageType(ht.id, ht.haulageCode, ht.haulageName)"+
		"from HaulageType ht where ht.partyRole.id = '");
		sbQuery.append(appContext.getPrtyRoleId()+"' and (upper(ht.haulageName) like '%");
		// For a name of o'k the text becomes O''K, giving the pattern '%O''K%', which matches
		// names or codes containing O'K anywhere.
		sbQuery.append(escapedName);
		sbQuery.append("%' or upper(ht.haulageCode) like '%");
		sbQuery.append(escapedName);
		// The parentheses group the name-or-code test, so the party role condition applies to both
		// alternatives.
		sbQuery.append("%') ");
		sbQuery.append(" order by ht.haulageCode");
		
		queryString = sbQuery.toString();
		
		list = (List<HaulageType>)super.find(appContext, queryString);
		
		logger.info("HaulageTypeDaoImpl::getHaulageType:size of list returned: "+list.size());
		
		logger.info("HaulageTypeDaoImpl::getHaulageType:End");		
		
		return list;				
	}
	
	/**
	 * Loads every type, or only those of one party role when prtyRoleId is not null, and maps each
	 * projected row into a new HaulageType with id, code, name and both duration bounds.
	 */
	public List<HaulageType> getHaulageType(AppContext appContext,Long prtyRoleId) throws DAOException 
	{
		logger.info("HaulageTypeDaoImpl::getHaulageType:Start");
		// 7 is only the starting capacity; the list grows as rows are added.
		List<HaulageType> list = new ArrayList<HaulageType>(7);
		String queryString = null;				
		
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("select haulageType.id, haulageType.haulageCode,haulageType.haulageName,haulageType.durationFromMins,haulageType.durationToMins from HaulageType haulageType");

		if(prtyRoleId != null)
		{
			sbQuery.append(" where haulageType.partyRole.id = ");
			// The id is appended as a number, so with prtyRoleId 5 the query ends in partyRole.id
			// = 5 order by haulageType.id.
			sbQuery.append(prtyRoleId);
		}
		sbQuery.append(" order by haulageType.id");
		queryString = sbQuery.toString();
		
		List<Object[]> returnList = super.find(appContext, queryString);
		HaulageType haulageType = null;
		
		// Each row is an Object[] whose positions follow the select list: 0 id, 1 code, 2 name, 3
		// and 4 the duration bounds; reordering the select means changing these indexes.
		for(Object[] object : returnList)
		{
			haulageType = new HaulageType();
			haulageType.setId((Long)object[0]);
			haulageType.setHaulageCode((object[1]).toString());
			haulageType.setHaulageName((object[2]).toString());
			haulageType.setDurationFromMins((Long)object[3]);
			haulageType.setDurationToMins((Long)object[4]);
			
			list.add(haulageType);
		}
		logger.info("HaulageTypeDaoImpl::getHaulageType:End");		
		return list;		
	}
	
	/**
	 * Returns the id of the first HaulageType once all of them are ordered by name, or null when
	 * the query returns nothing.
	 */
	public Long resolveHaulageType(AppContext ap,Long haulageTypeId) throws DAOException
	{
		String queryString = null;
		StringBuffer sbQuery = new StringBuffer();
		
		sbQuery.append(" from HaulageType haultype order by haultype.name");

		
		queryString = sbQuery.toString();
		
		List<HaulageType> haulageList = super.find(ap,queryString);		
		if(haulageList != null && haulageList.size() != 0){
			return haulageList.get(0).getId();
		}
		return null;
			
	}	
	
	/**
	 * Looks up a type by exact code with no party role filter and returns the first match, or null
	 * when nothing matches; single quotes in the code are doubled so it stays inside the literal.
	 */
	public HaulageType getHaulageTypeByCode(AppContext ac, String code) throws DAOException {
		logger.info("HaulageTypeDaoImpl::getHaulageTypeByCode:Start");
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append("from HaulageType haulage where haulage.haulageCode='")
				.append(code == null ? null : code.replace("'", "''")).append("'");
		
		List<HaulageType> list= super.find(ac, sbQuery.toString());
		
		if(null!=list && list.size()>=1){
			logger.info("HaulageTypeDaoImpl::getHaulageTypeByCode:End");
			return list.iterator().next();
		}
		return null;		
	}
}
