package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * A meal service type of a carrier, with its code, name and description. The carrier's party role
 * is held by id.
 */
public class MealType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String serviceTypeCode;
    private String serviceTypeName;
    private String serviceTypeDesc;
    private Long partyRoleId;

    public MealType()
    {
    }

    /**
     * Builds a meal type without its party role, as listed by the search query.
     */
    public MealType(Long id, String serviceTypeCode, String serviceTypeName, String serviceTypeDesc)
    {
        this.id = id;
        this.serviceTypeCode = serviceTypeCode;
        this.serviceTypeName = serviceTypeName;
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public String getServiceTypeCode()
    {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(String serviceTypeCode)
    {
        this.serviceTypeCode = serviceTypeCode;
    }

    public String getServiceTypeName()
    {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName)
    {
        this.serviceTypeName = serviceTypeName;
    }

    public String getServiceTypeDesc()
    {
        return serviceTypeDesc;
    }

    public void setServiceTypeDesc(String serviceTypeDesc)
    {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public Long getPartyRoleId()
    {
        return partyRoleId;
    }

    public void setPartyRoleId(Long partyRoleId)
    {
        this.partyRoleId = partyRoleId;
    }
}
