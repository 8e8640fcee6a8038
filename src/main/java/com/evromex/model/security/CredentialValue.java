package com.evromex.model.security;

import com.evromex.model.BaseEntity;

/**
 * One grant of access to a single object: a code (an IATA code, an organization's legal name, a
 * carrier abbreviation...) together with the type that says what the code names.
 */
public class CredentialValue extends BaseEntity
{
    private String code;
    private String description;
    private CredentialValueType type;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public CredentialValueType getType()
    {
        return type;
    }

    public void setType(CredentialValueType type)
    {
        this.type = type;
    }

    /**
     * @return true when this value is of the credential value type with the given id.
     */
    public boolean isOfType(Long typeId)
    {
        return typeId != null && type != null && typeId.equals(type.getId());
    }
}
