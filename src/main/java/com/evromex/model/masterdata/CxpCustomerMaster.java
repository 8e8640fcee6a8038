/*
 * Customer master record holding identity, name and address lines, sales and tax terms, audit
 * fields and a raw Set of sales areas. The three constructors with arguments fill different
 * subsets of fields: the three-argument one only the search-result columns, the ten-argument one
 * identity, owner links and audit fields, and the full one everything except isDeleted. ctry and
 * carrier hold numeric ids that the public getCtry/getCarrier pair and the private
 * getCtryId/getCarrierId pair both read and write, so a write through either pair is seen by the
 * other. Getters hand back the stored references, so changing a returned Set changes this record's
 * sales areas.
 */
package com.evromex.model.masterdata;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class CxpCustomerMaster implements Serializable {

	/**
	 * Backing field of both getCustomerId and getId, so setting either name changes the value seen
	 * through the other.
	 */
	private Long customerId;
	/**
	 * A numeric id, not a Country object; four accessors share it.
	 */
	private Long ctry;
	private Long prtyRole;
	private Long carrier;
	private String customerCode;
	private String searchTermText;
	private String name1;
	private String name2;
	private String city;
	private String addressLine1;
	private String addressLine2;
	private String postCode;
	private String sortField;
	private String customerAccountGroupCode;
	private String salesOffice;
	private String paymentTerms;
	private Long taxLiableFlag;
	/**
	 * Soft-delete flag: 0 or null for a live customer.
	 */
	private Long isDeleted;
	private Date updatedDate;
	private Date createdDate;
	private String updatedByUserName;
	private String createdByUserName;
	private Long dataOwnerId;
	/**
	 * Starts as an empty set, so a record from the no-argument or ten-argument constructor returns
	 * an empty set rather than null. The Set is raw, so element types are not checked at compile
	 * time.
	 */
	private Set customerSalesAreas = new HashSet(0);

	/**
	 * Leaves every field null except customerSalesAreas, which keeps its empty default.
	 */
	public CxpCustomerMaster() {
	}

	/**
	 * Holds only the id, customer code and first name line, as listed by the search query.
	 */
	public CxpCustomerMaster(Long customerId, String customerCode, String name1) {
		this.customerId = customerId;
		this.customerCode = customerCode;
		this.name1 = name1;
	}

	/**
	 * carrier, search term, second name, address, sales, payment and tax fields stay null here,
	 * and customerSalesAreas keeps its empty default.
	 */
	public CxpCustomerMaster(Long customerId, Long ctry, Long prtyRole,
			String customerCode, String name1, Date updatedDate,
			Date createdDate, String updatedByUserName,
			String createdByUserName, Long dataOwnerId) {
		this.customerId = customerId;
		this.ctry = ctry;
		this.prtyRole = prtyRole;
		this.customerCode = customerCode;
		this.name1 = name1;
		this.updatedDate = updatedDate;
		this.createdDate = createdDate;
		this.updatedByUserName = updatedByUserName;
		this.createdByUserName = createdByUserName;
		this.dataOwnerId = dataOwnerId;
	}

	/**
	 * isDeleted is not a parameter and stays null, which reads as a live customer under that
	 * field's rule. customerSalesAreas is stored as given, so passing null replaces the empty
	 * default with null.
	 */
	public CxpCustomerMaster(Long customerId, Long ctry, Long prtyRole,
			Long carrier, String customerCode, String searchTermText,
			String name1, String name2, String city, String addressLine1,
			String addressLine2, String postCode, String sortField,
			String customerAccountGroupCode, String salesOffice,
			String paymentTerms, Long taxLiableFlag, Date updatedDate,
			Date createdDate, String updatedByUserName,
			String createdByUserName, Long dataOwnerId,
			Set customerSalesAreas) {
		this.customerId = customerId;
		this.ctry = ctry;
		this.prtyRole = prtyRole;
		this.carrier = carrier;
		this.customerCode = customerCode;
		this.searchTermText = searchTermText;
		this.name1 = name1;
		this.name2 = name2;
		this.city = city;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.postCode = postCode;
		this.sortField = sortField;
		this.customerAccountGroupCode = customerAccountGroupCode;
		this.salesOffice = salesOffice;
		this.paymentTerms = paymentTerms;
		this.taxLiableFlag = taxLiableFlag;
		this.updatedDate = updatedDate;
		this.createdDate = createdDate;
		this.updatedByUserName = updatedByUserName;
		this.createdByUserName = createdByUserName;
		this.dataOwnerId = dataOwnerId;
		this.customerSalesAreas = customerSalesAreas;
	}

	public Long getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	/**
	 * Same value as getCustomerId, under the name that callers and queries use.
	 */
	public Long getId() {
		return customerId;
	}

	/**
	 * Sets customerId.
	 */
	public void setId(Long id) {
		this.customerId = id;
	}

	/**
	 * Returns the same field that the private getCtryId reads.
	 */
	public Long getCtry() {
		return this.ctry;
	}

	public void setCtry(Long ctry) {
		this.ctry = ctry;
	}

	public Long getPrtyRole() {
		return this.prtyRole;
	}

	public void setPrtyRole(Long prtyRole) {
		this.prtyRole = prtyRole;
	}

	public Long getCarrier() {
		return this.carrier;
	}

	public void setCarrier(Long carrier) {
		this.carrier = carrier;
	}

	/**
	 * Persistence accessors of the CTRY_ID and CARRIER_ID columns, kept apart from the property
	 * names "ctry" and "carrier", which the mapping uses for the Country and Carrier associations
	 * that HQL paths such as c.ctry.id and c.carrier.id navigate.
	 */
	private Long getCtryId() {
		return this.ctry;
	}

	/**
	 * Writes the same field as setCtry; whichever of the two is called last decides the value.
	 */
	private void setCtryId(Long ctryId) {
		this.ctry = ctryId;
	}

	private Long getCarrierId() {
		return this.carrier;
	}

	/**
	 * Writes the same field as setCarrier; whichever of the two is called last decides the value.
	 */
	private void setCarrierId(Long carrierId) {
		this.carrier = carrierId;
	}

	public String getCustomerCode() {
		return this.customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getSearchTermText() {
		return this.searchTermText;
	}

	public void setSearchTermText(String searchTermText) {
		this.searchTermText = searchTermText;
	}

	public String getName1() {
		return this.name1;
	}

	public void setName1(String name1) {
		this.name1 = name1;
	}

	public String getName2() {
		return this.name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddressLine1() {
		return this.addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return this.addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getPostCode() {
		return this.postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getSortField() {
		return this.sortField;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public String getCustomerAccountGroupCode() {
		return this.customerAccountGroupCode;
	}

	public void setCustomerAccountGroupCode(String customerAccountGroupCode) {
		this.customerAccountGroupCode = customerAccountGroupCode;
	}

	public String getSalesOffice() {
		return this.salesOffice;
	}

	public void setSalesOffice(String salesOffice) {
		this.salesOffice = salesOffice;
	}

	public String getPaymentTerms() {
		return this.paymentTerms;
	}

	public void setPaymentTerms(String paymentTerms) {
		this.paymentTerms = paymentTerms;
	}

	public Long getTaxLiableFlag() {
		return this.taxLiableFlag;
	}

	public void setTaxLiableFlag(Long taxLiableFlag) {
		this.taxLiableFlag = taxLiableFlag;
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

	/**
	 * Returns the stored set itself, not a copy, so adding to or removing from it changes this
	 * record. It can be null after setCustomerSalesAreas(null) or the full constructor given null.
	 */
	public Set getCustomerSalesAreas() {
		return this.customerSalesAreas;
	}

	/**
	 * Replaces the reference; the caller's set is shared with this record from then on.
	 */
	public void setCustomerSalesAreas(Set customerSalesAreas) {
		this.customerSalesAreas = customerSalesAreas;
	}

	/**
	 * No constructor sets this field, so it stays null until setIsDeleted is called.
	 */
	public Long getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Long isDeleted) {
		this.isDeleted = isDeleted;
	}
}
