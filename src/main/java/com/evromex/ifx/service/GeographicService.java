package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.persistence.param.StationSearchParams;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.StationGroup;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Collection;
import java.util.Locale;

/**
 * Contract for accessing Geographic/time zone/locale data services used across IFX apps.
 */
public interface GeographicService {

    /**
     * Name string tied to this service. As a compile-time constant it is copied into every class
     * that reads it, so changing the value means recompiling those classes too.
     */
    public final static String CONTEXT_KEY = "geographicService";
    /**
     * Get a station for a unique (uuid, does not have to be SC station code, just uuid key) station identifier.
     * @param stationId - persistence generated id for station
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Station
     */
    public Station getStation( Long stationId) throws ApplicationException;

    /**
     * Get stations whose fields start with the given text.
     * @param startsWith - start of the text to search for
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection<Station>
     */
    public Collection<Station> suggestStation( String startsWith) throws ApplicationException;
    
    /**
     * Gets a station for carrier station code.
     * @param stationCode - carrier station code
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Station
     */
    public Station getStation( String stationCode) throws ApplicationException;
    
    /**
     * Check database if user specified station code is valid.
     * Returns null if station code is not found, otherwise valid station object IS returned.
     * Exceptions happen when getting data from database.
     * @param stationCode - carrier station code to check
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Station - returns station object if carrier station code exists otherwise null if code does not exist.
     */
    public Station validateStationCode( String stationCode) throws ApplicationException;

    /**
     * Get all stations; this request could potentially return a lot of station objects so use with caution.
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection<Station>
     */
    public Collection<Station> getStations() throws ApplicationException;

    /**
     * Get all station groups; this request could potentially return a lot of station group objects so use with caution.
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection<StationGroup>
     */
    public Collection<StationGroup> getStationGroups() throws ApplicationException;
    
    /**
     * Search for all stations with paging for results.
     * @param searchParams
     * @return PageableResults<Station>
     * @throws ApplicationException
     */
    public PageableResults searchStations( StationSearchParams searchParams) throws ApplicationException;
    
    /**
     * Get a country for ISO code alpha 2 characters (EX:  US, UK, FR, etc...)
     * @param countryCode - 2 chars ISO format
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Country
     */
    public Country getCountry( String countryCode) throws ApplicationException;

    /**
     * Get a country for unique id
     * @param countryId - id unique identifier for country
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Country
     */
    public Country getCountry( Long countryId) throws ApplicationException;
    
    /**
     * Get countries; collection of all countries we have data on in the SC model.  Use with caution, 
     * lots of objects being passed back.
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection<Country>
     */
    public Collection<Country> getCountries() throws ApplicationException;

    /**
     * Get all locale wrappers that SC supports.
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection<LocaleWrapper>
     */
    public Collection<LocaleWrapper> getLocaleWrappers() throws ApplicationException;
    
    /**
     * Returns locale wrappers; the country is not used to filter them.
     * @param country
     * @return Collection<LocaleWrapper>
     */
    public Collection<LocaleWrapper> getLocaleWrappers( Country country) throws ApplicationException;
    
    /**
     * Will return locale for locale unique id key.
     * @param localeId
     * @return LocaleWrapper
     */
    public LocaleWrapper getLocaleWrapper( Long localeId) throws ApplicationException;
    
    /** 
     * Gets locale for specific <code>defaultLocale</code>. Will search first for
     * an exact match of <code>defaultLocale</code>; if not found will return
     * the first locale with the same language, ex:  looking for 'fr_CA'
     * and not found may return 'fr' or 'fr_BE'. Returns null if no language matches.
     *
     * @param defaultLocale
     * @return LocaleWrapper
     * @throws ApplicationException
     */
    public LocaleWrapper getLocaleWrapper( Locale defaultLocale) throws ApplicationException;
    
    /**
     * Gets unique collection of locales that SC supports. Locale map to locale wrapper.
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection
     */
    public Collection<Locale> getLocales() throws ApplicationException;
    
    /**
     * Gets a unique collection of languages that SC supports.
     * @return Collection<Locale> - language-only locales
     * @throws ApplicationException
     */
    public Collection<Locale> getAvailableLanguageLocales() throws ApplicationException;
    
    /**
     * Get all time zones wrappers that SC supports.
     * @throws ApplicationException -thrown if problems retrieving data
     * @return Collection<TimeZoneWrapper>
     */
    public Collection<TimeZoneWrapper> getTimeZoneWrappers() throws ApplicationException;
    
