/*
 * Holds one company location's fields as a plain serializable bean. Each setter stores its
 * argument unchanged, each getter returns the stored value, and no field is derived from another,
 * so they may be set in any order and any of them may stay null.
 */
package com.evromex.contacts;

import java.io.Serializable;
import java.util.List;

/**
 * A contact directory company location as entered by the user. Serializable because it
 * crosses the remote contacts service by value. The location id is null for a new location; the
 * carrier, role, country and station ids refer to existing records.
 */
public class LocationDTO implements Serializable {

	/**
	 * Kept fixed so a location serialized by one build still reads back in another while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long locationId;
	private Long companyId;
	private Long carrierId;
	private Long companyRoleId;
	/**
	 * The only multi-valued field: one location may list several stations. Serializing the DTO
	 * serializes this list too, so the list object passed in must be serializable.
	 */
	private List<Long> stationIds;
	/**
	 * The street address is split over three text lines plus city, state and zip code; none is
	 * parsed or required here.
	 */
	private String street1;
	private String street2;
	private String street3;
	private String city;
	private String state;
	private String zipCode;
	private Long countryId;
	private String phone1;
	private String phone2;
	private String fax1;
	private String fax2;
	private String email1;
	private String email2;
	/**
	 * Two independent web address slots, stored as given with no format check.
	 */
	private String webAddress1;
	private String webAddress2;
	private String comments;
	/**
	 * Two separate user-name fields; setting one leaves the other as it was.
	 */
	private String username;
	private String updatedBy;

	public Long getLocationId() {
		return locationId;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getCarrierId() {
		return carrierId;
	}

	public void setCarrierId(Long carrierId) {
		this.carrierId = carrierId;
	}

	public Long getCompanyRoleId() {
		return companyRoleId;
	}

	public void setCompanyRoleId(Long companyRoleId) {
		this.companyRoleId = companyRoleId;
	}

	public List<Long> getStationIds() {
		// Returns the stored list itself, not a copy, so a caller that adds or removes ids changes
		// this DTO.
		return stationIds;
	}

	public void setStationIds(List<Long> stationIds) {
		// Keeps the caller's list rather than a copy; null and an empty list are both accepted and
		// stored as given.
		this.stationIds = stationIds;
	}

	public String getStreet1() {
		return street1;
	}

	public void setStreet1(String street1) {
		this.street1 = street1;
	}

	public String getStreet2() {
		return street2;
	}

	public void setStreet2(String street2) {
		this.street2 = street2;
	}

	public String getStreet3() {
		return street3;
	}

	public void setStreet3(String street3) {
		this.street3 = street3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getFax1() {
		return fax1;
	}

	public void setFax1(String fax1) {
		this.fax1 = fax1;
	}

	public String getFax2() {
		return fax2;
	}

	public void setFax2(String fax2) {
		this.fax2 = fax2;
	}

	public String getEmail1() {
		return email1;
	}

	public void setEmail1(String email1) {
		this.email1 = email1;
	}

	public String getEmail2() {
		return email2;
	}

	public void setEmail2(String email2) {
		this.email2 = email2;
	}

	public String getWebAddress1() {
		return webAddress1;
	}

	public void setWebAddress1(String webAddress1) {
		this.webAddress1 = webAddress1;
	}

	public String getWebAddress2() {
		return webAddress2;
	}

	public void setWebAddress2(String webAddress2) {
		this.webAddress2 = webAddress2;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
}
