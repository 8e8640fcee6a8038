/*
 * Holds one aircraft type record: its id, code and description, audit names and dates, a
 * data-owner id and the set of seat configurations linked to it. getId/setId and
 * getAircraftTypeId/setAircraftTypeId read and write the same field, and no method checks or
 * derives any value.
 */
package com.evromex.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class AircraftTypeMaster extends DomainModel implements Serializable {


     private Long aircraftTypeId;
     private String aircraftTypeCode;
     private String aircraftTypeDesc;
     private Date createDate;
     private String createdByUserName;
     private Date updateDate;
     private String updatedByUserName;
     private Long dataOwnerId;
     /**
      * Starts as an empty HashSet, so a new instance returns an empty set, not null; the raw Set
      * type means nothing checks the element type.
      */
     private Set aircraftSeatCfgs = new HashSet(0);
     
     /**
      * Returns the stored set itself, so callers that add or remove entries change this object's
      * contents.
      */
     public Set getAircraftSeatCfgs() {
		return aircraftSeatCfgs;
	}

	/**
	 * Stores the given reference as it is, so later changes to the caller's set show here, and
	 * passing null makes the getter return null.
	 */
	public void setAircraftSeatCfgs(Set aircraftSeatCfgs) {
		this.aircraftSeatCfgs = aircraftSeatCfgs;
	}

	public String getAircraftTypeCode() {
        return this.aircraftTypeCode;
    }
    
    public void setAircraftTypeCode(String aircraftTypeCode) {
        this.aircraftTypeCode = aircraftTypeCode;
    }
    public String getAircraftTypeDesc() {
        return this.aircraftTypeDesc;
    }
    
    public void setAircraftTypeDesc(String aircraftTypeDesc) {
        this.aircraftTypeDesc = aircraftTypeDesc;
    }
    public Long getAircraftTypeId() {
        return this.aircraftTypeId;
    }
    
    /**
     * Writes the same field as setId, so either setter changes what both id getters return.
     */
    public void setAircraftTypeId(Long aircraftTypeId) {
        this.aircraftTypeId = aircraftTypeId;
    }

    /**
     * Same value as getAircraftTypeId, under the name that callers and queries use.
     */
    public Long getId() {
        return aircraftTypeId;
    }

    /**
     * Sets aircraftTypeId.
     */
    public void setId(Long id) {
        this.aircraftTypeId = id;
    }
    public Date getCreateDate() {
        return this.createDate;
    }
    
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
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
    
    /**
     * Takes a Long, so null is accepted and clears the owner id.
     */
    public void setDataOwnerId(Long dataOwnerId) {
        this.dataOwnerId = dataOwnerId;
    }
    public Date getUpdateDate() {
        return this.updateDate;
    }
    
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
    public String getUpdatedByUserName() {
        return this.updatedByUserName;
    }
    
    public void setUpdatedByUserName(String updatedByUserName) {
        this.updatedByUserName = updatedByUserName;
    }




}
