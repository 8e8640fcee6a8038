/*
 * Holds one sales distribution unit record as a mutable, serializable bean: an id, references to a
 * unit, a distribution channel and a sales organisation object, audit dates and user names, and a
 * data owner id. Each accessor reads or writes its field directly with no checks. Unlike SalesArea
 * it has no id alias and no collection field, so a bean from the no-arg constructor has every
 * field null.
 */
package com.evromex.model.masterdata;

import java.io.Serializable;
import java.util.Date;

/**
 * SalesDistribUnit
 */
public class SalesDistribUnit implements Serializable {
    /**
     * Boxed Long, null until it is assigned by the full constructor or by setSalesDistribUnitId.
     */
    private Long salesDistribUnitId;
    private UnitMaster unitMaster;
    private DistributionChannelMaster distributionChannelMaster;
    private SalesOrgMaster salesOrgMaster;
    private Date updatedDate;
    private Date createdDate;
    private String updatedByUserName;
    private String createdByUserName;
    private Long dataOwnerId;

    public SalesDistribUnit() {
    }

    /**
     * Assigns all nine arguments to the fields of the same name as given, with no null or
     * consistency checks, so a caller can pass null for any reference or id.
     */
    public SalesDistribUnit(Long salesDistribUnitId, UnitMaster unitMaster, DistributionChannelMaster distributionChannelMaster, SalesOrgMaster salesOrgMaster, Date updatedDate, Date createdDate, String updatedByUserName, String createdByUserName, Long dataOwnerId) {
        this.salesDistribUnitId = salesDistribUnitId;
        this.unitMaster = unitMaster;
        this.distributionChannelMaster = distributionChannelMaster;
        this.salesOrgMaster = salesOrgMaster;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.updatedByUserName = updatedByUserName;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
    }

    public Long getSalesDistribUnitId() {
        return this.salesDistribUnitId;
    }

    public void setSalesDistribUnitId(Long salesDistribUnitId) {
        this.salesDistribUnitId = salesDistribUnitId;
    }

    public UnitMaster getUnitMaster() {
        return this.unitMaster;
    }

    public void setUnitMaster(UnitMaster unitMaster) {
        this.unitMaster = unitMaster;
    }

    public DistributionChannelMaster getDistributionChannelMaster() {
        return this.distributionChannelMaster;
    }

    public void setDistributionChannelMaster(DistributionChannelMaster distributionChannelMaster) {
        this.distributionChannelMaster = distributionChannelMaster;
    }

    public SalesOrgMaster getSalesOrgMaster() {
        return this.salesOrgMaster;
    }

    public void setSalesOrgMaster(SalesOrgMaster salesOrgMaster) {
        this.salesOrgMaster = salesOrgMaster;
    }

    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    /**
     * Stores the caller's Date reference, and getUpdatedDate returns that same object, so later
     * changes made through either reference show up in this bean.
     */
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedByUserName() {
        return this.updatedByUserName;
    }

    public void setUpdatedByUserName(String updatedByUserName) {
        this.updatedByUserName = updatedByUserName;
    }

    public String getCreatedByUserName() {
        return this.createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        this.createdByUserName = createdByUserName;
    }

    public Long getDataOwnerId() {
        return this.dataOwnerId;
    }

    /**
     * Stored as a boxed Long; nothing in this class sets a default or checks it, so it is null
     * unless a caller assigns it.
     */
    public void setDataOwnerId(Long dataOwnerId) {
        this.dataOwnerId = dataOwnerId;
    }

}
