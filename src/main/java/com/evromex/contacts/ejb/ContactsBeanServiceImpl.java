/*
 * Maps contact-directory requests onto the persistence services. Create and edit methods follow
 * one path: build a new entity or load an existing one by id, then validate the DTO and copy its
 * fields with populate*FromDTO. Next they put the audit user into SecuritySession with
 * setAuditUser, then save. Read, delete and lookup methods delegate straight to the directory,
 * party or geographic service. The class holds only its four constructor-set collaborators;
 * per-call state lives in the DTOs and in SecuritySession.
 */
package com.evromex.contacts.ejb;

import com.evromex.contacts.CompanyDTO;
import com.evromex.contacts.ContactDTO;
import com.evromex.contacts.ContactDirectorySortOrder;
import com.evromex.contacts.LocationDTO;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.security.SecuritySession;
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.ifx.service.ContactDirectoryService;
import com.evromex.ifx.service.GeographicService;
import com.evromex.ifx.service.PartyService;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.cd.Address;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.cd.ContactDirectoryStatusType;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;
import com.evromex.model.security.UserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public class ContactsBeanServiceImpl implements ContactsBeanService {

    ContactDirectoryService contactDirectoryService;
    GeographicService geoService;
    PartyService partyService;

    SecurityService securityService;

    public ContactsBeanServiceImpl(ContactDirectoryService cdService,
                                   GeographicService geoService,
                                   PartyService partyService,
                                   SecurityService securityService) {
        this.contactDirectoryService = cdService;
        this.geoService = geoService;
        this.partyService = partyService;
        this.securityService = securityService;
    }

    public Company createCompany(CompanyDTO companyDTO) throws ApplicationException {
        Company company = new Company();
        populateCompanyFromDTO(company, companyDTO);
        setAuditUser(companyDTO.getUpdatedBy());
        contactDirectoryService.saveCompany(company);
        return company;
    }

    /**
     * setAuditUser runs twice. The first call, with the requesting username, is in place while the
     * lookups in populateLocationFromDTO run; the second swaps in the updatedBy user just before
     * saving. A null name on either call clears the session profile rather than failing.
     */
    public CompanyLocation addCompanyLocation(LocationDTO locationDTO) throws ApplicationException {
        setAuditUser(locationDTO.getUsername());
        CompanyLocation location = new CompanyLocation();
        populateLocationFromDTO(location, locationDTO);
        setAuditUser(locationDTO.getUpdatedBy());
        contactDirectoryService.saveLocation(location);
        return location;
    }

    public Collection<Carrier> getCarriers() throws ApplicationException {
        return partyService.getCarriers();
    }

    /**
     * curUserId is dropped here, so suggestions depend only on the prefix.
     */
    public Collection<Carrier> suggestCarriers(String startsWith, Long curUserId) throws ApplicationException {
        return partyService.suggestCarriers(startsWith);
    }

    public Collection<CompanyRole> getCompanyRoles() throws ApplicationException {
        return contactDirectoryService.getCompanyRoles();
    }

    /**
     * populateContactFromDTO hands back the location it linked. That location is saved after the
     * contact, so both sides are written in this path, whereas editCompanyContact saves only the
     * contact.
     */
    public Contact addCompanyContact(ContactDTO contactDTO) throws ApplicationException {
        Contact contact = new Contact();
        CompanyLocation location = populateContactFromDTO(contact, contactDTO);
        setAuditUser(contactDTO.getUpdatedBy());
        contactDirectoryService.saveContact(contact);
        contactDirectoryService.saveLocation(location);
        return contact;
    }

    /**
     * Loads the stored company by the DTO's id and overwrites its name, comments and status in
     * place before saving it.
     */
    public Company editCompany(CompanyDTO companyDTO) throws ApplicationException {
        setAuditUser(companyDTO.getUsername());
        Company company = contactDirectoryService.getCompany(companyDTO.getCompanyId());
        populateCompanyFromDTO(company, companyDTO);
        setAuditUser(companyDTO.getUpdatedBy());
        contactDirectoryService.saveCompany(company);
        return company;
    }

    public CompanyLocation editCompanyLocation(LocationDTO locationDTO) throws ApplicationException {
        setAuditUser(locationDTO.getUsername());
        CompanyLocation location = contactDirectoryService.getLocation(locationDTO.getLocationId());
        populateLocationFromDTO(location, locationDTO);
        setAuditUser(locationDTO.getUpdatedBy());
        contactDirectoryService.saveLocation(location);
        return location;
    }

    /**
     * The location returned by populateContactFromDTO is ignored here, so only the contact is
     * saved.
     */
    public Contact editCompanyContact(ContactDTO contactDTO) throws ApplicationException {
        setAuditUser(contactDTO.getUsername());
        Contact contact = contactDirectoryService.getContact(contactDTO.getContactId());
        populateContactFromDTO(contact, contactDTO);
        setAuditUser(contactDTO.getUpdatedBy());
        contactDirectoryService.saveContact(contact);
        return contact;
    }

    public void deleteCompany(Long companyId) throws ApplicationException {
        contactDirectoryService.deleteCompany(companyId);
    }

    public Company getCompany(Long id) throws ApplicationException {
        return contactDirectoryService.getCompany(id);
    }

    public void deleteCompanyLocation(Long locationId) throws ApplicationException {
        contactDirectoryService.deleteLocation(locationId);
    }

    public CompanyLocation getCompanyLocation(Long id) throws ApplicationException {
        return contactDirectoryService.getLocation(id);
    }

    public void deleteCompanyContact(Long contactId) throws ApplicationException {
        contactDirectoryService.deleteContact(contactId);
    }

    public Contact getCompanyContact(Long contactId) throws ApplicationException {
        return contactDirectoryService.getContact(contactId);
    }

    /**
     * Searches are answered from the directory service's location query, paged by the given
     * parameters.
     */
    public PageableResults<CompanyLocation> searchContactDirectory(ContactDirectorySearchParameters searchParameters)
            throws ApplicationException {
        return contactDirectoryService.getLocations(searchParameters);
    }

    public Collection<String> getStates() throws ApplicationException {
        return contactDirectoryService.getStates();
    }

    /** Populate given company from DTO object. */
    private void populateCompanyFromDTO(Company company, CompanyDTO companyDTO) throws ApplicationException {
        // Validation runs before any setter, so an invalid DTO throws while the entity is still
        // unchanged.
        validateCompanyDTO(companyDTO);
        company.setName(companyDTO.getCompanyName());
        company.setComments(companyDTO.getComments());
        // Every create and edit sets the status to the active type looked up from the directory
        // service.
        company.setContactDirectoryStatusType(
                contactDirectoryService.getContactDirectoryStatusType(ContactDirectoryStatusType.ACTIVE_STATUS));
    }

    /** Validate given company DTO to conform to data restrictions. */
    private void validateCompanyDTO(CompanyDTO dto) throws ApplicationException {

        // Company name
        if (StringUtils.isEmpty(dto.getCompanyName())) {
            // isEmpty is true for both null and "", so a null name stops here and never reaches
            // length() below.
            throw new ApplicationException("Company name is required.");
        }
        // Limit is inclusive: a 40-character name passes, a 41-character one is rejected.
        if (dto.getCompanyName().length() > 40) {
            throw new ApplicationException("Company name can be maximum 40 characters.");
        }
    }

    public Collection<ContactDirectorySortOrder> getSortOrders() throws ApplicationException {
        // A fresh list is built on every call with five fixed orders, in the order added.
        Vector<ContactDirectorySortOrder> orders = new Vector<ContactDirectorySortOrder>();
        orders.add(ContactDirectorySortOrder.CARRIER_NAME);
        orders.add(ContactDirectorySortOrder.CITY);
        orders.add(ContactDirectorySortOrder.COMPANY_NAME);
        orders.add(ContactDirectorySortOrder.COUNTRY);
        orders.add(ContactDirectorySortOrder.STATION);
        return orders;
    }

    public Collection<Contact> getActiveContacts(Long locationId) throws ApplicationException {
        return contactDirectoryService.getActiveContacts(locationId);
    }

    public Collection<Carrier> getCarrierCodes() throws ApplicationException {
        return partyService.getCarrierCodes();
    }

    /** Populate location object from a DTO object. */
    private void populateLocationFromDTO(CompanyLocation location, LocationDTO locationDTO) throws ApplicationException {

        validateLocationDTO(locationDTO);

        // Address related fields
        Address address = location.getAddress();
        // A new location has no address yet, so one is created; an edited location keeps its
        // existing Address object and has every field overwritten.
        if (address == null) {
            address = new Address();
        }
        address.setCity(locationDTO.getCity());
        // validateLocationDTO has already rejected a null country id, so the lookup always gets an
        // id.
        address.setCountry(geoService.getCountry(locationDTO.getCountryId()));
        address.setEmail1(locationDTO.getEmail1());
        address.setEmail2(locationDTO.getEmail2());
        address.setFax1(locationDTO.getFax1());
        address.setFax2(locationDTO.getFax2());
        address.setPhone1(locationDTO.getPhone1());
        address.setPhone2(locationDTO.getPhone2());
        address.setPostalCode(locationDTO.getZipCode());
        address.setState(locationDTO.getState());
        address.setStreet1(locationDTO.getStreet1());
        address.setStreet2(locationDTO.getStreet2());
        address.setStreet3(locationDTO.getStreet3());
        address.setWebsite1(locationDTO.getWebAddress1());
        address.setWebsite2(locationDTO.getWebAddress2());
        location.setAddress(address);

        // Other CompanyLocation fields
        location.setCompany(contactDirectoryService.getCompany(locationDTO.getCompanyId()));
        location.setComments(locationDTO.getComments());
        location.setContactDirectoryStatusType(
                contactDirectoryService.getContactDirectoryStatusType(ContactDirectoryStatusType.ACTIVE_STATUS));
        Carrier carrier = partyService.getCarrier(locationDTO.getCarrierId());
        // Clearing before adding replaces the previous carrier. Roles get the same treatment
        // below, so a location ends up holding just the one carrier and one role named by the DTO.
        location.getCarriers().clear();
        location.addCarrier(carrier);

        CompanyRole role = contactDirectoryService.getCompanyRole(locationDTO.getCompanyRoleId());
        location.getRoles().clear();
        location.addRole(role);

        // Stations
        location.getStations().clear();
        // Each id costs one geographic-service lookup; ids are added in list order.
        if (locationDTO.getStationIds() != null) {
            for (Long stationId : locationDTO.getStationIds()) {
                Station station = geoService.getStation(stationId);
                location.addStation(station);
            }
        }
    }

    /**
     * Checks run top to bottom and the first failure throws. Street 1, city and country are
     * required. Street, city, state and zip allow 40 characters, phones and faxes 12, emails 50,
     * web addresses 100 and comments 250, all inclusive. For example "+1-555-123-4567" is 15
     * characters and fails the Phone 1 check.
     */
    private void validateLocationDTO(LocationDTO dto) throws ApplicationException {

        // Street 1
        if (StringUtils.isEmpty(dto.getStreet1())) {
            throw new ApplicationException("Street 1 is required.");
        }
        if (dto.getStreet1().length() > 40) {
            throw new ApplicationException("Street 1 can be maximum 40 characters.");
        }

        // Street 2
        if ((dto.getStreet2() != null) && (dto.getStreet2().length() > 40)) {
            throw new ApplicationException("Street 2 can be maximum 40 characters.");
        }

        // Street 3
        if ((dto.getStreet3() != null) && (dto.getStreet3().length() > 40)) {
            throw new ApplicationException("Street 3 can be maximum 40 characters.");
        }

        // City
        if (StringUtils.isEmpty(dto.getCity())) {
            throw new ApplicationException("City is required.");
        }
        if (dto.getCity().length() > 40) {
            throw new ApplicationException("City can be maximum 40 characters.");
        }

        // State
        if ((dto.getState() != null) && (dto.getState().length() > 40)) {
            throw new ApplicationException("State can be maximum 40 characters.");
        }

        // Country
        if (dto.getCountryId() == null) {
            throw new ApplicationException("Country is required");
        }

        // Zip code
        if ((dto.getZipCode() != null) && (dto.getZipCode().length() > 40)) {
            throw new ApplicationException("Zip code can be maximum 40 characters.");
        }

        // Phone 1
        if ((dto.getPhone1() != null) && (dto.getPhone1().length() > 12)) {
            throw new ApplicationException("Phone 1 can be maximum 12 characters.");
        }

        // Phone 2
        if ((dto.getPhone2() != null) && (dto.getPhone2().length() > 12)) {
            throw new ApplicationException("Phone 2 can be maximum 12 characters.");
        }

        // Fax 1
        if ((dto.getFax1() != null) && (dto.getFax1().length() > 12)) {
            throw new ApplicationException("Fax 1 can be maximum 12 characters.");
        }

        // Fax 2
        if ((dto.getFax2() != null) && (dto.getFax2().length() > 12)) {
            throw new ApplicationException("Fax 2 can be maximum 12 characters.");
        }

        // Email 1
        if ((dto.getEmail1() != null) && (dto.getEmail1().length() > 50)) {
            throw new ApplicationException("Email 1 can be maximum 50 characters.");
        }

        // Email 2
        if ((dto.getEmail2() != null) && (dto.getEmail2().length() > 50)) {
            throw new ApplicationException("Email 2 can be maximum 50 characters.");
        }

        // Web address 1
        if ((dto.getWebAddress1() != null) && (dto.getWebAddress1().length() > 100)) {
            throw new ApplicationException("Web address 1 can be maximum 100 characters.");
        }

        // Web address 2
        if ((dto.getWebAddress2() != null) && (dto.getWebAddress2().length() > 100)) {
            throw new ApplicationException("Web address 2 can be maximum 100 characters.");
        }

        // Comments
        if ((dto.getComments() != null) && (dto.getComments().length() > 250)) {
            throw new ApplicationException("Comments can be maximum 250 characters.");
        }
    }

    /** Populate contact from a DTO object. */
    private CompanyLocation populateContactFromDTO(Contact contact, ContactDTO contactDTO)
            throws ApplicationException {

        // The location is looked up first so it can be linked below and returned to the caller.
        CompanyLocation location = contactDirectoryService.getLocation(contactDTO.getCompanyLocationId());
        contact.setPrefix(contactDTO.getPrefix());
        contact.setGivenName(contactDTO.getFirstName());
        contact.setSurname(contactDTO.getLastName());
        contact.setSuffix(contactDTO.getSuffix());
        contact.setTitle(contactDTO.getTitle());
        contact.setPhone1(contactDTO.getPhone1());
        contact.setPhone2(contactDTO.getPhone2());
        contact.setFax(contactDTO.getFax1());
        contact.setFax2(contactDTO.getFax2());
        contact.setEmail1(contactDTO.getEmail1());
        contact.setEmail2(contactDTO.getEmail2());
        contact.setSitaAddress(contactDTO.getSitaAddress());
        contact.setComments(contactDTO.getComments());
        contact.setContactDirectoryStatusType(
                contactDirectoryService.getContactDirectoryStatusType(ContactDirectoryStatusType.ACTIVE_STATUS));

        // Links are matched by id so that editing a contact under a location it already has adds
        // no duplicate. With existing location ids 5 and 7, a DTO naming 7 adds nothing and one
        // naming 9 adds 9. Existing links are never removed here, so edits can only add locations.
        boolean found = false;
        for (CompanyLocation l : contact.getLocations()) {
            if (l.getId().equals(location.getId())) {
                found = true;
                break;
            }
        }
        if (!found) {
            contact.addLocation(location);
        }

        return location;
    }

    /**
     * A non-null username must resolve to a profile or the call fails before anything is saved;
     * null clears the session's profile.
     */
    private void setAuditUser(String username) throws ApplicationException {
        if (username != null) {
            UserProfile up = securityService.getUserProfile(username);
            if (up == null) {
                throw new ApplicationException("No User Profile found for username = " + username);
            } else {
                SecuritySession.setUserProfile(up);
            }
        } else {
            SecuritySession.setUserProfile(null);
        }
    }

    /*
     * gets the elements for paginated grid.
     */
    public List getPaginatedData(AppContext appContext, Map params, Map sortParams) throws DAOException {

        // Parameters arrive as a raw Map and the two keys are cast to String.
        String serviceName = (String) params.get("serviceType");
        String searchType = (String) params.get("searchType");
        List paginatedElements = new ArrayList();
        // The null checks let absent keys fall through. Only serviceType "contactDirectoryService"
        // or searchType "addContacts" reach the directory service, and anything else gets the
        // empty list.
        if ((serviceName != null && serviceName.equals("contactDirectoryService"))
                || (searchType != null && searchType.equals("addContacts"))) {
            paginatedElements = contactDirectoryService.getPaginatedData(appContext, params, sortParams);
        }
        return paginatedElements;
    }
}
