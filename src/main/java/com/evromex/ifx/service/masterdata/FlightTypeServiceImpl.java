/*
 * Implements flight type operations by delegating to an injected FlightTypeDao. getSuggestions
 * reads a "flightType" value from params and passes it to the DAO together with the normalised
 * key. It then converts each result to an auto-suggest entry, logging rather than throwing on
 * failure. The other methods forward their arguments and let exceptions propagate.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.FlightTypeDao;
import com.evromex.model.flight.FlightType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FlightTypeServiceImpl extends GenericService implements FlightTypeService{
	protected final Logger logger = Logger.getLogger(getClass());
	/**
	 * Set through setFlightTypeDao; every delegating method depends on it.
	 */
	private FlightTypeDao flightTypeDao;
	public void createFlightType(AppContext appContext,FlightType flightType) throws DAOException {
		flightTypeDao.createFlightType(appContext,flightType);
	}

	public List<FlightType> findFlightType(AppContext appContext,FlightType flightType) throws DAOException {	
		return flightTypeDao.findFlightType(appContext,flightType);
	}

	public void updateFlightType(AppContext appContext,FlightType flightType) throws DAOException {		
		flightTypeDao.updateFlightType(appContext,flightType);	
	}

	public void deleteFlightType(AppContext appContext,FlightType flightType) throws DAOException {		
		flightTypeDao.deleteFlightType(appContext,flightType);		
	}

	public FlightTypeDao getFlightTypeDao() {
		return flightTypeDao;
	}

	public void setFlightTypeDao(FlightTypeDao flightTypeDao) {
		this.flightTypeDao = flightTypeDao;
	}

	@SuppressWarnings("rawtypes")
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params){
		logger.info("FlightTypeServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoFlightTypeList = new ArrayList<AutoSuggestData>();
		List<FlightType> flightTypeList = new ArrayList<FlightType>();
		// A null or "*" key becomes the empty string before the DAO call.
		if (key == null || key.equals("*"))
			key = "";
		try {
			// The lookup sits inside the try, so a null params map or a non-String value is caught
			// below and yields an empty list.
			String values=(String)params.get("flightType");
			flightTypeList = flightTypeDao.getFlightType(ac, key, values);
			// A null or empty result is left as an empty list.
			if(flightTypeList!=null && flightTypeList.size()!=0){
				AutoSuggestData autoSuggestData=null;
				FlightType flightType=new FlightType();
				for (Iterator<FlightType> itr = flightTypeList.iterator(); itr
				.hasNext();) {
					flightType=itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(flightType.getId()));
					autoSuggestData.setValue(flightType.getAbbreviation());
					// The value is the abbreviation, and the display shows "abbreviation - name",
					// for example "CH - Charter".
					autoSuggestData.setDisplay(flightType.getAbbreviation()+" - "+flightType.getName());
					autoFlightTypeList.add(autoSuggestData);
				}
				
			}
		} catch (DAOException e) {
			logger.error(e);

		} catch (Exception e) {
			logger.error(e);
		}
		logger.info("FlightTypeServiceImpl::getSuggestions:End");
		return autoFlightTypeList;

	}

	/**
	 * Forwards directly to the DAO; any DAOException reaches the caller unchanged.
	 */
	public Long resolveFlightType(AppContext appContext, Long fltTypeId) throws DAOException {
		return flightTypeDao.resolveFlightType(appContext, fltTypeId);
	}

	public FlightType findFlightTypeById(AppContext appContext, Long id) throws ApplicationException {
		return flightTypeDao.findFlightTypeById(appContext, id);
	}

	public FlightType findFlightTypeByCode(AppContext appContext, String code) throws ApplicationException {
		return flightTypeDao.findFlightTypeByCode(appContext, code);
	}
}
