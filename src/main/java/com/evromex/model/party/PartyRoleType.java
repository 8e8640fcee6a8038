package com.evromex.model.party;

import com.evromex.model.BaseEntity;

/**
 * The kind of a party role. The constants are the ids of the role types the code relies on; the
 * carrier and caterer ids are the two role types that mark a user's organization as a carrier or
 * a caterer.
 */
public class PartyRoleType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    public static final Long EMPLOYEE = Long.valueOf(1L);
    public static final Long EMPLOYER = Long.valueOf(2L);
    public static final Long PARENT_ORG = Long.valueOf(3L);
    public static final Long CHILD_ORG = Long.valueOf(4L);
    public static final Long CARRIER = Long.valueOf(1004L);
    public static final Long CATERER = Long.valueOf(2001L);
    public static final Long MANUFACTURER = Long.valueOf(5L);

    private String name;

    public PartyRoleType()
    {
    }

    public PartyRoleType(Long id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
