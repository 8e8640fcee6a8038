/*
 * Holds a directory company's name, free-text comments and directory status as plain properties
 * with no logic of its own; everything else is inherited from BaseAuditStampedEntity.
 */
package com.evromex.model.cd;

import com.evromex.model.BaseAuditStampedEntity;

/**
 * A company listed in the contact directory.
 */
public class Company extends BaseAuditStampedEntity
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String comments;
    /**
     * Its id can be compared with ContactDirectoryStatusType.ACTIVE_STATUS (1) or DELETED_STATUS
     * (2); the setter accepts any value, null included.
     */
    private ContactDirectoryStatusType contactDirectoryStatusType;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String comments)
    {
        this.comments = comments;
    }

    public ContactDirectoryStatusType getContactDirectoryStatusType()
    {
        return contactDirectoryStatusType;
    }

    public void setContactDirectoryStatusType(ContactDirectoryStatusType contactDirectoryStatusType)
    {
        this.contactDirectoryStatusType = contactDirectoryStatusType;
    }
}
