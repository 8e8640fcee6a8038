/*
 * Service layer over a PartyDAO for organizations, carriers, caterers, persons, user date formats,
 * party role and relationship types, and party relationships. Almost every method forwards one
 * call to the DAO held in the constructor-set field and turns a DataAccessException into an
 * ApplicationException, some of them logging the failing id first. A few list lookups turn a null
 * DAO result into an empty list and wrap non-null results read-only. getOrganizationAddresses
 * builds on getOrganization plus DAO fetches, and getOrganizationIdsAdministered builds on
 * getOrganizationAdministered, which walks a user's access profiles and credential sets to resolve
 * organization codes through the DAO.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.PartyDAO;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.Employee;
import com.evromex.model.party.Employment;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRelationship;
import com.evromex.model.party.PartyRelationshipStatusType;
import com.evromex.model.party.PartyRoleGeographicScope;
import com.evromex.model.party.PartyRoleStatusType;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.party.Person;
import com.evromex.model.security.AccessProfile;
import com.evromex.model.security.CredentialSetComponent;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.UserAccessProfile;
import com.evromex.model.security.UserAccessProfileCredentialSet;
import com.evromex.model.security.UserProfile;
import com.evromex.model.security.UserProfileDateFormat;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PartyServiceImpl implements PartyService {
    /**
     * Shared class-level logger, written to only by the methods that log an error message before
     * rethrowing.
     */
    private static Log log = LogFactory.getLog(PartyServiceImpl.class);

    /**
     * Sole data source for every method, assigned once in the constructor and read either through
     * getPartyDAO or directly.
     */
    private PartyDAO partyDAO;

    public PartyServiceImpl(PartyDAO partyDAO) {
        this.partyDAO = partyDAO;
    }

    public Collection<Organization> getOrganizations() throws ApplicationException {
        Collection<Organization> companies = null;

        try {
            companies = getPartyDAO().getOrganizations();
        } catch (DataAccessException e) {
            String msg = "getOrganizations():";
            throw new ApplicationException(msg, e);
        }

        // A null DAO result becomes an empty list, so callers can iterate without a null check; a
        // non-null result is returned as an unmodifiable view, so callers cannot add to or remove
        // from it.
        return companies == null ? Collections.EMPTY_LIST : Collections.unmodifiableCollection(companies);
    }

    public Collection<Organization> getEmployers() throws ApplicationException {
        Collection<Organization> companies = null;

        try {
            companies = getPartyDAO().getEmployers();
        } catch (DataAccessException e) {
            String msg = "getEmployers():";
            throw new ApplicationException(msg, e);
        }

        // Same null-to-empty and read-only wrapping as getOrganizations.
        return companies == null ? Collections.EMPTY_LIST : Collections.unmodifiableCollection(companies);
    }

    public Organization getOrganization(Long organizationId) throws ApplicationException {
        Organization organization = null;

        try {
            organization = getPartyDAO().getOrganization(organizationId);
        } catch (DataAccessException e) {
            // The message carries the requested id, so the wrapped exception shows which lookup
            // failed.
            String msg = "getOrganization() for ID:" + organizationId;
            throw new ApplicationException(msg, e);
        }

        return organization;
    }

    public Organization getOrganization(String organizationName) throws ApplicationException {
        try {
            // Here the DAO exception is wrapped with no message of its own, so only the cause
            // describes the failure.
            return getPartyDAO().getOrganization(organizationName);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Carrier> getCarriers() throws ApplicationException {
        try {
            return getPartyDAO().getCarriers();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Carrier> getCarrierCodes() throws ApplicationException {
        try {
            return getPartyDAO().getCarrierCodes();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Organization getEmployer(Long personId) throws ApplicationException {
        Organization org = null;

        try {
            org = getPartyDAO().getEmployer(personId);
        } catch (DataAccessException e) {
            // The message is logged before wrapping, so the failure reaches the log even if a
            // caller catches the ApplicationException and carries on.
            String msg = "Error retrieving employer for personId: '" + personId + "'.";
            log.error(msg);
            throw new ApplicationException(msg, e);
        }

        return org;
    }

    public Collection getEmployers(Long personId) throws ApplicationException {
        Collection orgs = null;

        try {
            orgs = getPartyDAO().getEmployers(personId);
        } catch (DataAccessException e) {
            String msg = "Error retrieving collection of employers for personId: '" + personId + "'.";
            log.error(msg);
            throw new ApplicationException(msg, e);
        }

        return orgs;
    }

    public UserProfileDateFormat saveUserDateFormate(UserProfileDateFormat userProfileDateFormat) throws ApplicationException {
        try {
            // The parameter is reassigned to the instance the DAO returns. If the DAO throws, the
            // assignment never happens, so the catch block logs the id of the object that was
            // passed in, or "person was null" when null was passed.
            userProfileDateFormat = getPartyDAO().saveUserDateFormate(userProfileDateFormat);
        } catch (DataAccessException e) {
            String msg = "saveUserDateFormat(UserProfileDateFormat userProfileDateFormat):";
            log.error(msg + (userProfileDateFormat != null ? userProfileDateFormat.getId() : "person was null"));
            throw new ApplicationException(msg, e);
        }
        return userProfileDateFormat;
    }

    /**
     * Save a person to the datastore.
     *
     * @param person The Person to save.
     * @return The updated Person instance.
     * @throws ApplicationException thrown if the Person could not be saved.
     */
    public Person savePerson(Person person) throws ApplicationException {
        try {
            // The same reassignment applies here: on failure the log shows the original argument's
            // id, or "person was null" for a null argument.
            person = getPartyDAO().savePerson(person);
        } catch (DataAccessException e) {
            String msg = "savePerson(Person person):";
            log.error(msg + (person != null ? person.getId() : "person was null"));
            throw new ApplicationException(msg, e);
        }

        return person;
    }

    public PartyRoleType getPartyRoleType(Long partyRoleTypeId) throws ApplicationException {
        PartyRoleType type = null;

        try {
            type = getPartyDAO().getPartyRoleType(partyRoleTypeId);
        } catch (DataAccessException e) {
            String msg = "Error retrieving getPartyRoleType: '" + partyRoleTypeId + "'.";
            log.error(msg);
            throw new ApplicationException(msg, e);
        }

        return type;
    }

    public Person getPerson(Long personId) throws ApplicationException {
        Person person = null;

        // A null id skips the DAO entirely, and the method returns null without throwing.
        if (personId != null) {
            try {
                person = getPartyDAO().getPerson(personId);
            } catch (DataAccessException e) {
                String msg = "getPerson(Long personId):" + personId;
                log.error(msg);
                throw new ApplicationException(msg, e);
            }
        }

        return person;
    }

    public Carrier getCarrier(Long partyRoleId) throws ApplicationException {
        try {
            return getPartyDAO().getCarrier(partyRoleId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Carrier getCarrier(String carrierCode) throws ApplicationException {
        try {
            return getPartyDAO().getCarrier(carrierCode);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }


    /**
     * Single internal accessor for the DAO; several later methods bypass it and read the field
     * directly, with the same effect.
     */
    private PartyDAO getPartyDAO() {
        return partyDAO;
    }

    public Collection getManufacturers() throws ApplicationException {
        Collection manufacturers = null;

        try {
            manufacturers = getPartyDAO().getManufacturers();
        } catch (DataAccessException e) {
            String msg = "getManufacturers():";
            throw new ApplicationException(msg, e);
        }

        // Same null-to-empty and read-only wrapping as getOrganizations.
        return manufacturers == null ? Collections.EMPTY_LIST : Collections.unmodifiableCollection(manufacturers);
    }

    public void saveOrganization(Organization o) throws ApplicationException {
        try {
            getPartyDAO().save(o);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Long getOrganizationIdForUser(UserProfile userprof) throws ApplicationException {
        Long orgId;
        try {
            UserProfile userProfile = userprof;
            // The chain goes profile → person → EMPLOYEE party role, cast to Employee. Both
            // userprof and its person must be non-null for this to work.
            Employee empee = (Employee) userProfile.getPerson().getPartyRole(PartyRoleType.EMPLOYEE);
            if (empee != null && empee.getEmployments().size() > 0) {
                // Only the first employment the collection's iterator yields is used. With several
                // employments, which employer is chosen depends on that collection's iteration
                // order.
                Employment empmt = empee.getEmployments().iterator().next();
                if (empmt != null)
                    orgId = empmt.getEmployer().getParty().getId();
                else
                    orgId = null;
            } else {
                // A user with no employee role, or with an empty employment collection, gets a
                // null organization id rather than an exception.
                orgId = null;
            }
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
        return orgId;
    }

    public Collection<PostalAddress> getOrganizationAddresses(Long orgId) throws ApplicationException {
        // Reuses getOrganization, so DAO failures arrive already wrapped. The id must name an
        // existing organization, because the next line dereferences the result.
        Organization realOrg = getOrganization(orgId);
        for (PostalAddress pa : realOrg.getPostalAddresses()) {
            // Each address's components are handed to the DAO's fetch before the collection is
            // returned, so they are loaded when callers read them.
            getPartyDAO().fetch(pa.getPostalAddressComponents());
        }
        return realOrg.getPostalAddresses();
    }

    public PartyRelationshipStatusType getPartyRelationshipStatusType(Long partyRelationshipStatusTypeId) throws ApplicationException {
        PartyRelationshipStatusType status = null;

        try {
            status = getPartyDAO().getPartyRelationshipStatusType(partyRelationshipStatusTypeId);
        } catch (DataAccessException e) {
            String msg = "Error retrieving getPartyRelationshipStatusType: '" + partyRelationshipStatusTypeId + "'.";
            log.error(msg);
            throw new ApplicationException(msg, e);
        }

        return status;
    }

    public PartyRoleStatusType getPartyRoleStatusType(Long partyRoleStatusTypeId) throws ApplicationException {
        PartyRoleStatusType status = null;

        try {
            status = getPartyDAO().getPartyRoleStatusType(partyRoleStatusTypeId);
        } catch (DataAccessException e) {
            String msg = "Error retrieving getPartyRoleStatusType: '" + partyRoleStatusTypeId + "'.";
            log.error(msg);
            throw new ApplicationException(msg, e);
        }

        return status;
    }

    public boolean isOrganizationInUse(Organization org) throws ApplicationException {
        return getPartyDAO().isOrganizationInUse(org);
    }

    public void deleteOrganization(Organization org) throws ApplicationException {
        getPartyDAO().deleteParty(org);
    }

    public Collection<PartyRoleType> getPartyRoleTypes() throws ApplicationException {
        try {
            return getPartyDAO().getPartyRoleTypes();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public PartyRoleGeographicScope getPartyRoleGeographicScope(Long orgId, Long stationId) throws ApplicationException {
        try {
            return getPartyDAO().getPartyRoleGeographicScope(orgId, stationId);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public PartyRelationship getPartyRelationship(Long parentId, Long childId, Long relationshipTypeId)
            throws ApplicationException {
        PartyRelationship result = null;
        try {
            result = getPartyDAO().getPartyRelationship(parentId, childId, relationshipTypeId);
        } catch (DataAccessException e) {
            // The message lists all three keys, so a failed lookup can be traced to the exact
            // parent, child and relationship type.
            String msg = "Couldn't get a relationship for that combo. ParentId: " + parentId + ", ChildId: " + childId + ", relationshipTypeId: " + relationshipTypeId;
            log.error(msg);
            throw new ApplicationException(msg, e);
        }
        return result;
    }

    public void saveRelationship(PartyRelationship relationship) throws ApplicationException {
        try {
            getPartyDAO().save(relationship);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Organization> getOrganizationAdministered(UserProfile userProfile) throws ApplicationException {
        // A HashSet holds the results, so an organization reached through several profiles or
        // credential sets appears once, as far as Organization's equals and hashCode allow.
        Collection<Organization> results = new HashSet<Organization>();

        // Loop through all access profiles assigned to the user
        for (UserAccessProfile uap : userProfile.getUserAccessProfiles()) {
            // We are interested in active, effective Access Profiles with the Organization Administration profile
            if (!uap.isActive() || !uap.isEffective() || !uap.getAccessProfile().getId().equals(AccessProfile.ORG_ADMINISTRATOR_ACCESS)) {
                // Skips any access profile that is inactive, not yet or no longer effective, or
                // not the organization-administrator profile.
                continue;
            }

            // Loop through the user access profile credential sets
            for (UserAccessProfileCredentialSet uapCredentialSet : uap.getUserAccessProfileCredentialSets()) {
                // Make sure this is an active, effective credential set which is approved
                if (!uapCredentialSet.isActive() || !uapCredentialSet.isApproved() || !uapCredentialSet.isEffective()) {
                    // A credential set counts only if it is active, approved and effective;
                    // failing any one of these skips it.
                    continue;
                }

                // Loop through the components of this active, effective credential set
                for (CredentialSetComponent component : uapCredentialSet.getCredentialSet().getComponents()) {
                    // Only components whose credential value type is the organization type are
                    // used. The value's code is passed to the DAO's string-keyed getOrganization.
                    if (component.getCredentialValue().getType().getId().equals(CredentialValueType.TYPE_ORG)) {
                        Organization org = partyDAO.getOrganization(component.getCredentialValue().getCode());
                        // Codes that match no organization return null and are left out of the
                        // results.
                        if (org != null) { results.add(org); }
                    }
                }

            }
        }

        // A user with no qualifying profile, credential set or organization component gets an
        // empty set.
        return results;
    }

    public Collection<Long> getOrganizationIdsAdministered(UserProfile userProfile) throws ApplicationException {
        Set<Long> results = new HashSet<Long>();

        // Ids are gathered into a Set, so they stay distinct even if two organization objects
        // share an id.
        for (Organization org : getOrganizationAdministered(userProfile)) {
            results.add(org.getId());
        }

        return results;
    }

    public Collection<Carrier> suggestCarriers(String startsWith) throws ApplicationException {
        try {
            // The DAO is called through the field directly, with the same wrapping of
            // DataAccessException as the getPartyDAO-based methods.
            return partyDAO.suggestCarriers(startsWith);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Organization> suggestOrganizations(String startsWith) throws ApplicationException {
        try {
            return partyDAO.suggestOrganizations(startsWith);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Organization> suggestEmployerOrganizations(String startsWith) throws ApplicationException {
        try {
            return partyDAO.suggestEmployerOrganizations(startsWith);
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Caterer> getAllCaterers() throws ApplicationException {
        try {
            return partyDAO.getAllCaterers();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    public Collection<Carrier> getAllCarriers() throws ApplicationException {
        try {
            return partyDAO.getAllCarriers();
        } catch (DataAccessException e) {
            throw new ApplicationException(e);
        }
    }

    @Override
    public Collection<Caterer> getCarrierCaterers(Carrier carriar) throws ApplicationException {
        return partyDAO.getCarrierCaterers(carriar);
    }
}