    /**
     * Gets time zones associated with the specified country.
     *
     * @param countryId
     * @return Collection<TimeZoneWrapper>
     * @throws ApplicationException
     */
    public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId) throws ApplicationException;
    
    /**
     * Time zones for a country, narrowed by the given name as well. In GeographicServiceImpl a
     * null DAO result becomes an empty list and any other result comes back as an unmodifiable
     * view. Callers must not add to or remove from it. A data access failure is logged with the
     * country id, or "id is null", before being rethrown as ApplicationException.
     */
    public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId, 
            String name) throws ApplicationException;
    
    /**
     * Gets the time zone associated with the specified identifier.
     *
     * @param timezoneId
     * @return TimeZoneWrapper
     * @throws ApplicationException
     */
    public TimeZoneWrapper getTimezone(Long timezoneId) throws ApplicationException;

    /**
     * Find a specific wrapper using the java.util.TimeZone id, not SC TimeZoneWrapper id.
     * @param javaTimezoneId
     * @return TimeZoneWrapper
     * @throws ApplicationException  
     */
    public TimeZoneWrapper getTimezone(String javaTimezoneId) throws ApplicationException;
    
    /**
     * Gets the collection of organization stations for the specified organization party role id.
     * @param organizationId
     * @return Collection<Station>
     * @throws ApplicationException
     */
    public Collection<Station> getOrganizationStations(Long organizationId) throws ApplicationException;

    /**
     * Gets the stations directly associated with the organization of the specified party role id.
     * @param organizationId
     * @return Collection<Station>
     * @throws ApplicationException
     */
    public Collection<Station> getDirectlyAssociatedOrganizationStations(Long organizationId) throws ApplicationException;

    /**
     * Returns organization stations matching specified stationCode or station name.
     *
     * @param organizationId
     * @param name
     * @return Collection<Station>
     * @throws ApplicationException
     */
    public Collection<Station> getOrganizationsStations(Long organizationId,
                                                          String name) throws ApplicationException;

    /**
     * Gets station groups for the specified organization party role id.
     * @param organizationId
     * @return Collection<StationGroup>
     * @throws ApplicationException
     */
    public Collection<StationGroup> getOrganizationStationGroups(Long organizationId) throws ApplicationException;

    /**
     * Gets station groups for an particular id.
     * @param id
     * @return Collection<StationGroup>
     * @throws ApplicationException
     */
    public Collection<StationGroup> getStationGroupsByCarrier(Long id) throws ApplicationException;

    /**
     * Gets the stations associated with the organization identified by the
     * specified party role id.
     *
     * @param partyRoleId
     * @return Collection
     * @throws ApplicationException
     */
    public Collection<Station> getStationsByCarrier(Long partyRoleId) throws ApplicationException;

    /**
     * Gets the stations associated with the specified station group id.
     *
     * @param stationGroupId
     * @return Collection
     * @throws ApplicationException
     */
    public Collection<Station> getStationsByStationGroupId(Long stationGroupId) throws ApplicationException;
    
    /**
     * Gets the date format wrappers associated with the specified date format type.
     *
     * @param dateFormatType
     * @return Collection<DateFormatWrapper>
     * @throws ApplicationException
     */
    public Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType)
            throws ApplicationException;

    /**
     * Gets the date format wrapper associated with the specified primary key id.
     *
     * @param id 
     * @return DateFormatWrapper
     * @throws ApplicationException
     */
    public DateFormatWrapper getDateFormatWrapper(Long id) throws ApplicationException;

    /**
     * Save the specified date format wrapper.
     *
     * @param dateFormat
     * @return DateFormatWrapper
     * @throws ApplicationException
     */
    public DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat) throws ApplicationException;
    /**
     * Deletes the specified date format wrapper.
     *
     * @param dateFormat
     * @throws ApplicationException
     */
    public void deleteDateFormatWrapper(DateFormatWrapper dateFormat) throws ApplicationException;
    


    /**
     * 	Gets station codes, for validation.  Use this for when trying
     *  to find match for string, otherwise getStations is better.
     * @return Collection<Station>
     * @throws ApplicationException
     */
    public Collection<Station> getStationCodes( ) throws ApplicationException;
    /**
     * Get TimeZone wrapper for station persistence id.
     * @param id
     * @throws ApplicationException  
     * @return TimeZoneWrapper
     */
    public TimeZoneWrapper getTimeZoneByStation(Long id) throws ApplicationException;

    
}
