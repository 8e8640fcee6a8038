/*
 * Holds one seat configuration as a plain mutable bean: a Long id reachable through two getter and
 * setter pairs, links to an aircraft type and a carrier, code and name strings, SSIM values with
 * Long counterparts, audit names and dates, a data owner id and a set of detail rows. Each method
 * reads or writes exactly one field and checks nothing, so no call order is needed. Whatever a
 * caller or the persistence layer stores is returned unchanged.
 */
package com.evromex.model.masterdata;

import com.evromex.model.party.Carrier;
import com.evromex.framework.model.DomainModel;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Seat configuration tied to one aircraft type and one Carrier entity. Each SSIM string field and
 * its Long ...Exact counterpart are set independently, and nothing here keeps a pair in step.
 * Dates are stored by reference.
 */
public class AircraftSeatCfg extends DomainModel implements Serializable {


     /**
      * The no-arg constructor leaves every field null.
      */
     private Long aircraftSeatCfgId;
     /**
      * AircraftTypeMaster keeps its own raw aircraftSeatCfgs set, and nothing here adds this
      * configuration to it, so keeping both sides in step is left to callers.
      */
     private AircraftTypeMaster aircraftTypeMaster;
     /**
      * Stored by reference; setCarrier(null) is accepted and leaves the configuration without a
      * carrier.
      */
     private Carrier carrier;
     private String aircraftSeatCfgCode;
     private String aircraftSeatCfgName;
     private String ssimPrbd;
     private String ssimPrbm;
     private String ssimAircraftVrsn;
     /**
      * Each Exact value stays null until its own setter runs, so calling setSsimPrbd alone still
      * leaves getSsimPrbdExact returning null.
      */
     private Long ssimPrbdExact;
     private Long ssimPrbmExact;
     private Long ssimAircraftVrsnExact;
     private Date createDate;
     private String createdByUserName;
     private Date updateDate;
     private String updatedByUserName;
     /**
      * A boxed Long here, so setDataOwnerId accepts null, unlike AircraftRegistration, whose
      * setter takes a primitive long.
      */
     private Long dataOwnerId;
     /**
      * One detail per class of service. Starts empty; the setter keeps the set it is given.
      */
     private Set<AircraftSeatCfgDetail> aircraftSeatCfgDetails = new HashSet<AircraftSeatCfgDetail>(0);

    /**
     * The field initializer still runs, so aircraftSeatCfgDetails starts as an empty HashSet and
     * its getter returns non-null until a caller passes null to the setter.
     */
    public AircraftSeatCfg() {
    }

    /**
     * Holds only the id, name and code, as listed by the search query; the other fields stay null.
     */
    public AircraftSeatCfg(Long aircraftSeatCfgId, String aircraftSeatCfgName, String aircraftSeatCfgCode) {
        // The details set initializer runs before this body, so a search result built here also
        // has an empty, non-null details set.
        this.aircraftSeatCfgId = aircraftSeatCfgId;
        this.aircraftSeatCfgName = aircraftSeatCfgName;
        this.aircraftSeatCfgCode = aircraftSeatCfgCode;
    }
    
    public String getAircraftSeatCfgCode() {
        return this.aircraftSeatCfgCode;
    }
    
    public void setAircraftSeatCfgCode(String aircraftSeatCfgCode) {
        this.aircraftSeatCfgCode = aircraftSeatCfgCode;
    }
    public Long getAircraftSeatCfgId() {
        return this.aircraftSeatCfgId;
    }
    
    public void setAircraftSeatCfgId(Long aircraftSeatCfgId) {
        this.aircraftSeatCfgId = aircraftSeatCfgId;
    }

    /**
     * Same value as getAircraftSeatCfgId, under the name that callers and queries use.
     */
    public Long getId() {
        // Reads the same field as getAircraftSeatCfgId, so a value passed to either setId or
        // setAircraftSeatCfgId shows through both getters.
        return aircraftSeatCfgId;
    }

    /**
     * Sets aircraftSeatCfgId.
     */
    public void setId(Long id) {
        this.aircraftSeatCfgId = id;
    }
    public String getAircraftSeatCfgName() {
        return this.aircraftSeatCfgName;
    }
    
    public void setAircraftSeatCfgName(String aircraftSeatCfgName) {
        this.aircraftSeatCfgName = aircraftSeatCfgName;
    }
    public AircraftTypeMaster getAircraftTypeMaster() {
        return this.aircraftTypeMaster;
    }
    
    public void setAircraftTypeMaster(AircraftTypeMaster aircraftTypeMaster) {
        this.aircraftTypeMaster = aircraftTypeMaster;
    }
    public Carrier getCarrier() {
        return this.carrier;
    }
    
    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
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
    
    public void setDataOwnerId(Long dataOwnerId) {
        this.dataOwnerId = dataOwnerId;
    }
    public String getSsimAircraftVrsn() {
        return this.ssimAircraftVrsn;
    }
    
    public void setSsimAircraftVrsn(String ssimAircraftVrsn) {
        this.ssimAircraftVrsn = ssimAircraftVrsn;
    }
    public Long getSsimAircraftVrsnExact() {
        return this.ssimAircraftVrsnExact;
    }
    
    public void setSsimAircraftVrsnExact(Long ssimAircraftVrsnExact) {
        this.ssimAircraftVrsnExact = ssimAircraftVrsnExact;
    }
    public String getSsimPrbd() {
        return this.ssimPrbd;
    }
    
    public void setSsimPrbd(String ssimPrbd) {
        this.ssimPrbd = ssimPrbd;
    }
    public Long getSsimPrbdExact() {
        return this.ssimPrbdExact;
    }
    
    public void setSsimPrbdExact(Long ssimPrbdExact) {
        this.ssimPrbdExact = ssimPrbdExact;
    }
    public String getSsimPrbm() {
        return this.ssimPrbm;
    }
    
    public void setSsimPrbm(String ssimPrbm) {
        this.ssimPrbm = ssimPrbm;
    }
    public Long getSsimPrbmExact() {
        return this.ssimPrbmExact;
    }
    
    public void setSsimPrbmExact(Long ssimPrbmExact) {
        this.ssimPrbmExact = ssimPrbmExact;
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

    /**
     * Returns the live set rather than a copy, so adding or removing a detail through it changes
     * this configuration directly.
     */
    public Set<AircraftSeatCfgDetail> getAircraftSeatCfgDetails() {
        return this.aircraftSeatCfgDetails;
    }

    public void setAircraftSeatCfgDetails(Set<AircraftSeatCfgDetail> aircraftSeatCfgDetails) {
        // Replaces the reference without merging, dropping the earlier set; later changes to the
        // passed set show through, and null is stored as given.
        this.aircraftSeatCfgDetails = aircraftSeatCfgDetails;
    }
}
