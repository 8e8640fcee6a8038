/*
 * Declares the lookups for units of measure: a text search returning matching records and a fetch
 * of one record by numeric id.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.UnitOfMeasure;

import java.util.List;

public interface UnitOfMeasureDao {
	
	public List<UnitOfMeasure> getUnitOfMeasure(AppContext ac, String searchType, String stationLimitCodes) throws DAOException;
	public UnitOfMeasure getUnitOfMeasure(AppContext appContext, long unitOfMeasureId) throws DAOException;
	
	

}
