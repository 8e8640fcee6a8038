package com.evromex.model;

/**
 * An entity whose creation and last update are stamped by the AuditInterceptor.
 */
public interface Auditable
{
    AuditInfo getAuditInfo();

    void setAuditInfo(AuditInfo auditInfo);
}
