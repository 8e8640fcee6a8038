/*
 * Implements LocaleDao over GenericDAO: writes pass the entity to the base create, update and
 * delete, findLocale restricts a criteria query to the entity's id, and getLocale searches by the
 * start of the language code.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.Locale;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class LocaleDaoImpl extends GenericDAO implements LocaleDao {

	public void createLocale(AppContext appContext, Locale locale)
			throws DAOException {
		super.create(appContext, locale);
	}

	public List<Locale> findLocale(AppContext appContext, Locale locale)
			throws DAOException {
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Locale.class).add(Restrictions.idEq(locale.getId())));
	}

	public void updateLocale(AppContext appContext, Locale locale)
			throws DAOException {
		super.update(appContext, locale);
	}

	public void deleteLocale(AppContext appContext, Locale locale)
			throws DAOException {
		super.delete(appContext, locale);
	}

	public List<Locale> getLocale(AppContext ac, String name, String params)
			throws DAOException {
		List<Locale> list = null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;

		// Matches langCode by prefix, ignoring case: name de gives the pattern 'DE%'; name must be
		// non-null since it is upper-cased first.
		sbQuery.append("from Locale locale where upper(locale.langCode) like '");
		sbQuery.append(name.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");

		queryString = sbQuery.toString();

		list = (List<Locale>) super.find(ac, queryString);

		return list;
	}
}
