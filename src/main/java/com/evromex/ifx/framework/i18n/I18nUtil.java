package com.evromex.ifx.framework.i18n;

import com.evromex.model.Localizable;
import com.evromex.model.Translation;

import java.util.Iterator;
import java.util.Locale;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Picks the translation of a Localizable whose locale best matches a requested one.
 */
public class I18nUtil
{
    private static Log log = LogFactory.getLog(I18nUtil.class);
    
    // Static flags for return value of compareLocale()
    public final static int MATCH_LANG_COUNTRY_VARIANT = 3;
    public final static int MATCH_LANG_COUNTRY   = 2;
    public final static int MATCH_LANG         = 1;
    /**
     * MATCH_NONE equals the starting bestMatchLevel, so a translation in a different language is
     * never chosen.
     */
    public final static int MATCH_NONE         = 0;
    
    /*************************************************
     * Translates the attribute(s) of a class of 
     * Localizable for a Locale.
     * @param desiredLocale, the locale we're
     * translating to.
     * @param obj, the Localizable object we're
     * translating
     * @param attribute, the attribute of the
     * localizable class we're translating
     *************************************************/
    public static Object getTranslation(Locale desiredLocale, Localizable obj, String attribute)
    {
        Object result = null;
        try{
            if(obj.getTranslations() != null)
            {
                // The compareLocale() function will set these values as we iterate through
                // the translations so we can choose the translations with the most
                // exact locale.
                int bestMatchLevel = 0;
                int currentMatchLevel = 0;
                Translation bestTranslation = null;
                Translation currentTranslation = null;
                for(Iterator iterator = obj.getTranslations().iterator(); iterator.hasNext();)
                {
                    currentTranslation = (Translation) iterator.next();
                    // Example: desired en_US, translations en, en_GB, en_US give levels 1, 1 and
                    // 3; en_US wins.
                    currentMatchLevel = I18nUtil.compareLocale(desiredLocale,
                                                                   currentTranslation.getLocale());
                    
                    // If the currentLevel beats the previousLevel, use this translation
                    if(currentMatchLevel > bestMatchLevel)
                    {
                        bestMatchLevel = currentMatchLevel;
                        bestTranslation = currentTranslation;
                    }
                    // Nothing beats an exact match, so the scan stops early.
                    if(currentMatchLevel == MATCH_LANG_COUNTRY_VARIANT)
                    {
                        break;
                    }
                }
                    
                // No translation shares the language, so the object's own property value is used.
                if(bestTranslation==null){
                    // We couldn't get a good match.  Put in raw values.
                    result = BeanUtils.getProperty(obj, attribute);
                }else{
                    result = BeanUtils.getProperty(bestTranslation, attribute);
                }
            }else{
                log.warn("There are no translations for " +
                    obj + "(obj.getTranslations==null). Returning object values only...");
                result = BeanUtils.getProperty(obj, attribute);
            }
        }catch(Throwable t){
            // Any failure, including a missing property, yields an explanatory string as the
            // result instead of an exception.
            log.error(t.getMessage());
            result = "Unable to translate the '" + attribute +
                "' attribute of object " + obj + 
                " to the locale " + desiredLocale + ".";
        }
        return result;
    }
    /**
     * Utility method.  Compares a locale against the 'source' locale
     * and checks for losely compatible locales.
     * @param loc1 a locale
     * @param loc2 another locale
     * @return MATCH_LANG_COUNTRY_VARIANT
     *          if they're of the same language,
     *          are of the same country;
     *          and are the same variant.
     *          MATCH_LANG_COUNTRY
     *          if they're of the same language and same
     *          country, but of different variants.
     *          MATCH_LANG
     *          if they're of the same language, 
     *          but are from different countries.
     *          MATCH_NONE if the languages are different.
     */
    public static int compareLocale(Locale loc1, Locale loc2)
    {
        // We'll compare the languages, then countries, then variants
        int compareResult = MATCH_NONE;
        // Locale getters return empty strings, never null, so two locales without a country or
        // variant match fully: "en" against "en" gives MATCH_LANG_COUNTRY_VARIANT.
        if(loc1.getLanguage().equals(loc2.getLanguage()))
        {
            // The languages are equal
            if(loc1.getCountry() != null && 
                loc2.getCountry() != null && 
                loc1.getCountry().equals(loc2.getCountry()))
            {
                // The countries aren't null and are equal
                if(loc1.getVariant() != null && 
                   loc2.getVariant() != null && 
                   loc1.getVariant().equals(loc2.getVariant()))
                {
                    // The country variants aren't null and are equal
                    compareResult = MATCH_LANG_COUNTRY_VARIANT;
                }else{
                    // Languages and countries are equal
                    compareResult = MATCH_LANG_COUNTRY;
                }
            }else{
                // The languages are equal, but the countries are 
                // different or null.
                compareResult = MATCH_LANG;
            }
        }
        return compareResult;
    }

}
