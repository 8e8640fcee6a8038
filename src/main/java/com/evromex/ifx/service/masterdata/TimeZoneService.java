package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.ifx.model.masterdata.TimeZone;

import java.util.List;

/**
 * Time zone create, find, update and delete, plus suggestions inherited from AutoSuggest. Every
 * operation declares DAOException.
 */
public interface TimeZoneService extends AutoSuggest{

	/**
	 * This method is used to create the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public void createTimeZone(AppContext appContext, TimeZone timezone) throws DAOException;
	
	/**
	 * This method is used to find the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public List<TimeZone> findTimeZone(AppContext appContext, TimeZone timezone) throws DAOException;
	
	/**
	 * This method is used to update the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public void updateTimeZone(AppContext appContext, TimeZone timezone) throws DAOException;
	
	/**
	 * This method is used to delete the TimeZone.
	 * @param appContext
	 * @param timezone 
	 * @throws DAOException 
	 */
	public void deleteTimeZone(AppContext appContext, TimeZone timezone) throws DAOException;
}
