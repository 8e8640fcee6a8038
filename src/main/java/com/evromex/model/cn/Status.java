package com.evromex.model.cn;

import com.evromex.model.CodeValue;

/**
 * The status of a change notice: a value of the NOTICE_STATUS code set.
 */
public class Status extends CodeValue
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the active status code value. New notices start with it, and users without content
     * manager access see only notices in this status.
     */
    public static final Long ACTIVE = 225L;
}
