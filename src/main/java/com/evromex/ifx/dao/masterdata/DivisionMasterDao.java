/*
 * Contract for storing and looking up DivisionMaster records: plain create, update and delete, an
 * id-based find, a text search, and lookups by code or id that return one record or null.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.DivisionMaster;

import java.util.List;

public interface DivisionMasterDao {
	
	public List<DivisionMaster>  getDivisionMaster(AppContext appContext,String name, String params) throws DAOException;
	
	public void createDivisionMaster(AppContext appContext, DivisionMaster divisionMaster)
			throws DAOException;

	public List<DivisionMaster> findDivisionMasters(AppContext appContext,
			DivisionMaster divisionMaster) throws DAOException;

	public void updateDivisionMaster(AppContext appContext, DivisionMaster divisionMaster)
			throws DAOException;

	public void deleteDivisionMaster(AppContext appContext, DivisionMaster divisionMaster)
			throws DAOException;
	
	public DivisionMaster getDivisionMasterByCode(AppContext appContext, String code) throws DAOException;

	DivisionMaster getDivisionMasterById(AppContext appContext, DivisionMaster divisionMaster)
			throws DAOException;

	/**
	 * Overload of the code lookup that takes the code from a DivisionMaster. In
	 * DivisionMasterDaoImpl it returns the first of any matches, while the String overload needs
	 * exactly one.
	 */
	DivisionMaster getDivisionMasterByCode(AppContext ac, DivisionMaster division) throws DAOException;

}
