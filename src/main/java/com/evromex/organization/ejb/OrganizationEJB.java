/*
 * Exposes organization management to remote clients as a stateless EJB, delegating all lookups and
 * persistence to Spring-injected party, model, security, contact and geographic services. Most
 * public methods wrap their service calls so that an ApplicationException reaches the caller as a
 * RemoteException; the last three let ApplicationException propagate unchanged. Write operations
 * follow one pattern: load or build an entity, adjust it, then persist it through partyService
 * when the organization itself is saved, or through modelService when a link or role entity is
 * saved on its own. Two private helpers copy DTO fields onto either a freshly created entity or
 * one loaded by the DTO's id.
 */
package com.evromex.organization.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.service.ContactService;
import com.evromex.ifx.service.GeographicService;
import com.evromex.ifx.service.ModelService;
import com.evromex.ifx.service.PartyService;
import com.evromex.ifx.service.SecurityService;
import com.evromex.model.Entity;
import com.evromex.model.PriorityType;
import com.evromex.model.contact.ContactMechanismType;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.ChildOrganization;
import com.evromex.model.party.Employee;
import com.evromex.model.party.Employer;
import com.evromex.model.party.Organization;
import com.evromex.model.party.ParentChildOrganizationRelationship;
import com.evromex.model.party.ParentOrganization;
import com.evromex.model.party.PartyRelationshipStatusType;
import com.evromex.model.party.PartyRole;
import com.evromex.model.party.PartyRoleGeographicScope;
import com.evromex.model.party.PartyRoleStatusType;
import com.evromex.model.party.PartyRoleType;
import com.evromex.model.security.Application;
import com.evromex.model.security.OrganizationApplication;
import com.evromex.organization.dto.AddressDTO;
import com.evromex.organization.dto.OrganizationDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ejb.interceptor.SpringBeanAutowiringInterceptor;

@Stateless(name = "OrganizationEJB")
@Interceptors({ SpringBeanAutowiringInterceptor.class })
public class OrganizationEJB implements OrganizationBeanService {

	// Handles organization lookups, saves and deletes, role and relationship status lookups, and
	// most of the queries this bean forwards.
	@Autowired
	private PartyService partyService;

	@Autowired
	private ModelService modelService;
	
	@Autowired
	private SecurityService securityService;
	
	@Autowired
	private ContactService contactService;

	@Autowired
	private GeographicService geographicService;

	@Override
	public Collection<Organization> listOrganizations() throws RemoteException {
		try {
			return partyService.getOrganizations();
		} catch (ApplicationException e) {
			throw new RemoteException("Error in listOrganizations()", e);
		}
	}

	@Override
	public Collection<Organization> suggestOrganizations(String startsWith) throws RemoteException {
		try {
			// The prefix is passed through unchanged; matching rules belong to partyService.
			return partyService.suggestOrganizations(startsWith);
		} catch (ApplicationException e) {
			throw new RemoteException("Error in listOrganizations()", e);
		}
	}

	@Override
	public Collection<Organization> suggestEmployerOrganizations(String startsWith) throws RemoteException {
		try {
			return partyService.suggestEmployerOrganizations(startsWith);
		} catch (ApplicationException e) {
			throw new RemoteException("Error in listOrganizations()", e);
		}
	}		
	@Override
	public Organization getOrganization(Long orgId) throws RemoteException {
		try {
			return partyService.getOrganization(orgId);
		} catch (ApplicationException e) {
			throw new RemoteException("Error in getOrganization()", e);
		}
	}

	@Override
	public void createOrganization(OrganizationDTO orgdto) throws RemoteException {

		try {
			// The DTO is applied before the duplicate check, so when it carries an id the loaded
			// organization is already modified in memory by the time the name is compared.
			Organization org = populateOrganizationFromDTO(orgdto);
			// Uniqueness is judged by legal name alone; any non-null match stops creation before
			// anything is saved.
			Organization existing = partyService.getOrganization(org.getLegalName());
			if (existing != null) {
				// This RemoteException is not an ApplicationException, so the catch below does not
				// rewrap it and the caller sees this message directly.
				throw new RemoteException(
						"Cannot create organization " + org.getLegalName() + " as an organization with this name already exists.");
			}
			partyService.saveOrganization(org);
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in createOrganization()", ae);
		}
		
	}

	@Override
	public void deleteOrganization(Long orgId) throws RemoteException {

		try {
			Organization org = partyService.getOrganization(orgId);
			// When partyService reports the organization as in use, the method throws before the
			// delete, so nothing is removed.
			boolean inUse = partyService.isOrganizationInUse(org);
			if (inUse) {
				throw new RemoteException("Organization is in use and cannot be deleted.");
			}
			partyService.deleteOrganization(org);
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in deleteOrganization() ", ae);
		}
	}

