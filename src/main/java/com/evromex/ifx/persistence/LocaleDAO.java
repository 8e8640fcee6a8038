/*
 * Declares read access to locale wrappers, languages and date format wrappers, plus saving and
 * deleting date format wrappers. Every method except the delete declares DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.geo.Country;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.Language;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Collection;

public interface LocaleDAO {

	//
	// LOCALE WRAPPERS
	//
	public Collection<LocaleWrapper> getLocaleWrappers() throws DataAccessException;
	public Collection<LocaleWrapper> getLocaleWrappers(Country country) throws DataAccessException;
	public LocaleWrapper getLocaleWrapper(Long localeId) throws DataAccessException;
	
	//
	// LANGUAGES
	//
	public Collection<Language> getLanguages() throws DataAccessException;
	public Language getLanguage(Long id) throws DataAccessException;
	
	//
	// DATE FORMAT WRAPPERS
	//
	public Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType) throws DataAccessException;
	public DateFormatWrapper getDateFormatWrapper(Long id) throws DataAccessException;
	/**
	 * Returns a DateFormatWrapper, so callers can keep working with the saved instance.
	 */
	public DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat) throws DataAccessException;
	/**
	 * Declares no checked exception, so callers need no DataAccessException handling for deletes.
	 */
	public void deleteDateFormatWrapper(DateFormatWrapper dateFormat);
}
