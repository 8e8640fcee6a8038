/*
 * Implements LanguageDao over GenericDAO: the write methods pass the entity to the base class,
 * findLanguage restricts a criteria query to the entity's id, and getLanguage runs an HQL
 * starts-with search on the language name.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.i18n.Language;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class LanguageDaoImpl extends GenericDAO implements LanguageDao {

	public void createLanguage(AppContext appContext, Language language)
			throws DAOException {
		super.create(appContext, language);
	}

	public List<Language> findLanguage(AppContext appContext, Language language)
			throws DAOException {
		return (List<Language>) super.findByCriteria(appContext, DetachedCriteria.forClass(Language.class).add(Restrictions.idEq(language.getId())));
	}

	public void updateLanguage(AppContext appContext, Language language)
			throws DAOException {
		super.update(appContext, language);
	}

	public void deleteLanguage(AppContext appContext, Language language)
			throws DAOException {
		super.delete(appContext, language);
	}

	public List<Language> getLanguage(AppContext appContext, String name,
			String params) throws DAOException {
		logger.info("LanguageDaoImpl::getLanguage:Start");
		List<Language> list = null;
		StringBuffer sbQuery = new StringBuffer();
		String queryString = null;

		// Only a trailing % is added, so this is a starts-with match: name en becomes 'EN%',
		// matching names that begin with en in any case but not ones that contain it later; name
		// must be non-null since it is upper-cased.
		sbQuery.append("from Language language where upper(language.name) like '");
		sbQuery.append(name.toUpperCase().replace("'", "''"));
		sbQuery.append("%'");

		queryString = sbQuery.toString();

		list = (List<Language>) super.find(appContext, queryString);

		logger.info("LanguageDaoImpl::getLanguage:End");
		return list;
	}
}
