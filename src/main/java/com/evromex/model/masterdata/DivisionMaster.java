/*
 * Master data entity for a sales division holding a code and a name as plain strings. The
 * accessors store and return them unchanged.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * A sales division, found by its code or name.
 */
public class DivisionMaster extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Nothing here enforces that the code is unique or non-null.
     */
    private String divisionCode;
    private String divisionName;

    public String getDivisionCode()
    {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode)
    {
        this.divisionCode = divisionCode;
    }

    public String getDivisionName()
    {
        return divisionName;
    }

    public void setDivisionName(String divisionName)
    {
        this.divisionName = divisionName;
    }
}
