/*
 * Declares data access for the contact directory: reference lists of states, countries and company
 * roles, plus get and save operations for companies, their locations and contacts. Location
 * searches take ContactDirectorySearchParameters and return a PageableResults page, in line with
 * the inherited IPaginationService contract. Every operation reports storage problems as
 * DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.search.PageableResults;
import com.evromex.framework.service.IPaginationService;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.param.ContactDirectorySearchParameters;
import com.evromex.model.cd.Company;
import com.evromex.model.cd.CompanyLocation;
import com.evromex.model.cd.CompanyRole;
import com.evromex.model.cd.Contact;
import com.evromex.model.cd.ContactDirectoryStatusType;

import java.util.Collection;

/**
 * Interface DAO for the Contact Directory (CD) Database.
 */
public interface ContactDirectoryDAO extends IPaginationService
{
  public Collection<String> getStates() throws DataAccessException;

  /**
   * Overload of getStates limited to the given country code; like the no-argument version, it
   * returns plain strings, not entities.
   */
  public Collection<String> getStates(String countryCode) throws DataAccessException;

  public Collection<String> getCountries() throws DataAccessException;

  public Collection<CompanyRole> getRoles() throws DataAccessException;

  public CompanyRole getRole(Long roleId) throws DataAccessException;

  public Company getCompany(Long companyId) throws DataAccessException;

  public void saveCompany(Company company) throws DataAccessException;

  /**
   * Returns one page of locations that match the parameters, unlike getLocationsForCompany, which
   * returns a single company's locations as a plain collection.
   */
  public PageableResults<CompanyLocation> getLocations(ContactDirectorySearchParameters searchParams)
      throws DataAccessException;

  public void saveLocation(CompanyLocation location) throws DataAccessException;

  public Contact getContact(Long contactId) throws DataAccessException;

  public void saveContact(Contact contact) throws DataAccessException;

  public CompanyLocation getLocation(Long locationId) throws DataAccessException;

  public Collection<CompanyLocation> getLocationsForCompany(Long companyId) throws DataAccessException;

  public ContactDirectoryStatusType getContactDirectoryStatusType(Long statusTypeId) throws DataAccessException;
  
  public Collection<Contact> getActiveContacts(Long companyId) throws DataAccessException;
}
