package com.evromex.ifx.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Unit of measure
 */
public class Uom extends DomainModel implements Serializable
{
	/**
	 * Every field starts null; there is no constructor other than the implicit one.
	 */
	private Long uomId;
	/**
	 * The abbreviated form of the UOM's {@link #internalDescr internal description}
	 */
	private String abbr;
	/**
	 * abbr and internalDescr are set independently, so nothing keeps the abbreviation matching
	 * this description.
	 */
	private String internalDescr;
	/**
	 * The ID of the measure type associated w/ this UOM
	 */
	private Long measureTypeId;
	/**
	 * Named updateDate and createDate, so the accessors differ from the updatedDate and
	 * createdDate pairs in the sales classes.
	 */
	private Date updateDate;
	private Long dataOwnerId;
	private String updatedByUserName;
	private Date createDate;
	private String createdByUserName;
	
	/**
	 * @return the abbr
	 */
	public String getAbbr() {
		return abbr;
	}
	/**
	 * @param abbr the abbr to set
	 */
	public void setAbbr(String abbr) {
		this.abbr = abbr;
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
	 * @return the dataOwnerId
	 */
	public long getDataOwnerId() {
		// Unboxes to long, so this throws NullPointerException while dataOwnerId is still null.
		return dataOwnerId;
	}
	/**
	 * @param dataOwnerId the dataOwnerId to set
	 */
	public void setDataOwnerId(Long dataOwnerId) {
		this.dataOwnerId = dataOwnerId;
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
	 * @return the measureTypeId
	 */
	public Long getMeasureTypeId() {
		return measureTypeId;
	}
	/**
	 * @param measureTypeId the measureTypeId to set
	 */
	public void setMeasureTypeId(Long measureTypeId) {
		// Stores only the id. No measure type object is loaded or checked here.
		this.measureTypeId = measureTypeId;
	}
	/**
	 * @return the uomId
	 */
	public Long getUomId() {
		return uomId;
	}
	/**
	 * @param uomId the uomId to set
	 */
	public void setUomId(Long uomId) {
		this.uomId = uomId;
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