	@Override
	public void addOrganizationAddress(Long orgId, AddressDTO address) throws RemoteException {

		try {
			// A null postalAddressId in the DTO creates a new address; otherwise the stored
			// address is loaded and overwritten, and either way it is marked active.
			PostalAddress pa = populateAddressFromDTO(address);
			pa.setActiveFlag(true);
			
			Organization org = partyService.getOrganization(orgId);
			// The address is tied to the organization through a new PartyContactMechanism link
			// flagged active and owned, starting now and ending at the class's default expiration
			// date.
			PartyContactMechanism pcm = new PartyContactMechanism();
			pcm.setContactMechanism(pa);
			pcm.setActiveFlag(true);
			pcm.setOwnershipFlag(true);
			pcm.setParty(org);
			pcm.setEffectiveDate(new Date());
			pcm.setExpirationDate( PartyContactMechanism.getDefaultExpirationDate());
			
			// The link is added to the organization's collection and the organization is saved,
			// rather than saving the link on its own.
			org.addPartyContactMechanism(pcm);
			partyService.saveOrganization(org);
			
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in addOrganizationAddress()", ae);
		}
		
	}

	@Override
	public void updateOrganizationAddress(Long orgId, AddressDTO address) throws RemoteException {
		try {
			// The address is located only by the DTO's postalAddressId; orgId plays no part, and
			// the address is saved directly with modelService.
			PostalAddress pa = populateAddressFromDTO(address);
			modelService.save(pa);
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in addOrganizationAddress()", ae);
		}

	}
	@Override
	public void deleteOrganizationAddress(Long orgId, Long addressId) throws RemoteException {
		try {
			Organization org = partyService.getOrganization(orgId);
	
			PartyContactMechanism toRemove = null;
			// Linear search over the organization's links comparing the contact mechanism id; the
			// first match is used.
			for (PartyContactMechanism pcm : org.getPartyContactMechanisms()) {
				if (pcm.getContactMechanism().getId().equals(addressId)) {
					toRemove = pcm;
					break;
				}
			}
			
			// An id that matches no link leaves everything unchanged and raises no error.
			if (toRemove != null) {
				// The link is detached and the organization saved first; only then is the address
				// itself flagged inactive and saved separately.
				org.removePartyContactMechanism( toRemove );
				partyService.saveOrganization(org);
				// deactivate the actual contact mechanism rather than deleting it
				toRemove.getContactMechanism().setActiveFlag(false);
				modelService.save( toRemove.getContactMechanism() );
			}
			
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in deleteOrganizationAddress()", ae);
		}
	}

	@Override
	public Collection<PartyRoleType> listOrganizationRoles() throws RemoteException {
		
		try {
			return partyService.getPartyRoleTypes();	
		}
		catch (ApplicationException ae) {
			throw new RemoteException("Error in listOrganizationRoles()", ae);
		}
		
	}

	@Override
	public void addOrganizationRole(Long orgId, Long roleTypeId) throws RemoteException {
		
		try {
			Organization org = partyService.getOrganization(orgId);
			// Nothing happens when the organization already holds a role of this type, so repeated
			// calls do not add duplicates.
			if (org.getPartyRole(roleTypeId)==null) {
				Object o = null;
				// The role type id selects one of four concrete role classes, for example CARRIER
				// yields a Carrier; any other id is rejected.
				if (PartyRoleType.CARRIER.equals(roleTypeId)) {
					 o = new Carrier();
				}
				else if (PartyRoleType.CATERER.equals(roleTypeId)) {
					o = new Caterer();
				}
				else if (PartyRoleType.EMPLOYEE.equals(roleTypeId)) {
					o = new Employee();
				}
				else if (PartyRoleType.EMPLOYER.equals(roleTypeId)) {
					o = new Employer();
				}
				else {
					// Thrown inside the try but not an ApplicationException, so it passes through
					// the catch unchanged.
					throw new RemoteException("Role type " + roleTypeId + " cannot be added to an organization.");
				}
				
				((PartyRole)o).setParty(org);
				((PartyRole)o).setStatusType(partyService.getPartyRoleStatusType(PartyRoleStatusType.ACTIVE_STATUS));
				// The new role is linked to the organization, given the active status, and saved
				// on its own rather than through the organization.
				modelService.save((Entity)o);
			}
			
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in assignRoleToOrganization()", ae);
		}
		
	}
	
