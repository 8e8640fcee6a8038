/*
 * Implements the carrier catering station service by forwarding each CRUD and lookup call to an
 * injected CarrierCateringStationDao. getSuggestions also uses an injected StationDao. It first
 * collects station rows for the caller's task and writes one column of them, comma-separated, into
 * the params map under stationAuthz. Only then does it pass that same map to the catering-station
 * DAO query. Both DAOs must be set through their setters before use.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CarrierCateringStationDao;
import com.evromex.ifx.dao.masterdata.StationDao;
import com.evromex.model.geo.Station;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CarrierCateringStationServiceImpl extends GenericService implements CarrierCateringStationService {
	protected final Logger logger = Logger.getLogger(getClass());
	private CarrierCateringStationDao carrierCateringStationDao;
	public StationDao getStationDao() {
		return stationDao;
	}

	public void setStationDao(StationDao stationDao) {
		this.stationDao = stationDao;
	}

	private StationDao stationDao;
	
	public void createCarrierCateringStation(AppContext appContext,final CarrierCateringStation carrierCateringStation) throws DAOException {
		carrierCateringStationDao.createCarrierCateringStation(appContext, carrierCateringStation);
	}

	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext,final CarrierCateringStation carrierCateringStation) throws DAOException {
		return carrierCateringStationDao.findCarrierCateringStation(appContext, carrierCateringStation);
	}

	public void updateCarrierCateringStation(AppContext appContext,final CarrierCateringStation carrierCateringStation)throws DAOException {
		carrierCateringStationDao.updateCarrierCateringStation(appContext, carrierCateringStation);
	}

	public void deleteCarrierCateringStation(AppContext appContext,final CarrierCateringStation carrierCateringStation)throws DAOException {
		carrierCateringStationDao.deleteCarrierCateringStation(appContext, carrierCateringStation);
	}

	public CarrierCateringStationDao getCarrierCateringStationDao() {
		return carrierCateringStationDao;
	}

	public void setCarrierCateringStationDao(final CarrierCateringStationDao carrierCateringStationDao) {
		this.carrierCateringStationDao = carrierCateringStationDao;
	}

	/**
	 * params must hold searchType, because equalsIgnoreCase is called on it and a missing value
	 * throws out of the method; only DAOException is caught. Only the value
	 * carrierCateringStation, compared ignoring case, produces entries, and any other value
	 * returns an empty list. On that path the caller's map is modified, because stationAuthz is
	 * put into it.
	 */
	public List<AutoSuggestData> getSuggestions(final AppContext appContext,String key,Map params) {
		logger.info("CarrierCateringStationServiceImpl  ::  getSuggestions  :: START");
		List<AutoSuggestData> autoCarrierCateringStationList = new ArrayList<AutoSuggestData>();
		List carrierCateringStationList = new ArrayList();
		List stationList = new ArrayList();
		String stationAuthz = new String();
		// flg stays true unless a task name is given and the station lookup yields no rows. When
		// flg is false, both the trailing-comma trim and the catering-station query are skipped.
		boolean flg = true;
		try{
			String values = (String)params.get("searchType");
			if(values.equalsIgnoreCase("carrierCateringStation")){
				String taskName = (String)params.get("TaskName");
				String notInCode = (String)params.get("notInCode");
				String catererId = (String) params.get("Caterer");
				String appName = appContext.getAppName();
				// Without a task name no station lookup happens: stationAuthz stays empty and the
				// catering-station query still runs.
				if(taskName!=null && !taskName.equals("")){
					// For obtaining station based on selected caterer.
					if(catererId!=null && !"".equals(catererId)){
						// If either station lookup throws, the stack trace is printed and
						// stationList keeps its initial empty list. The method then ends up
						// returning no entries.
						try{
						stationList = stationDao.getAuthorizedStationsByCatererAndCarrier(appContext,taskName,catererId);
						}catch (ApplicationException e1) {
							e1.printStackTrace();
						}
						} else{
						// For obtaining all authorized stations for the task
							try{
							stationList = getStationDao().getAuthorizedStations(appContext,notInCode,taskName,appName);
							}catch (ApplicationException e) {
								e.printStackTrace();
							}
						}
					// An empty station list, whether from no matching rows or a failed lookup,
					// sets flg to false.
					if(stationList.size()==0){
						flg = false;
					} 
					for ( Iterator<?> it=stationList.iterator(); it.hasNext();)
					{
						// Each station row is an Object array whose fourth element is appended.
						// For rows holding 11 and 42 there, the loop builds "11,42," and the trim
						// below turns it into "11,42".
						Object station[] = (Object[])it.next();
						stationAuthz = stationAuthz + station[3] + ",";
					}
					// The trim runs only when at least one row was appended, since substring(0,
					// -1) on an empty string would throw.
					if(flg) {
						stationAuthz = stationAuthz.substring(0, stationAuthz.length() - 1);
					}
				}
				params.put("stationAuthz", stationAuthz);
				
				if(flg){
					carrierCateringStationList = carrierCateringStationDao.getCarrierCateringStation(appContext, key, params);
				}
				
				AutoSuggestData autoSuggestData = null;
				// If the query was skipped, the list is still the initial empty one and the loop
				// adds nothing. Element 0 of each row becomes the id and element 1 the value. The
				// display is elements 1 and 2 joined by a hyphen, with element 3 in brackets, so
				// the row 7, "LHR", "Main", "XY" displays "LHR-Main(XY)".
				Iterator itr = carrierCateringStationList.iterator();
				while (itr.hasNext()) {
					Object cateringStation[] = (Object[]) itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(cateringStation[0]));
					autoSuggestData.setValue(String.valueOf(cateringStation[1]));
					autoSuggestData.setDisplay(String.valueOf(cateringStation[1])+"-"+String.valueOf(cateringStation[2])+"("+String.valueOf(cateringStation[3])+")");
					autoCarrierCateringStationList.add(autoSuggestData);
				}
			}
			return autoCarrierCateringStationList;
			
		}catch (DAOException e) {
			// A DAOException from the catering-station query prints its stack trace, is logged at
			// info level, and the entries built before it are returned.
			e.printStackTrace();
			logger.info("CarrierCateringStationServiceImpl  ::  getSuggestions  :: DAOException:"+e);
			logger.info("CarrierCateringStationServiceImpl  ::  getSuggestions  :: END");
			return autoCarrierCateringStationList;
		}
	}

	public List<CarrierCateringStation> findCarrierCateringStation(AppContext appContext, Carrier carrier,Caterer caterer, Station station) throws DAOException {
		return carrierCateringStationDao.findCarrierCateringStation(appContext, carrier,caterer, station);
		
	}

	public CarrierCateringStation getCarrierCateringStationWithCaterer(Long carrierCateringStationId) throws DAOException {
		return carrierCateringStationDao.getCarrierCateringStationWithCaterer(carrierCateringStationId);
	}

	@Override
	public Map<String, Set<Long>> getStationAndOrgIdsForCCSIds(AppContext ac,
			List<Long> ccsIds) throws ApplicationException {
		
		return carrierCateringStationDao.getStationAndOrgIdsForCCSIds(ac, ccsIds);
	}

	public CarrierCateringStation findUniqueCarrierCateringStation(AppContext appContext, CarrierCateringStation carrierCateringStation) throws DAOException {
		return carrierCateringStationDao.findUniqueCarrierCateringStation(appContext, carrierCateringStation);
	}
	
	public CarrierCateringStation getCarrierCateringStationByCode(
			AppContext appContext, String code) throws ApplicationException {
		// The DAOException is passed to an ApplicationException constructor, matching the
		// interface, which declares only ApplicationException for this method.
		try {
			return carrierCateringStationDao.getCarrierCateringStationByCode(appContext, code);
		} catch (DAOException e) {
			throw new ApplicationException(e);
		}
	}
}
