/*
 * Exposes the remote contact-directory interface as a stateless session bean that does no work of
 * its own. Each method forwards its arguments to an injected ContactsBeanService and returns its
 * result or lets its exceptions propagate unchanged. The delegate is whatever bean of that type
 * the Spring context supplies, wired in by SpringBeanAutowiringInterceptor.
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
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name = "ContactsEJB")
@Interceptors(SpringBeanAutowiringInterceptor.class)
public class ContactsEJB implements ContactsBeanService {

	/**
	 * If the Spring context provides no such bean, this stays null and every forwarding method
	 * fails with a NullPointerException.
	 */
	@Autowired
	private ContactsBeanService contactService;
	
	@Override
	public Company createCompany(CompanyDTO companyDTO) throws ApplicationException {
		return contactService.createCompany(companyDTO);
	}
	
	@Override
	public CompanyLocation addCompanyLocation(LocationDTO locationDTO) throws ApplicationException {
		return contactService.addCompanyLocation(locationDTO);
	}
	
	@Override
	public Collection<Carrier> getCarriers() throws ApplicationException {
		return contactService.getCarriers();
	}
	
	@Override
	public Collection<CompanyRole> getCompanyRoles() throws ApplicationException {
		return contactService.getCompanyRoles();
	}
	
	@Override
	public Contact addCompanyContact(ContactDTO contactDTO) throws ApplicationException {
		return contactService.addCompanyContact(contactDTO);
	}
	
	@Override
	public Company editCompany(CompanyDTO companyDTO) throws ApplicationException {
		return contactService.editCompany(companyDTO);
	}
	
	@Override
	public CompanyLocation editCompanyLocation(LocationDTO locationDTO) throws ApplicationException {
		return contactService.editCompanyLocation(locationDTO);
	}
	
	@Override
	public Contact editCompanyContact(ContactDTO contactDTO) throws ApplicationException {
		return contactService.editCompanyContact(contactDTO);
	}
	
	@Override
	public void deleteCompany(Long companyId) throws ApplicationException {
		contactService.deleteCompany(companyId);
	}
	
	@Override
	public Company getCompany(Long id) throws ApplicationException {
		return contactService.getCompany(id);
	}
	
	@Override
	public void deleteCompanyLocation(Long locationId) throws ApplicationException {
		contactService.deleteCompanyLocation(locationId);
	}
	
	@Override
	public CompanyLocation getCompanyLocation(Long id) throws ApplicationException {
		return contactService.getCompanyLocation(id);
	}
	
	@Override
	public void deleteCompanyContact(Long contactId) throws ApplicationException {
		contactService.deleteCompanyContact(contactId);
	}
	
	@Override
	public Contact getCompanyContact(Long contactId) throws ApplicationException {
		return contactService.getCompanyContact(contactId);
	}
	
	@Override
	public PageableResults<CompanyLocation> searchContactDirectory(ContactDirectorySearchParameters searchParameters) throws ApplicationException {
		return contactService.searchContactDirectory(searchParameters);
	}
	
	@Override
	public Collection<String> getStates() throws ApplicationException {
		return contactService.getStates();
	}
	
	@Override
    public Collection<ContactDirectorySortOrder> getSortOrders() throws ApplicationException {
		return contactService.getSortOrders();
	}
	
	/**
	 * The argument is forwarded in the interface's location-id position; ContactsBeanServiceImpl
	 * passes it to the directory service as a location id.
	 */
	@Override
    public Collection<Contact> getActiveContacts(Long companyId) throws ApplicationException {
		return contactService.getActiveContacts(companyId);
	}
	
	@Override
    public Collection<Carrier> getCarrierCodes() throws ApplicationException {
		return contactService.getCarrierCodes();
	}
	
	/**
	 * curUserId is passed along as received; whether it matters is up to the delegate.
	 */
	@Override
	public Collection<Carrier> suggestCarriers(String startsWith, Long curUserId) throws ApplicationException {
		return contactService.suggestCarriers(startsWith, curUserId);
	}
	
    /*
     * gets paginated data for grid.
     * @see com.evromex.framework.service.IPaginationService#
     * getPaginatedData(com.evromex.framework.model.AppContext, java.util.Map,
     * java.util.Map)
     */
 	public List getPaginatedData(AppContext appContext,Map  params , Map sortParams) throws DAOException {
 		// The empty list is immediately replaced by the delegate's result, so callers get exactly
 		// what the delegate returns, including its empty list for unmatched request types.
 		List paginatedElements = new ArrayList();
 		paginatedElements =  contactService.getPaginatedData(appContext, params, sortParams);
 		return paginatedElements;
    }
}
