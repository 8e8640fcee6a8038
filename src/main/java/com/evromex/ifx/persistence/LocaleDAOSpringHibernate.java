/*
 * Implements LocaleDAO on inherited helpers. List lookups run named queries, single lookups load
 * by class and id, and date formats are saved or deleted directly. The class is marked
 * @Transactional, so Spring runs its public methods inside transactions.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.geo.Country;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.Language;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Collection;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class LocaleDAOSpringHibernate extends BaseDAO implements LocaleDAO {

	/**
	 * These are query names resolved through findByNamedQuery, not HQL text.
	 */
	public static final String SELECT_ALL_LOCALES = "AllLocaleWrappers";
	public static final String SELECT_ALL_LANGUAGES = "AllLanguages";
	public static final String SELECT_DATE_FORMATS_BY_TYPE = "DateFormatWrappersByType";
	
	
	public LocaleDAOSpringHibernate() {
		
	}

	public Collection<LocaleWrapper> getLocaleWrappers() throws DataAccessException {
		return findByNamedQuery(SELECT_ALL_LOCALES);
	}
	public Collection<LocaleWrapper> getLocaleWrappers(Country country) throws DataAccessException {
		// the country is not used as a filter; all locales are returned
		return findByNamedQuery(SELECT_ALL_LOCALES);
	}
	public LocaleWrapper getLocaleWrapper(Long localeId) throws DataAccessException {
		return load(LocaleWrapper.class, localeId);
	}
	
	public Collection<Language> getLanguages() throws DataAccessException {
		return findByNamedQuery(SELECT_ALL_LANGUAGES);
	}
	public Language getLanguage(Long id) throws DataAccessException {
		return load(Language.class, id);
	}
	
	public Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType) throws DataAccessException {
		// Binds the type's id as LONG. A null dateFormatType fails with a NullPointerException
		// before any query runs.
		return findByNamedQuery(SELECT_DATE_FORMATS_BY_TYPE, dateFormatType.getId(), Hibernate.LONG);
	}
	public DateFormatWrapper getDateFormatWrapper(Long id) throws DataAccessException {
		return load(DateFormatWrapper.class, id);
	}
	public DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat) throws DataAccessException {
		// A HibernateException is wrapped in a DataAccessException. On success, the same instance
		// that was passed in is returned.
		try {
			saveOrUpdate(dateFormat);
			return dateFormat;
		}
		catch (HibernateException he) {
			throw new DataAccessException(he);
		}
	}
	
	public void deleteDateFormatWrapper(DateFormatWrapper dateFormat) {
		// Unlike the save, this translates no exception.
		delete(dateFormat);
	}
	
}
