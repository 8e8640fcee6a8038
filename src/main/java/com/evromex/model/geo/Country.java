package com.evromex.model.geo;

import com.evromex.ifx.model.masterdata.GeoBound;
import com.evromex.model.contact.PostalAddressTemplate;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Country record with its ISO codes, dialling defaults and three related collections. The
 * collections are raw Sets, so their element types are not checked at compile time.
 * <p>
 * As a geographic boundary it is the parent of its stations and time zones. Its name and
 * description are the internal name and internal description under the names that queries and
 * callers use.
 */
public class Country extends GeographicBoundary implements Serializable {
	

	/**
	 * geoBoundId and geoBound are held separately, and setting one never updates the other. A
	 * caller changing the boundary must keep both in step.
	 */
	private Long geoBoundId;
	private GeoBound geoBound;
	/**
	 * No length or case checks are made on the ISO codes; values are stored exactly as given.
	 */
	private String isoCode2;
	private String isoCode3;
	private Long isoNbr;
	private String internalDescr;
	private String defaultDialToCtryCode;
	private String defaultIntlDialCode;
	private String defaultNddCode;
	/**
	 * These flags are Long values, not booleans. Null means unset, and any number is accepted.
	 */
	private Long multiIntlDialCodeFlag;
	private Long multiNddCodeFlag;
	private Long postAddrTmpltId;
	private Long telcomNbrTmpltId;
	/**
	 * The template itself, read by callers that lay out addresses in this country.
	 * postAddrTmpltId is held apart and is not kept in step with it.
	 */
	private PostalAddressTemplate postalAddressTemplate;
	/**
	 * Follows the same Long flag convention as the multi-code flags above.
	 */
	private Long isInEu;
	private Long accessProfId;
	private Date createDate;
    private String createdByUserName;
    private Date updateDate;
    private String updatedByUserName;
    private Long dataOwnerId;
	private String internalName;
	/**
	 * Each set starts empty, so its getter returns a non-null set until a setter is given null.
	 */
	private Set stations = new HashSet(0);
    private Set locales = new HashSet(0);
    private Set currencies = new HashSet(0);
    
	
	

    // Property accessors

	/**
	 * @return the accessProfId
	 */
	public Long getAccessProfId() {
		return accessProfId;
	}

