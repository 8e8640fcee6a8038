/*
 * A plain record of one changed attribute with its old and new values. It defines no equals or
 * hashCode, so two records with the same content are distinct objects.
 */
package com.evromex.model;

import java.io.Serializable;

/**
 * The old and new value of one property in an EntityChange.
 */
public class EntityPropertyChange implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Long id;
    private String attribute;
    /**
     * Both values are strings, so a property of any other type must be turned into text before it
     * is stored here.
     */
    private String oldValue;
    private String newValue;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getAttribute()
    {
        return attribute;
    }

    public void setAttribute(String attribute)
    {
        this.attribute = attribute;
    }

    public String getOldValue()
    {
        return oldValue;
    }

    public void setOldValue(String oldValue)
    {
        this.oldValue = oldValue;
    }

    public String getNewValue()
    {
        return newValue;
    }

    public void setNewValue(String newValue)
    {
        this.newValue = newValue;
    }
}
