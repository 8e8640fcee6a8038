/*
 * Implements ContactService by reading contact mechanism data through a ContactDAO that must be
 * injected with setContactDAO before use. Most id lookups call the DAO, and on a
 * DataAccessException they log an error naming the id, then rethrow an ApplicationException
 * carrying that message and the cause. getNewPartyContactMechanism builds a fresh, active, owned
 * party contact mechanism with one purpose in memory, reusing this class's purpose type lookup.
 */
package com.evromex.ifx.service;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.framework.util.SystemDateUtil;
import com.evromex.ifx.persistence.ContactDAO;
import com.evromex.model.contact.ContactMechanism;
import com.evromex.model.contact.ContactMechanismType;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PartyContactMechanismPurpose;
import com.evromex.model.contact.PartyContactMechanismPurposeType;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.contact.PostalAddressTemplate;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContactServiceImpl implements ContactService {
	// fields ----------------------------------------------------------------
	static Log log = LogFactory.getLog(ContactServiceImpl.class);
	/**
	 * Set only by setContactDAO, with no constructor. Until it is set, every lookup fails with a
	 * NullPointerException, which the DataAccessException handlers do not catch.
	 */
	private ContactDAO contactDAO;

	// public methods --------------------------------------------------------
	@Override
	public ContactMechanism getContactMechanism(Long contactMechanismId)
			throws ApplicationException {
		ContactMechanism contactMechanism = null;
		try {
			contactMechanism = getContactDAO().getContactMechanism(
					contactMechanismId);
		} catch (DataAccessException e) {
			// The message holds only the id. The DAO exception is kept as the cause of the thrown
			// ApplicationException and is not written to the log here.
			String msg = "getContactMechanism for id: '" + contactMechanismId
					+ "'.";
			log.error(msg);
			throw new ApplicationException(msg, e);
		}

		return contactMechanism;
	}

	@Override
	public ContactMechanismType getContactMechanismType(
			Long contactMechanismTypeId) throws ApplicationException {
		ContactMechanismType type = null;
		try {
			type = getContactDAO().getContactMechanismType(
					contactMechanismTypeId);
		} catch (DataAccessException e) {
			String msg = "getContactMechanismType for id: '"
					+ contactMechanismTypeId + "'.";
			log.error(msg);
			throw new ApplicationException(msg, e);
		}
		return type;
	}

	@Override
	public PartyContactMechanismPurposeType getPartyContactMechanismPurposeType(
			Long partyContactMechanismPurposeTypeId)
			throws ApplicationException {

		PartyContactMechanismPurposeType type = null;
		try {

			type = getContactDAO().getPartyContactMechanismPurposeType(
					partyContactMechanismPurposeTypeId);
		} catch (DataAccessException e) {
			String msg = "getPartyContactMechanismPurposeType for id: '"
					+ partyContactMechanismPurposeTypeId + "'.";
			log.error(msg);
			throw new ApplicationException(msg, e);
		}
		return type;
	}

	@Override
	public PostalAddressTemplate getPostalAddressTemplate(
			Long postalAddressTemplateId) throws ApplicationException {
		PostalAddressTemplate template = null;
		try {
			template = getContactDAO().getPostalAddressTemplate(
					postalAddressTemplateId);
		} catch (DataAccessException e) {
			String msg = "getPostalAddressTemplate for id: '"
					+ postalAddressTemplateId + "'.";
			log.error(msg);
			throw new ApplicationException(msg, e);
		}
		return template;
	}

	public PartyContactMechanism getNewPartyContactMechanism(
			Long partyContactMechanismPurposeTypeId)
			throws ApplicationException {
		// Nothing here calls the DAO to save, so the caller receives an unsaved object graph.
		PartyContactMechanism newPartyContactMechanism = new PartyContactMechanism();
		newPartyContactMechanism.setActiveFlag(Boolean.TRUE);
		newPartyContactMechanism.setOwnershipFlag(Boolean.TRUE);
		// Each new Date() call reads the clock separately, so the mechanism's and the purpose's
		// effective dates can differ by a few milliseconds.
		newPartyContactMechanism.setEffectiveDate(new Date());

		// initial expiration date is the maximum date
		newPartyContactMechanism.setExpirationDate(SystemDateUtil
				.getMaxDate());

		PartyContactMechanismPurpose newPurpose = new PartyContactMechanismPurpose();

		newPurpose.setActiveFlag(Boolean.TRUE);
		// The purpose points back to its mechanism here, and the mechanism gets the purpose added
		// below, so both directions of the link are set.
		newPurpose.setPartyContactMechanism(newPartyContactMechanism);
		newPurpose.setEffectiveDate(new Date());
		// initial expiration date is the maximum date
		newPurpose.setExpirationDate(SystemDateUtil.getMaxDate());

		// The type lookup happens last. If it throws ApplicationException, the partly built
		// objects are simply dropped.
		newPurpose
				.setPartyContactMechanismPurposeType(getPartyContactMechanismPurposeType(partyContactMechanismPurposeTypeId));

		newPartyContactMechanism.addPartyContactMechanismPurpose(newPurpose);

		return newPartyContactMechanism;
	}

	// private methods -------------------------------------------------------
	private ContactDAO getContactDAO() {
		return contactDAO;
	}

	public void setContactDAO(ContactDAO contactDAO) {
		this.contactDAO = contactDAO;
	}

	@Override
	public PostalAddress getPostalAddress(Long id) throws ApplicationException {
		try {
			// Unlike the other lookups, this one wraps the DAO exception without a message and
			// without logging.
			return getContactDAO().getPostalAddress(id);
		}
		catch (DataAccessException dae) {
			throw new ApplicationException(dae);
		}
	}
}
