package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.MealType;

import java.util.List;
import java.util.Map;

/**
 * Declares two lookups for MealType: one with no filter, and one driven by a search key and a map
 * of parameters.
 */
public interface MealTypeDao {

	List<MealType> findMealTypes(AppContext appContext) throws DAOException;
	
	List<MealType> findMealTypes(AppContext appContext, String key, Map param) throws DAOException;
	
	
}
