/*
 * Entity pairing an operation code and its description with a carrier and a sales organization.
 * Both are referenced only by numeric id, so loading either one needs a separate lookup.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * An operation code of a carrier within one sales organization. The carrier and sales\norganization are held by id.
 */
public class CxpOpCode extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * These are ids rather than entity references, and nothing here checks that a carrier or sales
     * organization with these ids exists.
     */
    private Long carrierId;
    private Long salesOrgId;
    /**
     * The code itself. The field shares the class's name, so its getter is getCxpOpCode.
     */
    private String cxpOpCode;
    private String cxpOpCodeDesc;

    public Long getCarrierId()
    {
        return carrierId;
    }

    public void setCarrierId(Long carrierId)
    {
        this.carrierId = carrierId;
    }

    public Long getSalesOrgId()
    {
        return salesOrgId;
    }

    public void setSalesOrgId(Long salesOrgId)
    {
        this.salesOrgId = salesOrgId;
    }

    public String getCxpOpCode()
    {
        return cxpOpCode;
    }

    public void setCxpOpCode(String cxpOpCode)
    {
        this.cxpOpCode = cxpOpCode;
    }

    public String getCxpOpCodeDesc()
    {
        return cxpOpCodeDesc;
    }

    public void setCxpOpCodeDesc(String cxpOpCodeDesc)
    {
        this.cxpOpCodeDesc = cxpOpCodeDesc;
    }
}
