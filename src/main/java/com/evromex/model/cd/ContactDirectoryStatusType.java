package com.evromex.model.cd;

import com.evromex.model.BaseEntity;

/**
 * The status of a contact directory entry. Entries are never removed; deleting one marks it
 * deleted.
 */
public class ContactDirectoryStatusType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    public static final Long ACTIVE_STATUS = Long.valueOf(1L);
    public static final Long DELETED_STATUS = Long.valueOf(2L);

    public ContactDirectoryStatusType()
    {
    }

    public ContactDirectoryStatusType(Long id)
    {
        this.id = id;
    }
}
