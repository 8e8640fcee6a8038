/*
 * Holds one sales distribution record as a mutable, serializable bean: an id, references to a
 * distribution channel and a sales organisation object, audit dates and user names, and a data
 * owner id. Getters and setters read and write each field directly, and the no-arg constructor
 * leaves all eight fields null.
 */
package com.evromex.model.masterdata;

import java.io.Serializable;
import java.util.Date;

/**
 * SalesDistribution
 */
public class SalesDistribution implements Serializable {
    /**
     * Boxed Long, null until it is assigned by the full constructor or by setSalesDistributionId.
     */
    private Long salesDistributionId;
    private DistributionChannelMaster distributionChannelMaster;
    private SalesOrgMaster salesOrgMaster;
    private Date updatedDate;
    private Date createdDate;
    private String updatedByUserName;
    private String createdByUserName;
    private Long dataOwnerId;

    public SalesDistribution() {
    }

    /**
     * Assigns all eight arguments to the fields of the same name as given, with no checks, so any
     * of them may be null.
     */
    public SalesDistribution(Long salesDistributionId, DistributionChannelMaster distributionChannelMaster, SalesOrgMaster salesOrgMaster, Date updatedDate, Date createdDate, String updatedByUserName, String createdByUserName, Long dataOwnerId) {
        this.salesDistributionId = salesDistributionId;
        this.distributionChannelMaster = distributionChannelMaster;
        this.salesOrgMaster = salesOrgMaster;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.updatedByUserName = updatedByUserName;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
    }

    public Long getSalesDistributionId() {
        return this.salesDistributionId;
    }

    public void setSalesDistributionId(Long salesDistributionId) {
        this.salesDistributionId = salesDistributionId;
    }

    /**
     * Returns the stored reference, which is null until a constructor or setter assigns one.
     */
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

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Stores the caller's Date reference without copying it, so this bean and the caller share one
     * mutable object.
     */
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
     * Accepts null, and getDataOwnerId then returns that null unchanged because both use the boxed
     * Long type.
     */
    public void setDataOwnerId(Long dataOwnerId) {
        this.dataOwnerId = dataOwnerId;
    }

}
