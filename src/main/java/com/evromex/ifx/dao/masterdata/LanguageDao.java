package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.i18n.Language;

import java.util.List;

/**
 * Declares create, update and delete, an id lookup returning a list, and a name search for
 * Language records, each reporting failure as DAOException.
 */
public interface LanguageDao{

	/**
	 * In the implementation in this package the search matches the start of the language name.
	 */
	public List<Language> getLanguage(AppContext appContext, String name, String params) throws DAOException;
	public void createLanguage(AppContext appContext, Language language) throws DAOException;
	public List<Language> findLanguage(AppContext appContext, Language language) throws DAOException;
	public void updateLanguage(AppContext appContext, Language language) throws DAOException;
	public void deleteLanguage(AppContext appContext, Language language) throws DAOException;

}