	@Override
	public void assignSubOrganization(Long parentOrgId, Long childOrgId) throws RemoteException {
		
		try {
			// Both organizations are loaded first; each then needs the matching parent or child
			// role, created in memory with active status when absent.
			Organization parent = partyService.getOrganization(parentOrgId);
			Organization child = partyService.getOrganization(childOrgId);
			
			// make sure a parent role exists
			ParentOrganization parentRole = (ParentOrganization)parent.getPartyRole(PartyRoleType.PARENT_ORG);
			if (parentRole==null) {
				parentRole = new ParentOrganization();
				parentRole.setOrganization(parent);
				parentRole.setStatusType(partyService.getPartyRoleStatusType(PartyRoleStatusType.ACTIVE_STATUS));
			}
			
			// now make sure that the prospective child is a child party... 
			ChildOrganization childRole = (ChildOrganization)child.getPartyRole(PartyRoleType.CHILD_ORG);
			if (childRole==null) {
				childRole = new ChildOrganization();
				childRole.setOrganization(child);
				childRole.setStatusType(partyService.getPartyRoleStatusType(PartyRoleStatusType.ACTIVE_STATUS));
			}
			
			// now form the relationship
			ParentChildOrganizationRelationship relationship = new ParentChildOrganizationRelationship();
			relationship.setParentRole((PartyRole)parentRole);
			relationship.setChildRole((PartyRole)childRole);
			relationship.setPartyRelationshipStatusType( partyService.getPartyRelationshipStatusType(PartyRelationshipStatusType.ACTIVE_STATUS));
			// The priority is fetched as a PriorityType entity by its constant id instead of being
			// constructed.
			relationship.setPriorityType( (PriorityType)modelService.getEntity(PriorityType.class, PriorityType.PRIMARY_PRIORITY_TYPE));

			modelService.save(relationship);
			
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in assignSubOrganization()", ae);			
		}
	}
	
	@Override
	public void assignOrganizationApplication(Long applicationId, Long orgId) throws RemoteException {
		
		try {
			Organization org = partyService.getOrganization(orgId);
			// Duplicate check against the organization's existing assignments by application id; a
			// match aborts with the application's abbreviation in the message.
			for (OrganizationApplication orgapp : org.getOrganizationApplications()) {
				if (orgapp.getApplication().getId().equals(applicationId)) {
					throw new RemoteException("Application "+orgapp.getApplication().getAbbreviation()+ " is already assigned to the organization");
				}
			}
			
			// The application is loaded by id and the new active link is saved on its own through
			// modelService.
			Application app = securityService.getApplication(applicationId);
			OrganizationApplication orgapp = new OrganizationApplication();
			orgapp.setActiveFlag(true);
			orgapp.setApplication(app);
			orgapp.setOrganization(org);
			modelService.save(orgapp);
			
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in assignOrganizationApp", ae);
		}

	}
	
	@Override
	public void removeOrganizationApplication(Long applicationId, Long orgId) throws RemoteException {
		
		try {
			OrganizationApplication toRemove = null;
			Organization org = partyService.getOrganization(orgId);
			// Same id search as assignOrganizationApplication; unlike deleteOrganizationAddress, a
			// missing assignment here is reported as an error.
			for (OrganizationApplication orgapp : org.getOrganizationApplications()) {
				if (orgapp.getApplication().getId().equals(applicationId)) {
					toRemove = orgapp;
					break;
				}
			}
			
			if (toRemove == null) {
				throw new RemoteException("Application is not assigned to organization so cannot be removed");
			}
			
			modelService.remove(toRemove);
			
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in removeOrganizationApplication", ae);
		}

	}
	
	@Override
	public void addOrganizationStation(Long orgId, Long stationId) throws RemoteException {
		
		try {
			// check for duplicate
			Collection<Station> stations = geographicService.getOrganizationStations(orgId);
			if (stations!=null) {
				for (Station station : stations) {
					if (station.getId().equals(stationId)) {
						throw new RemoteException("Attempting to create a duplicate organization-station association");
					}
				}
			}
			Organization org = partyService.getOrganization(orgId);
			
			// check for caterer, or carrier roles
			PartyRole pr = org.getPartyRole(PartyRoleType.CATERER);
			if (pr==null) {
				pr = org.getPartyRole(PartyRoleType.CARRIER);
			}
			if (pr == null) {
				throw new RemoteException("Organization is neither a carrier or caterer, so cannot have a station assigned.");
			}
			
			Station station = geographicService.getStation(stationId);
			
			// The association links the chosen role to the station as its geographic boundary and
			// is saved on its own.
			PartyRoleGeographicScope association = new PartyRoleGeographicScope();
			association.setPartyRole(pr);
			association.setGeographicBoundary(station);
			
			modelService.save(association);

		} catch (ApplicationException ae) {
			throw new RemoteException("Error in addOrganizationStation", ae);
		}
	}

