/*
 * Declares id lookups for contact mechanisms, their types, party purpose types, postal address
 * templates and postal addresses, plus a factory for a new party contact mechanism. Each method
 * reports failures as ApplicationException.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.model.contact.ContactMechanism;
import com.evromex.model.contact.ContactMechanismType;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PartyContactMechanismPurposeType;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.contact.PostalAddressTemplate;

public interface ContactService {
    final static String CONTEXT_KEY = "contactService";
	
    ContactMechanism getContactMechanism(Long contactMechanismId) throws ApplicationException;
	
	ContactMechanismType getContactMechanismType(Long contactMechanismTypeId)
			throws ApplicationException;
	
	PartyContactMechanismPurposeType getPartyContactMechanismPurposeType(
			Long partyContactMechanismPurposeTypeId)
			throws ApplicationException;
	
	PostalAddressTemplate getPostalAddressTemplate(Long postalAddressTemplateId)
			throws ApplicationException;
	
	/**
	 * Builds a new party contact mechanism tied to the purpose type with the given id. The
	 * implementation looks that type up before returning.
	 */
	PartyContactMechanism getNewPartyContactMechanism(Long partyContactMechanismPurposeTypeId) 
			throws ApplicationException;
	
	PostalAddress getPostalAddress(Long id) throws ApplicationException;
	

}
