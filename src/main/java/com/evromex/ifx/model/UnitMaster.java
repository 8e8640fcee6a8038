package com.evromex.ifx.model;

import com.evromex.model.BaseEntity;

/**
 * A production unit reduced to its id, code and name, as listed from the unit search rows. The
 * mapped unit entity, com.evromex.model.masterdata.UnitMaster, extends this class, so units
 * loaded through HQL can be handed out as this type.
 */
public class UnitMaster extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String unitCode;
    private String unitName;

    public String getUnitCode()
    {
        return unitCode;
    }

    public void setUnitCode(String unitCode)
    {
        this.unitCode = unitCode;
    }

    public String getUnitName()
    {
        return unitName;
    }

    public void setUnitName(String unitName)
    {
        this.unitName = unitName;
    }
}
