/*
 * Contract for Language records: create, find, update and delete, each taking the context and a
 * Language and declaring DAOException, with find returning a list; the suggestion lookup is
 * inherited from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.i18n.Language;

import java.util.List;

public interface LanguageService extends AutoSuggest {

    public void createLanguage(AppContext appContext, Language language)
            throws DAOException;

    public List<Language> findLanguage(AppContext appContext, Language language)
            throws DAOException;

    public void updateLanguage(AppContext appContext, Language language)
            throws DAOException;

    public void deleteLanguage(AppContext appContext, Language language)
            throws DAOException;
}
