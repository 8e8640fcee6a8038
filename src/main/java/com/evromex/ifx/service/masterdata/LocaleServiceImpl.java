/*
 * Implements the locale service by passing each create, find, update and delete call unchanged to
 * an injected LocaleDao. It also builds autocomplete entries from the DAO's locale lookup. The DAO
 * must be set through setLocaleDao before any method runs, because every method uses the field
 * without a null check. DAOExceptions from the four CRUD methods reach the caller, but
 * getSuggestions catches them and returns its list.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.dao.masterdata.LocaleDao;
import com.evromex.ifx.model.masterdata.Locale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocaleServiceImpl extends
		com.evromex.framework.service.GenericService implements
		LocaleService {

	private LocaleDao localeDao;

	public void createLocale(AppContext appContext, Locale locale) throws DAOException {
		localeDao.createLocale(appContext, locale);
		
	}

	public List<Locale> findLocale(AppContext appContext, Locale locale) throws DAOException {
		return localeDao.findLocale(appContext, locale);
	}

	public void updateLocale(AppContext appContext, Locale locale) throws DAOException {
		localeDao.updateLocale(appContext, locale);
	}

	public void deleteLocale(AppContext appContext, Locale locale) throws DAOException {
		localeDao.deleteLocale(appContext, locale);
	}
	
	public LocaleDao getLocaleDao() {
		return localeDao;
	}

	public void setLocaleDao(LocaleDao localeDao) {
		this.localeDao = localeDao;
	}
	/**
	 * Builds one suggestion per locale the DAO returns for the typed key, but only when the first
	 * entry of params has the key "locale"; that entry's value becomes the DAO's third argument.
	 * An empty map or any other first key gives an empty list.
	 */
	public java.util.List<AutoSuggestData> getSuggestions(
			com.evromex.framework.model.AppContext ac, String key,
			java.util.Map params) {
		List<AutoSuggestData> autoLocaleList = new ArrayList<AutoSuggestData>();
		List<Locale> localeList = new ArrayList<Locale>();

		try {
			// only the first parameter entry is considered
			java.util.Set set = params.entrySet();
			java.util.Iterator i = set.iterator();
			if (!i.hasNext())
				return autoLocaleList;
			// Which entry comes first depends on the map's iteration order, so a caller passing
			// more than one entry cannot rely on which one is read.
			java.util.Map.Entry mapEntry = (java.util.Map.Entry) i.next();
			String keys = (String) mapEntry.getKey();
			String values = (String) mapEntry.getValue();

			if (keys.equals("locale")) {
				localeList = localeDao.getLocale(ac, key, values);

				AutoSuggestData autoSuggestData = null;
				Locale locale = new Locale();
				for (Iterator<Locale> itr = localeList.iterator(); itr.hasNext();) {
					locale = itr.next();
					autoSuggestData = new AutoSuggestData();
					// Each entry carries the locale id as text, the ISO code as its value and the
					// language code as the shown text.
					autoSuggestData.setId(String.valueOf(locale.getId()));
					autoSuggestData.setValue(locale.getIsoCode2());
					autoSuggestData.setDisplay(locale.getLangCode());
					autoLocaleList.add(autoSuggestData);

				}
			}

		} catch (DAOException e) {
			// Only getLocale can throw this, and it runs before any entry is added, so after a
			// failure the caller gets an empty list.
			e.printStackTrace();
		}

		return autoLocaleList;
	}
}
