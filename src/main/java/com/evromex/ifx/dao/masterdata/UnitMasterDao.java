/*
 * Declares lookups of unit masters across two model types: the imported ifx UnitMaster and the
 * masterdata UnitMaster, the latter always written with its full package name.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.UnitMaster;

import java.util.List;
import java.util.Map;

public interface UnitMasterDao {
	/**
	 * Returns raw Object[] rows rather than entities.
	 */
	public List<Object[]> getUnitMaster(AppContext appContext, String name,
			Map<String, String> propValMap) throws DAOException;

	public List<UnitMaster> getUnitMasterList(AppContext appContext,
			String name, String params) throws DAOException;

	/**
	 * The full package name is needed because the simple name UnitMaster in this file resolves to
	 * the imported com.evromex.ifx.model.UnitMaster.
	 */
	public List<com.evromex.model.masterdata.UnitMaster> getUnitsList(
			AppContext appContext, String name, String params)
			throws DAOException;

	public com.evromex.model.masterdata.UnitMaster getUnitMasterById(
			AppContext appContext, com.evromex.model.masterdata.UnitMaster unitMaster)
			throws DAOException;

	com.evromex.model.masterdata.UnitMaster getUnitMasters(
			AppContext appContext, Long id) throws DAOException;

	public com.evromex.model.masterdata.UnitMaster getUnitMasterByCode(
			AppContext appContext, String code) throws DAOException;

	List<com.evromex.model.masterdata.UnitMaster>  getUnitMastersByPermission(
			AppContext appContext, String permissionTask) throws DAOException;

}
