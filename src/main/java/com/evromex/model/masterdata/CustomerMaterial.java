package com.evromex.model.masterdata;

import java.io.Serializable;

/**
 * A material a customer can order, as found by the material search: the part id, the part's spec
 * code and the customer's own part number, name and description for it. It is built from query
 * rows and has no id of its own.
 */
public class CustomerMaterial implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Long partId;
    private String specCode;
    private String partNumber;
    private String overrideName;
    private String overrideDescr;

    public Long getPartId()
    {
        return partId;
    }

    public void setPartId(Long partId)
    {
        this.partId = partId;
    }

    public String getSpecCode()
    {
        return specCode;
    }

    public void setSpecCode(String specCode)
    {
        this.specCode = specCode;
    }

    public String getPartNumber()
    {
        return partNumber;
    }

    public void setPartNumber(String partNumber)
    {
        this.partNumber = partNumber;
    }

    public String getOverrideName()
    {
        return overrideName;
    }

    public void setOverrideName(String overrideName)
    {
        this.overrideName = overrideName;
    }

    public String getOverrideDescr()
    {
        return overrideDescr;
    }

    public void setOverrideDescr(String overrideDescr)
    {
        this.overrideDescr = overrideDescr;
    }
}
