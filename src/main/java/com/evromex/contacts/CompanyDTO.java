package com.evromex.contacts;

import java.io.Serializable;

/**
 * A contact directory company as entered by the user. Serializable because it crosses the
 * remote contacts service by value. The company id is null for a new company. username is the
 * user the service acts as while it loads the stored company, updatedBy the user stamped on the
 * save.
 */
public class CompanyDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long companyId;
	private String companyName;
	private String comments;
	private String username;
	private String updatedBy;

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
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
