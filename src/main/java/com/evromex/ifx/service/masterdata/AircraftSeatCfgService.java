/*
 * Declares the seat configuration operations. They cover create, find, update and delete, plus
 * lookups by id, by code, or by aircraft type and registration ids. Because it extends
 * AutoSuggest, implementations also supply suggestion lists.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.AircraftSeatCfg;

import java.util.List;

public interface AircraftSeatCfgService extends AutoSuggest{

	public void createAircraftSeatCfg(AppContext appContext,AircraftSeatCfg aircraftSeatCfg) throws DAOException ;
	
	public List<AircraftSeatCfg> findAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;
	
	/**
	 * Returns one configuration matching the example object, while findAircraftSeatCfg returns
	 * every match as a list.
	 */
	public AircraftSeatCfg findUniqueAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;
	
	public void updateAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;
	
	public void deleteAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException ;
	
	public AircraftSeatCfg getAirCraftSeatCfgById(AppContext appContext, Long airCraftcfgId) throws DAOException;
	
	/**
	 * Differs from findAircraftSeatCfg by filtering on type and registration ids. The
	 * implementation loads each result's type, carrier, details and each detail's class of service
	 * before returning.
	 */
	public List<AircraftSeatCfg> findAirCraftSeatCfg(AppContext ac, Long acTypeId, Long acRegId) throws ApplicationException;
  
  public AircraftSeatCfg getAircraftSeatCfgByCode(AppContext ac, String code) throws ApplicationException;
  
}
