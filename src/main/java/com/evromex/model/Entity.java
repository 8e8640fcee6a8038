package com.evromex.model;

/**
 * A persistent domain object identified by a surrogate id.
 */
public interface Entity
{
    Long getId();

    /**
     * @return a short text naming the entity, written to the audit trail.
     */
    String toTraceString();
}
