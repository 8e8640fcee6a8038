package com.evromex.model.cn;

import com.evromex.model.CodeValue;

/**
 * Where a change notice came from: a value of the NOTICE_SOURCE code set.
 */
public class Source extends CodeValue
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the source code value for notices entered through the administration screens; new
     * notices start with it.
     */
    public static final Long SOURCE_ADMIN = 2L;
}
