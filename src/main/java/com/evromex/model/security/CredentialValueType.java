package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * The kind of thing a credential value grants access to. The implementation class is the entity
 * name that a value's code is resolved against (a station's IATA code, an organization's legal
 * name, a carrier's abbreviation...). The constants are the ids of the reference rows; station
 * (1003) and organization (1006) are the ids the queries in the DAOs use literally.
 */
public class CredentialValueType extends BaseEntity
{
    /** Carrier, matched on the carrier abbreviation. */
    public static final Long TYPE_CARRIER = Long.valueOf(1001L);

    /** Document namespace, matched on the namespace. */
    public static final Long TYPE_NAMESPACE = Long.valueOf(1002L);

    /** Station, matched on the IATA code. */
    public static final Long TYPE_STATION = Long.valueOf(1003L);

    /** Part subtype, matched on the abbreviation. */
    public static final Long TYPE_PARTSUBTYPE = Long.valueOf(1004L);

    /** Unit, matched on the unit code. */
    public static final Long TYPE_UNITCODE = Long.valueOf(1005L);

    /** Organization, matched on the legal name. */
    public static final Long TYPE_ORG = Long.valueOf(1006L);

    private String name;
    private String description;
    private String implementationClass;

    public CredentialValueType()
    {
    }

    public CredentialValueType(Long id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the entity name that values of this type are resolved against, used as the FROM
     *         target of an HQL query.
     */
    public String getImplementationClass()
    {
        return implementationClass;
    }

    public void setImplementationClass(String implementationClass)
    {
        this.implementationClass = implementationClass;
    }
}
