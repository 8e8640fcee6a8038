package com.evromex.geographic.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.geographic.dto.AddressTemplateComponentDTO;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Collection;

import javax.ejb.Remote;

/**
 * Remote view: arguments and return values are copied by serialization, so every type passed here
 * must stay Serializable, and changes a caller makes to a returned collection do not reach the
 * server. CONTEXT_KEY is the name under which this service is looked up.
 */
@Remote
public interface GeographicEJBService {
	// The lookup key for this interface.
	public final static String CONTEXT_KEY = "geographicEJBService";

	/**
	 * @return All defined Countries.
	 * @throws ApplicationException
	 */
	Collection<Country> getCountries() throws ApplicationException;

	/**
	 * @return All defined locales for use in displaying values for
	 *         name attributes.
	 * @throws ApplicationException
	 */
	Collection<LocaleWrapper> getLocaleWrappers() throws ApplicationException;

	/**
	 * @return All defined TimeZoneWrappers.
	 * @throws ApplicationException
	 */
	Collection<TimeZoneWrapper> getTimezoneWrappers() throws ApplicationException;

	/**
	 * @param countryId The id of the Country for which the timezones are desired.
	 * @return The timezones for the specified Country.
	 * @throws ApplicationException
	 */
	Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId) throws ApplicationException;

	/**
	 * @param countryId The id of the Country for which the timezones are desired.
	 * @param name The name to suggest timezones for.
	 * @return The timezones for the specified Country whose name suggests the
	 * specified String.
	 * @throws ApplicationException
	 */
	Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId, String name) throws ApplicationException;

	/**
	 * @return All defined Stations.
	 * @throws ApplicationException
	 */
	Collection<Station> getStations() throws ApplicationException;

	/**
	 * @return The Stations with their codes.
	 * @throws ApplicationException
	 */
	Collection<Station> getStationCodes() throws ApplicationException;

	/**
	 * @param startsWith String for which to do the search.
	 * @return All defined Stations matching the search string.
	 * @throws ApplicationException
	 */
	Collection<Station> suggestStation(String startsWith) throws ApplicationException;

	/**
	 * @param countryId Country id for which the AddressTemplateComponentDTOs are desired.
	 * @param localeId Locale id for which the localized AddressTemplateComponentDTOs are desired.
	 * A null means return the default descriptors.
	 * @throws ApplicationException
	 */
	Collection<AddressTemplateComponentDTO> getLocaleAddressTemplateComponents(Long countryId, Long localeId)
	throws ApplicationException;

	/**
	 * @param id The id of the DateFormatWrapper wanted.
	 * @return The DateFormatWrapper wanted.
	 * @throws ApplicationException
	 */
	DateFormatWrapper getDateFormatWrapper(Long id) throws ApplicationException;

	/**
	 * @param dateFormatType
	 * The DateFormatType of the DateFormatWrapper instances wanted.
	 * @return The DateFormatWrapper instances wanted.
	 * @throws ApplicationException
	 */
	Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType) throws ApplicationException;

	/**
	 * @param dateFormat The DateFormatWrapper instance to save.
	 * @return The persistent DateFormatWrapper instance.
	 * @throws ApplicationException
	 */
	DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat) throws ApplicationException;

	/**
	 * @param dateFormatId The id of the DateFormatWrapper instance to delete.
	 * The persistent DateFormatWrapper instance will be deleted.
	 * @throws ApplicationException
	 */
	void deleteDateFormatWrapper(Long dateFormatId) throws ApplicationException;

	/**
	 * @param StationId The id of the Station.
	 * @return The TimeZoneWrapper of the Station.
	 * @throws ApplicationException
	 */
	TimeZoneWrapper getTimeZoneByStation(Long StationId) throws ApplicationException;

}
