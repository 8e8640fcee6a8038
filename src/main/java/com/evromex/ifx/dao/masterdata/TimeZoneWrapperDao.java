/*
 * Declares create, find, update, delete and a name search whose methods all take or return
 * TimeZoneWrapper rather than the ifx TimeZone entity.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.TimeZoneWrapper;

import java.util.List;

public interface TimeZoneWrapperDao {
	/**
	 * In TimeZoneWrapperDaoImpl, name must be non-null and is matched as a case-insensitive
	 * prefix.
	 */
	public List<TimeZoneWrapper> getTimeZone(AppContext appContext,
			String name, String params) throws DAOException;

	public void createTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException;

	public List<TimeZoneWrapper> findTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException;

	public void updateTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException;

	public void deleteTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException;
}
