/*
 * Reads and writes geographic reference data through Hibernate: stations, station groups,
 * countries and time zones. Each method hands its work to inherited helpers such as find, load,
 * loadAll, findByNamedQuery, searchObjects and saveOrUpdate. Queries come from HQL held in
 * constants, from inline HQL, or from named queries looked up by name. Links between boundaries
 * are followed through GeographicBoundaryAssociation rows filtered by association type constants,
 * such as a station to its country or group, or a party to its geographic scope. searchStations
 * builds its HQL from optional filters and passes it, with matching parameter and type lists, to
 * searchObjects for paging and sorting.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.param.StationSearchParams;
import com.evromex.model.BaseEntity;
import com.evromex.model.geo.Country;
import com.evromex.model.geo.GeographicBoundaryAssociationType;
import com.evromex.model.geo.GeographicFlexibleUnitType;
import com.evromex.model.geo.Station;
import com.evromex.model.geo.StationGroup;
import com.evromex.model.geo.TimeZoneWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeographicDAOSpringHibernate extends BaseDAO implements GeographicDAO {

	/**
	 * Written to only by getOrganizationStationGroups, at debug level.
	 */
	private static Log log = LogFactory.getLog(GeographicDAOSpringHibernate.class);
	
	/**
	 * Finds the stations in a party's geographic scope, with the party id bound. A station matches
	 * if it is itself a scope boundary. It also matches if it is the child of a
	 * STATION_STATIONGROUP association whose parent is a STATION_GROUP flexible unit that is a
	 * scope boundary. The four-way join repeats rows, so distinct collapses them, and results are
	 * ordered by IATA code.
	 */
	public static final String SELECT_COMPANY_STATIONS = 
			"select distinct station " +
			"from com.evromex.model.geo.Station as station, " +
			"com.evromex.model.party.PartyRoleGeographicScope as geoscope, " +
			"com.evromex.model.geo.GeographicBoundaryAssociation gba, " + 
			"com.evromex.model.geo.GeographicFlexibleUnit gfu " + 
			"where geoscope.partyRole.party.id = ? " +
			"and ((station = geoscope.geographicBoundary) " +
			"or ( station = gba.child and gba.associationType = " + GeographicBoundaryAssociationType.STATION_STATIONGROUP +
			" and gba.parent = gfu and gfu.geographicFlexibleUnitType = " + GeographicFlexibleUnitType.STATION_GROUP + 
			" and gfu = geoscope.geographicBoundary)" + 
			")" + "order by station.iataCode asc";



	
	/**
	 * Keeps only the first branch of SELECT_COMPANY_STATIONS: stations that are themselves a scope
	 * boundary of the bound party. Stations reached only through a station group are left out.
	 */
	public static final String SELECT_DIRECTLY_ASSOCIATED_COMPANY_STATIONS = 
		"select DISTINCT station " +
		"from com.evromex.model.geo.Station as station, " +
		"com.evromex.model.party.PartyRoleGeographicScope as geoscope "+
		"where station = geoscope.geographicBoundary " + 
		"and geoscope.partyRole.party.id = ? order by station.iataCode asc";



	
	/**
	 * Finds station groups that are a scope boundary of the party whose id is bound, ordered by
	 * name. The type filter compares the flexible unit type id with the STATION_GROUP constant.
	 */
	public static final String SELECT_COMPANY_STATION_GROUPS = 
		"select stationGroup " +
		" from  com.evromex.model.geo.GeographicFlexibleUnit stationGroup, " + 
		" com.evromex.model.party.PartyRoleGeographicScope geoScope " + 
		" where stationGroup.geographicFlexibleUnitType.id = " +
		  GeographicFlexibleUnitType.STATION_GROUP + " and stationGroup = geoScope.geographicBoundary " +
		  " and geoScope.partyRole.party.id = ? " +
		  " order by stationGroup.name asc";


	
	/**
	 * Finds the time zones of one country, with the country id bound. Association types are
	 * narrowed to those whose parent type is a country type and whose child type is a time zone
	 * type. Associations of those types with that parent then give the time zone rows by child id,
	 * sorted by name. getTimezonesByCountry(Long) builds the same text inline.
	 */
	public static final String SELECT_COUNTRY_TIMEZONES = 
		"select result " +
    	"from com.evromex.model.geo.GeographicBoundaryAssociation as geoBoundAssoc, " +
    	"com.evromex.model.geo.TimeZoneWrapper as result, " +
    	"com.evromex.model.geo.GeographicBoundaryAssociationType as assocType " +
    	"where " +
    	"assocType.parentType.id in " +
    		"(select country.type.id from com.evromex.model.geo.Country as country) and " +
    	"assocType.childType.id in " +
    		"(select timezone.type.id from com.evromex.model.geo.TimeZoneWrapper as timezone) and " +
    	"geoBoundAssoc.associationType.id = assocType.id and " +
    	"result.id = geoBoundAssoc.child.id and " +
    	"geoBoundAssoc.parent.id = ? " +
    	"order by result.name ASC";



	
	/**
	 * Selects every flexible unit typed STATION_GROUP, ordered by name, and binds no parameters.
	 * getStationGroups runs it.
	 */
	public static final String ALL_STATION_GROUPS = "from com.evromex.model.geo.GeographicFlexibleUnit stationGroup " +
			" where stationGroup.geographicFlexibleUnitType = " + GeographicFlexibleUnitType.STATION_GROUP +
			" order by stationGroup.name asc";
	
	
	public Collection<Station> getStations() throws DataAccessException {
		// Runs the named query allStations with no bound parameters.
		return this.findByNamedQuery("allStations");
	}
	
	public Station getStation(Long stationId) throws DataAccessException {
		return this.load(Station.class, stationId);
	}
	/**
	 * Matches the code against IATA_CODE and returns only the first of several matches. An empty
	 * or null result gives null rather than an exception.
	 */
	public Station getStation(String stationCode) throws DataAccessException {
		List stations = this.find("from com.evromex.model.geo.Station where IATA_CODE = ?", stationCode);
		return (stations == null || stations.size() == 0 ? null : (Station) stations.get(0));
	}
	public Collection<Station> suggestStation(String startsWith) throws DataAccessException {
		return this.suggestAllDuo(Station.class, "iataCode", "name", "town", startsWith);
	}
	/**
	 * Builds HQL from three optional filters: name or description text, country, and IATA codes.
	 * Each filter adds to the from and where clauses and pushes its placeholder values and
	 * Hibernate types in the same order. The method then calls searchObjects with the paging
	 * window and sort list from searchParams. With no filter set, the where clause stays empty and
	 * all stations are searched.
	 */
	public PageableResults searchStations(StationSearchParams searchParams) throws DataAccessException {
		String whereClause = new String();
		String fromClause = "from Station station ";
		List<org.hibernate.type.Type> types = new java.util.ArrayList<org.hibernate.type.Type>();
		List params = new java.util.ArrayList();
		// A country id of 0 counts the same as null, so it adds no country filter.
		boolean isCountrySpecific = (searchParams.getCountryId() != null && !searchParams.getCountryId().equals(new Long(0L)));
		if(isCountrySpecific || !StringUtils.isBlank(searchParams.getNameOrDescription()) ||
				(searchParams.getIATACodes() != null && searchParams.getIATACodes().size() > 0)) {
			// The always-true 1=1 lets every later filter start with " and", whichever filters are
			// present.
			whereClause = "where 1=1 ";
		}
		if(!StringUtils.isBlank(searchParams.getNameOrDescription())) {
			// The left outer join keeps stations that have no translations, so they can still
			// match on their own name or description. The join can return a station once per
			// translation, and the select distinct passed to searchObjects removes the repeats.
			fromClause = fromClause + "left outer join station.translations translation ";
			whereClause = whereClause + " and (upper(translation.name) like '%' || ? || '%' "
				+ "or upper(translation.description) like '%' || ? || '%' "
				+ "or upper(station.name) like '%' || ? || '%' "
				+ "or upper(station.description) like '%' || ? || '%') ";
			// Each of the four placeholders gets its own STRING type and its own copy of the
			// upper-cased text, so types and params stay lined up with the placeholders. For input
			// "par", all four bind "PAR", which is matched as a substring through the '%'
			// concatenations.
			types.add(org.hibernate.Hibernate.STRING);
			String upper = searchParams.getNameOrDescription().toUpperCase();
			params.add(upper);
			types.add(org.hibernate.Hibernate.STRING);
			params.add(upper);
			types.add(org.hibernate.Hibernate.STRING);
			params.add(upper);
			types.add(org.hibernate.Hibernate.STRING);
			params.add(upper);
		}
		if(isCountrySpecific) {
			fromClause = fromClause + ", GeographicBoundaryAssociation assoc ";
			// Joins associations of type STATION_COUNTRY whose parent is the chosen country and
			// whose child is the station. Both LONG types are pushed before both values; they
			// still line up because the types list and the params list each grow in placeholder
			// order.
			whereClause = whereClause + " and (assoc.associationType.id = ? and assoc.parent.id = ? and assoc.child.id = station.id) ";
			types.add(org.hibernate.Hibernate.LONG);
			types.add(org.hibernate.Hibernate.LONG);
			params.add(GeographicBoundaryAssociationType.STATION_COUNTRY);
			params.add(searchParams.getCountryId());
		}
		if(searchParams.getIATACodes() != null && searchParams.getIATACodes().size() > 0) {
			// Both sides are lower-cased: the column here, and each trimmed code as it is bound.
			whereClause = whereClause + " and lower(station.iataCode) in (";
			for(String iataCode : searchParams.getIATACodes()) {
				whereClause = whereClause + "? , ";
				types.add(org.hibernate.Hibernate.STRING);
				params.add(iataCode.trim().toLowerCase());
			}
			// Each code leaves a trailing "? , ", so the literal '0' closes the list. For the
			// codes "LHR" and " cdg", the text becomes in (? , ? , '0') with the params "lhr" and
			// "cdg".
			whereClause = whereClause + "'0')";
		}
		String queryString = fromClause + whereClause;
		PageableResults results = null;
		// The select clause goes to searchObjects separately from the from and where text.
		// firstResult, maxResults and sortByList are passed straight from searchParams.
		results = this.searchObjects("select distinct station ", queryString, params, types, searchParams.getFirstResult(),
				searchParams.getMaxResults(), searchParams.getSortByList());
		return results;
		
	}
	public Collection<StationGroup> getStationGroups() throws DataAccessException {
		return this.find(ALL_STATION_GROUPS);
	}
	/**
	 * Returns stations that are children of a STATION_COUNTRY association whose parent is the
	 * given country. The id is bound as LONG.
	 */
	public Collection<Station> getCountryStations(Long countryId) throws DataAccessException {
		return this.find("select station from com.evromex.model.geo.Station station, " +
				"com.evromex.model.geo.GeographicBoundaryAssociation assoc " +
				"where assoc.associationType.id = " + GeographicBoundaryAssociationType.STATION_COUNTRY +
				" and assoc.parent.id = ? and assoc.child.id = station.id",
				countryId, org.hibernate.Hibernate.LONG);
	}
	public Collection<Station> getOrganizationStations(Long organizationId) throws DataAccessException {
		return this.find(SELECT_COMPANY_STATIONS, organizationId, org.hibernate.Hibernate.LONG);
	}
	public Collection<Station> getDirectlyAssociatedOrganizationStations(Long organizationId) throws DataAccessException {
		return this.find(SELECT_DIRECTLY_ASSOCIATED_COMPANY_STATIONS, organizationId, org.hibernate.Hibernate.LONG);
	}
	/**
	 * Returns stations directly in the organization's scope whose upper-cased name starts with the
	 * given text; for example, "fra" becomes the pattern "FRA%". The organization id is joined
	 * into the HQL text, and only the name pattern is bound. station must not be null, because
	 * toUpperCase is called on it.
	 */
	public Collection<Station> getOrganizationsStations(Long orgId,String station)
	throws DataAccessException {
	String name = station.toUpperCase();
	String queryString = 
	"select DISTINCT  station " +
	"from com.evromex.model.geo.Station as station, " +
	"com.evromex.model.party.PartyRoleGeographicScope as geoscope "+
	"where station = geoscope.geographicBoundary " + 
	"and geoscope.partyRole.party.id =" + orgId + 
	"and UPPER(station.name) like ? " +
	" order by station.iataCode ASC";
	Collection<Station> stations =new java.util.ArrayList<Station>();
	stations = find(queryString, name + "%");	
	return stations;
	}	
	public Collection<StationGroup> getOrganizationStationGroups(Long organizationId) throws DataAccessException {
		// Logs the query text followed by the id.
		log.debug(SELECT_COMPANY_STATION_GROUPS + organizationId);
		return this.find(SELECT_COMPANY_STATION_GROUPS, organizationId, org.hibernate.Hibernate.LONG);
	}
	public Collection<Country> getCountries() throws DataAccessException {
		return this.loadAll(Country.class);
	}
	public Country getCountry(Long id) throws DataAccessException {
		return this.load(Country.class, id);
	}
	/**
	 * Looks up by isoCode2 and returns the first match, or null when there is none.
	 */
	public Country getCountry(String countryCode) throws DataAccessException {
		List countries = this.find("from com.evromex.model.geo.Country country where country.isoCode2 = ?", countryCode);
		return (countries == null || countries.size() == 0 ? null : (Country) countries.get(0)); 
	}
	public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId) throws DataAccessException {
        // Binds the country id without an explicit Hibernate type, unlike the other id lookups in
        // this class.
        return this.find(
			"select result from " +
            "com.evromex.model.geo.GeographicBoundaryAssociation as geoBoundAssoc, " +
            "com.evromex.model.geo.TimeZoneWrapper as result, " +
            "com.evromex.model.geo.GeographicBoundaryAssociationType as assocType where " +
            "assocType.parentType.id in " +
            "(select country.type.id from com.evromex.model.geo.Country as country) and " +
            "assocType.childType.id in " +
            "(select timezone.type.id from com.evromex.model.geo.TimeZoneWrapper as timezone) and " +
            "geoBoundAssoc.associationType.id = assocType.id and " +
            "result.id = geoBoundAssoc.child.id and " +
            "geoBoundAssoc.parent.id = ? " +
            "order by result.name ASC",
        countryId);
    }	
	/**
	 * Narrows getTimezonesByCountry(Long) to time zones whose upper-cased name starts with name;
	 * for example, "eur" gives "EUR%". countryId is joined into the text, and only the pattern is
	 * bound. name must not be null.
	 */
	public Collection<TimeZoneWrapper> getTimezonesByCountry(Long countryId, String name) throws DataAccessException {    
        String timezonename = name.toUpperCase();
        String queryString = 
        "select result from " +
        "com.evromex.model.geo.GeographicBoundaryAssociation as geoBoundAssoc, " +
        "com.evromex.model.geo.TimeZoneWrapper as result, " +
        "com.evromex.model.geo.GeographicBoundaryAssociationType as assocType where " +
        "assocType.parentType.id in " +
        "(select country.type.id from com.evromex.model.geo.Country as country) and " +
        "assocType.childType.id in " +
        "(select timezone.type.id from com.evromex.model.geo.TimeZoneWrapper as timezone) and " +
        "geoBoundAssoc.associationType.id = assocType.id and " +
        "result.id = geoBoundAssoc.child.id and " +
        "geoBoundAssoc.parent.id = " + countryId + "and " +
        "UPPER(result.name) like ? " +
        "order by result.name ASC";
        return this.find(queryString, timezonename + "%");
        }
	public Collection<TimeZoneWrapper> getTimeZones() throws DataAccessException {
		return this.loadAll(TimeZoneWrapper.class);
	}
	public TimeZoneWrapper getTimeZone(Long id) throws DataAccessException {
		return this.load(TimeZoneWrapper.class, id);
	}
	public TimeZoneWrapper getTimeZone(String javaTimeZoneId) throws DataAccessException {
		// Matches the given id against javaId and returns the first match, or null when there is
		// none.
		List timeZones = this.find("from com.evromex.model.geo.TimeZoneWrapper timeZoneWrapper where timeZoneWrapper.javaId = ?", javaTimeZoneId);
		return (timeZones == null || timeZones.size() == 0 ? null : (TimeZoneWrapper) timeZones.get(0)); 
	}
	/**
	 * Passes any BaseEntity, not only geographic ones, to the inherited saveOrUpdate.
	 */
	public void save(BaseEntity entity) throws DataAccessException {
		this.saveOrUpdate(entity);
	}


	/**
	 * These are names of named queries, not HQL text. Each is run with a single LONG parameter by
	 * the method that follows it.
	 */
	public static final String STATION_GROUP_BY_CARRIER = "stationGroupByCarrier"; 
	public Collection<StationGroup> getStationGroupsByCarrier(Long partyRoleId) throws DataAccessException {
		return this.findByNamedQuery(STATION_GROUP_BY_CARRIER, partyRoleId, org.hibernate.Hibernate.LONG);
	}

	public static final String STATION_BY_CARRIER = "stationByCarrier";
	public Collection<Station> getStationsByCarrier(Long partyRoleId) throws DataAccessException {
		return this.findByNamedQuery(STATION_BY_CARRIER, partyRoleId, org.hibernate.Hibernate.LONG);
	}
	public static final String STATION_BY_STATION_GROUP_ID = "stationByStationGroupId";
	public Collection<Station> getStationsByStationGroupId(Long stationGroupId) throws DataAccessException {
		return this.findByNamedQuery(STATION_BY_STATION_GROUP_ID, stationGroupId, org.hibernate.Hibernate.LONG);
	}
	public Collection<Station> getStationCodes() throws DataAccessException {
	
			// Selecting two properties makes each row an Object[] of {iataCode, id}. Each row
			// becomes a new Station with only those two fields set, kept in IATA code order, so
			// the results are not loaded Station entities.
			List list=(ArrayList) this.find("select station.iataCode,station.id from com.evromex.model.geo.Station station order by station.iataCode asc");
			Iterator iter=list.iterator();
			List<Station> listFinal=new ArrayList<Station>();
			while(iter.hasNext())
			{
			Object[] ob=(Object[])iter.next();
			String code=(String)ob[0];
			Long id=(Long)ob[1];
			Station dto=new Station();
			dto.setIataCode(code);
			dto.setId(id);
			listFinal.add(dto);
			}
			return listFinal;
			}
		
	
}
