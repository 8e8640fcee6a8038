/*
 * Holds one contact's fields as a plain serializable bean. Its only code is the accessors: each
 * setter stores its argument unchanged, each getter returns the stored value, and no field depends
 * on another, so they may be set in any order.
 */
package com.evromex.contacts;

import java.io.Serializable;

/**
 * A contact directory contact as entered by the user. Serializable because it crosses the
 * remote contacts service by value. The contact id is null for a new contact; the company location
 * id names the location the contact is listed at.
 */
public class ContactDTO implements Serializable {

	/**
	 * Kept fixed so a contact serialized by one build still reads back in another while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long contactId;
	private Long companyLocationId;
	private String prefix;
	private String firstName;
	private String lastName;
	private String suffix;
	private String title;
	/**
	 * Phone, fax and e-mail each come as two independent text slots; nothing here checks their
	 * format, and either may be null.
	 */
	private String phone1;
	private String phone2;
	private String fax1;
	private String fax2;
	private String email1;
	private String email2;
	private String sitaAddress;
	private String comments;
	/**
	 * Two separate user-name fields; setting one leaves the other as it was.
	 */
	private String username;
	private String updatedBy;

	public Long getContactId() {
		return contactId;
	}

	public void setContactId(Long contactId) {
		this.contactId = contactId;
	}

	public Long getCompanyLocationId() {
		// Returns the id as set, or null if it never was; nothing here checks that such a location
		// exists.
		return companyLocationId;
	}

	public void setCompanyLocationId(Long companyLocationId) {
		this.companyLocationId = companyLocationId;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getFax1() {
		return fax1;
	}

	public void setFax1(String fax1) {
		this.fax1 = fax1;
	}

	public String getFax2() {
		return fax2;
	}

	public void setFax2(String fax2) {
		this.fax2 = fax2;
	}

	public String getEmail1() {
		return email1;
	}

	public void setEmail1(String email1) {
		this.email1 = email1;
	}

	public String getEmail2() {
		return email2;
	}

	public void setEmail2(String email2) {
		this.email2 = email2;
	}

	public String getSitaAddress() {
		return sitaAddress;
	}

	public void setSitaAddress(String sitaAddress) {
		this.sitaAddress = sitaAddress;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
}
