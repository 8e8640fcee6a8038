package com.evromex.model.cn;

import com.evromex.model.CodeValue;

/**
 * The priority of a change notice: a value of the NOTICE_PRIORITY code set.
 */
public class Priority extends CodeValue
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the high priority code value; new notices start with it.
     */
    public static final Long HIGH = 1L;
}
