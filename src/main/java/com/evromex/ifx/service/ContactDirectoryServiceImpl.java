/*
 * Exposes the contact directory (companies, their locations, contacts, roles, states, countries
 * and status types) as a service layer over one ContactDirectoryDAO supplied at construction.
 * Nearly every method passes its argument to the matching DAO call and rethrows a
 * DataAccessException as an ApplicationException wrapping it, so callers handle a single checked
 * exception type. The three delete methods never call a DAO delete. Each one reads the record
 * through this class's own getter, marks it with the deleted status, and writes it back through
 * this class's save method. getPaginatedData differs from the rest: a DAOException from the DAO
 * passes through unwrapped.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.ContactDirectoryDAO;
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

public class ContactDirectoryServiceImpl implements ContactDirectoryService {
    // fields ----------------------------------------------------------------
    private ContactDirectoryDAO contactDirectoryDAO;
    /**
     * Injected through setCodeSetService rather than the constructor, so it stays null until that
     * setter is called.
     */
    private CodeSetService codesSetService;

    // constructors ----------------------------------------------------------
    public ContactDirectoryServiceImpl(ContactDirectoryDAO contactDirDAO) {
        // No null check is made, so a null DAO only fails when a service method is first called.
        this.contactDirectoryDAO = contactDirDAO;
    }

    // public methods --------------------------------------------------------

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getCompany(java.lang.Long)
     */
    @Override
	public Company getCompany(Long companyId) throws ApplicationException {
        try {
            // Returns whatever the DAO returns for the id, null included. Only DataAccessException
            // is converted; unchecked exceptions propagate unchanged.
            return getContactDirectoryDAO().getCompany(companyId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#saveCompany(com.evromex.model.cd.Company)
     */
    @Override
	public void saveCompany(Company company) throws ApplicationException {
        try {
            getContactDirectoryDAO().saveCompany(company);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getLocation(java.lang.Long)
     */
    @Override
	public CompanyLocation getLocation(Long locationId) throws ApplicationException {
        try {
            return getContactDirectoryDAO().getLocation(locationId);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getLocations(java.lang.Long)
     */
    @Override
	public Collection<CompanyLocation> getLocations(Long companyId) throws ApplicationException {
        try {
            // Delegates to a DAO method with a different name, getLocationsForCompany. The
            // overload below takes search parameters instead of a company id and returns a paged
            // result.
            return getContactDirectoryDAO().getLocationsForCompany(companyId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getLocations(com.evromex.ifx.persistence.param.ContactDirectorySearchParameters)
     */
    @Override
	public PageableResults<CompanyLocation> getLocations(ContactDirectorySearchParameters params) throws ApplicationException {
        try {
            // Paging and filtering are left entirely to the DAO, which receives the parameters
            // object as is.
            return getContactDirectoryDAO().getLocations(params);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#saveLocation(com.evromex.model.cd.CompanyLocation)
     */
    @Override
	public void saveLocation(CompanyLocation location) throws ApplicationException {
        try {
            getContactDirectoryDAO().saveLocation(location);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getContact(java.lang.Long)
     */
    @Override
	public Contact getContact(Long contactId) throws ApplicationException {
        try {
            return getContactDirectoryDAO().getContact(contactId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#saveContact(com.evromex.model.cd.Contact)
     */
    @Override
	public void saveContact(Contact contact) throws ApplicationException {
        try {
            getContactDirectoryDAO().saveContact(contact);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getCompanyRoles()
     */
    @Override
	public Collection<CompanyRole> getCompanyRoles()
        throws ApplicationException {
        try {
            return getContactDirectoryDAO().getRoles();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getCompanyRole(java.lang.Long)
     */
    @Override
	public CompanyRole getCompanyRole(Long roleId) throws ApplicationException {
        try {
            return getContactDirectoryDAO().getRole(roleId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getStates()
     */
    @Override
	public Collection<String> getStates() throws ApplicationException {
        try {
            return getContactDirectoryDAO().getStates();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getStates(java.lang.String)
     */
    @Override
	public Collection<String> getStates(String countryName) throws ApplicationException {
        try {
            return getContactDirectoryDAO().getStates(countryName);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getCountries()
     */
    @SuppressWarnings("unchecked")
	@Override
	public Collection getCountries() throws ApplicationException {
        try {
            // The DAO result is returned as a raw Collection, so callers must cast its elements
            // themselves.
            return getContactDirectoryDAO().getCountries();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#deleteLocation(java.lang.Long)
     */
    @Override
	public CompanyLocation deleteLocation(Long locationId) throws ApplicationException {

       // The id must name an existing location, because the result is used without a null check.
       // Any lookup failure is already wrapped as an ApplicationException by getLocation.
       CompanyLocation location = getLocation(locationId);

       // Soft delete: a new status object built from DELETED_STATUS replaces the current one, and
       // the record is saved rather than removed.
       location.setContactDirectoryStatusType(new ContactDirectoryStatusType(ContactDirectoryStatusType.DELETED_STATUS));
       // Goes through saveLocation, so a DataAccessException here also surfaces as an
       // ApplicationException. The returned location is the same instance that was marked.
       saveLocation(location);

       return location;
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#deleteCompany(java.lang.Long)
     */
    @Override
	public Company deleteCompany(Long companyId) throws ApplicationException {

        // Follows the same read, mark and save order as deleteLocation. getCompany converts only
        // DataAccessException, and a null company would fail on the next line.
        Company company = getCompany(companyId);

        company.setContactDirectoryStatusType(new ContactDirectoryStatusType(ContactDirectoryStatusType.DELETED_STATUS));
        saveCompany(company);

        return company;
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#deleteContact(java.lang.Long)
     */
    @Override
	public Contact deleteContact(Long contactId) throws ApplicationException {

        // Follows the same read, mark and save order for contacts. A null from getContact fails on
        // the next line, before anything is saved.
        Contact contact = getContact(contactId);

        contact.setContactDirectoryStatusType(new ContactDirectoryStatusType(ContactDirectoryStatusType.DELETED_STATUS));
        saveContact(contact);

        return contact;
     }

    // private methods -------------------------------------------------------

    private ContactDirectoryDAO getContactDirectoryDAO() {
        return contactDirectoryDAO;
    }

    private CodeSetService getCodeSetService() {
        return codesSetService;
    }

    /**
     * This is the only way to supply the CodeSetService, so call it before any code that reads
     * getCodeSetService.
     */
    public void setCodeSetService(CodeSetService codeSetService) {
        this.codesSetService = codeSetService;
    }

    /**
     * @see com.evromex.ifx.service.ContactDirectoryService#getContactDirectoryStatusType(java.lang.Long)
     */
    @Override
	public ContactDirectoryStatusType getContactDirectoryStatusType(Long id)
            throws ApplicationException {
        try {
            return getContactDirectoryDAO().getContactDirectoryStatusType(id);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    @SuppressWarnings("unchecked")
	@Override
	public Collection<Contact> getActiveContacts(Long locationId) throws ApplicationException {
        try {
            return getContactDirectoryDAO().getActiveContacts(locationId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }
    
    /**
     * Unlike the other methods, DAO failures come out as DAOException instead of being converted
     * to ApplicationException.
     */
    public List getPaginatedData(AppContext appContext, Map params, Map sortParams) throws DAOException {

		List paginatedElements = new ArrayList();
		
		// The empty list created above is discarded, and the caller receives exactly the list the
		// DAO returns.
		paginatedElements = contactDirectoryDAO.getPaginatedData(appContext,params, sortParams);
		
		return paginatedElements;
		
	}
}
