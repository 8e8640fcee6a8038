/*
 * Remote EJB contract for organization maintenance: listing and suggesting organizations, creating
 * and deleting them, and managing their addresses, roles, sub-organizations, applications and
 * stations, plus caterer and carrier lookups. Everything is keyed by Long ids, and OrganizationDTO
 * and AddressDTO carry new data. Most methods declare RemoteException, while the three caterer and
 * carrier lookups declare ApplicationException instead.
 */
package com.evromex.organization.ejb;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.model.party.Organization;
import com.evromex.model.party.PartyRoleType;
import com.evromex.organization.dto.AddressDTO;
import com.evromex.organization.dto.OrganizationDTO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface OrganizationBeanService {
	
	 Collection<Organization> 	listOrganizations() 
			throws RemoteException;
	 
	 Collection<Organization>  suggestOrganizations(String key)
				throws RemoteException;
	 
	 Collection<Organization> 	suggestEmployerOrganizations(String key) throws RemoteException;
	 
	 

	 Organization  getOrganization(Long organizationId)
			 throws RemoteException;
	 
	 
	 	void	createOrganization(OrganizationDTO dto)
				throws RemoteException;
	 
	 
	 	void	deleteOrganization(Long organizationId)
				throws RemoteException;


	 	void	addOrganizationAddress(Long organizationId, AddressDTO dto)
				throws RemoteException;


	 	void	updateOrganizationAddress(Long organizationId, AddressDTO dto)
				throws RemoteException;

	 	/**
	 	 * The address to remove is named by its own id, while add and update take a full
	 	 * AddressDTO.
	 	 */
	 	void	deleteOrganizationAddress(Long organizationId, Long addressId)
				throws RemoteException;


	 	Collection<PartyRoleType>	listOrganizationRoles()
				throws RemoteException;
 	
	 	void	addOrganizationRole(Long organizationId, Long partyRoleTypeId)
				throws RemoteException;
 	
	 	/**
	 	 * The sub-organization id comes first and the parent organization id second.
	 	 */
	 	void	assignSubOrganization(Long subOrganizationId, Long organizationId)
				throws RemoteException;

	    /**
	     * The application id comes first and the organization id second, the reverse of the
	     * station methods below.
	     */
	    void  assignOrganizationApplication(Long applicationId, Long organizationId) 
	    		throws RemoteException;
	    

	    void  removeOrganizationApplication(Long applicationId, Long organizationId) 
	    		throws RemoteException;
	    
	    /**
	     * The organization id comes first and the station id second.
	     */
	    void  addOrganizationStation(Long organizationId, Long stationId) 
	    		throws RemoteException;
	    
	    void  removeOrganizationStation(Long organizationId, Long stationId) 
	    		throws RemoteException;

		 Collection<Organization> 	getEmployers()  throws RemoteException;

		 Collection<Station> getOrganizationsStations(Long organizationId) throws RemoteException;
		 
		 /**
		  * This overload adds a station type string to the organization id.
		  */
		 Collection<Station> getOrganizationsStations(Long organizationId, String stationType) throws RemoteException;
		 
		 Collection<PostalAddress>	getOrganizationAddresses(Long organizationId)
					throws RemoteException;
		 public Collection<Caterer> getAllCaterers() throws ApplicationException;

		 public Collection<Carrier> getAllCarriers() throws ApplicationException;
		 /**
		  * Takes the carrier's party id rather than an organization id.
		  */
		 public Collection<Caterer> getCarrierCaterers(Long carrierPartyId)  throws ApplicationException;
}
