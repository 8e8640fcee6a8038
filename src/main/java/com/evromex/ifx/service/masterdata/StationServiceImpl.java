/*
 * Station service that passes create, find, update, delete and single-station lookups to the
 * injected StationDao, and turns the DAO's authorized-station rows (Object arrays) into
 * auto-suggest entries or Station objects. In those rows, column 0 is the IATA code, 1 the name, 2
 * the town and 3 the station id; getSuggestions also reads columns 4 to 6. setStationDao must be
 * called before any method that reaches the DAO.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.StationDao;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.UnitMaster;
import com.evromex.model.masterdata.UnitStation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StationServiceImpl extends GenericService implements StationService {

	protected final Logger logger = Logger.getLogger(getClass());
	
	private SecurityService securityService;
	
	/**
	 * Set through setStationDao; getSuggestions and getAutorizedStationList read it through
	 * getStationDao, the other methods read the field directly.
	 */
	private StationDao stationDao;
	
	public void createStation(AppContext appContext, Station station) throws DAOException {
		stationDao.createStation(appContext, station);
	}
	
	public void deleteStation(AppContext appContext, Station station) throws DAOException {
		stationDao.deleteStation(appContext, station);
	}

	public List<Station> findStation(AppContext appContext, Station station) throws DAOException {
		
		return stationDao.findStation(appContext, station);
	}

	public void updateStation(AppContext appContext, Station station) throws DAOException {
		stationDao.updateStation(appContext, station);
	}
	
	/**
	 * Fetches rows from the DAO, then filters them in memory with a case-insensitive substring
	 * match on the key. If the DAO throws DAOException or ApplicationException, the error is
	 * logged and an empty list is returned instead of the exception.
	 */
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) {
		List<AutoSuggestData> autoStationeList = new ArrayList<AutoSuggestData>();
		
			// An empty key matches every row, because every string contains "", so null or "*"
			// returns all authorized stations.
			if (key == null || key.equals("*")) { key = ""; }
			
			List stationList = null;
			
			try {
				String taskName = (String)params.get("TaskName");
		    	String notInCode = (String )params.get("notInCode");
		    	String catererId = (String )params.get("Caterer");
		    	String priceGroup = (String )params.get("PriceGroup");
		       // A non-empty Caterer value selects the caterer lookup, which gets no key, so the
		       // in-memory filter below is then the only filter by key. A Caterer of "" is handled
		       // like a missing one.
		       if((catererId != null) && !("".equals(catererId))){
		    	   stationList = stationDao.getAuthorizedStationsByCatererAndCarrier(ac,taskName,catererId);
		       }else{
		    	   stationList = getStationDao().getAuthorizedStations(ac, notInCode, taskName, key);
		       }
			Iterator it = stationList.iterator();
			AutoSuggestData autoSuggestData = null;
			String display = "";
			// Only instance code "carrier" uses column 5 and the PriceGroup id switch; other
			// instances use column 4. The instance code must not be null.
			if(ac.getInstanceCode().equals("carrier")){
			while (it.hasNext()) {
				Object[] station =  (Object[]) it.next();
				autoSuggestData = new AutoSuggestData();
				// For example, key "fra" matches a row whose code is "FRA" because both sides are
				// uppercased. Every tested column must be non-null, since toString is called on
				// it.
				if(station[0].toString().toUpperCase().contains(key.toUpperCase())||station[2].toString().toUpperCase().contains(key.toUpperCase()) || station[1].toString().toUpperCase().contains(key.toUpperCase()) || station[5].toString().toUpperCase().contains(key.toUpperCase()))
				{
					
					// With a non-empty PriceGroup the id comes from column 6, otherwise from
					// column 3, the station id.
					if((priceGroup != null) && !("".equals(priceGroup))){
					autoSuggestData.setId(String.valueOf(station[6]));
					}else{
						autoSuggestData.setId(String.valueOf(station[3]));
					}
				autoSuggestData.setValue(station[0].toString());/*0=iataCode*/
				// For example, code "FRA", name "Main", town "Town" and column 5 "C5" give "FRA -
				// Town, C5 - Main".
				display = station[0].toString()+" - "+station[2].toString()+", "+station[5].toString()+" - "+station[1].toString();
				autoSuggestData.setDisplay(display);
				autoStationeList.add(autoSuggestData);
				}
				
			}
			}else{
			while (it.hasNext()) {
				Object[] station =  (Object[]) it.next();
				autoSuggestData = new AutoSuggestData();
				if(station[0].toString().toUpperCase().contains(key.toUpperCase())||station[2].toString().toUpperCase().contains(key.toUpperCase()) || station[1].toString().toUpperCase().contains(key.toUpperCase()) || station[4].toString().toUpperCase().contains(key.toUpperCase()))
				{
					
				autoSuggestData.setId(String.valueOf(station[3]));
				autoSuggestData.setValue(station[0].toString());/*0=iataCode*/
				// The same values with column 4 "C4" give "Town, C4 - Main (FRA)". The code comes
				// last here, unlike the carrier format.
				display = station[2].toString()+", "+station[4].toString()+" - "+station[1].toString()+" ("+station[0].toString()+")";
				autoSuggestData.setDisplay(display);
				autoStationeList.add(autoSuggestData);
				}
			}
			}
			}catch (DAOException e) {
				logger.error( e);
			}catch (ApplicationException e) {
				logger.error( e);
			}
			return autoStationeList;
	}
	
	/**
	 * Returns the raw Object[] rows without mapping them; getSuggestions and
	 * getAutorizedStationList consume this same row layout.
	 */
	public List getAuthorizedStations(AppContext appContext,String notInCode,String taskName,String key) throws ApplicationException, DAOException{
		return stationDao.getAuthorizedStations(appContext, notInCode, taskName, key);
	}
	
	public SecurityService getSecurityService() {
		return securityService;
	}

	public void setSecurityService(SecurityService securityService) {
		this.securityService = securityService;
	}

	public List getAuthorizedStations(AppContext appContext,String taskName,String Name) throws ApplicationException, DAOException{
		return null;
	}
	
	public StationDao getStationDao() {
		return stationDao;
	}

	public void setStationDao(StationDao stationDao) {
		this.stationDao = stationDao;
	}	
	/**
	 * This method is used to get the list of authorized stations
	 * @param ac
	 * @param key
	 * @param params TaskName, notInCode
	 * @return List<Station> 
	 * @throws DAOException 
	 */
	public List<Station>getAutorizedStationList(AppContext ac,String key,Map params) throws ApplicationException, DAOException
	{
		List list=null;
		String taskName = "";
		String notInCode = "";
		List<Station> stationList = new ArrayList<Station>();		
		taskName = (String)params.get("TaskName");
		notInCode = (String)params.get("notInCode");
		ac.getAppName();
		try
		{
			
			// Errors are logged and then thrown on to the caller.
			list=getStationDao().getAuthorizedStations(ac, notInCode, taskName, key);
		}catch (DAOException e) {
			logger.error(e.getMessage());
			throw e;
		}catch (ApplicationException ex)
		{
			logger.error( ex.getMessage());
			throw ex;
		}
		// A null or empty DAO result yields an empty list, never null.
		if (!(list == null || list.size() <= 0)) {
			Iterator it = list.iterator();
			Station stationObj=null;
			while (it.hasNext())
			{
				Object[] station =  (Object[]) it.next();
				stationObj=new Station();
				// Long.parseLong throws NumberFormatException on a non-numeric id, and that
				// exception is not caught here.
				stationObj.setId(Long.parseLong((station[3].toString())));/*3=stationId*/
				stationObj.setIataCode((station[0].toString()));/*0=iataCode*/
				stationObj.setName(station[1].toString());	/*1=stationName*/		
				stationObj.setTown(station[2].toString());/*2=stationTown*/	
				stationList.add(stationObj);
				
			}
			
		}
		return stationList;
		}
	public Station findStationById(AppContext appContext, Long id) throws ApplicationException{
		return stationDao.findStationById(appContext, id);
	}
	
	public Station findStationByCode(AppContext appContext, String iataCode) throws ApplicationException {
		return stationDao.findStationByCode(appContext, iataCode);
	}
	
	/**
	 * Picks the first UnitStation in the order the DAO returns them. If the unit has none, it
	 * returns a new, empty Station rather than null.
	 */
	public Station getDefaultStationByUnitMaster(AppContext appContext, UnitMaster unit) throws ApplicationException{
		logger.info("StationServiceImpl::getDefaultStationByUnitMaster start");		
		// A null unit or an id of zero or less is rejected before the DAO is called.
		if(unit == null || unit.getId() <= 0){
			throw new InvalidInputException(unit);
		}		
		List<UnitStation> unitStations = stationDao.findStationUnitsByUnitMaster(appContext, unit);
		Station defaultStation = null;		
		if(unitStations.size() == 0){
			defaultStation = new Station();
		}else{
			defaultStation = unitStations.get(0).getStation();
		}
		logger.info("StationDaoImpl::getDefaultStationByUnitMaster end");
		return defaultStation;
	}
}
