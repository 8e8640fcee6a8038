/*
 * Backs Language records with a LanguageDao set via setLanguageDao: create, find, update and
 * delete pass their arguments straight through and propagate DAOException. getSuggestions queries
 * the DAO with a normalised key and the map's "language" value, turns each Language into an
 * AutoSuggestData entry and logs its start and end.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.LanguageDao;
import com.evromex.model.i18n.Language;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class LanguageServiceImpl extends GenericService implements LanguageService{
    protected final Logger logger = Logger.getLogger(this.getClass());

    private LanguageDao languageDao;

    public void createLanguage(AppContext appContext, Language language)
            throws DAOException {
        languageDao.createLanguage(appContext, language);
    }

    public List<Language> findLanguage(AppContext appContext, Language language)
            throws DAOException {
        return languageDao.findLanguage(appContext, language);
    }

    public void updateLanguage(AppContext appContext, Language language)
            throws DAOException {
        languageDao.updateLanguage(appContext, language);
    }

    public void deleteLanguage(AppContext appContext, Language language)
            throws DAOException {
        languageDao.deleteLanguage(appContext, language);
    }

    public LanguageDao getLanguageDao() {
        return languageDao;
    }

    public void setLanguageDao(LanguageDao languageDao) {
        this.languageDao = languageDao;
    }
    
    /**
     * Never throws: any exception, including a ClassCastException when params holds a non-String
     * under "language", is logged and the list built so far is returned. A missing "language"
     * entry sends null to the DAO as the third argument, and a null params map fails inside the
     * try and so yields an empty list.
     */
    public List<AutoSuggestData> getSuggestions(AppContext appContext,
                                                String key, Map params) {
        logger.info("LanguageServiceImpl::getSuggestions:Start");

        List<AutoSuggestData> autoLanguageList = new ArrayList<AutoSuggestData>();

        List<Language> languageList = new ArrayList<Language>();

        // A null key or "*" is searched as the empty string.
        if(key==null || key.equals("*")){
            key="";
        }
        
        try {
            String values = (String)params.get("language");

            languageList = languageDao.getLanguage(appContext, key, values);

            // A null or empty DAO result gives an empty list.
            if (languageList != null && languageList.size()!=0) {
                AutoSuggestData autoSuggestData = null;
                Language language = new Language();
                Iterator<Language> itr = languageList.iterator();
                while (itr.hasNext()) {
                    language = itr.next();
                    autoSuggestData = new AutoSuggestData();
                    // Both value and display carry the language name, while the id is the numeric
                    // id as a string.
                    autoSuggestData.setId(String.valueOf(language.getId()));
                    autoSuggestData.setValue(language.getName());
                    autoSuggestData.setDisplay(language.getName());
                    autoLanguageList.add(autoSuggestData);
                }
            }
        } catch (DAOException e) {
            logger.error(e);
        }catch (Exception e) {
            logger.error(e);
        }
        logger.info("LanguageServiceImpl::getSuggestions:End");
        return autoLanguageList;
    }
}
