/*
 * Declares lookups and updates for parties: organizations, people, carriers, caterers and
 * employers. It also covers their relationship, role and status types and user date formats, and
 * every method throws ApplicationException. Several lookups come in pairs, keyed either by a
 * numeric id or by another key such as a scac string or a UserProfile. The suggest methods take a
 * free query string.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.Employer;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRelationship;
import com.evromex.model.party.PartyRelationshipStatusType;
import com.evromex.model.party.PartyRoleGeographicScope;
import com.evromex.model.party.PartyRoleStatusType;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.party.Person;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileDateFormat;

import java.util.Collection;

public interface PartyService {

	static final String CONTEXT_KEY = "partyService";
	
	public PartyRoleType getPartyRoleType(Long id) throws ApplicationException;

	public Collection<Organization> getOrganizations() throws ApplicationException;
	
	public Collection<Organization> getEmployers() throws ApplicationException;
	
	public Collection<Carrier> getCarriers() throws ApplicationException;
	
	/**
	 * Returns the same Carrier element type as getCarriers.
	 */
	public Collection<Carrier> getCarrierCodes() throws ApplicationException;

	public Organization getOrganization(Long id) throws ApplicationException;
	
	/**
	 * This overload is keyed by a scac string instead of the numeric id; getCarrier has the same
	 * pair.
	 */
	public Organization getOrganization(String scac) throws ApplicationException;
	
	public Person getPerson(Long id) throws ApplicationException;
	
	public Organization getEmployer(Long id) throws ApplicationException;
	
	/**
	 * The no-argument getEmployers yields Organization, but this id-keyed form yields Employer.
	 */
	public Collection<Employer> getEmployers(Long id) throws ApplicationException;
	
	/**
	 * savePerson returns a Person and saveUserDateFormate returns a UserProfileDateFormat, while
	 * saveOrganization and saveRelationship return nothing.
	 */
	public Person savePerson(Person person) throws ApplicationException;

	public UserProfileDateFormat saveUserDateFormate(UserProfileDateFormat userDateFormat) throws ApplicationException;

	public Carrier getCarrier(Long id) throws ApplicationException;
	
	public Carrier getCarrier(String scac) throws ApplicationException;
	
	public Collection getManufacturers() throws ApplicationException;

	public void saveOrganization(Organization organization) throws ApplicationException;

	public Long getOrganizationIdForUser(UserProfile up) throws ApplicationException;

	public Collection<PostalAddress> getOrganizationAddresses(Long id) throws ApplicationException;
	
	public PartyRelationshipStatusType getPartyRelationshipStatusType(Long id) throws ApplicationException;
	
	public PartyRoleStatusType getPartyRoleStatusType(Long id) throws ApplicationException;
	
	/**
	 * Callers get a boolean check they can run before deleteOrganization. The interface itself
	 * enforces no order between the two calls.
	 */
	public boolean isOrganizationInUse(Organization organization) throws ApplicationException;
	
	public void deleteOrganization(Organization organization) throws ApplicationException;
	
	public Collection<PartyRoleType> getPartyRoleTypes() throws ApplicationException;

	/**
	 * This lookup is keyed by a pair of ids rather than a single one.
	 */
	public PartyRoleGeographicScope getPartyRoleGeographicScope(Long id, Long geoId) throws ApplicationException;
	
	/**
	 * A relationship is looked up by three ids together: fromId, ToId and relationshipId.
	 */
	public PartyRelationship getPartyRelationship(Long fromId, Long ToId, Long relationshipId) throws ApplicationException;

	public void saveRelationship(PartyRelationship relationship) throws ApplicationException;

	public Collection<Organization> getOrganizationAdministered(UserProfile up) throws ApplicationException;
	
	/**
	 * Returns Long ids, where getOrganizationAdministered returns Organization objects for the
	 * same UserProfile argument.
	 */
	public Collection<Long> getOrganizationIdsAdministered(UserProfile up) throws ApplicationException;
	
	public Collection<Carrier> suggestCarriers(String query) throws ApplicationException;
	
	public Collection<Organization> suggestOrganizations(String query) throws ApplicationException;
	
	public Collection<Organization> suggestEmployerOrganizations(String query) throws ApplicationException;
	
	public Collection<Caterer> getAllCaterers() throws ApplicationException;
	
	public Collection<Carrier> getAllCarriers() throws ApplicationException;
	
	/**
	 * Takes a Carrier object rather than an id, unlike the other single-item lookups here.
	 */
	public Collection<Caterer> getCarrierCaterers(Carrier carrier) throws ApplicationException;
	
}