	/**
	 * @param accessProfId the accessProfId to set
	 */
	public void setAccessProfId(Long accessProfId) {
		this.accessProfId = accessProfId;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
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
	 * @return the currencies
	 */
	public Set getCurrencies() {
		// Returns the live set, not a copy, so adding or removing through it changes this Country
		// directly.
		return currencies;
	}

	/**
	 * @param currencies the currencies to set
	 */
	public void setCurrencies(Set currencies) {
		// Keeps the given set itself, so the caller and this object then share one collection.
		this.currencies = currencies;
	}

	/**
	 * @return the dataOwnerId
	 */
	public Long getDataOwnerId() {
		return dataOwnerId;
	}

	/**
	 * @param dataOwnerId the dataOwnerId to set
	 */
	public void setDataOwnerId(Long dataOwnerId) {
		this.dataOwnerId = dataOwnerId;
	}

	/**
	 * @return the defaultDialToCtryCode
	 */
	public String getDefaultDialToCtryCode() {
		return defaultDialToCtryCode;
	}

	/**
	 * @param defaultDialToCtryCode the defaultDialToCtryCode to set
	 */
	public void setDefaultDialToCtryCode(String defaultDialToCtryCode) {
		this.defaultDialToCtryCode = defaultDialToCtryCode;
	}

	/**
	 * @return the defaultIntlDialCode
	 */
	public String getDefaultIntlDialCode() {
		return defaultIntlDialCode;
	}

	/**
	 * @param defaultIntlDialCode the defaultIntlDialCode to set
	 */
	public void setDefaultIntlDialCode(String defaultIntlDialCode) {
		this.defaultIntlDialCode = defaultIntlDialCode;
	}

	/**
	 * @return the defaultNddCode
	 */
	public String getDefaultNddCode() {
		return defaultNddCode;
	}

	/**
	 * @param defaultNddCode the defaultNddCode to set
	 */
	public void setDefaultNddCode(String defaultNddCode) {
		this.defaultNddCode = defaultNddCode;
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
		// Does not touch geoBoundId; the two must be kept in step by the caller.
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
	 * @return the internalDescr
	 */
	public String getInternalDescr() {
		return internalDescr;
	}

	/**
	 * @param internalDescr the internalDescr to set
	 */
	public void setInternalDescr(String internalDescr) {
		this.internalDescr = internalDescr;
	}

	/**
	 * @return the internalName
	 */
	public String getInternalName() {
		return internalName;
	}

	/**
	 * @param internalName the internalName to set
	 */
	public void setInternalName(String internalName) {
		this.internalName = internalName;
	}

	/**
	 * @return the isInEu
	 */
	public Long getIsInEu() {
		return isInEu;
	}

	/**
	 * @param isInEu the isInEu to set
	 */
	public void setIsInEu(Long isInEu) {
		this.isInEu = isInEu;
	}

	/**
	 * @return the isoCode2
	 */
	public String getIsoCode2() {
		return isoCode2;
	}

	/**
	 * @param isoCode2 the isoCode2 to set
	 */
	public void setIsoCode2(String isoCode2) {
		this.isoCode2 = isoCode2;
	}

	/**
	 * @return the isoCode3
	 */
	public String getIsoCode3() {
		return isoCode3;
	}

	/**
	 * @param isoCode3 the isoCode3 to set
	 */
	public void setIsoCode3(String isoCode3) {
		this.isoCode3 = isoCode3;
	}

	/**
	 * @return the isoNbr
	 */
	public Long getIsoNbr() {
		return isoNbr;
	}

	/**
	 * @param isoNbr the isoNbr to set
	 */
	public void setIsoNbr(Long isoNbr) {
		this.isoNbr = isoNbr;
	}

	/**
	 * @return the locales
	 */
	public Set getLocales() {
		return locales;
	}

	/**
	 * @param locales the locales to set
	 */
	public void setLocales(Set locales) {
		this.locales = locales;
	}

	/**
	 * @return the multiIntlDialCodeFlag
	 */
	public Long getMultiIntlDialCodeFlag() {
		return multiIntlDialCodeFlag;
	}

	/**
	 * @param multiIntlDialCodeFlag the multiIntlDialCodeFlag to set
	 */
	public void setMultiIntlDialCodeFlag(Long multiIntlDialCodeFlag) {
		this.multiIntlDialCodeFlag = multiIntlDialCodeFlag;
	}

	/**
	 * @return the multiNddCodeFlag
	 */
	public Long getMultiNddCodeFlag() {
		return multiNddCodeFlag;
	}

	/**
	 * @param multiNddCodeFlag the multiNddCodeFlag to set
	 */
	public void setMultiNddCodeFlag(Long multiNddCodeFlag) {
		this.multiNddCodeFlag = multiNddCodeFlag;
	}

	/**
	 * @return the postAddrTmpltId
	 */
	public Long getPostAddrTmpltId() {
		return postAddrTmpltId;
	}

	/**
	 * @param postAddrTmpltId the postAddrTmpltId to set
	 */
	public void setPostAddrTmpltId(Long postAddrTmpltId) {
		this.postAddrTmpltId = postAddrTmpltId;
	}

	/**
	 * @return the stations
	 */
	public Set getStations() {
		return stations;
	}

	/**
	 * @param stations the stations to set
	 */
	public void setStations(Set stations) {
		this.stations = stations;
	}

	/**
	 * @return the telcomNbrTmpltId
	 */
	public Long getTelcomNbrTmpltId() {
		return telcomNbrTmpltId;
	}

	/**
	 * @param telcomNbrTmpltId the telcomNbrTmpltId to set
	 */
	public void setTelcomNbrTmpltId(Long telcomNbrTmpltId) {
		this.telcomNbrTmpltId = telcomNbrTmpltId;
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

	/**
	 * Same value as getInternalName.
	 */
	public String getName() {
		return internalName;
	}

	/**
	 * Sets the internal name.
	 */
	public void setName(String name) {
		this.internalName = name;
	}

	/**
	 * Same value as getInternalDescr.
	 */
	public String getDescription() {
		return internalDescr;
	}

	/**
	 * Sets the internal description.
	 */
	public void setDescription(String description) {
		this.internalDescr = description;
	}

	/**
	 * @return the postalAddressTemplate
	 */
	public PostalAddressTemplate getPostalAddressTemplate() {
		return postalAddressTemplate;
	}

	/**
	 * @param postalAddressTemplate the postalAddressTemplate to set
	 */
	public void setPostalAddressTemplate(PostalAddressTemplate postalAddressTemplate) {
		this.postalAddressTemplate = postalAddressTemplate;
	}

}
