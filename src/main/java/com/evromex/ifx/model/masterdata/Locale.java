package com.evromex.ifx.model.masterdata;

import com.evromex.framework.model.DomainModel;

import java.io.Serializable;

/**
 * Locale record as stored: a language code and a two-letter ISO country code. Not to be confused
 * with java.util.Locale; com.evromex.model.i18n.LocaleWrapper is the domain view that yields one.
 */
public class Locale extends DomainModel implements Serializable {

	private Long id;
	private String langCode;
	private String isoCode2;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the langCode
	 */
	public String getLangCode() {
		return langCode;
	}

	/**
	 * @param langCode the langCode to set
	 */
	public void setLangCode(String langCode) {
		this.langCode = langCode;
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
}
