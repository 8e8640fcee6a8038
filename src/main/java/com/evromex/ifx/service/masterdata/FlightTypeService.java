/*
 * Defines the service contract for flight type master data: create, find, update and delete, id
 * resolution, lookups by id or code, and auto-suggest support through AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.flight.FlightType;

import java.util.List;

public interface FlightTypeService extends AutoSuggest{
	void createFlightType(AppContext appContext, FlightType flightType) throws DAOException;

	List<FlightType> findFlightType(AppContext appContext, FlightType flightType) throws DAOException;

	void updateFlightType(AppContext appContext, FlightType flightType) throws DAOException;

	void deleteFlightType(AppContext appContext, FlightType flightType) throws DAOException; 
	/**
	 * Returns a Long that the DAO derives from the given flight type id.
	 */
	Long resolveFlightType(AppContext appContext, Long fltTypeId) throws DAOException;
	
	/**
	 * These lookups declare ApplicationException, while the CRUD methods declare DAOException.
	 */
	FlightType findFlightTypeById (AppContext appContext, Long id) throws ApplicationException;
	FlightType findFlightTypeByCode (AppContext appContext, String code) throws ApplicationException;
}
