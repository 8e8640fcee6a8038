/*
 * Entity holding a code and its description as two plain strings with pass-through accessors.
 */
package com.evromex.model.masterdata;

import com.evromex.model.BaseEntity;

/**
 * A ground-group operation code with its description.
 */
public class GGCxpOpCode extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The accessor names use the Gg prefix, as in getGgCxpOpCode, because bean naming capitalizes
     * only the first letter of the field name.
     */
    private String ggCxpOpCode;
    private String ggCxpOpCodeDesc;

    public String getGgCxpOpCode()
    {
        return ggCxpOpCode;
    }

    public void setGgCxpOpCode(String ggCxpOpCode)
    {
        this.ggCxpOpCode = ggCxpOpCode;
    }

    public String getGgCxpOpCodeDesc()
    {
        return ggCxpOpCodeDesc;
    }

    public void setGgCxpOpCodeDesc(String ggCxpOpCodeDesc)
    {
        this.ggCxpOpCodeDesc = ggCxpOpCodeDesc;
    }
}
