/*
 * Defines the contract for creating, finding, updating and deleting FltType records, plus
 * auto-suggest support through AutoSuggest. It works on the FltType model, not FlightType.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.ifx.model.masterdata.FltType;

import java.util.List;

public interface FltTypeService extends AutoSuggest{
	void createFltType(AppContext appContext, FltType fltType) throws DAOException;

	List<FltType> findFltType(AppContext appContext, FltType fltType) throws DAOException;

	void updateFltType(AppContext appContext, FltType fltType) throws DAOException;

	void deleteFltType(AppContext appContext, FltType fltType) throws DAOException;
	
}
