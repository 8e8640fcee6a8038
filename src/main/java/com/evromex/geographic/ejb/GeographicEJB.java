/*
 * Exposes the geographic lookups and date format maintenance as a stateless session bean named
 * GeographicEJB. The interceptor fills the geographicEJBService field from the Spring context when
 * the bean is created. Each method hands its arguments to that service unchanged and returns its
 * result, so an ApplicationException passes straight through. The bean keeps no state of its own
 * between calls.
 */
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

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name = "GeographicEJB")
@Interceptors(SpringBeanAutowiringInterceptor.class)
public class GeographicEJB implements GeographicEJBService {
	private static final long serialVersionUID = 1L;

	@Autowired
	GeographicEJBService geographicEJBService;

	@Override
	public Collection<Country> getCountries () throws ApplicationException {
		return geographicEJBService.getCountries();
	}

	@Override
	public Collection<LocaleWrapper> getLocaleWrappers() throws ApplicationException {
		return geographicEJBService.getLocaleWrappers();
	}

	@Override
	public Collection<Station> getStations() throws ApplicationException {
		return geographicEJBService.getStations();
	}

	@Override
	public Collection<Station> suggestStation(String startsWith) throws ApplicationException {
		return geographicEJBService.suggestStation(startsWith);
	}

	@Override
	public Collection<TimeZoneWrapper> getTimezoneWrappers() throws ApplicationException {
		return geographicEJBService.getTimezoneWrappers();
	}

	@Override
	public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId) throws ApplicationException {
		return geographicEJBService.getTimezonesByCountry(countryId);
	}

	@Override
	public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId, String name) throws ApplicationException {
		return geographicEJBService.getTimezonesByCountry(countryId, name);
	}

	@Override
	public Collection<AddressTemplateComponentDTO> getLocaleAddressTemplateComponents(
			Long countryId, Long localeId) throws ApplicationException {
		return geographicEJBService.getLocaleAddressTemplateComponents(countryId, localeId);
	}

	@Override
	public DateFormatWrapper getDateFormatWrapper(Long id) throws ApplicationException {
		return geographicEJBService.getDateFormatWrapper(id);
	}

	@Override
	public Collection<DateFormatWrapper> getDateFormatWrappers(DateFormatType dateFormatType)
	throws ApplicationException {
		return geographicEJBService.getDateFormatWrappers(dateFormatType);
	}

	@Override
	public DateFormatWrapper saveDateFormatWrapper(DateFormatWrapper dateFormat) throws ApplicationException {
		return geographicEJBService.saveDateFormatWrapper(dateFormat);
	}

	@Override
	public void deleteDateFormatWrapper(Long dateFormatId) throws ApplicationException {
		geographicEJBService.deleteDateFormatWrapper(dateFormatId);
	}
	@Override
	public Collection<Station> getStationCodes()
			throws ApplicationException {
		return geographicEJBService.getStationCodes();
	}

	@Override
	public TimeZoneWrapper getTimeZoneByStation(Long StationId)
			throws ApplicationException {
		return geographicEJBService.getTimeZoneByStation(StationId);
	}

}
