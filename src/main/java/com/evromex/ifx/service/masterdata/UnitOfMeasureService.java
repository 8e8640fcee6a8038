/*
 * Contract for unit-of-measure lookups: one by numeric id, a list filtered by key and an excluded
 * code, plus AutoSuggest suggestions.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.UnitOfMeasure;

import java.util.List;

public interface UnitOfMeasureService extends AutoSuggest{

	public UnitOfMeasure getUnitOfMeasure(AppContext ac,long id) throws DAOException;
	public List<UnitOfMeasure> getUnitOfMeasure(AppContext ac,String key,String notInCode) throws DAOException;

}
