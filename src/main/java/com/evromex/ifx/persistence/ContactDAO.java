/*
 * Declares access to contact data: contact mechanisms and their types, party purpose types, postal
 * address component types and templates, and postal addresses. Most of these are fetched by id,
 * alongside a save for contact mechanisms and a list of all component types, and errors surface as
 * DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.contact.ContactMechanism;
import com.evromex.model.contact.ContactMechanismType;
import com.evromex.model.contact.PartyContactMechanismPurposeType;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.contact.PostalAddressComponentType;
import com.evromex.model.contact.PostalAddressTemplate;

import java.util.Collection;

/**
 * ContactDAO Interface.
 */
public interface ContactDAO
{
  public static final String CONTEXT_KEY = "contactDAO";

  public ContactMechanism getContactMechanism(Long contactMechanismId) throws DataAccessException;

  public void saveContactMechanism(ContactMechanism contactMechanism) throws DataAccessException;

  public ContactMechanismType getContactMechanismType(Long contactMechanismTypeId) throws DataAccessException;

  public PartyContactMechanismPurposeType getPartyContactMechanismPurposeType(Long purposeTypeId)
      throws DataAccessException;

  /**
   * Returns every postal address component type, not a single one by id.
   */
  public Collection<PostalAddressComponentType> getPostalAddressComponentTypes() throws DataAccessException;

  public PostalAddressComponentType getPostalAddressComponentType(Long componentTypeId) throws DataAccessException;

  /**
   * The implementation in this package also loads the template's components before it returns.
   */
  public PostalAddressTemplate getPostalAddressTemplate(Long templateId) throws DataAccessException;
  
  public PostalAddress getPostalAddress(Long postalAddressId) throws DataAccessException;
}
