package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftSeatCfg;

import java.util.List;
import java.util.Map;

/**
 * AircraftSeatCfgDao used for getting data from database.
 */
public interface AircraftSeatCfgDao {
	
	/**
	 * getAircraftSeatCfg gets  data from database whose name starts with name provided
	 * @param appContext
	 * @param name
	 * @param params - 
	 * opCarrierId
		aircraftTypeid
	 * @return List<AircraftSeatCfg> if found, else NULL
	 * @throws DAOException if any exception occurs.
	 */
	public List<AircraftSeatCfg> getAircraftSeatCfg(AppContext appContext, String name, Map params) throws DAOException;
	
	/**
	 * createAircraftSeatCfg creates data in database
	 * @param appContext
	 * @param aircraftSeatCfg
	 * @throws DAOException if any exception occurs.
	 */
	public void createAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;
	
	/**
	 * findAircraftSeatCfg finds data from database
	 * @param appContext
	 * @param aircraftSeatCfg
	 * @return List of AircraftSeatCfg if found, else NULL
	 * @throws DAOException if any exception occurs.
	 */
	public List<AircraftSeatCfg> findAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;	
	
	/**
	 * findUniqueAircraftSeatCfg finds data from database
	 * @param appContext
	 * @param aircraftSeatCfg
	 * @return AircraftSeatCfg if found, else NULL
	 * @throws DAOException if any exception occurs.
	 */
	public AircraftSeatCfg findUniqueAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;	
	
	/**
	 * updateAircraftSeatCfg updates data in database
	 * @param appContext
	 * @param aircraftSeatCfg
	 * @throws DAOException if any exception occurs.
	 */
	public void updateAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;
	
	/**
	 * deleteAircraftSeatCfg delets data from database
	 * @param appContext
	 * @param aircraftSeatCfg
	 * @throws DAOException if any exception occurs.
	 */
	public void deleteAircraftSeatCfg(AppContext appContext, AircraftSeatCfg aircraftSeatCfg) throws DAOException;

	/**
	 * Loads one seat configuration by id with its details and each detail's class of service.
	 * Returns null when there is none.
	 */
	public AircraftSeatCfg getAirCraftSeatCfgById(AppContext appContext, Long airCraftCfgId) throws DAOException;

	/**
	 * findAirCraftSeatCfg
	 * @param ac
	 * @param acTypeId
	 * @param acRegId
	 * @return
	 * @throws DAOException
	 */
	public List<AircraftSeatCfg> findAirCraftSeatCfg(AppContext ac, Long acTypeId, Long acRegId) throws DAOException;
	
	/**
	 * getAircraftSeatCfgByCode
	 * @param ac
	 * @param code
	 * @return
	 * @throws DAOException
	 */
	public AircraftSeatCfg getAircraftSeatCfgByCode(AppContext ac, String code) throws DAOException;

}
