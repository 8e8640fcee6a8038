package com.evromex.ifx.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;

/**
 * Flight type record as stored: its id, abbreviation and internal name. Searches match the
 * internal name by prefix.
 */
public class FltType extends DomainModel implements Serializable {

	private Long fltTypeId;
	private String abbr;
	private String internalName;

	/**
	 * @return the fltTypeId
	 */
	public Long getFltTypeId() {
		return fltTypeId;
	}

	/**
	 * @param fltTypeId the fltTypeId to set
	 */
	public void setFltTypeId(Long fltTypeId) {
		this.fltTypeId = fltTypeId;
	}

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
}
