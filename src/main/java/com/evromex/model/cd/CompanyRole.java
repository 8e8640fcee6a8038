package com.evromex.model.cd;

import com.evromex.model.BaseEntity;

/**
 * A role a company location plays in the contact directory.
 */
public class CompanyRole extends BaseEntity
{
    private static final long serialVersionUID = 1L;
}
