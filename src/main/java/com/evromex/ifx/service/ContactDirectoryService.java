/*
 * Declares reading, saving and deleting companies, their locations and contacts, plus lookups of
 * company roles, states, countries and status types, all failing through ApplicationException. It
 * extends IPaginationService, and only the location search by ContactDirectorySearchParameters
 * returns a paged PageableResults; the other reads return single objects or plain collections.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.search.PageableResults;
import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.cd.ContactDirectoryStatusType;

import java.util.Collection;

public interface ContactDirectoryService extends IPaginationService {
	String CONTEXT_KEY = "contactDirectoryService";

	Company getCompany(Long id) throws ApplicationException;
	void saveCompany(Company company) throws ApplicationException;

	CompanyLocation getLocation(Long id) throws ApplicationException;
	/**
	 * There are two overloads: this one lists a company's locations as a plain collection, and the
	 * next pages results by search parameters.
	 */
	Collection<CompanyLocation> getLocations(Long companyId) throws ApplicationException;
	PageableResults<CompanyLocation> getLocations(ContactDirectorySearchParameters searchParams) throws ApplicationException;
	void saveLocation(CompanyLocation companyLocation) throws ApplicationException;

	Contact getContact(Long id) throws ApplicationException;
	void saveContact(Contact contact) throws ApplicationException;

	Collection<CompanyRole> getCompanyRoles() throws ApplicationException;
	CompanyRole getCompanyRole(Long id) throws ApplicationException;

	Collection<String> getStates() throws ApplicationException;
	/**
	 * The overload above takes no country to filter by; this one takes a country string.
	 */
	Collection<String> getStates(String country) throws ApplicationException;

	Collection<String> getCountries() throws ApplicationException;

	/**
	 * The save methods return void, but the delete methods declare the entity type as their
	 * return.
	 */
	Company deleteCompany(Long companyId) throws ApplicationException;

	CompanyLocation deleteLocation(Long companyLocationId) throws ApplicationException;

	Contact deleteContact(Long contactId) throws ApplicationException;

	ContactDirectoryStatusType getContactDirectoryStatusType(Long id)
			throws ApplicationException;

	Collection<Contact> getActiveContacts(Long companyId)
			throws ApplicationException;
}
