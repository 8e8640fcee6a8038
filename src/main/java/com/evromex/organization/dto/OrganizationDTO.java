/*
 * Serializable holder for the data used to create an organization, as taken by
 * OrganizationBeanService.createOrganization. It has only plain getters and setters, with no
 * checks.
 */
package com.evromex.organization.dto;

import java.io.Serializable;

public class OrganizationDTO implements Serializable {
	/**
	 * This is a boxed Long, so it is null until set.
	 */
	private Long organizationId;
	private String legalName;
	private String legalId;
	private String dbaName;
	private String ediNumber;
	/**
	 * This is a primitive flag, so it reads false unless set, and its accessor uses the is-prefix
	 * bean form.
	 */
	private boolean parentCompany;
	
	public String getDbaName() {
		return dbaName;
	}

	public void setDbaName(String dbaName) {
		this.dbaName = dbaName;
	}

	public String getEdiNumber() {
		return ediNumber;
	}

	public void setEdiNumber(String ediNumber) {
		this.ediNumber = ediNumber;
	}

	public String getLegalId() {
		return legalId;
	}

	public void setLegalId(String legalId) {
		this.legalId = legalId;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public boolean isParentCompany() {
		return parentCompany;
	}

	public void setParentCompany(boolean isParentCompany) {
		this.parentCompany = isParentCompany;
	}
}
