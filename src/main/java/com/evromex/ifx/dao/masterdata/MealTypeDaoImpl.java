/*
 * Reads MealType records through GenericDAO, returning either all distinct meal types or a key
 * search limited to one or more party roles. The search takes the party role ids from the
 * opCarrierId entry of the parameter map, falling back to the caller's party role, and passes them
 * through toIdList, so only numeric ids reach the in clause.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.MealType;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MealTypeDaoImpl extends GenericDAO implements MealTypeDao {

	/** Instance of <code>Logger</code>. */
	private final Logger logger = Logger.getLogger(this.getClass());

	
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public List<MealType> findMealTypes(AppContext appContext)
			throws DAOException {
		logger.info("[DAO] Inside MealTypeDaoImpl::findMealTypes()");
		StringBuffer queryString = new StringBuffer();
		// The query has no where clause, so meal types of every party role are returned, with
		// duplicate entities dropped.
		queryString.append(" select distinct mt from MealType mt ");
		List<MealType> mealType = super.find(appContext, queryString
				.toString());
		logger.info("[DAO] Exiting MealTypeDaoImpl::findMealTypes()");
		return mealType;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	public List<MealType> findMealTypes(AppContext appContext, String key,
			Map param) throws DAOException {
		logger.info("[DAO] Inside MealTypeDaoImpl::findMealTypes()");
		String opCarrierId = (String) param.get("opCarrierId");
		StringBuffer queryString = new StringBuffer();
		// A missing or empty opCarrierId falls back to the AppContext party role, so the search
		// always carries a party role restriction.
		if (opCarrierId == null || "".equalsIgnoreCase(opCarrierId)) {
			opCarrierId = appContext.getPrtyRoleId().toString();
		}
		// quotes are doubled so the search text stays inside the string literal
		String escapedKey = key.toUpperCase().replace("'", "''");
		// Each result is built from id, code, name and description only; key must be non-null
		// since it is upper-cased.
		queryString
				.append(
						"select new MealType(mt.id, mt.serviceTypeCode, mt.serviceTypeName, mt.serviceTypeDesc) " +
						"from  MealType mt ").append(
						" where (UPPER(mt.serviceTypeName)" + "like '%").append(
						escapedKey)
				.append("%' or UPPER(mt.serviceTypeCode) like '%").append(
						escapedKey).append("%') and mt.partyRoleId in (")
				.append(toIdList(opCarrierId)).append(")");
		List<MealType> mealType = super.find(appContext, queryString
				.toString());
		logger.info("[DAO] Exiting MealTypeDaoImpl::findMealTypes()");
		return mealType;
	}

	/**
	 * Rebuilds a comma separated list of numeric ids, rejecting any
	 * element that is not a number.
	 */
	private String toIdList(String ids) {
		StringBuffer list = new StringBuffer();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				list.append(",");
			}
			// Long.parseLong throws NumberFormatException for any element that is not a whole
			// number, which stops the query from being built; the input 12, 7 yields 12,7.
			list.append(Long.parseLong(parts[i].trim()));
		}
		return list.toString();
	}
}
