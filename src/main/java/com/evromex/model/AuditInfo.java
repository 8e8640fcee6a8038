/*
 * Holds the creation and last-update stamps of an entity, each a date paired with a user name as
 * text. All four fields start null and change only through the setters.
 */
package com.evromex.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Who created and last updated an entity, and when.
 */
public class AuditInfo implements Serializable
{
    /**
     * The getters return the same Date objects the setters received, so changing a returned date
     * changes this record too.
     */
    private Date createDate;
    private String createdBy;
    private Date updateDate;
    private String updatedBy;

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate)
    {
        this.updateDate = updateDate;
    }

    public String getUpdatedBy()
    {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy)
    {
        this.updatedBy = updatedBy;
    }
}
