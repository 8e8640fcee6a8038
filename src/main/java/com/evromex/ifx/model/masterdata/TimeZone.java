package com.evromex.ifx.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;
import java.util.Date;

/**
 * TimeZone 
 */
public class TimeZone extends DomainModel implements Serializable {
	/**
	 * geoBoundId and geoBound are set separately. Setting one never updates the other, so the two
	 * can disagree.
	 */
	private Long geoBoundId;
	private GeoBound geoBound;
	private String javaTimeZoneId;
	private String javaTimeZoneName;
	/**
	 * Named updateDate, so the accessors are getUpdateDate and setUpdateDate rather than the
	 * updatedDate pair the sales classes use.
	 */
	private Date updateDate;
	private Date createdDate;
	private String updatedByUserName;
	private String createdByUserName;
	private Long dataOwnerId;
	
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
	 * @return the createdDate
	 */
	public Date getCreatedDate() {
		return createdDate;
	}
	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * @return the dataOwnerId
	 */
	public long getDataOwnerId() {
		// Unboxing the Long field means a null dataOwnerId, the state of a new instance, throws
		// NullPointerException here.
		return dataOwnerId;
	}
	/**
	 * @param dataOwnerId the dataOwnerId to set
	 */
	public void setDataOwnerId(Long dataOwnerId) {
		this.dataOwnerId = dataOwnerId;
	}
	/**
	 * @return the geoBound
	 */
	public GeoBound getGeoBound() {
		return geoBound;
	}
	/**
	 * @param geoBound the geoBound to set
	 */
	public void setGeoBound(GeoBound geoBound) {
		this.geoBound = geoBound;
	}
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
	 * @return the javaTimeZoneId
	 */
	public String getJavaTimeZoneId() {
		return javaTimeZoneId;
	}
	/**
	 * @param javaTimeZoneId the javaTimeZoneId to set
	 */
	public void setJavaTimeZoneId(String javaTimeZoneId) {
		// Stored as given; nothing checks that it names a zone java.util.TimeZone recognises.
		this.javaTimeZoneId = javaTimeZoneId;
	}
	/**
	 * @return the javaTimeZoneName
	 */
	public String getJavaTimeZoneName() {
		return javaTimeZoneName;
	}
	/**
	 * @param javaTimeZoneName the javaTimeZoneName to set
	 */
	public void setJavaTimeZoneName(String javaTimeZoneName) {
		this.javaTimeZoneName = javaTimeZoneName;
	}
	/**
	 * @return the updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * @param updateDate the updateDate to set
	 */
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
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
