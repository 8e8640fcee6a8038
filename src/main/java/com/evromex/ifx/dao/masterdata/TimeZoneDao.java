/*
 * Declares create, find, update, delete and a name search for the ifx TimeZone entity;
 * TimeZoneDaoImpl finds by geoBoundId and searches by case-insensitive prefix of the Java
 * time-zone name.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.TimeZone;

import java.util.List;

public interface TimeZoneDao {
	public List<TimeZone> getTimeZone(AppContext appContext, String name,
			String params) throws DAOException;

	public void createTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException;

	public List<TimeZone> findTimeZone(AppContext appContext,
			TimeZone timeZone) throws DAOException;

	public void updateTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException;

	public void deleteTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException;
}
