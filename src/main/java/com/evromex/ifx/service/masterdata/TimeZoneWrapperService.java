package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.geo.TimeZoneWrapper;

import java.util.List;

/**
 * Same CRUD contract as TimeZoneService, but over TimeZoneWrapper, with suggestions inherited from
 * AutoSuggest. Every operation declares DAOException.
 */
public interface TimeZoneWrapperService extends AutoSuggest{

	/**
	 * This method is used to create the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public void createTimeZone(AppContext appContext, TimeZoneWrapper timezone) throws DAOException;
	
	/**
	 * This method is used to find the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public List<TimeZoneWrapper> findTimeZone(AppContext appContext,  TimeZoneWrapper timezone) throws DAOException;
	
	/**
	 * This method is used to update the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public void updateTimeZone(AppContext appContext,  TimeZoneWrapper timezone) throws DAOException;
	
	/**
	 * This method is used to delete the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public void deleteTimeZone(AppContext appContext,  TimeZoneWrapper timezone) throws DAOException;
}
