/*
 * Service over the injected TimeZoneWrapperDao: create, find, update and delete pass straight
 * through, while getSuggestions searches time zones by the typed key and the optional "timeZone"
 * parameter and turns each match into an auto-suggest entry. setTimeZoneWrapperDao must be called
 * before use.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.TimeZoneWrapperDao;
import com.evromex.model.geo.TimeZoneWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class TimeZoneWrapperServiceImpl extends GenericService implements TimeZoneWrapperService {

	protected final Logger logger = Logger.getLogger(getClass());
	
	private TimeZoneWrapperDao timeZoneWrapperDao;

	public void createTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		timeZoneWrapperDao.createTimeZone(appContext, timeZoneWrapper);
	}

	public List<TimeZoneWrapper> findTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		return timeZoneWrapperDao.findTimeZone(appContext, timeZoneWrapper);
	}

	public void updateTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		timeZoneWrapperDao.updateTimeZone(appContext, timeZoneWrapper);
	}

	public void deleteTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		timeZoneWrapperDao.deleteTimeZone(appContext, timeZoneWrapper);

	}

	public TimeZoneWrapperDao getTimeZoneWrapperDao() {
		return timeZoneWrapperDao;
	}

	public void setTimeZoneWrapperDao(TimeZoneWrapperDao timeZoneWrapperDao) {
		this.timeZoneWrapperDao = timeZoneWrapperDao;
	}

	public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map params){
		logger.info("TimeZoneWrapperServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoTimeZoneList = new ArrayList<AutoSuggestData>();
		List<TimeZoneWrapper> timeZoneList = new ArrayList<TimeZoneWrapper>();
		
		// Null or "*" becomes "", so the DAO receives a string key rather than null.
		if (key == null || key.equals("*")) { key = ""; }
		
		try {
			// If params has no "timeZone" entry, null is passed on as the filter value.
			String values = (String) params.get("timeZone");
				timeZoneList = timeZoneWrapperDao.getTimeZone(appContext, key, values);
			// A null or empty DAO result leaves the returned list empty.
			if(timeZoneList != null && timeZoneList.size() != 0)
			{
				AutoSuggestData autoSuggestData = null;
				TimeZoneWrapper timeZoneWrapper = new TimeZoneWrapper();
				Iterator<TimeZoneWrapper> itr = timeZoneList.iterator();
				while (itr.hasNext()) {
					timeZoneWrapper = itr.next();
					
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(timeZoneWrapper.getJavaId()));
					autoSuggestData.setValue(timeZoneWrapper.getName());
					// For example, name "N" and Java id "Z" give the display "N - (Z)", while the
					// value holds only "N".
					autoSuggestData.setDisplay(timeZoneWrapper.getName()+" - ("+timeZoneWrapper.getJavaId()+")");
					autoTimeZoneList.add(autoSuggestData);
				}	
			}
		} catch (DAOException e) {
			logger.error(e);
		} catch(Exception ex){
			logger.error(ex);
		}
		logger.info("TimeZoneWrapperServiceImpl::getSuggestions:End");
		return autoTimeZoneList;
	}
	
	

}
