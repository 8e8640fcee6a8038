/*
 * Declares station master-data operations: create, find, update and delete, and single-station
 * lookups by id or code. It also declares the default station for a unit master, two ways to list
 * the stations the caller is authorized for, and the AutoSuggest method. The single-station and
 * authorization lookups declare ApplicationException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.UnitMaster;

import java.util.List;
import java.util.Map;

public interface StationService extends AutoSuggest {

	public abstract void createStation(AppContext appContext, Station station)
			throws DAOException;

	public abstract List<Station> findStation(AppContext appContext, Station station)
			throws DAOException;

	public abstract void updateStation(AppContext appContext, Station station)
			throws DAOException;

	public abstract void deleteStation(AppContext appContext, Station station)
			throws DAOException;

	/**
	 * Returns a raw List, unlike getAutorizedStationList, which takes its criteria as a params map
	 * and returns typed Station objects.
	 */
	public abstract List getAuthorizedStations(AppContext appContext,
			String key, String type, String value)
			throws ApplicationException, DAOException;

	public List<Station> getAutorizedStationList(AppContext appContext, String key,
			Map params) throws ApplicationException, DAOException;

	public Station findStationById(AppContext appContext, Long stationId) throws ApplicationException;

	public Station findStationByCode(AppContext appContext, String stationCode)
			throws ApplicationException;

	public Station getDefaultStationByUnitMaster(AppContext appContext,
			UnitMaster unitMaster) throws ApplicationException;

}
