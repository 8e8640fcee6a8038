package com.evromex.ifx.persistence.param;

import com.evromex.ifx.framework.persistence.AbstractParams;

import java.io.Serializable;

/**
 * Search criteria for contact directory locations. Every field starts null, and a null (or empty)
 * field does not narrow the search. sort1 and sort2 are property paths under the search's aliases,
 * such as those of ContactDirectorySortOrder; the paging values come from AbstractParams, with
 * firstResult counted from 1.
 */
public class ContactDirectorySearchParameters extends AbstractParams implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Matched anywhere in the company name, ignoring case.
	 */
	private String companyName;
	private Long carrierId;
	private Long companyRoleId;
	private Long stationId;
	private Long countryId;
	/**
	 * Matched anywhere in the address's state, ignoring case.
	 */
	private String state;
	private String sort1;
	private String sort2;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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

	public Long getStationId() {
		return stationId;
	}

	public void setStationId(Long stationId) {
		this.stationId = stationId;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the primary sort property path
	 */
	public String getSort1() {
		return sort1;
	}

	public void setSort1(String sort1) {
		this.sort1 = sort1;
	}

	/**
	 * @return the secondary sort property path
	 */
	public String getSort2() {
		return sort2;
	}

	public void setSort2(String sort2) {
		this.sort2 = sort2;
	}
}
