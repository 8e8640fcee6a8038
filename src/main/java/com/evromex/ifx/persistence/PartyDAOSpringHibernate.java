/*
 * Reads and writes parties (persons and organizations), their roles such as carriers, caterers,
 * manufacturers and employers, and the relationships between those roles, through Hibernate and
 * the inherited BaseDAO helpers. Lookups use either named queries, whose names are held in the
 * string constants below, or HQL built inline. Some of the inline HQL changes with whether the
 * caller wants child or parent parties. The save methods call saveOrUpdate and then flush the
 * current session, wrapping a HibernateException from that step in DataAccessException.
 * Single-result lookups take the first row of a list and return null when nothing matches.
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
import com.evromex.model.party.PartyRelationshipType;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.PartyRoleGeographicScope;
import com.evromex.model.party.PartyRoleStatusType;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.party.Person;
import com.evromex.model.security.UserProfileDateFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.type.Type;

public class PartyDAOSpringHibernate extends BaseDAO implements PartyDAO {
	/**
	 * These constants hold names of Hibernate named queries, not HQL text; each one is passed to
	 * findByNamedQuery.
	 */
	public static final String SELECT_ALL_PARTIES = "allParties";
	public static final String SELECT_ALL_PERSONS = "allPersons";
	public static final String SELECT_ALL_CARRIERS = "allCarriers";
	public static final String SELECT_ALL_MANUFACTURERS = "allManufacturers";
	public static final String SELECT_ALL_ORGANIZATIONS = "allOrganizations";
	public static final String SELECT_ALL_EMPLOYERS = "allEmployers";
	private static final String SELECT_MNFR_BY_NAME = "select m from com.evromex.model.party.Manufacturer m, " +
		"com.evromex.model.party.Organization o where upper(o.legalName) = ?" +
			" and o.id = m.party.id";
	public static final String SELECT_PARTY_ROLES_BY_TYPE = "rolesByType";
	public static final String SELECT_ORGANIZATION_BY_NAME = "organizationByName";
	
	/**
	 * getPartyRelationship binds parent id, child id and relationship type id to this query, in
	 * that order.
	 */
	public static final String SELECT_PARTY_RELATIONSHIP_BY_PARTIES_AND_TYPE = "getPartyRelationshipByPartiesAndType";
	/**
	 * This can match several rows when a person is the child in more than one relationship
	 * whose parent role is an employer.
	 */
	public static final String SELECT_EMPLOYER_BY_PERSONID = "select rel.parentRole.party " +
			" from com.evromex.model.party.PartyRelationship rel where rel.childRole.party.id = ? " +
			" and rel.parentRole.roleType.id = " + PartyRoleType.EMPLOYER;
	
	public static final String SELECT_MFR_BY_MFR_PART_NUMBER = "select m from com.evromex.model.party.Manufacturer m," +
			" com.evromex.model.part.Part part where m.id = ? and upper(part.mnfrPartNbr) = ?" +
			" and m.id = part.manufacturer.id";
	static Log log =  LogFactory.getLog(PartyDAOSpringHibernate.class);

	/**
	 * Flushing inside the try makes the insert or update run now, so database errors come back
	 * here as DataAccessException instead of at commit. The person is then fetched again by its id
	 * through load, and that result is returned.
	 */
	public Person savePerson(Person person) throws
		DataAccessException {
		try {
            saveOrUpdate(person);
            getSession().flush();
        } catch (HibernateException he) {
            he.printStackTrace();
            throw new DataAccessException(he);
        }
    
        return load(Person.class, person.getId());
    }
	
	/**
	 * Uses the same save, flush and reload sequence as savePerson, applied to a user's date format
	 * setting.
	 */
	public UserProfileDateFormat saveUserDateFormate(UserProfileDateFormat userProfileDateFormat) throws
		DataAccessException {
		try {
			saveOrUpdate(userProfileDateFormat);
            getSession().flush();
        } catch (HibernateException he) {
            he.printStackTrace();
            throw new DataAccessException(he);
        }
    
        return load(UserProfileDateFormat.class, userProfileDateFormat.getId());
    }

	public void deleteParty(Party party) throws DataAccessException {
		delete(party);
	}

	public Collection getParties() throws DataAccessException {
		return (findByNamedQuery(SELECT_ALL_PARTIES));

	}

	/**
	 * The employer role-type id is concatenated into the query text, so only the person id is
	 * bound. Several employers can match, and the HQL has no order by. Only the first row comes
	 * back, in whatever order the database returns rows, and the result is null when the person
	 * has none.
	 */
	public Organization getEmployer(Long personId) throws DataAccessException{
		List result  = find(SELECT_EMPLOYER_BY_PERSONID, personId,Hibernate.LONG);
		
		return (result != null && result.size() != 0) ? (Organization)result.get(0) : null;
	
	}
	
	/**
	 * Runs the same query as getEmployer but returns every matching employer party.
	 */
	public Collection getEmployers(Long personId) throws DataAccessException {
		List result = find(SELECT_EMPLOYER_BY_PERSONID, personId, Hibernate.LONG);
		
		return result;
	}
	
	/**
	 * Joins Party with PartyRelationship by ids. When returnChildParties is true, partyId is the
	 * parent and its children are returned; false reverses this. The params array (relTypeId, then
	 * partyId) must match the order of the placeholders. The 1=1 lets every condition start with
	 * and. returnChildParties is auto-unboxed, so null throws NullPointerException.
	 */
	public Collection getRelatedPartiesOld(Long partyId, Long relTypeId, Boolean returnChildParties) throws DataAccessException{
		String query = "select party from com.evromex.model.party.Party party," 
			+" com.evromex.model.party.PartyRelationship rel where 1=1"
			+" and rel.partyRelationshipType.id = ?";
		
		if (returnChildParties)
			query += " and rel.parentRole.party.id = ? and rel.childRole.party.id = party.id";
		else 
			query += " and rel.childRole.party.id = ? and rel.parentRole.party.id = party.id";
		
		Long[] params = {relTypeId, partyId};
		
		Type[] types = {Hibernate.LONG, Hibernate.LONG};
		
		Collection results = find(query, params, types);
		
		return results;
		
	}
	
	/**
	 * Follows the same logic as getRelatedPartiesOld, but compares entity references instead of
	 * ids and binds the Party object itself. Parameter types are left to the inherited
	 * two-argument find.
	 */
	public Collection<Party> getRelatedParties(Party party, Long relTypeId, Boolean returnChildParties) throws DataAccessException{
		
		String query = "select party from com.evromex.model.party.Party party," 
			+" com.evromex.model.party.PartyRelationship rel where rel.partyRelationshipType.id = ?";
		
		if (returnChildParties)
			query += " and rel.parentRole.party = ? and rel.childRole.party = party";
		else 
			query += " and rel.childRole.party = ? and rel.parentRole.party = party";
		
		Object[] params = {relTypeId,party};
		Collection<Party> results = find(query, params);
		return results;
		
	}
	
	/**
	 * Works at role level: it returns the PartyRole at the other end of relationships of the given
	 * type. partyRole is the parent when returnChildParties is true and the child when it is
	 * false.
	 */
	public Collection getRelatedPartyRoles(PartyRole<?> partyRole, Long relTypeId, Boolean returnChildParties) throws DataAccessException{
		
		String query = "select partyRole from com.evromex.model.party.PartyRole partyRole," 
			+" com.evromex.model.party.PartyRelationship rel where rel.partyRelationshipType.id = ?";
		
		if (returnChildParties)
			query += " and rel.parentRole = ? and rel.childRole = partyRole";
		else 
			query += " and rel.childRole = ? and rel.parentRole = partyRole";
		
		Object[] params = {relTypeId,partyRole};
		Collection results = find(query, params);
		return results;
		
	}
	
	/**
	 * The carrier is passed as the parent role in carrier-caterer relationships, and the child
	 * roles come back. The whole collection is cast to Collection<Caterer> with no check on each
	 * element.
	 */
	public Collection<Caterer> getCarrierCaterers(Carrier carriar) throws DataAccessException {
		return (Collection<Caterer>)getRelatedPartyRoles((PartyRole) carriar, PartyRelationshipType.CARRIER_CATERER_RELATIONSHIP_TYPE,Boolean.TRUE );
	}
	
	/**
	 * Adds a filter on relationship status. Values bind in the order type id, status id, party id,
	 * which matches the order of the three placeholders after the child/parent clause is appended.
	 */
	public Collection getRelatedParties(Long partyId, Long relTypeId, Long relationshipStatusId, Boolean returnChildParties) throws DataAccessException{
		String query = "select party from com.evromex.model.party.Party party," 
			+" com.evromex.model.party.PartyRelationship rel where 1=1"
			+" and rel.partyRelationshipType.id = ? and rel.partyRelationshipStatusType = ?";
		
		if (returnChildParties)
			query += " and rel.parentRole.party.id = ? and rel.childRole.party.id = party.id";
		else 
			query += " and rel.childRole.party.id = ? and rel.parentRole.party.id = party.id";
		
		Long[] params = {relTypeId,relationshipStatusId, partyId};
		
		Type[] types = {Hibernate.LONG, Hibernate.LONG, Hibernate.LONG};
		
		Collection results = find(query, params, types);
		return results;
		
	}

	public Collection getPersons() throws DataAccessException {
		return (findByNamedQuery(SELECT_ALL_PERSONS));
	}

	
	public Collection<Organization> getOrganizations() throws DataAccessException {
		Collection<Organization> results =  null;
		results = (Collection<Organization>) findByNamedQuery(SELECT_ALL_ORGANIZATIONS);
		return results;
	}
	
	/**
	 * Lists every employer organization through the allEmployers named query, unlike
	 * getEmployers(Long), which lists one person's employers.
	 */
	public Collection<Organization> getEmployers() throws DataAccessException {
		Collection<Organization> results =  null;
		results = (Collection<Organization>) findByNamedQuery(SELECT_ALL_EMPLOYERS);
		return results;
	}

	public Person getPerson(Long id) throws DataAccessException {
		return (load(Person.class, id));
	}

	/**
	 * Hibernate.initialize forces the lazy contact mechanism, application and party role
	 * collections to load now. Callers can then read them after the session closes without a lazy
	 * initialization error.
	 */
	public Organization getOrganization(Long id) throws DataAccessException {
		Organization organization = load(Organization.class, id);
		Hibernate.initialize(organization.getPartyContactMechanisms());
		Hibernate.initialize(organization.getOrganizationApplications());
		Hibernate.initialize(organization.getPartyRoles());
		
		return organization;
	}
	
	public Organization getOrganization(String organizationName) throws DataAccessException {
		// The name is trimmed and upper-cased before binding, so " abc " becomes "ABC". A null
		// name throws NullPointerException. Returns the first match, or null.
		List result = findByNamedQuery(SELECT_ORGANIZATION_BY_NAME, organizationName.trim().toUpperCase(), Hibernate.STRING);
		
		return (result!=null && result.size() != 0) ? (Organization)result.get(0) : null;
	}

	public Collection<Carrier> getCarriers() throws DataAccessException {
		return (findByNamedQuery(SELECT_ALL_CARRIERS));
	}

	public PartyRoleType getPartyRoleType(Long id) throws DataAccessException {
		return (load(PartyRoleType.class, id));
	}

	public Collection getPartyRolesByType(Long partyRoleTypeId)
	throws DataAccessException {
		return (findByNamedQuery(SELECT_PARTY_ROLES_BY_TYPE, partyRoleTypeId, Hibernate.LONG));
	}

	public PartyRole getPartyRole(Long id) throws DataAccessException {
		return (load(PartyRole.class, id));
	}

	public Carrier getCarrier(Long partyRoleId) throws DataAccessException {
		return load(Carrier.class, partyRoleId);
	}

	public Carrier getCarrier(String carrierCode) throws DataAccessException {
		// Matches the abbreviation exactly, with no trimming or case change, and returns the first
		// match or null.
		List carriers = find("from com.evromex.model.party.Carrier c where c.abbreviation = ?", carrierCode);
		if (!carriers.isEmpty()) {
			return (Carrier) carriers.get(0);
		}
		return null;
	}

	/**
	 * Only the flush sits inside the try, so a HibernateException from saveOrUpdate is not wrapped
	 * here. Unlike savePerson, nothing is reloaded or returned.
	 */
	public void save(BaseEntity obj) throws DataAccessException {
		saveOrUpdate(obj);
		try {
            getSession().flush();
        } catch (HibernateException he) {
        	he.printStackTrace();
            throw new DataAccessException(he);
        }
	}

	

	public Collection getManufacturers() throws DataAccessException {
		return (findByNamedQuery(SELECT_ALL_MANUFACTURERS));
	}

	public PartyRelationshipStatusType getPartyRelationshipStatusType(Long id)
	throws DataAccessException {
		return load(PartyRelationshipStatusType.class,
			id);
	}

	public PartyRoleStatusType getPartyRoleStatusType(Long id)
	throws DataAccessException {
		return load(PartyRoleStatusType.class, id);
	}

	/**
	 * An organization counts as in use when it is the party of the parent role in at least one
	 * relationship; appearing only as a child role does not count.
	 */
	public boolean isOrganizationInUse(Organization org)
	throws DataAccessException {
		
		String queryString = "from com.evromex.model.party.PartyRelationship pr " 
	                       + "where pr.parentRole.party.id = :orgId";
	
		Query q = getSession().createQuery(queryString);
		q.setParameter("orgId", org.getId());
		
		List results = q.list();
		//If where doesn't return anything, organization is NOT used
		return (results.size() > 0) ? true : false;

	}
	
	public Collection<PartyRoleType> getPartyRoleTypes()
	throws DataAccessException {
		return loadAll(PartyRoleType.class);
	}

	/**
	 * Finds the geographic scope that ties a role of organization orgId to boundary stationId,
	 * using named parameters. Returns the first row, or null.
	 */
	public PartyRoleGeographicScope getPartyRoleGeographicScope(Long orgId,
		Long stationId) throws DataAccessException {
		String queryString = "from com.evromex.model.party.PartyRoleGeographicScope prgs " 
			+ "where prgs.partyRole.party.id = :orgId and prgs.geographicBoundary.id = :stationId";
					  	
	
		Query q = getSession().createQuery(queryString);
		q.setParameter("orgId", orgId);
		q.setParameter("stationId", stationId);
		
		List result = q.list();
		return (result != null && result.size() != 0) ? (PartyRoleGeographicScope)result.get(0) : null;
	}
	
	public PartyRelationship getPartyRelationship(Long parentId, Long childId, Long relationshipTypeId) throws DataAccessException{
		
		Long[] params = {parentId, childId, relationshipTypeId};
		
		Type[] types = {Hibernate.LONG,Hibernate.LONG,Hibernate.LONG};
		
		List results = null;
		
		results =  findByNamedQuery(SELECT_PARTY_RELATIONSHIP_BY_PARTIES_AND_TYPE, params, types);
		
		// When several relationships match, the first one is returned.
		return (results != null && results.size() >= 1) ? (PartyRelationship)results.get(0) : null;
		
	}
	
	/**
	 * This will return just the code and ID of a Carrier
	 */
	public Collection<Carrier> getCarrierCodes() throws DataAccessException {
		// The query selects only two columns, so each row is an Object[] holding abbreviation then
		// id, sorted by abbreviation.
		ArrayList list = (ArrayList) find("select c.abbreviation, c.id from com.evromex.model.party.Carrier c order by c.abbreviation");
		Iterator iter = list.iterator();
		ArrayList<Carrier> listFinal = new ArrayList<Carrier>();
		while(iter.hasNext()){
			Object[] ob = (Object[])iter.next();
			String code = (String)ob[0];
			Long id = (Long)ob[1];
			// Each Carrier is a new object that holds only the abbreviation and id. It is built
			// here rather than loaded, so its other properties stay unset.
			Carrier dto = new Carrier();
			dto.setAbbreviation(code);
			dto.setId(id);
			listFinal.add(dto);
		}

		return listFinal;
	}
	
	public Collection<Carrier> suggestCarriers(String startsWith) throws DataAccessException {
		// Suggests carriers by prefix on the abbreviation property, using the inherited
		// suggestAll.
		return suggestAll(Carrier.class, "abbreviation", startsWith);
	}
	
	public Collection<Organization> suggestOrganizations(String startsWith) throws DataAccessException {
		return suggestAll(Organization.class, "legalName", startsWith);
	}
	
	/**
	 * Suggests organizations whose legal name starts with the given text and
	 * that hold the "Employer" party role.
	 */
	public Collection<Organization> suggestEmployerOrganizations(String startsWith) throws DataAccessException{
		// The subquery keeps organizations that hold a party role with the employer role type. The
		// outer select returns each such organization once, even when it holds several employer
		// roles.
		String suggestOrg = "select o from com.evromex.model.party.Organization o where o.id in(" +
				"select o.id from com.evromex.model.party.Organization o, com.evromex.model.party.PartyRole pr" +
				" where lower(o.legalName) like ?" +
					" and o.id= pr.party.id" +
				" and pr.roleType.id=" + PartyRoleType.EMPLOYER + ")"; 
		// Makes a case-insensitive prefix pattern, since both sides are lower-cased: "Ab" becomes
		// "ab%". Any % or _ in the input also acts as a LIKE wildcard.
		String namePattern = startsWith.toLowerCase() + "%";
		
		List<Organization> orgs = new ArrayList<Organization>();
		
		// If the query throws, the stack trace is printed and the empty list is returned, not an
		// exception.
		try{
			orgs = find(suggestOrg, namePattern);
		}catch (Exception e){
			e.printStackTrace();
		}
		
		return orgs;
	}

	public Collection<Caterer> getAllCaterers() throws DataAccessException {
		return loadAll(Caterer.class);
	}

	public Collection<Carrier> getAllCarriers() throws DataAccessException {
		// Gives the same result as getCarriers, through the allCarriers named query.
		return getCarriers();
	}

	public Caterer getCaterer(Long partyRoleId) throws DataAccessException {
		return load(Caterer.class, partyRoleId);
	}
}
