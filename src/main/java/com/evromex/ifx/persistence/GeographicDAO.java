/*
 * Declares the lookup contract for geographic reference data: stations, station groups, countries
 * and time zones. Reads are by id or code, or by country, organization or carrier, and there is
 * also a paged station search and a generic save. Every method reports storage failures as
 * DataAccessException. CONTEXT_KEY holds the name geographicDAO for looking up an implementation.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.param.StationSearchParams;
import com.evromex.model.BaseEntity;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.StationGroup;
import com.evromex.model.geo.TimeZoneWrapper;

import java.util.Collection;

public interface GeographicDAO {

  /**
   * context key
   */
  public static final String CONTEXT_KEY = "geographicDAO";

  /**
   * returns all stations stored in IFX DB
   *
   * @return Collection of objects of type <code>Station</code>
   * @throws DataAccessException
   */
  public Collection<Station> getStations() throws DataAccessException;

  /**
   * returns station with the specified id
   *
   * @return <code>Station</code> object
   * @throws DataAccessException
   */
  public Station getStation(Long id) throws DataAccessException;

  /**
   * Overload of getStation that selects by station code instead of database id.
   */
  public Station getStation(String code) throws DataAccessException;

  /**
   * returns station suggestion
   *
   * @return Collection of objects of type <code>Station</code>
   */
  public Collection<Station> suggestStation(String query) throws DataAccessException;

  /**
   * returns station groups.
   *
   * @return
   * @throws DataAccessException
   */
  public Collection<StationGroup> getStationGroups() throws DataAccessException;

  /**
   * Takes its criteria from a StationSearchParams object and returns one PageableResults page
   * rather than a plain collection.
   */
  public PageableResults searchStations(StationSearchParams searchParams) throws DataAccessException;
  public Collection<Station> getCountryStations(Long countryId) throws DataAccessException;
  public Collection<Station> getOrganizationStations(Long organizationId) throws DataAccessException;
  public Collection<Station> getDirectlyAssociatedOrganizationStations(Long organizationId) throws DataAccessException;
  public Collection<Station> getOrganizationsStations(Long organizationId, String code) throws DataAccessException;
  public Collection<StationGroup> getOrganizationStationGroups(Long organizationId) throws DataAccessException;
  public Collection<Country> getCountries() throws DataAccessException;
  public Country getCountry(Long id) throws DataAccessException;
  public Country getCountry(String code) throws DataAccessException;
  public Collection<TimeZoneWrapper> getTimezonesByCountry(Long id) throws DataAccessException;
  /**
   * Overload that also takes a carrier code along with the country id.
   */
  public Collection<TimeZoneWrapper> getTimezonesByCountry(Long id, String carrierCode)  throws DataAccessException;
  public Collection<TimeZoneWrapper> getTimeZones() throws DataAccessException;
  public TimeZoneWrapper getTimeZone(Long id) throws DataAccessException;
  public TimeZoneWrapper getTimeZone(String code) throws DataAccessException;
  /**
   * Takes any BaseEntity rather than one geographic type.
   */
  public void save(BaseEntity entity) throws DataAccessException;
  public Collection<StationGroup> getStationGroupsByCarrier(Long carrierId) throws DataAccessException;
  public Collection<Station> getStationsByCarrier(Long carrierId) throws DataAccessException;
  public Collection<Station> getStationsByStationGroupId(Long stationGroupId) throws DataAccessException;
  /**
   * Returns Station objects, not code strings.
   */
  public Collection<Station> getStationCodes() throws DataAccessException;
}
