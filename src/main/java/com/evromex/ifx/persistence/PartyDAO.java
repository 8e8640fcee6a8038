/*
 * Declares persistence for parties and their roles. It covers saving persons, user date formats
 * and any BaseEntity, and deleting parties. It also looks up persons, organizations, carriers,
 * caterers, manufacturers and employers by id, by code or as lists. Other methods read party role
 * types and statuses, relationships between parties, a role's geographic scope, and suggestions
 * from a startsWith string. Every method declares DataAccessException. Several return a raw
 * Collection, so callers cast the elements themselves.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.BaseEntity;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.Organization;
import com.evromex.model.party.Party;
import com.evromex.model.party.PartyRelationship;
import com.evromex.model.party.PartyRelationshipStatusType;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.PartyRoleGeographicScope;
import com.evromex.model.party.PartyRoleStatusType;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.party.Person;
import com.evromex.model.security.UserProfileDateFormat;

import java.util.Collection;

public interface PartyDAO {
	
	public Person savePerson(Person person)
		throws DataAccessException;
	
	public UserProfileDateFormat saveUserDateFormate(UserProfileDateFormat userDateFormat)
		throws DataAccessException;
	
	public void save(BaseEntity entity)
		throws DataAccessException;
	
	public void deleteParty(Party party)
		throws DataAccessException;
	
	public Collection<Party> getParties()
		throws DataAccessException;
	
	/**
	 * Returns a single Organization for a person id. getEmployers(Long) instead returns a raw
	 * collection for a party id, and getEmployers() returns Organization instances.
	 */
	public Organization getEmployer(Long personId)
		throws DataAccessException;
	
	public Collection getEmployers(Long partyId)
		throws DataAccessException;
	
	/**
	 * Has an overload that takes a party id plus a relationship type id. relatedTo is a boxed
	 * Boolean, so null can be passed.
	 */
	public Collection getRelatedParties(Party party,
			Long partyRoleTypeId, Boolean relatedTo)
		throws DataAccessException;
	
	/**
	 * Takes a PartyRole of any type parameter, with the same role type id and relatedTo arguments
	 * as getRelatedParties.
	 */
	public Collection getRelatedPartyRoles(PartyRole<?> partyRole,
			Long partyRoleTypeId, Boolean relatedTo)
			throws DataAccessException;
	public Collection<Caterer> getCarrierCaterers(Carrier carrier) throws DataAccessException;
	
	public Collection getRelatedParties(Long partyId, Long partyRelationshipTypeId, 
			Long partyRoleTypeId, Boolean relatedTo)
		throws DataAccessException;
	
	public Collection getPersons()
		throws DataAccessException;
	
	public Collection<Organization> getOrganizations()
    throws DataAccessException;
	
	public Collection<Carrier> getCarriers() throws DataAccessException;
	/**
	 * Separate from getCarriers and getAllCarriers, although all three return Carrier collections.
	 */
	public Collection<Carrier> getCarrierCodes() throws DataAccessException;
	public Person getPerson(Long id)
    throws DataAccessException;
	
	public Organization getOrganization(Long id)
	    throws DataAccessException;
	
	/**
	 * An overload keyed by a String instead of the Long id.
	 */
	public Organization getOrganization(String organizationatorId)
    throws DataAccessException;
	
	public PartyRoleType getPartyRoleType(Long id)
		throws DataAccessException;
	
	public Collection getPartyRolesByType(Long partyRoleTypeId)
		throws DataAccessException;
	
	public PartyRole getPartyRole(Long id)
		throws DataAccessException;
	
	public Carrier getCarrier(Long id)
		throws DataAccessException;
	/**
	 * An overload keyed by companyCode instead of the Long id.
	 */
	public Carrier getCarrier(String companyCode)
	throws DataAccessException;
	
	public Collection getManufacturers()
		throws DataAccessException;
	
	public Collection<Organization> getEmployers() 
		throws DataAccessException;

	public void fetch(Object entity) throws DataAccessException;
	
	public PartyRelationshipStatusType getPartyRelationshipStatusType(Long id)
		throws DataAccessException;
	
	public PartyRoleStatusType getPartyRoleStatusType(Long id)
		throws DataAccessException;

	public boolean isOrganizationInUse(Organization organization)
		throws DataAccessException;

    public Collection<PartyRoleType> getPartyRoleTypes()
        throws DataAccessException;
    
    /**
     * Identifies the scope by two Long ids together.
     */
    public PartyRoleGeographicScope getPartyRoleGeographicScope(Long id, Long geoId) 
    	throws DataAccessException;
    
    /**
     * Identifies the relationship by both party ids and the relationship type id.
     */
    public PartyRelationship getPartyRelationship(Long fromPartyId, Long toPartyId, Long relationshipTypeId)
    throws DataAccessException;
    
    /**
     * The three suggest methods take the same startsWith string and differ in the element type of
     * what they return.
     */
    public Collection<Carrier> suggestCarriers(String startsWith) 
    	throws DataAccessException;
    
    public Collection<Organization> suggestOrganizations(String startsWith)
		throws DataAccessException;
    
    public Collection<Organization> suggestEmployerOrganizations(String startsWith)
	throws DataAccessException;
    
    public Collection<Caterer> getAllCaterers() throws DataAccessException;
    public Collection<Carrier> getAllCarriers() throws DataAccessException;
    
    
	
    
}
