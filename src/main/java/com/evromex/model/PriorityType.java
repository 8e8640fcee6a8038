package com.evromex.model;

/**
 * The rank of a party relationship, e.g. the primary one among several of the same kind.
 */
public class PriorityType extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the primary priority type.
     */
    public static final Long PRIMARY_PRIORITY_TYPE = 1L;
}
