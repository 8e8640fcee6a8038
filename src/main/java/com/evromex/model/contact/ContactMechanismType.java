/*
 * Names a contact mechanism's kind by id alone. The id constructor builds an instance that carries
 * only that id, so new ContactMechanismType(POSTAL_CONTACT_TYPE) has id 1.
 */
package com.evromex.model.contact;

import com.evromex.model.BaseEntity;

/**
 * The kind of a contact mechanism.
 */
public class ContactMechanismType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The id of the postal kind, matching the PostalAddress subclass of ContactMechanism.
     */
    public static final Long POSTAL_CONTACT_TYPE = Long.valueOf(1L);

    public ContactMechanismType()
    {
    }

    public ContactMechanismType(Long id)
    {
        this.id = id;
    }
}
