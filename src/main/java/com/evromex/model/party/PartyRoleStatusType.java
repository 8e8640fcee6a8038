package com.evromex.model.party;

import com.evromex.model.BaseEntity;

/**
 * The status of a party role; a new employee role waits for its organization's approval.
 */
public class PartyRoleStatusType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    public static final Long ACTIVE_STATUS = Long.valueOf(1L);
    public static final Long NEW_STATUS = Long.valueOf(2L);

    public PartyRoleStatusType()
    {
    }

    public PartyRoleStatusType(Long id)
    {
        this.id = id;
    }
}
