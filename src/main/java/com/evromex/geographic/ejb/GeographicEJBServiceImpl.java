/*
 * Implements the geographic service contract on top of a GeographicService supplied at
 * construction. Most methods forward directly to that service, but two add logic.
 * getLocaleAddressTemplateComponents turns a country's postal address template into a sorted,
 * read-only set of DTOs. It leaves out the country component and names each part either by its
 * default name or by its translation into a chosen locale. deleteDateFormatWrapper first loads the
 * stored format by id and then deletes that object.
 */
package com.evromex.geographic.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.geographic.dto.AddressTemplateComponentDTO;
import com.evromex.ifx.service.GeographicService;
import com.evromex.model.contact.PostalAddressTemplateComponent;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.GeographicBoundaryType;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.TimeZoneWrapper;
import com.evromex.model.i18n.DateFormatType;
import com.evromex.model.i18n.DateFormatWrapper;
import com.evromex.model.i18n.LocaleWrapper;

import java.util.Collection;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

public class GeographicEJBServiceImpl implements GeographicEJBService {
	/**
	 * This is the only dependency and it is fixed at construction; no other state is kept.
	 */
	private final GeographicService geographicService;

	public GeographicEJBServiceImpl(GeographicService geographicService) {
		this.geographicService = geographicService;
	}

	@Override
	public Collection<Country> getCountries() throws ApplicationException {
		return geographicService.getCountries();
	}

	@Override
	public Collection<LocaleWrapper> getLocaleWrappers() throws ApplicationException {
		return geographicService.getLocaleWrappers();
	}

	@Override
	public Collection<TimeZoneWrapper> getTimezoneWrappers() throws ApplicationException {
		return geographicService.getTimeZoneWrappers();
	}


	@Override
	public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId)
	throws ApplicationException {
		return geographicService.getTimezonesByCountry(countryId);
	}

	@Override
	public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId, String name)
	throws ApplicationException {
		return geographicService.getTimezonesByCountry(countryId, name);
	}

	@Override
	public Collection<Station> getStations() throws ApplicationException {
		return geographicService.getStations();
	}

	@Override
	public Collection<Station> suggestStation(String startsWith)
	throws ApplicationException {
		return geographicService.suggestStation(startsWith);
	}

	@Override
	public Collection<Station> getStationCodes()
	throws ApplicationException {
		return geographicService.getStationCodes();
	}

	@Override
	public Collection<AddressTemplateComponentDTO> getLocaleAddressTemplateComponents(Long countryId, Long localeId)
	throws ApplicationException {
		// The country must exist and must have a postal address template, because both are
		// dereferenced below.
		Country realCountry = geographicService.getCountry(countryId);
		// Sorting by line and sequence puts the components in display order. Entries with the same
		// line and sequence collapse into the first one added.
		SortedSet<AddressTemplateComponentDTO> atcDTOs =
			new TreeSet<AddressTemplateComponentDTO>(AddressTemplateComponentDTO.getLineNoComparator());
		for (PostalAddressTemplateComponent patc: realCountry.getPostalAddressTemplate().getPostalAddressTemplateComponents()) {
			// Components whose type is tied to the country boundary type are skipped. A component
			// type with no boundary type is always kept.
			if (patc.getPostalAddressComponentType().getGeographicBoundaryType() != null
					&& GeographicBoundaryType.COUNTRY_GEO_BOUND_TYPE.equals(
							patc.getPostalAddressComponentType().getGeographicBoundaryType().getId()))
				continue;	// Do not include country.
			String localeName = null;
			// With no locale, the component type's own name is used. Otherwise its "name"
			// attribute is translated into that locale's Locale and cast to String.
			if (localeId == null) {
				localeName = patc.getPostalAddressComponentType().getName();
			} else {
				// The locale is looked up again for each component in the template.
				LocaleWrapper realLocale = geographicService.getLocaleWrapper(localeId);
				localeName = (String)patc.getPostalAddressComponentType()
				.getTranslation(realLocale.getLocale(), "name");
			}

			// Example: Street at (1,1), Number at (1,2) and City at (2,1), added in any order,
			// come out as Street, Number, City.
			AddressTemplateComponentDTO tempAtcDTO =
				new AddressTemplateComponentDTO(patc.getId(), localeName, patc.getDisplayLineNumber(), patc.getDisplayLineSequence());
			atcDTOs.add(tempAtcDTO);

		}
		// Returns a read-only view: trying to add or remove throws UnsupportedOperationException,
		// and iteration follows the comparator's order.
		return Collections.unmodifiableSet(atcDTOs);

	}

	@Override
	public DateFormatWrapper getDateFormatWrapper(Long id) throws ApplicationException {
		return geographicService.getDateFormatWrapper(id);
	}

	@Override
	public Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType) throws ApplicationException {
		return geographicService.getDateFormatWrappers(dateFormatType);
	}

	@Override
	public DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat) throws ApplicationException {
		return geographicService.saveDateFormatWrapper(dateFormat);
	}

	@Override
	public void deleteDateFormatWrapper(Long dateFormatId) throws ApplicationException {
		// Loads the stored wrapper for the id first, because the delegate's delete takes the
		// object rather than the id. Whatever the lookup returns, or any ApplicationException it
		// throws, goes straight into the delete.
		geographicService.deleteDateFormatWrapper(geographicService.getDateFormatWrapper(dateFormatId));
	}

	@Override
	public TimeZoneWrapper getTimeZoneByStation(Long StationId)
			throws ApplicationException {
		return geographicService.getTimeZoneByStation(StationId);
	}

}
