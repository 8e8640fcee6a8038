/*
 * Declares persistence for Station: plain create, find, update and delete, lookups by id and by
 * IATA code, the UnitStation links of a unit, and two native-SQL queries that return untyped rows
 * of stations the current user may access.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.masterdata.UnitStation;

import java.util.List;

public interface StationDao {
	public void createStation(AppContext appContext, Station station)
			throws DAOException;

	public void deleteStation(AppContext appContext, Station station)
			throws DAOException;

	public List<Station> findStation(AppContext appContext, Station station)
			throws DAOException;

	public void updateStation(AppContext appContext, Station station)
			throws DAOException;

	/**
	 * Returns an untyped List because the rows come from native SQL with several columns, not
	 * Station entities.
	 */
	public List getAuthorizedStations(AppContext ac, String notInCode,
			String task, String key) throws ApplicationException, DAOException;

	List getAuthorizedStationsByCatererAndCarrier(AppContext ac, String task,
			String catererId) throws ApplicationException, DAOException;

	public Station findStationById(AppContext appContext, Long id)
			throws DAOException;

	public Station findStationByCode(AppContext appContext, String iataCode)
			throws DAOException;

	public List<UnitStation> findStationUnitsByUnitMaster(
			AppContext appContext, UnitMaster unitMaster) throws DAOException;
}
