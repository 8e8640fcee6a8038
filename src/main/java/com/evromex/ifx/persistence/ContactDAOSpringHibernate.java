/*
 * Implements ContactDAO with the BaseDAO helpers. Single objects are fetched with load by class
 * and id, the list of component types runs a named query, and saving delegates to saveOrUpdate.
 * Unlike the code set DAO, this class neither flushes the session after a save nor wraps
 * exceptions itself. Postal address templates and postal addresses have their child component
 * collections initialized before they are returned.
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

import org.hibernate.Hibernate;

/**
 * ContactDAO hibernate implementation class.
 */
public class ContactDAOSpringHibernate extends BaseDAO implements ContactDAO
{
  /**
   * Names of Hibernate named queries for contact reference lists; getPostalAddressComponentTypes
   * runs the one for postal address component types.
   */
  public static final String SELECT_ALL_ELECTRONIC_ADDRESS_TYPES = "AllElectronicAddressTypes";
  public static final String SELECT_ALL_TELECOM_NUMBER_TYPES = "AllTelecomNumberTypes";
  public static final String SELECT_ALL_POSTAL_ADDRESS_COMPONENT_TYPES = "AllPostalAddressComponentTypes";
  public static final String SELECT_ALL_TELECOM_NUMBER_COMPONENT_TYPES = "AllTelecomNumberComponentTypes";

  @Override
  public ContactMechanism getContactMechanism(Long contactMechanismId) throws DataAccessException
  {
    return load(ContactMechanism.class, contactMechanismId);
  }

  @Override
  public void saveContactMechanism(ContactMechanism contactMechanism) throws DataAccessException
  {
    // No flush follows, so the write happens the next time the session is flushed, and any
    // database error may appear then rather than here.
    saveOrUpdate(contactMechanism);
  }

  @Override
  public ContactMechanismType getContactMechanismType(Long contactMechanismTypeId) throws DataAccessException
  {
    return load(ContactMechanismType.class, contactMechanismTypeId);
  }

  @Override
  public PartyContactMechanismPurposeType getPartyContactMechanismPurposeType(Long contactMechanismPurposeTypeId)
      throws DataAccessException
  {
    return load(PartyContactMechanismPurposeType.class,
                                                   contactMechanismPurposeTypeId);
  }

  @Override
  public Collection<PostalAddressComponentType> getPostalAddressComponentTypes() throws DataAccessException
  {
    return findByNamedQuery(SELECT_ALL_POSTAL_ADDRESS_COMPONENT_TYPES);
  }

  @Override
  public PostalAddressComponentType getPostalAddressComponentType(Long postalAddressComponentTypeId)
      throws DataAccessException
  {
    return load(PostalAddressComponentType.class, postalAddressComponentTypeId);
  }

  @Override
  public PostalAddressTemplate getPostalAddressTemplate(Long postalAddressTemplateId) throws DataAccessException
  {
    PostalAddressTemplate postalAddressTemplate = load(PostalAddressTemplate.class,
                                                                               postalAddressTemplateId);
    // Hibernate.initialize forces the component collection to load now, so it can still be read
    // after the session that loaded the template has closed, when an uninitialized proxy would
    // fail.
    Hibernate.initialize(postalAddressTemplate.getPostalAddressTemplateComponents());
    return postalAddressTemplate;
  }

  @Override
  public PostalAddress getPostalAddress(Long postalAddressId) throws DataAccessException
  {
    PostalAddress postalAddress = load(PostalAddress.class, postalAddressId);
    // Same early initialization as for templates, this time for the address's components.
    Hibernate.initialize(postalAddress.getPostalAddressComponents());
    return postalAddress;
  }

}
