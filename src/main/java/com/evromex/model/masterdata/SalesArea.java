/*
 * Holds one sales area record as a mutable, serializable bean: an id, references to a distribution
 * channel, a sales organisation and a division object, audit dates and user names, a data owner
 * id, and a set of customer sales areas. Every field is set through a constructor or a setter and
 * read back through a getter with no checks or conversion, so any field may be null. The id can be
 * reached through two pairs of accessors, and both pairs share the one salesAreaId field.
 */
package com.evromex.model.masterdata;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * SalesArea
 */
public class SalesArea implements Serializable {
    /**
     * Boxed Long, so it stays null until assigned; getSalesAreaId, setSalesAreaId, getId and setId
     * all read or write this single field.
     */
    private Long salesAreaId;
    private DistributionChannelMaster distributionChannelMaster;
    private SalesOrgMaster salesOrgMaster;
    private DivisionMaster divisionMaster;
    private Date updatedDate;
    private Date createdDate;
    private String updatedByUserName;
    private String createdByUserName;
    private Long dataOwnerId;
    /**
     * Starts as an empty raw-typed HashSet, so a bean built by the no-arg or nine-argument
     * constructor returns an empty set rather than null; the element type is not checked.
     */
    private Set customerSalesAreas = new HashSet(0);

    /**
     * Leaves every field null except customerSalesAreas, which keeps its empty initial set.
     */
    public SalesArea() {
    }

    /**
     * Assigns each argument to the field of the same name as given; customerSalesAreas is not a
     * parameter here, so it keeps its empty initial set.
     */
    public SalesArea(Long salesAreaId, DistributionChannelMaster distributionChannelMaster, SalesOrgMaster salesOrgMaster, DivisionMaster divisionMaster, Date updatedDate, Date createdDate, String updatedByUserName, String createdByUserName, Long dataOwnerId) {
        this.salesAreaId = salesAreaId;
        this.distributionChannelMaster = distributionChannelMaster;
        this.salesOrgMaster = salesOrgMaster;
        this.divisionMaster = divisionMaster;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.updatedByUserName = updatedByUserName;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
    }

    /**
     * Same as the nine-argument form but also replaces customerSalesAreas with the given set
     * reference, so passing null leaves that field null.
     */
    public SalesArea(Long salesAreaId, DistributionChannelMaster distributionChannelMaster, SalesOrgMaster salesOrgMaster, DivisionMaster divisionMaster, Date updatedDate, Date createdDate, String updatedByUserName, String createdByUserName, Long dataOwnerId, Set customerSalesAreas) {
        this.salesAreaId = salesAreaId;
        this.distributionChannelMaster = distributionChannelMaster;
        this.salesOrgMaster = salesOrgMaster;
        this.divisionMaster = divisionMaster;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.updatedByUserName = updatedByUserName;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
        this.customerSalesAreas = customerSalesAreas;
    }

    public Long getSalesAreaId() {
        return this.salesAreaId;
    }

    public void setSalesAreaId(Long salesAreaId) {
        this.salesAreaId = salesAreaId;
    }

    /**
     * Same value as getSalesAreaId, under the name that callers and queries use.
     */
    public Long getId() {
        return salesAreaId;
    }

    /**
     * Sets salesAreaId.
     */
    public void setId(Long id) {
        this.salesAreaId = id;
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

    public void setDataOwnerId(Long dataOwnerId) {
        this.dataOwnerId = dataOwnerId;
    }

    public Set getCustomerSalesAreas() {
        return this.customerSalesAreas;
    }

    /**
     * Stores the given set reference in place of the current one, dropping the initial empty set;
     * a null argument makes getCustomerSalesAreas return null.
     */
    public void setCustomerSalesAreas(Set customerSalesAreas) {
        this.customerSalesAreas = customerSalesAreas;
    }

    public DivisionMaster getDivisionMaster() {
        return divisionMaster;
    }

    public void setDivisionMaster(DivisionMaster divisionMaster) {
        this.divisionMaster = divisionMaster;
    }

}
