/*
 * Defines the service contract for division master data: create, find, update and delete, a
 * filtered list lookup, and single-record lookups by code or id. It extends AutoSuggest to feed
 * auto-complete inputs.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.DivisionMaster;

import java.util.List;

public interface DivisionMasterService extends AutoSuggest{
	void createDivisionMaster(AppContext appContext, DivisionMaster divisionMaster) throws DAOException;

	List<DivisionMaster> findDivisionMasters(AppContext appContext, DivisionMaster divisionMaster) throws DAOException;

	void updateDivisionMaster(AppContext appContext, DivisionMaster divisionMaster) throws DAOException;

	void deleteDivisionMaster(AppContext appContext, DivisionMaster divisionMaster) throws DAOException;  

	/**
	 * Filters by the given name and params strings, which are passed to the DAO unchanged.
	 */
	List<DivisionMaster> getDivisionMaster(AppContext appContext, String name, String params) throws DAOException;

	DivisionMaster getDivisionMasterByCode(AppContext appContext, String code) throws DAOException;

	/**
	 * In the shown implementation, a missing record raises RecordNotFoundException instead of
	 * returning null.
	 */
	DivisionMaster getDivisionMasterById(AppContext appContext, DivisionMaster divisionMaster)
			throws DAOException, RecordNotFoundException;

	
	/**
	 * This overload looks up by code using a DivisionMaster argument and declares
	 * ApplicationException. The String overload declares DAOException.
	 */
	public DivisionMaster getDivisionMasterByCode(AppContext appContext, DivisionMaster divisionMaster)throws ApplicationException;
}
