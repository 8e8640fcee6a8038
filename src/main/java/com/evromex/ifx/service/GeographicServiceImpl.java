/*
 * Serves geographic, time zone, locale and date format data by delegating to a GeographicDAO and a
 * LocaleDAO that are set through setters and must be set before the matching methods are called.
 * DataAccessException from the DAOs is wrapped in ApplicationException, in some methods with a
 * message naming the method or id. Several collection getters turn a null DAO result into an empty
 * list and wrap the rest as unmodifiable views, while others return the DAO result as is. The
 * locale helpers build on getLocaleWrappers, deduplicating through HashSets or matching in two
 * passes, and getStation by code saves a placeholder station when none is found.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.GeographicDAO;
import com.evromex.ifx.persistence.LocaleDAO;
import com.evromex.ifx.persistence.param.StationSearchParams;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.GeographicBoundaryType;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.StationGroup;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service implementation for access to geographic data.
 */
public class GeographicServiceImpl implements GeographicService {
    
    /**
     * Shared by all instances; used for error logging in getStation by code and in both
     * getTimezonesByCountry overloads.
     */
    static Log log = LogFactory.getLog( GeographicServiceImpl.class );
    
    /**
     * Injected by setGeographicDAO; read both through getGeoDAO and directly, which reach the same
     * field.
     */
    private GeographicDAO  geographicDAO;
    /**
     * Injected by setLocaleDAO; backs the locale wrapper and date format methods.
     */
    private LocaleDAO localeDAO;
    
    @SuppressWarnings("unchecked")
    public Collection<Country> getCountries() throws ApplicationException {
        Collection<Country> countries = null; 
        try {
            countries = getGeoDAO().getCountries();
        } catch (DataAccessException e) {
            String msg = "getCountries():";
            throw new ApplicationException(msg, e);
        }
        // A null from the DAO becomes an empty list; otherwise callers get a read-only view, so
        // add or remove on it throws UnsupportedOperationException.
        return countries == null? Collections.EMPTY_LIST: Collections.unmodifiableCollection( countries); 
    
    }

    @SuppressWarnings("unchecked")
    public Collection<Station> getStations() throws ApplicationException {
        Collection<Station> stations = null; 
        try {
            stations = getGeoDAO().getStations();
        } catch (DataAccessException e) {
            String msg = "getStations():";
            throw new ApplicationException(msg, e);
        }
        // Returned as the DAO gave it, without the null-to-empty or read-only wrapping used in
        // getCountries.
        return stations; 
    }
    
