/*
 * Reads UnitOfMeasure records through inherited GenericDAO HQL queries, either by description
 * prefix or by id.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.UnitOfMeasure;

import java.util.List;

public class UnitOfMeasureDaoImpl extends GenericDAO implements UnitOfMeasureDao{

	public List<UnitOfMeasure> getUnitOfMeasure(AppContext ac, String searchType, String stationLimitCodes) throws DAOException {
		List<UnitOfMeasure> list = null;
	    // Prefix match ignoring case: "kg" finds descriptions starting with KG, and results are
	    // sorted by abbreviation.
	    String queryString = "from UnitOfMeasure unitOfMeasure where upper(unitOfMeasure.description) like '" + escapeLiteral(searchType.toUpperCase()) + "%' order by unitOfMeasure.abbreviation";
		list = super.find(ac, queryString);
		return list;
	}

	@Override
	public UnitOfMeasure getUnitOfMeasure(AppContext appContext, long unitOfMeasureId) throws DAOException {
		List<UnitOfMeasure> list = null;
		String queryString = "from UnitOfMeasure unitOfMeasure where unitOfMeasure.id =" +unitOfMeasureId;
		list = super.find(appContext, queryString);
		// Returns the first row, or null when find gives null or an empty list.
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}

	/**
	 * Doubles single quotes so the search text stays inside the quoted literal. Null passes
	 * through.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
