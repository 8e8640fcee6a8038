package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.TimeZone;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * 
 * This class includes the implementation of the below methods 1.
 * create: createTimeZone 2. delete: deleteTimeZone 3. find: findTimeZone 4.
 * update: updateTimeZone 5. search: getTimeZone
 * 
 */
public class TimeZoneDaoImpl extends GenericDAO implements TimeZoneDao {

	@Override
	public void createTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException {
		super.create(appContext, timeZone);

	}

	@Override
	public List<TimeZone> findTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException {
		return super.findByCriteria(appContext, DetachedCriteria.forClass(TimeZone.class).add(Restrictions.idEq(timeZone.getGeoBoundId())));
	}

	@Override
	public void updateTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException {
		super.update(appContext, timeZone);

	}

	@Override
	public void deleteTimeZone(AppContext appContext, TimeZone timeZone)
			throws DAOException {
		super.delete(appContext, timeZone);

	}

	/**
	 * Prefix match: name and column are upper-cased, so it ignores case. The quotes of name are
	 * doubled. name must not be null.
	 */
	@Override
	public List<TimeZone> getTimeZone(AppContext ac, String name,
			String params) throws DAOException {
		List<TimeZone> list = null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;
		sbQuery.append("from TimeZone timeZone where upper(timeZone.javaTimeZoneName) like '");
		sbQuery.append(name.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");
		queryString = sbQuery.toString();
		list = super.find(ac, queryString);

		return list;
	}

}
