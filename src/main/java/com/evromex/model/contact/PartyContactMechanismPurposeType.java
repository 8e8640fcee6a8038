package com.evromex.model.contact;

import com.evromex.model.BaseEntity;

/**
 * What a party uses one of its contact mechanisms for.
 */
public class PartyContactMechanismPurposeType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    public static final Long PRIMARY_PURPOSE_TYPE = Long.valueOf(1L);

    public PartyContactMechanismPurposeType()
    {
    }

    public PartyContactMechanismPurposeType(Long id)
    {
        this.id = id;
    }
}
