/*
 * Contract for HaulageType persistence: create, update and delete, list lookups by name with a map
 * of string parameters or by id, a single-result find, a lookup by code, and resolveHaulageType,
 * which maps a Long to a Long.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.HaulageType;

import java.util.List;
import java.util.Map;

public interface HaulageTypeDao {
	
	public List<HaulageType> getHaulageType(AppContext appContext, String name, Map<String, String> params) throws DAOException;

	public List<HaulageType> getHaulageType(AppContext appContext, Long id) throws DAOException;

	public void createHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException;

	public List<HaulageType> findHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException;

	/**
	 * Returns one HaulageType rather than the list that findHaulageType returns for the same
	 * argument.
	 */
	public HaulageType findUniqueHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException;

	public void updateHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException;

	public void deleteHaulageType(AppContext appContext, HaulageType haulageType) throws DAOException;

	public Long resolveHaulageType(AppContext app, Long haulageTypeId) throws DAOException;

	public HaulageType getHaulageTypeByCode(AppContext appContext, String code) throws DAOException;
	
}
