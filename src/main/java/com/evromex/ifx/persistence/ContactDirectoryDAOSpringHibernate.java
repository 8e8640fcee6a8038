/*
 * Reads and writes the contact-directory entities (companies, their locations, contacts, roles and
 * status types) through Hibernate, wrapping HibernateException in DataAccessException. Simple
 * lookups and saves delegate to the inherited find, load and saveOrUpdate helpers, and each save
 * flushes the session at once. Two Criteria searches over CompanyLocation join company, address,
 * status, carriers, roles, stations and country, keep rows whose status is active or null, and add
 * optional filters. getLocations takes a ContactDirectorySearchParameters directly and pages in
 * memory. getPaginatedData reads the parameters and a user-chosen sort column from maps and hands
 * the criteria to the inherited getPaginatedElements; it also has a separate branch that lists the
 * active contacts of one location.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.model.AppContext;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.persistence.PageableResultsImpl;
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.cd.ContactDirectoryStatusType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

/**
 * Criteria.list returns a raw List that is assigned to generic lists in this class, which would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked"})
public class ContactDirectoryDAOSpringHibernate extends BaseDAO implements ContactDirectoryDAO {

    static Log log = LogFactory.getLog(ContactDirectoryDAOSpringHibernate.class);
    // Name of a query looked up through findByNamedQuery, not query text; getLocationsForCompany
    // binds the company id as its single argument.
    private static final String SELECT_LOCATIONS_BY_COMPANY = "ActiveLocationsByCompany";

    // HQL listing each distinct location.address.country value once, with no ORDER BY, so the
    // order is whatever the database returns.
    private static final String ALL_COUNTRIES = "select distinct location.address.country from com.evromex.model.cd.CompanyLocation location";
    // Sorted by the upper-cased state so the order ignores letter case, e.g. 'ohio' falls between
    // 'Nevada' and 'Texas'.
    private static final String ALL_STATES = "select distinct location.address.state from com.evromex.model.cd.CompanyLocation location order by UPPER(location.address.state) asc";
    // The ? is a positional parameter filled by getStates(String) with the country name; the
    // states come back distinct but unordered.
    private static final String SELECT_STATES_BY_COUNTRY = "select distinct location.address.state from com.evromex.model.cd.CompanyLocation location where location.address.country = ?";

    // Returns every CompanyRole through unfiltered, unordered HQL.
    public Collection<CompanyRole> getRoles() throws DataAccessException {
        return find("from CompanyRole");
    }

    public CompanyRole getRole(Long roleId) throws DataAccessException {
        return load(CompanyRole.class, roleId);
    }

    public Company getCompany(Long companyId) throws DataAccessException {
        return load(Company.class, companyId);
    }

    // Flushing right after saveOrUpdate makes the SQL run now, so database errors surface here as
    // DataAccessException rather than at a later flush or commit.
    public void saveCompany(Company company) throws DataAccessException {
        saveOrUpdate(company);
        try {
            getSession().flush();
        } catch (HibernateException e) {
            throw new DataAccessException(e);
        }
    }

    // Builds and runs the location search and returns one page plus the total match count; every
    // matching location is loaded, so the total is just the size of the full list.
    public PageableResults<CompanyLocation> getLocations(ContactDirectorySearchParameters params) throws DataAccessException {
        // With allowCreate true Spring returns the session bound to the current transaction, or
        // opens a new one if none is bound.
        Session session = SessionFactoryUtils.getSession(getSessionFactory(), true);
        Criteria cdCriteria = session.createCriteria(CompanyLocation.class, "location")
                .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);

        cdCriteria.createAlias("location.company", "company");
        cdCriteria.createAlias("location.address", "address");
        cdCriteria.createAlias("location.contactDirectoryStatusType", "lStatus");
        cdCriteria.createAlias("company.contactDirectoryStatusType", "cStatus");
        // Unlike roles, stations and country, this alias is an inner join, so a location with no
        // carriers never appears in the results.
        cdCriteria.createAlias("location.carriers", "carrier");
        cdCriteria.createAlias("location.roles", "roles", Criteria.LEFT_JOIN);
        cdCriteria.createAlias("location.stations", "stations", Criteria.LEFT_JOIN);
        cdCriteria.createAlias("address.country", "country", Criteria.LEFT_JOIN);

        // only search active statuses
        cdCriteria.add(Restrictions.or(Restrictions.eq("lStatus.id", ContactDirectoryStatusType.ACTIVE_STATUS)
                , Restrictions.isNull("lStatus.id")));
        // Same rule for the owning company: a location is dropped when its company has any other
        // status id, even if the location itself is active.
        cdCriteria.add(Restrictions.or(Restrictions.eq("cStatus.id", ContactDirectoryStatusType.ACTIVE_STATUS)
                , Restrictions.isNull("cStatus.id")));

        // Case-insensitive substring match, e.g. 'ex' matches both 'Express' and 'Mexico'.
        if(StringUtils.isNotEmpty(params.getCompanyName()))
            cdCriteria.add(Restrictions.like("company.name", params.getCompanyName(), MatchMode.ANYWHERE).ignoreCase());

        if(params.getCarrierId() != null)
            cdCriteria.add(Restrictions.eq("carrier.id", params.getCarrierId()));

        // Roles is a left join, so without this filter locations with no roles still match; with
        // it, only locations holding that role id remain.
        if(params.getCompanyRoleId() != null)
            cdCriteria.add(Restrictions.eq("roles.id", params.getCompanyRoleId()));

        if(params.getStationId() != null)
            cdCriteria.add(Restrictions.eq("stations.id", params.getStationId()));

        if(params.getCountryId() != null)
            cdCriteria.add(Restrictions.eq("country.id", params.getCountryId()));

        if(StringUtils.isNotEmpty(params.getState()))
            cdCriteria.add(Restrictions.like("address.state", params.getState(), MatchMode.ANYWHERE).ignoreCase());

        // set the sort order if there is one (primary & secondary)
        if(StringUtils.isNotEmpty(params.getSort1()))
            cdCriteria.addOrder(Order.asc(params.getSort1()).ignoreCase());

        // Sort keys go straight into Order.asc, so they must be property paths the criteria can
        // resolve, such as company.name through the aliases above; ignoreCase makes both orderings
        // case-insensitive.
        if(StringUtils.isNotEmpty(params.getSort2()))
            cdCriteria.addOrder(Order.asc(params.getSort2()).ignoreCase());

        PageableResults<CompanyLocation> results = null;
        try {
            // firstResult is 1-based: a request with firstResult 21 and maxResults 10 gives first
            // 20, the 0-based index of the 21st location, which is what page receives.
            int first = 0;
            if(params.getFirstResult() != null)
                first = params.getFirstResult().intValue() - 1;

            // The page is cut from the distinct locations, after duplicates have collapsed.
            int max = Integer.MAX_VALUE;
            // With no maxResults, max stays Integer.MAX_VALUE, so no real cap is passed to page.
            if(params.getMaxResults() != null)
                max = params.getMaxResults().intValue();

            // Runs the full query; the DISTINCT_ROOT_ENTITY transformer has already merged a
            // location's joined rows, so allList.size() counts locations, not rows.
            List<CompanyLocation> allList = cdCriteria.list();
            List<CompanyLocation> clList = page(allList, first, max);
            // The count passed here is the total number of matches, not the size of this page.
            // When paging values are absent, the defaults are 0 and Integer.MAX_VALUE.
            results = new PageableResultsImpl<CompanyLocation>(allList.size(),
                clList,
                (params.getFirstResult() != null) ? params.getFirstResult().intValue() : 0,
                (params.getMaxResults() != null) ? params.getMaxResults().intValue() : Integer.MAX_VALUE);
        } catch (HibernateException e) {
            // Only HibernateException is wrapped; other runtime exceptions pass through unchanged.
            throw new DataAccessException(e);
        }

        return results;
    }

    // Loads the location and forces its contacts, carriers, roles and stations collections to load
    // while the session is still open, so callers can read them afterwards.
    public CompanyLocation getLocation(Long locationId) throws DataAccessException {
        CompanyLocation location = load(CompanyLocation.class, locationId);
        Hibernate.initialize(location.getContacts());
        Hibernate.initialize(location.getCarriers());
        Hibernate.initialize(location.getRoles());
        Hibernate.initialize(location.getStations());

        return location;
    }

    public Collection<CompanyLocation> getLocationsForCompany(Long companyId) throws DataAccessException {
        return findByNamedQuery(SELECT_LOCATIONS_BY_COMPANY, companyId);
    }

    // Same save-then-flush pattern as saveCompany.
    public void saveLocation(CompanyLocation location) throws DataAccessException {
        saveOrUpdate(location);
        try {
            getSession().flush();
        } catch (HibernateException e) {
            throw new DataAccessException(e);
        }
    }

    // Only the locations collection is initialized here; the contact's other associations are left
    // as mapped.
    public Contact getContact(Long contactId) throws DataAccessException {
        Contact c = load(Contact.class, contactId);
        Hibernate.initialize(c.getLocations());
        return c;
    }

    // Same save-then-flush pattern as saveCompany.
    public void saveContact(Contact contact) throws DataAccessException {
        saveOrUpdate(contact);
        try {
            getSession().flush();
        } catch (HibernateException e) {
            throw new DataAccessException(e);
        }
    }

    public Collection<String> getCountries() throws DataAccessException {
        return find(ALL_COUNTRIES);
    }

    public Collection<String> getStates() throws DataAccessException {
        return find(ALL_STATES);
    }

    public Collection<String> getStates(String countryName) throws DataAccessException {
        return find(SELECT_STATES_BY_COUNTRY, countryName);
    }

    public ContactDirectoryStatusType getContactDirectoryStatusType(Long id) throws DataAccessException {
        return load(ContactDirectoryStatusType.class, id);
    }

	// Lists the contacts linked to one location whose status id is exactly ACTIVE_STATUS; unlike
	// the location search, a null status is not accepted, and no ordering is applied.
	public Collection<Contact> getActiveContacts(Long locationId) throws DataAccessException {
        Session session = SessionFactoryUtils.getSession(getSessionFactory(), true);
        Criteria criteria = session.createCriteria(Contact.class, "contact");
        criteria.createAlias("contact.locations", "location");
        criteria.createAlias("contact.contactDirectoryStatusType", "status");
        criteria.add(Restrictions.eq("location.id", locationId));
	    criteria.add(Restrictions.eq("status.id", ContactDirectoryStatusType.ACTIVE_STATUS));
        List<Contact> results = criteria.list();

        return results;
	}

    // Serves a paged grid from two maps: params holds searchType, companyIdFlex and, for a regular
    // search, a ContactDirectorySearchParameters object, while sortParams holds sortBy and
    // sortOrder strings. Both branches build a Criteria and pass it with params to the inherited
    // getPaginatedElements.
    public List getPaginatedData(AppContext appcontext, Map params, Map sortParams) {
        String sortBy = (String) sortParams.get("sortBy");
        String sortOrder = (String) sortParams.get("sortOrder");

        String searchType = (String) params.get("searchType");

        // companyIdFlex arrives as text; null or blank leaves locationId null, and a non-numeric
        // value throws NumberFormatException from the Long constructor.
        String locId = (String) params.get("companyIdFlex");
        Long locationId = null;
        if(locId != null && !locId.trim().equals("")) {
            locationId = new Long(locId);
        }

        List results = new ArrayList();

        // Only the exact string addContacts selects this branch; null or any other value runs the
        // regular location search.
        if(searchType != null && searchType.equals("addContacts")) {    // ADD CONTACTS

            Session session = SessionFactoryUtils.getSession(getSessionFactory(), true);
            Criteria criteria = session.createCriteria(Contact.class, "contact");

            criteria.createAlias("contact.locations", "location");
            criteria.createAlias("contact.contactDirectoryStatusType", "status");
            criteria.add(Restrictions.eq("location.id", locationId));
            criteria.add(Restrictions.eq("status.id", ContactDirectoryStatusType.ACTIVE_STATUS));

            //Applying sort parameters
            if(sortBy!=null && !sortBy.trim().equals("") && sortOrder != null && sortOrder.trim().equals("asc") ){
                // sortBy is used as a raw property path of Contact, and sortOrder must be exactly
                // asc or desc after trimming, case-sensitive; anything else leaves the list
                // unsorted.
                criteria.addOrder(Order.asc(sortBy));
            }else if(sortBy!=null && !sortBy.trim().equals("") && sortOrder != null && sortOrder.trim().equals("desc")){
                criteria.addOrder(Order.desc(sortBy));
            }

            results = super.getPaginatedElements(criteria, params);
        }else {     // REGULAR SEARCH
            // The search object must be in the map under this key, because the filters below read
            // it without a null check.
            ContactDirectorySearchParameters contactDirectoryParams = (ContactDirectorySearchParameters)params.get("contactDirectorySearchParameters");

            Session session = SessionFactoryUtils.getSession(getSessionFactory(), true);
            // The DISTINCT_ROOT_ENTITY transformer collapses the joined rows of a location with
            // several carriers, roles or stations back to one location.
            Criteria cdCriteria = session.createCriteria(CompanyLocation.class, "location")
                    .setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);



            // Same joins and status rules as getLocations, so the carrier alias again excludes
            // locations without carriers.
            cdCriteria.createAlias("location.company", "company");
            cdCriteria.createAlias("location.address", "address");
            cdCriteria.createAlias("location.contactDirectoryStatusType", "lStatus");
            cdCriteria.createAlias("company.contactDirectoryStatusType", "cStatus");
            cdCriteria.createAlias("location.carriers", "carrier");
            cdCriteria.createAlias("location.roles", "roles", Criteria.LEFT_JOIN);
            cdCriteria.createAlias("location.stations", "stations", Criteria.LEFT_JOIN);
            cdCriteria.createAlias("address.country", "country", Criteria.LEFT_JOIN);

            // only search active statuses
            cdCriteria.add(Restrictions.or(Restrictions.eq("lStatus.id", ContactDirectoryStatusType.ACTIVE_STATUS)
                    , Restrictions.isNull("lStatus.id")));
            cdCriteria.add(Restrictions.or(Restrictions.eq("cStatus.id", ContactDirectoryStatusType.ACTIVE_STATUS)
                    , Restrictions.isNull("cStatus.id")));

            if(StringUtils.isNotEmpty(contactDirectoryParams.getCompanyName()))
                cdCriteria.add(Restrictions.like("company.name", contactDirectoryParams.getCompanyName(), MatchMode.ANYWHERE).ignoreCase());

            if(contactDirectoryParams.getCarrierId() != null)
                cdCriteria.add(Restrictions.eq("carrier.id", contactDirectoryParams.getCarrierId()));

            if(contactDirectoryParams.getCompanyRoleId() != null)
                cdCriteria.add(Restrictions.eq("roles.id", contactDirectoryParams.getCompanyRoleId()));

            if(contactDirectoryParams.getStationId() != null)
                cdCriteria.add(Restrictions.eq("stations.id", contactDirectoryParams.getStationId()));

            if(contactDirectoryParams.getCountryId() != null)
                cdCriteria.add(Restrictions.eq("country.id", contactDirectoryParams.getCountryId()));

            if(StringUtils.isNotEmpty(contactDirectoryParams.getState()))
                cdCriteria.add(Restrictions.like("address.state", contactDirectoryParams.getState(), MatchMode.ANYWHERE).ignoreCase());

            // set the sort order if there is one (primary & secondary)
            if(StringUtils.isNotEmpty(contactDirectoryParams.getSort1())){
                // Here sort1 and sort2 are applied ascending and case-sensitive, unlike
                // getLocations, which adds ignoreCase.
                cdCriteria.addOrder(Order.asc(contactDirectoryParams.getSort1()));

                // The user column goes right after sort1 only when sortBy differs, as a raw
                // string, from sort1 and from a non-empty sort2.
                if(sortBy!=null && !sortBy.trim().equals("") &&  !contactDirectoryParams.getSort1().equals(sortBy) &&
                        !(StringUtils.isNotEmpty(contactDirectoryParams.getSort2()) && contactDirectoryParams.getSort2().equals(sortBy))){

                    if(sortOrder != null && sortOrder.trim().equals("asc")){
                        // sortBy is a short key mapped to a property path; role, carrier, country
                        // and stations sort by id rather than by a name, and any unknown key adds
                        // no order.
                        if(sortBy.equals("companyname")){
                            cdCriteria.addOrder(Order.asc("company.name"));
                        }else if(sortBy.equals("role")){
                            cdCriteria.addOrder(Order.asc("roles.id"));
                        }else if(sortBy.equals("carrier")){
                            cdCriteria.addOrder(Order.asc("carrier.id"));
                        }else if(sortBy.equals("city")){
                            cdCriteria.addOrder(Order.asc("address.city"));
                        }else if(sortBy.equals("state")){
                            cdCriteria.addOrder(Order.asc("address.state"));
                        }else if(sortBy.equals("country")){
                            cdCriteria.addOrder(Order.asc("country.id"));
                        }else if(sortBy.equals("stations")){
                            cdCriteria.addOrder(Order.asc("stations.id"));
                        }
                    }else if(sortOrder != null && sortOrder.trim().equals("desc")){
                        if(sortBy.equals("companyname")){
                            cdCriteria.addOrder(Order.desc("company.name"));
                        }else if(sortBy.equals("role")){
                            cdCriteria.addOrder(Order.desc("roles.id"));
                        }else if(sortBy.equals("carrier")){
                            cdCriteria.addOrder(Order.desc("carrier.id"));
                        }else if(sortBy.equals("city")){
                            cdCriteria.addOrder(Order.desc("address.city"));
                        }else if(sortBy.equals("state")){
                            cdCriteria.addOrder(Order.desc("address.state"));
                        }else if(sortBy.equals("country")){
                            cdCriteria.addOrder(Order.desc("country.id"));
                        }else if(sortBy.equals("stations")){
                            cdCriteria.addOrder(Order.desc("stations.id"));
                        }

                    }

                }
            }


            // Same pattern for sort2: sort2 ascending, then the user column when it matches
            // neither key.
            if(StringUtils.isNotEmpty(contactDirectoryParams.getSort2())){
                cdCriteria.addOrder(Order.asc(contactDirectoryParams.getSort2()));

                if(sortBy!=null && !sortBy.trim().equals("") &&  !(StringUtils.isNotEmpty(contactDirectoryParams.getSort1())&& contactDirectoryParams.getSort1().equals(sortBy)) &&
                        contactDirectoryParams.getSort2().equals(sortBy) == false ){

                    if(sortOrder != null && sortOrder.trim().equals("asc")){
                        if(sortBy.equals("companyname")){
                            cdCriteria.addOrder(Order.asc("company.name"));
                        }else if(sortBy.equals("role")){
                            cdCriteria.addOrder(Order.asc("roles.id"));
                        }else if(sortBy.equals("carrier")){
                            cdCriteria.addOrder(Order.asc("carrier.id"));
                        }else if(sortBy.equals("city")){
                            cdCriteria.addOrder(Order.asc("address.city"));
                        }else if(sortBy.equals("state")){
                            cdCriteria.addOrder(Order.asc("address.state"));
                        }else if(sortBy.equals("country")){
                            cdCriteria.addOrder(Order.asc("country.id"));
                        }else if(sortBy.equals("stations")){
                            cdCriteria.addOrder(Order.asc("stations.id"));
                        }
                    }else if(sortOrder != null && sortOrder.trim().equals("desc")){
                        if(sortBy.equals("companyname")){
                            cdCriteria.addOrder(Order.desc("company.name"));
                        }else if(sortBy.equals("role")){
                            cdCriteria.addOrder(Order.desc("roles.id"));
                        }else if(sortBy.equals("carrier")){
                            cdCriteria.addOrder(Order.desc("carrier.id"));
                        }else if(sortBy.equals("city")){
                            cdCriteria.addOrder(Order.desc("address.city"));
                        }else if(sortBy.equals("state")){
                            cdCriteria.addOrder(Order.desc("address.state"));
                        }else if(sortBy.equals("country")){
                            cdCriteria.addOrder(Order.desc("country.id"));
                        }else if(sortBy.equals("stations")){
                            cdCriteria.addOrder(Order.desc("stations.id"));
                        }

                    }

                }
            }

            // The mapped user column is appended once more at the end in every case, so with no
            // sort1 or sort2 it is the only ordering. Example: sort1 company.name, sort2 empty,
            // sortBy state and sortOrder desc give company.name asc, address.state desc,
            // address.state desc.
            if(sortBy!=null && !sortBy.trim().equals("")){

                if(sortOrder != null && sortOrder.trim().equals("asc")){
                    if(sortBy.equals("companyname")){
                        cdCriteria.addOrder(Order.asc("company.name"));
                    }else if(sortBy.equals("role")){
                        cdCriteria.addOrder(Order.asc("roles.id"));
                    }else if(sortBy.equals("carrier")){
                        cdCriteria.addOrder(Order.asc("carrier.id"));
                    }else if(sortBy.equals("city")){
                        cdCriteria.addOrder(Order.asc("address.city"));
                    }else if(sortBy.equals("state")){
                        cdCriteria.addOrder(Order.asc("address.state"));
                    }else if(sortBy.equals("country")){
                        cdCriteria.addOrder(Order.asc("country.id"));
                    }else if(sortBy.equals("stations")){
                        cdCriteria.addOrder(Order.asc("stations.id"));
                    }
                }else if(sortOrder != null && sortOrder.trim().equals("desc")){
                    if(sortBy.equals("companyname")){
                        cdCriteria.addOrder(Order.desc("company.name"));
                    }else if(sortBy.equals("role")){
                        cdCriteria.addOrder(Order.desc("roles.id"));
                    }else if(sortBy.equals("carrier")){
                        cdCriteria.addOrder(Order.desc("carrier.id"));
                    }else if(sortBy.equals("city")){
                        cdCriteria.addOrder(Order.desc("address.city"));
                    }else if(sortBy.equals("state")){
                        cdCriteria.addOrder(Order.desc("address.state"));
                    }else if(sortBy.equals("country")){
                        cdCriteria.addOrder(Order.desc("country.id"));
                    }else if(sortBy.equals("stations")){
                        cdCriteria.addOrder(Order.desc("stations.id"));
                    }
                }
            }

            // Removes the search object from the caller's map before it is passed on, so
            // getPaginatedElements sees only the remaining entries and the caller's map loses this
            // key.
            if(params.containsKey("contactDirectorySearchParameters"))
                params.remove("contactDirectorySearchParameters");

            results = super.getPaginatedElements(cdCriteria, params);

        }

        return results;
    }
}