    public Station getStation( Long stationId) throws ApplicationException {
        try {
            return getGeoDAO().getStation( stationId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Station getStation(String stationCode) throws ApplicationException {
        Station station = null;
        try {
            station = getGeoDAO().getStation( stationCode);
            // No row for the code: a placeholder named 'Unknown station' that keeps the requested
            // code as its IATA code is built, persisted through save and returned, so the caller
            // gets a station instead of null.
            if ( null == station) {
                log.error( "Station for code '" + stationCode + "' not found, mocking up station to continue processing (check DB for 'Unknown station').");
                station = new Station();
                station.setDescription( "Unknown station");
                station.setIataCode( stationCode);
                station.setName( "Unknown station");
                station.setTranslations( Collections.EMPTY_LIST);
                station.setType( new GeographicBoundaryType( GeographicBoundaryType.STATION_GEO_BOUND_TYPE));
                getGeoDAO().save( station);
            }
            return station;
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<Station> suggestStation( String startsWith) throws ApplicationException {
        try{
            return this.geographicDAO.suggestStation(startsWith);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Station validateStationCode(String stationCode)
    throws ApplicationException {
        Station station = null;
        try {
            // Same DAO lookup as getStation(String), but nothing is built or saved when the code
            // is missing.
            station = getGeoDAO().getStation(stationCode);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }

        return station;
    }    
        

    @SuppressWarnings("unchecked")
    public Collection<StationGroup> getStationGroups() throws ApplicationException {
        try {
            return getGeoDAO().getStationGroups();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

	public PageableResults<Station> searchStations(StationSearchParams searchParams) throws ApplicationException {
		try {
			return getGeoDAO().searchStations( searchParams);
		} catch (DataAccessException e) {
			throw new ApplicationException(e);
		}
	}

    public Country getCountry(String countryCode) throws ApplicationException {
        try {
            return getGeoDAO().getCountry( countryCode);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Country getCountry( Long countryId) throws ApplicationException {
        try {
            return getGeoDAO().getCountry( countryId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }   

    @SuppressWarnings("unchecked")
    public Collection<LocaleWrapper> getLocaleWrappers() throws ApplicationException {
        try {
            Collection<LocaleWrapper> locales = getLoacleDAO().getLocaleWrappers();
            // Same null-to-empty, read-only wrapping as getCountries; getLocales,
            // getAvailableLanguageLocales and getLocaleWrapper(Locale) iterate this result, so
            // they can rely on it not being null.
            return locales == null? Collections.EMPTY_LIST: Collections.unmodifiableCollection( locales); 
        } catch (DataAccessException e) {
            throw new ApplicationException( "Error in getLocaleWrappers()", e);
        }
    }

    public Collection<LocaleWrapper> getLocaleWrappers( Country country) throws ApplicationException {
        try {
            // The DAO result comes back here without the null-to-empty and read-only wrapping of
            // the no-argument overload.
            return getLoacleDAO().getLocaleWrappers();
        } catch (DataAccessException e) {
            throw new ApplicationException( "Error in getLocaleWrappers()", e);
        }
    }

    public LocaleWrapper getLocaleWrapper(Long localeId) throws ApplicationException {
        try {
            return getLoacleDAO().getLocaleWrapper( localeId);
        } catch (DataAccessException e) {
            throw new ApplicationException( "Error in getLocaleWrappers()", e);
        }
    }

    public Collection<Locale> getLocales() throws ApplicationException {
        Collection<LocaleWrapper> locWrappers = getLocaleWrappers();
        // A HashSet sized to the wrapper count drops duplicates, so two wrappers holding en_US
        // give one Locale, and the order of the wrappers is not kept.
        Collection<Locale> locales = new HashSet<Locale> ( locWrappers.size());
        for( LocaleWrapper localeWrapper: locWrappers){
            locales.add( localeWrapper.getLocale());
        }
        return locales;
    }


    public Collection<Locale> getAvailableLanguageLocales() throws ApplicationException {
        Set<Locale> langs = new HashSet<Locale>();
        
        Collection<LocaleWrapper> locales = getLocaleWrappers();
        
        for ( Iterator<LocaleWrapper> iterator = locales.iterator(); iterator.hasNext(); ) {
            LocaleWrapper wrapper = iterator.next();
            // Keeps only the language: wrappers for fr_CA, fr_BE and fr collapse to a single
            // Locale("fr") in the set.
            langs.add(new Locale(wrapper.getLocale().getLanguage()));
        }
        
        return langs;
    }

    public LocaleWrapper getLocaleWrapper(Locale defaultLocale) throws ApplicationException {
        Collection<LocaleWrapper> localesCollection = getLocaleWrappers();
        
        //Check for complete match first
        for ( Iterator<LocaleWrapper> iterator = localesCollection.iterator(); iterator.hasNext(); ) {
            LocaleWrapper localeWrapper = iterator.next();
            // Locale equality compares language, country and variant, so fr_CA matches only a
            // wrapper for fr_CA in this pass.
            if (localeWrapper.getLocale().equals(defaultLocale)) {
                return localeWrapper;
            }
        }
        
        //Check for language match
        for ( Iterator<LocaleWrapper> iterator = localesCollection.iterator(); iterator.hasNext(); ) {
            LocaleWrapper localeWrapper = iterator.next();
            // Runs only after the whole exact pass finds nothing; the first wrapper in collection
            // order whose language matches, ignoring case, wins, so for fr_CA with wrappers
            // [fr_BE, fr] this returns fr_BE.
            if (localeWrapper.getLocale().getLanguage().equalsIgnoreCase(defaultLocale.getLanguage())) {
                return localeWrapper;
            }
        }
        
        return null;
    }

    @SuppressWarnings("unchecked")
    public Collection<TimeZoneWrapper> getTimeZoneWrappers() throws ApplicationException {
        try {
            Collection<TimeZoneWrapper> timezones = getGeoDAO().getTimeZones();
            // Same null-to-empty, read-only wrapping as getCountries.
            return timezones == null? Collections.EMPTY_LIST: Collections.unmodifiableCollection( timezones); 
        } catch (DataAccessException e) {
            throw new ApplicationException( "Error in getTimeZoneWrappers()", e);
        }
    }

    @SuppressWarnings("unchecked")
    public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId) 
      throws ApplicationException {
        Collection<TimeZoneWrapper> timezones = null;
        try{
            timezones = getGeoDAO().getTimezonesByCountry(countryId);
            return timezones == null? Collections.EMPTY_LIST: Collections.unmodifiableCollection( timezones); 
        }catch (DataAccessException e) {
            // The id is spelled out in the message: countryId 42 gives 'Error in
            // getTimezonesByCountry where countryId =>42<=' and null gives '=>id is null<='; the
            // message is logged and also carried by the exception.
            String msg = "Error in getTimezonesByCountry where countryId =>" + ( countryId == null? "id is null": String.valueOf( countryId)) + "<=";
            log.error( msg);
            throw new ApplicationException( msg, e);
        }
    }
    
    @SuppressWarnings("unchecked")
    public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId, 
            String name) throws ApplicationException {
        Collection<TimeZoneWrapper> timezones = null;
        try{
            timezones = getGeoDAO().getTimezonesByCountry(countryId, name);
            return timezones == null? Collections.EMPTY_LIST: Collections.unmodifiableCollection( timezones); 
        } catch (DataAccessException e) {
            // Same message as the one-argument overload; the name filter does not appear in it.
            String msg = "Error in getTimezonesByCountry where countryId =>" + ( countryId == null? "id is null": String.valueOf( countryId)) + "<=";
            log.error( msg);
            throw new ApplicationException( msg, e);
        }
    }
    
    public TimeZoneWrapper getTimezone(Long timezoneId) throws ApplicationException {
        try {
            return getGeoDAO().getTimeZone(timezoneId);
        } catch (DataAccessException e) {
            // String.valueOf turns a null id into the text 'null' in the message.
            throw new ApplicationException( "Error in getTimezone() for id=" + String.valueOf( timezoneId), e);
        }
    }
    
    public TimeZoneWrapper getTimezone(String javaTimezoneId) throws ApplicationException {
        try {
            return getGeoDAO().getTimeZone( javaTimezoneId);
        } catch (DataAccessException e) {
            throw new ApplicationException( "Error in getTimezone() for java time zone id=" + javaTimezoneId, e);
        }
    }
    
    public Collection<StationGroup> getStationGroupsByCarrier( Long partyRoleId) throws ApplicationException{
        try {
            return getGeoDAO().getStationGroupsByCarrier( partyRoleId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<Station> getStationsByCarrier( Long partyRoleId) throws ApplicationException{
        try {
            return getGeoDAO().getStationsByCarrier( partyRoleId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<Station> getStationsByStationGroupId( Long stationGroupId) throws ApplicationException{
        try {
            return getGeoDAO().getStationsByStationGroupId( stationGroupId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<Station> getOrganizationStations(Long organizationId)
            throws ApplicationException {
        try {
            return getGeoDAO().getOrganizationStations(organizationId);
        } catch (DataAccessException e) {
            throw new ApplicationException( "Error in getOrganizationStations()", e);
        }
    }
    
    public Collection<Station> getDirectlyAssociatedOrganizationStations(Long organizationId)
    throws ApplicationException {
        try {
            return getGeoDAO().getDirectlyAssociatedOrganizationStations( organizationId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<Station> getOrganizationsStations(Long orgId, String name)
            throws ApplicationException {
        try {
            return getGeoDAO().getOrganizationsStations(orgId, name);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<StationGroup> getOrganizationStationGroups(Long organizationId)
            throws ApplicationException {
        try {
            return getGeoDAO().getOrganizationStationGroups(organizationId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public DateFormatWrapper getDateFormatWrapper(Long id)
            throws ApplicationException {
        try {
            // Uses the localeDAO field directly, so the date format methods need setLocaleDAO to
            // have been called.
            return this.localeDAO.getDateFormatWrapper(id);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType)
            throws ApplicationException {
        try {
            return this.localeDAO.getDateFormatWrappers(dateFormatType);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat)
            throws ApplicationException {
        try {
            return this.localeDAO.saveDateFormatWrapper(dateFormat);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Private accessors used by most methods; a few methods read the fields directly, with the
     * same effect.
     */
    private GeographicDAO getGeoDAO(){ return this.geographicDAO;}
    /**
     * Setter injection with no null check, so a DAO that was never set shows up as
     * NullPointerException in the first method that uses it.
     */
    public void setGeographicDAO( GeographicDAO geographicDAO) { this.geographicDAO = geographicDAO; }
    
    private LocaleDAO getLoacleDAO(){return this.localeDAO;}
    public void setLocaleDAO( LocaleDAO localeDAO) { this.localeDAO = localeDAO; }
    
    public void deleteDateFormatWrapper(DateFormatWrapper dateFormat) throws ApplicationException {
        try {
            this.localeDAO.deleteDateFormatWrapper(dateFormat);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    @Override
    public Collection<Station> getStationCodes() throws ApplicationException {
        try {
            return this.geographicDAO.getStationCodes();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    public TimeZoneWrapper getTimeZoneByStation(Long StationId) throws ApplicationException {
        try {
            Station s = this.geographicDAO.getStation(StationId);
            // The station must exist: a null from the DAO makes this line throw
            // NullPointerException, which the catch does not turn into an ApplicationException;
            // otherwise the station's own time zone is returned, whatever it holds.
            return s.getTimeZone();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    
}
