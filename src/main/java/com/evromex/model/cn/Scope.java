package com.evromex.model.cn;

import com.evromex.model.CodeValue;

/**
 * The scope of a change notice: a value of the NOTICE_SCOPE code set.
 */
public class Scope extends CodeValue
{
    private static final long serialVersionUID = 1L;
}
