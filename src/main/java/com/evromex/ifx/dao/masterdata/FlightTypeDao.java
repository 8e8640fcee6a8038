/*
 * Contract for FlightType persistence: create, update and delete, an id-based list find, a text
 * search, single lookups by id or abbreviation code, and resolveFlightType, which yields an id.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.flight.FlightType;

import java.util.List;

public interface FlightTypeDao {
	
	public List<FlightType>  getFlightType(AppContext appContext,String name, String params) throws DAOException;
	public void createFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException;

	public List<FlightType> findFlightType(AppContext appContext,
			FlightType FlightType) throws DAOException;

	public void updateFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException;

	public void deleteFlightType(AppContext appContext, FlightType FlightType)
			throws DAOException;

	/**
	 * In FlightTypeDaoImpl this returns the id of the FlightType with the alphabetically first
	 * name, or null when there are none.
	 */
	public Long resolveFlightType(AppContext app, Long fltTypeId) throws DAOException;

	public FlightType findFlightTypeById(AppContext appContext, Long id) throws DAOException;
	
	public FlightType findFlightTypeByCode(AppContext app, String code)
			throws DAOException;

	
}
