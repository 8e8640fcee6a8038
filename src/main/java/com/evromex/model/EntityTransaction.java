/*
 * Pairs one transaction's details with the single EntityChange it made. The id is a String, like
 * EntityChange.transactionId, not a Long like EntityChange.id.
 */
package com.evromex.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A transaction in an entity's history: when, by whom, and the change it made.
 */
public class EntityTransaction implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;
    private Date timestamp;
    private String username;
    /**
     * Holds one change only. EntityChange has its own timestamp and username, and these setters do
     * not keep the two copies in step.
     */
    private EntityChange entityChange;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public EntityChange getEntityChange()
    {
        return entityChange;
    }

    public void setEntityChange(EntityChange entityChange)
    {
        this.entityChange = entityChange;
    }
}
