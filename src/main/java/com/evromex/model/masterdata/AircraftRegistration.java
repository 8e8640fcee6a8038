/*
 * Holds one aircraft registration record: its id, aircraft type, carrier id, registration number,
 * validity dates, audit names and dates, data-owner id and an optional seat configuration. The
 * constructors fill different subsets of these fields, and plain getters and setters expose them
 * with no checks or derived values. getId/setId and
 * getAircraftRegistrationId/setAircraftRegistrationId read and write the same field.
 * getCarrier/setCarrier share the carrier field with the private getCarrierId/setCarrierId pair.
 */
package com.evromex.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class AircraftRegistration  extends DomainModel implements Serializable {


     private Long aircraftRegistrationId;
     private AircraftTypeMaster aircraftTypeMaster;
     /**
      * Holds a numeric id, not a carrier object; both the public carrier accessors and the private
      * carrierId accessors read and write it.
      */
     private Long carrier; 
     private String registrationNo;
     /**
      * No method here checks that validFromDate precedes validToDate, and either may be null.
      */
     private Date validFromDate;
     private Date validToDate;
     private Date updatedDate;
     private String updatedByUserName;
     private Date createdDate;
     private String createdByUserName;
     private Long dataOwnerId;
     /**
      * The seat configuration fitted to this aircraft; null when none is recorded.
      */
     private AircraftSeatCfg aircraftSeatCfg;
     
    /**
     * Leaves every field null, so the setters must fill in whatever callers read later.
     */
    public AircraftRegistration() {
    }

    /**
     * Holds only the id, aircraft type and registration number, as listed by the search queries.
     */
    public AircraftRegistration(Long aircraftRegistrationId, AircraftTypeMaster aircraftTypeMaster, String registrationNo) {
        // carrier, the validity and audit dates, the user names, dataOwnerId and aircraftSeatCfg
        // stay null.
        this.aircraftRegistrationId = aircraftRegistrationId;
        this.aircraftTypeMaster = aircraftTypeMaster;
        this.registrationNo = registrationNo;
    }

    /**
     * Holds only the id and registration number, as listed by the search queries.
     */
    public AircraftRegistration(Long aircraftRegistrationId, String registrationNo) {
        // aircraftTypeMaster also stays null here, so code calling getAircraftTypeMaster on such
        // an instance must allow for null.
        this.aircraftRegistrationId = aircraftRegistrationId;
        this.registrationNo = registrationNo;
    }

	
    public AircraftRegistration(Long aircraftRegistrationId, AircraftTypeMaster aircraftTypeMaster, Long carrier, String registrationNo, Date validFromDate, Date validToDate, Date updatedDate, String updatedByUserName, Date createdDate, String createdByUserName, Long dataOwnerId) {
        // Fills every field except aircraftSeatCfg, which stays null until setAircraftSeatCfg is
        // called.
        this.aircraftRegistrationId = aircraftRegistrationId;
        this.aircraftTypeMaster = aircraftTypeMaster;
        this.carrier = carrier;
        this.registrationNo = registrationNo;
        this.validFromDate = validFromDate;
        this.validToDate = validToDate;
        this.updatedDate = updatedDate;
        this.updatedByUserName = updatedByUserName;
        this.createdDate = createdDate;
        this.createdByUserName = createdByUserName;
        this.dataOwnerId = dataOwnerId;
    }
    
    public AircraftRegistration(Long aircraftRegistrationId, AircraftTypeMaster aircraftTypeMaster, Long carrier, String registrationNo, Date validFromDate, Date validToDate, Date updatedDate, String updatedByUserName, Date createdDate, String createdByUserName, Long dataOwnerId, Set cxpAircraftConfigRules) {
       this.aircraftRegistrationId = aircraftRegistrationId;
       this.aircraftTypeMaster = aircraftTypeMaster;
       this.carrier = carrier;
       this.registrationNo = registrationNo;
       this.validFromDate = validFromDate;
       this.validToDate = validToDate;
       this.updatedDate = updatedDate;
       this.updatedByUserName = updatedByUserName;
       this.createdDate = createdDate;
       this.createdByUserName = createdByUserName;
       this.dataOwnerId = dataOwnerId;
    }
   
    public Long getAircraftRegistrationId() {
        return this.aircraftRegistrationId;
    }
    
    /**
     * Writes the same field as setId, so either setter changes what both getAircraftRegistrationId
     * and getId return.
     */
    public void setAircraftRegistrationId(Long aircraftRegistrationId) {
        this.aircraftRegistrationId = aircraftRegistrationId;
    }

    /**
     * Same value as getAircraftRegistrationId, under the name that callers and queries use.
     */
    public Long getId() {
        return aircraftRegistrationId;
    }

    /**
     * Sets aircraftRegistrationId.
     */
    public void setId(Long id) {
        this.aircraftRegistrationId = id;
    }
    public AircraftTypeMaster getAircraftTypeMaster() {
        return this.aircraftTypeMaster;
    }
    
    public void setAircraftTypeMaster(AircraftTypeMaster aircraftTypeMaster) {
        this.aircraftTypeMaster = aircraftTypeMaster;
    }
    public Long getCarrier() {
        return this.carrier;
    }
    
    /**
     * Writes the same field that the private getCarrierId reads, so the two names never disagree.
     */
    public void setCarrier(Long carrier) {
        this.carrier = carrier;
    }

    /**
     * Persistence accessors of the CARRIER_ID column, kept apart from the property name
     * "carrier", which the mapping uses for the Carrier association that HQL paths such as
     * ar.carrier.id navigate.
     */
    private Long getCarrierId() {
        return this.carrier;
    }

    private void setCarrierId(Long carrierId) {
        this.carrier = carrierId;
    }
    public String getRegistrationNo() {
        return this.registrationNo;
    }
    
    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public Date getValidFromDate() {
        return this.validFromDate;
    }
    
    public void setValidFromDate(Date validFromDate) {
        this.validFromDate = validFromDate;
    }
    public Date getValidToDate() {
        return this.validToDate;
    }
    
    public void setValidToDate(Date validToDate) {
        this.validToDate = validToDate;
    }
    public Date getUpdatedDate() {
        return this.updatedDate;
    }
    
    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }
    public String getUpdatedByUserName() {
        return this.updatedByUserName;
    }
    
    public void setUpdatedByUserName(String updatedByUserName) {
        this.updatedByUserName = updatedByUserName;
    }
    public Date getCreatedDate() {
        return this.createdDate;
    }
    
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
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
     * Takes a primitive long, so this setter cannot clear the owner id; the field is null only
     * when never set or when a constructor is passed null.
     */
    public void setDataOwnerId(long dataOwnerId) {
        this.dataOwnerId = dataOwnerId;
    }

    public AircraftSeatCfg getAircraftSeatCfg() {
        return this.aircraftSeatCfg;
    }

    public void setAircraftSeatCfg(AircraftSeatCfg aircraftSeatCfg) {
        this.aircraftSeatCfg = aircraftSeatCfg;
    }
}
