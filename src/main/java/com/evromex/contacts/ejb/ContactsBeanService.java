/*
 * Declares the remote contact-directory operations: create, edit, fetch and delete for companies,
 * their locations and those locations' contacts, plus lookup lists of carriers, company roles,
 * states and sort orders. Through IPaginationService it also carries the paginated-grid method. In
 * the code shown, ContactsEJB implements it by forwarding each call to an injected
 * ContactsBeanService. ContactsBeanServiceImpl does the work: it validates DTOs, copies their
 * fields onto model entities, sets the audit user and saves through the directory service.
 */
package com.evromex.contacts.ejb;

import com.evromex.contacts.CompanyDTO;
import com.evromex.contacts.ContactDTO;
import com.evromex.contacts.ContactDirectorySortOrder;
import com.evromex.contacts.LocationDTO;
import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.party.Carrier;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface ContactsBeanService extends IPaginationService {

    /** Create a company. */
    public Company createCompany(CompanyDTO companyDTO) throws ApplicationException;

    /**
     * The DTO names the owning company, one carrier, one role and any stations by id; they are
     * resolved when the location is built.
     */
    public CompanyLocation addCompanyLocation(LocationDTO locationDTO) throws ApplicationException;

    public Collection<Carrier> getCarriers() throws ApplicationException;

    /**
     * In ContactsBeanServiceImpl only startsWith reaches the party service; curUserId is accepted
     * but not used there.
     */
    public Collection<Carrier> suggestCarriers(String startsWith, Long curUserId) throws ApplicationException;

    public Collection<Carrier> getCarrierCodes() throws ApplicationException;

    public Collection<CompanyRole> getCompanyRoles() throws ApplicationException;

    /**
     * The new contact is linked to the location whose id the DTO carries, and both the contact and
     * that location are saved.
     */
    public Contact addCompanyContact(ContactDTO contactDTO) throws ApplicationException;

    public Company editCompany(CompanyDTO companyDTO) throws ApplicationException;

    public CompanyLocation editCompanyLocation(LocationDTO locationDTO) throws ApplicationException;

    public Contact editCompanyContact(ContactDTO contactDTO) throws ApplicationException;

    public void deleteCompany(Long companyId) throws ApplicationException;

    /**
     * Get company detail by id.
     *
     * @param id Company id
     * @return Company
     */
    public Company getCompany(Long id) throws ApplicationException;

    public void deleteCompanyLocation(Long locationId) throws ApplicationException;

    /** Get location details. */
    public CompanyLocation getCompanyLocation(Long id) throws ApplicationException;

    /** Delete contact. */
    public void deleteCompanyContact(Long contactId) throws ApplicationException;

    /** Get contact details. */
    public Contact getCompanyContact(Long contactId) throws ApplicationException;

    /**
     * Results are a page of company locations, not companies or contacts.
     */
    public PageableResults<CompanyLocation> searchContactDirectory(ContactDirectorySearchParameters searchParameters)
            throws ApplicationException;

    /** Get list of states. */
    public Collection<String> getStates() throws ApplicationException;

    /** Get list of columns by which the search results can be sorted. */
    public Collection<ContactDirectorySortOrder> getSortOrders() throws ApplicationException;

    /** Get contacts by location id. */
    public Collection<Contact> getActiveContacts(Long locationId) throws ApplicationException;

}
