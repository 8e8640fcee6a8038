/*
 * Records one entity change as plain fields plus a set of property changes, and gives changes a
 * total order for sorting. compareTo compares timestamp, then transactionId, then id, each through
 * a helper that puts nulls first, so a change with no timestamp sorts before every dated one.
 */
package com.evromex.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * One create ("C"), update ("U") or delete ("D") of an entity within a transaction, with the
 * changed properties. Changes order by time, then by transaction and id.
 */
public class EntityChange implements Serializable, Comparable<EntityChange>
{
    private static final long serialVersionUID = 1L;

    private Long id;
    private String transactionId;
    private Date timestamp;
    private String username;
    private String action;
    private String entityClass;
    private Long entityId;
    /**
     * EntityPropertyChange does not override equals, so this set keeps every added object,
     * including ones with the same content, and its iteration order is unspecified.
     */
    private Set<EntityPropertyChange> propertyChanges = new HashSet<EntityPropertyChange>();

    public void addPropertyChange(EntityPropertyChange propertyChange)
    {
        propertyChanges.add(propertyChange);
    }

    /**
     * For example, two changes with the same timestamp in transactions "a" and "b" sort a before
     * b; with the same transaction too, the lower id comes first, and only when all three match is
     * the result 0.
     */
    public int compareTo(EntityChange other)
    {
        int result = compare(timestamp, other.timestamp);
        if (result == 0)
            result = compare(transactionId, other.transactionId);
        if (result == 0)
            result = compare(id, other.id);
        return result;
    }

    /**
     * compare(null, x) gives -1, compare(x, null) gives 1 and two nulls give 0; other values use
     * their natural order, so dates compare by time and transaction ids as strings.
     */
    private static <T extends Comparable<T>> int compare(T a, T b)
    {
        if (a == null)
            return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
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

    public String getAction()
    {
        return action;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public String getEntityClass()
    {
        return entityClass;
    }

    public void setEntityClass(String entityClass)
    {
        this.entityClass = entityClass;
    }

    public Long getEntityId()
    {
        return entityId;
    }

    public void setEntityId(Long entityId)
    {
        this.entityId = entityId;
    }

    public Set<EntityPropertyChange> getPropertyChanges()
    {
        return propertyChanges;
    }

    /**
     * Replaces the set itself, and later addPropertyChange calls add to the set given here, so
     * passing null makes them throw NullPointerException.
     */
    public void setPropertyChanges(Set<EntityPropertyChange> propertyChanges)
    {
        this.propertyChanges = propertyChanges;
    }
}
