/*
 * Holds one sales organisation as a DomainModel: a code, a company id, a description, audit
 * fields, a min, max and current sequence value, and sets of divisions, distribution units, areas
 * and distributions. Each getter returns its field as is, and each setter replaces that field.
 * getId and setId read and write the same salesOrgId as getSalesOrgId and setSalesOrgId. No method
 * calls another or derives a value, so fields can be set in any order.
 */
package com.evromex.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * SalesOrgMaster
 */
public class SalesOrgMaster extends DomainModel {

    /**
     * Sales organisation record with sequence bounds and four child sets. Setters store values
     * unchecked.
     */
    private Long salesOrgId;
    private String salesOrgCode;
    /**
     * A bare Long id; no company object is held here, so nothing ties this value to a real
     * company.
     */
    private Long companyId;
    private String salesOrgDesc;
    private Date updatedDate;
    private Date createdDate;
    private String updatedByUserName;
    private String createdByUserName;
    private Long dataOwnerId;
    /**
     * soMinSeq, soMaxSeq and soCurSeq are independent fields. Nothing here keeps soCurSeq within
     * soMinSeq..soMaxSeq or checks that min does not exceed max.
     */
    private Long soMinSeq;
    private Long soMaxSeq;
    private Long soCurSeq;
    /**
     * The four sets start empty, so a no-arg or eleven-argument instance can be iterated without a
     * null check.
     */
    private Set salesDivisions = new HashSet(0);
    private Set salesDistribUnits = new HashSet(0);
    private Set salesAreas = new HashSet(0);
    private Set salesDistributions = new HashSet(0);

    /**
     * Every scalar field, ids and sequence values included, stays null until a setter runs, while
     * the four sets are empty.
     */
    public SalesOrgMaster() {
    }

    /**
     * Leaves salesOrgDesc null and all four sets empty.
     */
    public SalesOrgMaster(Long salesOrgId, String salesOrgCode, Long companyId, Date updatedDate, Date createdDate, String updatedByUserName, String createdByUserName, Long dataOwnerId, Long soMinSeq, Long soMaxSeq, Long soCurSeq) {
        // updatedDate comes before createdDate, and updatedByUserName before createdByUserName;
        // swapping these same-typed pairs compiles and goes unnoticed.
        this.salesOrgId = salesOrgId;
        this.salesOrgCode = salesOrgCode;
        this.companyId = companyId;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.updatedByUserName = updatedByUserName;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
        this.soMinSeq = soMinSeq;
        this.soMaxSeq = soMaxSeq;
        this.soCurSeq = soCurSeq;
    }

    /**
     * Stores the given sets themselves, not copies. Any of them passed as null stays null.
     */
    public SalesOrgMaster(Long salesOrgId, String salesOrgCode, Long companyId, String salesOrgDesc, Date updatedDate, Date createdDate, String updatedByUserName, String createdByUserName, Long dataOwnerId, Long soMinSeq, Long soMaxSeq, Long soCurSeq, Set salesDivisions, Set salesDistribUnits, Set cxpSalesDocTypes, Set salesAreas, Set salesDistributions, Set cxpOpCodes) {
        // Unlike the eleven-argument form, salesOrgDesc sits right after companyId, so the two
        // argument lists do not line up by position past the third argument.
        this.salesOrgId = salesOrgId;
        this.salesOrgCode = salesOrgCode;
        this.companyId = companyId;
        this.salesOrgDesc = salesOrgDesc;
        this.updatedDate = updatedDate;
        this.createdDate = createdDate;
        this.updatedByUserName = updatedByUserName;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
        this.soMinSeq = soMinSeq;
        this.soMaxSeq = soMaxSeq;
        this.soCurSeq = soCurSeq;
        // Field initializers run before this body, so the empty default sets are built first and
        // then replaced by these assignments.
        this.salesDivisions = salesDivisions;
        this.salesDistribUnits = salesDistribUnits;
        this.salesAreas = salesAreas;
        this.salesDistributions = salesDistributions;
    }

    public Long getSalesOrgId() {
        return this.salesOrgId;
    }

    public void setSalesOrgId(Long salesOrgId) {
        this.salesOrgId = salesOrgId;
    }

    /**
     * Same value as getSalesOrgId, under the name that callers and queries use.
     */
    public Long getId() {
        return salesOrgId;
    }

    /**
     * Sets salesOrgId.
     */
    public void setId(Long id) {
        // Both id setters write the one field, so a value set through setId is what getSalesOrgId
        // returns, and the reverse.
        this.salesOrgId = id;
    }

    public String getSalesOrgCode() {
        return this.salesOrgCode;
    }

    public void setSalesOrgCode(String salesOrgCode) {
        this.salesOrgCode = salesOrgCode;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getSalesOrgDesc() {
        return this.salesOrgDesc;
    }

    public void setSalesOrgDesc(String salesOrgDesc) {
        this.salesOrgDesc = salesOrgDesc;
    }

    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        // Keeps the caller's Date object rather than a copy, so changing that Date later changes
        // this record too.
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

    public Long getSoMinSeq() {
        return this.soMinSeq;
    }

    public void setSoMinSeq(Long soMinSeq) {
        this.soMinSeq = soMinSeq;
    }

    public Long getSoMaxSeq() {
        return this.soMaxSeq;
    }

    public void setSoMaxSeq(Long soMaxSeq) {
        this.soMaxSeq = soMaxSeq;
    }

    public Long getSoCurSeq() {
        return this.soCurSeq;
    }

    public void setSoCurSeq(Long soCurSeq) {
        // Stores the value as given: with soMinSeq 10 and soMaxSeq 20, setSoCurSeq(5L) still
        // leaves soCurSeq at 5. Moving it forward takes a separate get and set from the caller.
        this.soCurSeq = soCurSeq;
    }

    public Set getSalesDivisions() {
        // Returns the live set, so changes made through it change this object.
        return this.salesDivisions;
    }

    public void setSalesDivisions(Set salesDivisions) {
        // Replaces the set by reference; a null argument makes later getSalesDivisions calls
        // return null.
        this.salesDivisions = salesDivisions;
    }

    public Set getSalesDistribUnits() {
        // Returns the live set, so adding or removing through it changes this sales org.
        return this.salesDistribUnits;
    }

    public void setSalesDistribUnits(Set salesDistribUnits) {
        this.salesDistribUnits = salesDistribUnits;
    }

    public Set getSalesAreas() {
        return this.salesAreas;
    }

    public void setSalesAreas(Set salesAreas) {
        // Keeps the caller's set itself, so later changes the caller makes to it show through
        // getSalesAreas.
        this.salesAreas = salesAreas;
    }

    public Set getSalesDistributions() {
        return this.salesDistributions;
    }

    public void setSalesDistributions(Set salesDistributions) {
        // Replaces the set by reference; passing null makes getSalesDistributions return null from
        // then on.
        this.salesDistributions = salesDistributions;
    }

}
