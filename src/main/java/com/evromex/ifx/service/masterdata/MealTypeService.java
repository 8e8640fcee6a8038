/*
 * Declares a meal-type lookup that takes only the caller's AppContext, plus the AutoSuggest
 * suggestion method.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.MealType;

import java.util.List;

public interface MealTypeService extends AutoSuggest{
	
	public List<MealType> findMealTypes(AppContext cntxt) throws DAOException,
			InvalidInputException;
}
