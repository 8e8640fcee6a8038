/*
 * Gives an entity an audit stamp that reads as never null: the field starts as a fresh AuditInfo,
 * and the getter creates a new one if setAuditInfo(null) cleared it.
 */
package com.evromex.model;

/**
 * An entity that carries its own audit stamp.
 */
public class BaseAuditStampedEntity extends BaseEntity implements Auditable
{
    protected AuditInfo auditInfo = new AuditInfo();

    public AuditInfo getAuditInfo()
    {
        if (auditInfo == null)
            auditInfo = new AuditInfo();
        return auditInfo;
    }

    public void setAuditInfo(AuditInfo auditInfo)
    {
        this.auditInfo = auditInfo;
    }
}
