/*
 * Two entities are equal only when both have the same non-null id and one's class is an instance
 * of the other's, so a subclass object matches a superclass object with the same id.
 */
package com.evromex.model;

import java.io.Serializable;

/**
 * Base class of the domain model: holds the surrogate id, and compares by class and id.
 */
public class BaseEntity implements Entity, Serializable
{
    protected Long id;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * For example com.evromex.model.UnitOfMeasure[5], or a [null] suffix before an id is set.
     */
    public String toTraceString()
    {
        return getClass().getName() + "[" + id + "]";
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // An entity with a null id equals only itself.
        if (id == null || !(obj instanceof BaseEntity))
            return false;
        BaseEntity other = (BaseEntity)obj;
        return id.equals(other.getId()) && (getClass().isInstance(other) || other.getClass().isInstance(this));
    }

    /**
     * Without an id the hash is the identity hash, so it changes once an id is set, which moves
     * the object's place in any hash set holding it.
     */
    public int hashCode()
    {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
