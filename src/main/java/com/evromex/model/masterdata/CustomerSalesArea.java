/*
 * Join record between one sales area and one customer master, with audit fields. It can be filled
 * in one call through the full constructor, or field by field through the setters. No method
 * checks, copies or derives any value.
 */
package com.evromex.model.masterdata;

import java.io.Serializable;
import java.util.Date;

/**
 * Links one SalesArea to one CxpCustomerMaster. Setting cxpCustomerMaster here does not add this
 * object to that master's customerSalesAreas set, so the caller must keep both sides in step.
 */
public class CustomerSalesArea implements Serializable {

	private Long customerSalesAreaId;
	private SalesArea salesArea;
	private CxpCustomerMaster cxpCustomerMaster;
	private Date updatedDate;
	private Date createdDate;
	private String updatedByUserName;
	private String createdByUserName;
	private Long dataOwnerId;

	/**
	 * Leaves every field null; values are then filled through the setters.
	 */
	public CustomerSalesArea() {
	}

	/**
	 * The same-typed arguments come in pairs, with updated before created: updatedDate then
	 * createdDate, updatedByUserName then createdByUserName. Swapping either pair still compiles,
	 * so the values would land in the wrong fields without any error.
	 */
	public CustomerSalesArea(Long customerSalesAreaId, SalesArea salesArea,
			CxpCustomerMaster cxpCustomerMaster, Date updatedDate,
			Date createdDate, String updatedByUserName,
			String createdByUserName, Long dataOwnerId) {
		this.customerSalesAreaId = customerSalesAreaId;
		this.salesArea = salesArea;
		this.cxpCustomerMaster = cxpCustomerMaster;
		this.updatedDate = updatedDate;
		this.createdDate = createdDate;
		this.updatedByUserName = updatedByUserName;
		this.createdByUserName = createdByUserName;
		this.dataOwnerId = dataOwnerId;
	}

	public Long getCustomerSalesAreaId() {
		return this.customerSalesAreaId;
	}

	public void setCustomerSalesAreaId(Long customerSalesAreaId) {
		this.customerSalesAreaId = customerSalesAreaId;
	}

	public SalesArea getSalesArea() {
		return this.salesArea;
	}

	public void setSalesArea(SalesArea salesArea) {
		this.salesArea = salesArea;
	}

	public CxpCustomerMaster getCxpCustomerMaster() {
		return this.cxpCustomerMaster;
	}

	/**
	 * Replacing the master does not remove this object from the previous master's
	 * customerSalesAreas set, so the caller must take it out of that set.
	 */
	public void setCxpCustomerMaster(CxpCustomerMaster cxpCustomerMaster) {
		this.cxpCustomerMaster = cxpCustomerMaster;
	}

	public Date getUpdatedDate() {
		return this.updatedDate;
	}

	/**
	 * Stores the caller's Date reference, so later changes to that Date object also show through
	 * getUpdatedDate.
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

	public void setDataOwnerId(Long dataOwnerId) {
		this.dataOwnerId = dataOwnerId;
	}

}
