/*
 * Time-zone service that passes create, find, update and delete straight to the injected
 * TimeZoneDao and builds auto-suggest entries from the DAO's time-zone search. setTimeZoneDao must
 * be called before use.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.TimeZoneDao;
import com.evromex.ifx.model.masterdata.TimeZone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimeZoneServiceImpl extends GenericService implements TimeZoneService{

	private TimeZoneDao timeZoneDao;

	public void createTimeZone(AppContext appContext,
			TimeZone timeZone) throws DAOException {
		timeZoneDao.createTimeZone(appContext, timeZone);
	}

	public List<TimeZone> findTimeZone(AppContext appContext,
			TimeZone timeZone) throws DAOException {
		return timeZoneDao.findTimeZone(appContext, timeZone);
	}

	public void updateTimeZone(AppContext appContext,
			TimeZone timeZone) throws DAOException {
		timeZoneDao.updateTimeZone(appContext, timeZone);
	}

	public void deleteTimeZone(AppContext appContext,
			TimeZone timeZone) throws DAOException {
		timeZoneDao.deleteTimeZone(appContext, timeZone);

	}

	public TimeZoneDao getTimeZoneDao() {
		return timeZoneDao;
	}

	public void setTimeZoneDao(TimeZoneDao timeZoneDao) {
		this.timeZoneDao = timeZoneDao;
	}

	/**
	 * The key is passed to the DAO unchanged; a null or "*" key is not normalised here, unlike the
	 * other suggestion services.
	 */
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params){
		List<AutoSuggestData> autoTimeZoneList = new ArrayList<AutoSuggestData>();
		List<TimeZone> timeZoneList = new ArrayList<TimeZone>();
		try {
			// With more than one entry in params, which entry comes first depends on the map's
			// iteration order.
			Set set = params.entrySet();
			 Iterator i = set.iterator();
			// only the first map entry is looked at
			if(!i.hasNext())
			{
				// An empty params map gives an empty list without a DAO call.
				return autoTimeZoneList;
			}
		
			Map.Entry mapEntry = (Map.Entry)i.next();
			String keys = (String) mapEntry.getKey();
			String values = (String) mapEntry.getValue();
			// If the first entry's key is not "timeZone", no lookup is made and the empty list is
			// returned.
			if(keys.equals("timeZone"))
			{
				timeZoneList = timeZoneDao.getTimeZone(ac, key, values);
				AutoSuggestData autoSuggestData = null;
				TimeZone timezone=new TimeZone();
				Iterator<TimeZone> itr = timeZoneList.iterator();
				while (itr.hasNext()) {
					timezone = itr.next();
					autoSuggestData = new AutoSuggestData();
					// Id holds the Java time-zone id; value and display both show the same name.
					autoSuggestData.setId(String.valueOf(timezone.getJavaTimeZoneId()));
					autoSuggestData.setValue(timezone.getJavaTimeZoneName());
					autoSuggestData.setDisplay(timezone.getJavaTimeZoneName());
					autoTimeZoneList.add(autoSuggestData);
				}
			}
		} catch (DAOException e) {
			e.printStackTrace();
		}
		return autoTimeZoneList;
	}

}
