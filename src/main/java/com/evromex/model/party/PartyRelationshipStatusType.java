package com.evromex.model.party;

import com.evromex.model.BaseEntity;

/**
 * The status of a party relationship; an employment starts new and is then approved (active) or
 * rejected by the organization.
 */
public class PartyRelationshipStatusType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    public static final Long ACTIVE_STATUS = Long.valueOf(1L);
    public static final Long NEW_STATUS = Long.valueOf(2L);
    public static final Long REJECTED_STATUS = Long.valueOf(3L);

    public PartyRelationshipStatusType()
    {
    }

    public PartyRelationshipStatusType(Long id)
    {
        this.id = id;
    }
}
