package com.evromex.ifx.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;

/**
 * Geographic boundary record as stored, keyed by geoBoundId. Countries and time zones point at
 * one through their geoBound reference.
 */
public class GeoBound extends DomainModel implements Serializable {

	private Long geoBoundId;
	private String createdByUserName;
	private String updatedByUserName;

	/**
	 * @return the geoBoundId
	 */
	public Long getGeoBoundId() {
		return geoBoundId;
	}

	/**
	 * @param geoBoundId the geoBoundId to set
	 */
	public void setGeoBoundId(Long geoBoundId) {
		this.geoBoundId = geoBoundId;
	}

	/**
	 * @return the createdByUserName
	 */
	public String getCreatedByUserName() {
		return createdByUserName;
	}

	/**
	 * @param createdByUserName the createdByUserName to set
	 */
	public void setCreatedByUserName(String createdByUserName) {
		this.createdByUserName = createdByUserName;
	}

	/**
	 * @return the updatedByUserName
	 */
	public String getUpdatedByUserName() {
		return updatedByUserName;
	}

	/**
	 * @param updatedByUserName the updatedByUserName to set
	 */
	public void setUpdatedByUserName(String updatedByUserName) {
		this.updatedByUserName = updatedByUserName;
	}
}
