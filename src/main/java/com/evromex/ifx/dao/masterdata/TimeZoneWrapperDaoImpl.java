/*
 * Stores and searches TimeZoneWrapper entities: create, update and delete pass through to
 * GenericDAO, find matches the primary key, and getTimeZone runs an HQL prefix search on the
 * wrapper's name.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.geo.TimeZoneWrapper;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class TimeZoneWrapperDaoImpl extends GenericDAO implements TimeZoneWrapperDao {

	@Override
	public void createTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		super.create(appContext, timeZoneWrapper);
	}

	@Override
	public List<TimeZoneWrapper> findTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		// At most one wrapper is listed; timeZoneWrapper must be non-null because its id is read
		// directly.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(TimeZoneWrapper.class).add(Restrictions.idEq(timeZoneWrapper.getId())));
	}

	@Override
	public void updateTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		super.update(appContext, timeZoneWrapper);
	}

	@Override
	public void deleteTimeZone(AppContext appContext,
			TimeZoneWrapper timeZoneWrapper) throws DAOException {
		super.delete(appContext, timeZoneWrapper);
	}

	@Override
	
	public List<TimeZoneWrapper> getTimeZone(AppContext appContext,
			String name, String params) throws DAOException {
		logger.info("TimeZoneWrapperDaoImpl::getTimeZone:Start");
		List<TimeZoneWrapper> list=null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString=null;
		// Both the column and name are upper-cased, so the match ignores case; quotes are doubled
		// and only a trailing wildcard is added, e.g. "eur" gives like 'EUR%'. A null name throws
		// NullPointerException at toUpperCase.
		sbQuery.append("from TimeZoneWrapper timeZoneWrapper where upper(timeZoneWrapper.name) like '");
		sbQuery.append(name.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");
		queryString=sbQuery.toString();
	    list = super.find(appContext, queryString);
	    logger.info("TimeZoneWrapperDaoImpl::getTimeZone:End");
		return list;
	}

}