	@Override
	public void removeOrganizationStation(Long orgId, Long stationId) throws RemoteException {
		try {
			// Looked up by organization and station ids; when no association exists the call does
			// nothing and raises no error.
			PartyRoleGeographicScope toRemove = partyService.getPartyRoleGeographicScope(orgId, stationId);
			if (toRemove != null) {
				modelService.remove(toRemove);
			}
		} catch (ApplicationException ae) {
			throw new RemoteException("Error in removeOrganizationStation", ae);
		}
	}
	
	
	private Organization populateOrganizationFromDTO(OrganizationDTO orgdto) throws ApplicationException {
		Organization org;
		// A null id means a new Organization; otherwise the stored one is loaded and all five DTO
		// fields overwrite it, nulls included.
		if (orgdto.getOrganizationId() == null) {
			org = new Organization();
		} else {
			org = partyService.getOrganization(orgdto.getOrganizationId());
		}

		org.setDBAName(orgdto.getDbaName());
		org.setEDINumber(orgdto.getEdiNumber());
		org.setLegalId(orgdto.getLegalId());
		org.setLegalName(orgdto.getLegalName());
		org.setParentCompanyFlag(orgdto.isParentCompany());

		return org;
	}
	
	private PostalAddress populateAddressFromDTO(AddressDTO address) throws ApplicationException {
		
		PostalAddress pa;
		if (address.getPostalAddressId() == null) {
			pa = new PostalAddress();
		}
		else {
			pa = contactService.getPostalAddress(address.getPostalAddressId());
		}
		
		// The template is looked up by the DTO's template id, while the contact mechanism type is
		// always the postal constant regardless of DTO content.
		pa.setPostalAddressTemplate( contactService.getPostalAddressTemplate(address.getPostalAddressTemplateId()) );
		pa.setStreet1(address.getStreet1());
		pa.setStreet2(address.getStreet2());
		pa.setStreet3(address.getStreet3());
		pa.setCity(address.getCity());
		pa.setSubCountry(address.getSubCountry());
		pa.setCountry(address.getCountry());
		pa.setPostalCode(address.getPostCode());
		pa.setContactMechanismType( contactService.getContactMechanismType(ContactMechanismType.POSTAL_CONTACT_TYPE) );
		
		return pa;
		
	}
	@Override
	public Collection<Organization> getEmployers() throws RemoteException {
		try {
			return partyService.getEmployers();
		} catch (ApplicationException e) {
			throw new RemoteException("Error in getEmployers()", e);
		}
	}

	@Override
	public Collection<Station> getOrganizationsStations(Long orgId) throws RemoteException {
		try {
			// This overload asks for directly associated stations, while the two-argument overload
			// below uses a different service query that also takes a name.
			return geographicService.getDirectlyAssociatedOrganizationStations(orgId); 
		} catch (ApplicationException e) {
			throw new RemoteException("Error in getOrganizationsStations()", e);
		}
	}

	@Override
	public Collection<Station> getOrganizationsStations(Long orgId, String name) throws RemoteException {
		try {
			return geographicService.getOrganizationsStations(orgId, name); 
		} catch (ApplicationException e) {
			throw new RemoteException("Error in getOrganizationsStations()", e);
		}
	}
	
	@Override
	public Collection<PostalAddress> getOrganizationAddresses(Long orgId) throws RemoteException {
		try {
			return partyService.getOrganizationAddresses(orgId); 
		} catch (ApplicationException e) {
			throw new RemoteException("Error in getOrganizationAddresses()", e);
		}
	}

	@Override
	public Collection<Caterer> getAllCaterers() throws ApplicationException {
		return partyService.getAllCaterers();
	}

	@Override
	public Collection<Carrier> getAllCarriers() throws ApplicationException {
		return partyService.getAllCarriers();
	}

	@Override
	public Collection<Caterer> getCarrierCaterers(Long carrierId) throws ApplicationException {
		Carrier carrier = partyService.getCarrier(carrierId);
		// An unknown carrier id yields an empty list rather than null or an exception.
		if (carrier==null) {
			return Collections.emptyList();
		}
		return partyService.getCarrierCaterers(carrier);
	}
}
