/*
 * Carries one user's profile as a single serializable bean: locale and time settings, organization
 * and manager details, name and address, phone and email contacts, login details and two URLs.
 * Almost every field is a nullable wrapper with a plain getter and setter, so null means the value
 * was never set. The two maps work differently. Date format choices are keyed by DateFormatType
 * and handed out only as a read-only view. Address components are keyed by Long ids and handed out
 * as the live map. Every field has a serializable type, so the whole object can be passed by value
 * through the remote UserEJBService methods.
 */
package com.evromex.user.dto;

import com.evromex.model.i18n.DateFormatType;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UserProfileDTO implements Serializable {

	/**
	 * Both ends of a remote call must see the same value here, or deserializing the object fails
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These are ids of other records rather than the records themselves; each stays null until its
	 * setter is called.
	 */
	private Long userId;
	private Long localeId;
	private Long countryId;
	private Long timezoneId;
	
	/**
	 * This is a Boolean wrapper, so it has three states, and a caller that unboxes it in a
	 * condition gets a NullPointerException when it was never set.
	 */
	private Boolean useBrowserLocale;
	/**
	 * EnumMap keeps entries in DateFormatType declaration order, rejects a null key and accepts
	 * null as a value. It is initialized here so the setters below can put into it without a null
	 * check.
	 */
	private Map<DateFormatType, Long> dateFormats = new EnumMap<>(DateFormatType.class);
	
	
	private Long organizationId;
	private String department;
	private String jobTitle;
	private String employeeId;
	private String managersName;
	private String managersPhoneNumber;
	private String managersEmail;
	private Long stationId;
	
	private String firstName;
	private String lastName;
	private Long addressId;
	/**
	 * Like useBrowserLocale, this Boolean can be null as well as true or false.
	 */
	private Boolean addressOwner;
	private Long addressCountryId;
	/**
	 * Maps a Long id, called templateComponentId by its setter, to the text for that component.
	 * HashMap accepts a null key and null values and keeps no order.
	 */
	private Map<Long, String> addressComponents = new HashMap<Long, String>();
	
	private String phoneNumber;
	/**
	 * This is a number rather than text like the other phone fields, so an extension entered as
	 * 0042 is stored as 42.
	 */
	private Long phoneNumberExt;
	private String cellPhoneNumber;
	private String faxNumber;
	private String emailAddress;
	
	private String username;
	private String password;
	private Long secretQuestionId;
	private String secretQuestionAnswer;
	private String accessRequest;
	
	private String activationURL;
	private String homeURL;
	
	
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setLocaleId(Long localeId) {
		this.localeId = localeId;
	}
	public Long getLocaleId() {
		return localeId;
	}
	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}
	public Long getCountryId() {
		return countryId;
	}
	public void setTimezoneId(Long timezoneId) {
		this.timezoneId = timezoneId;
	}
	public Long getTimezoneId() {
		return timezoneId;
	}
	public Boolean getUseBrowserLocale() {
		return useBrowserLocale;
	}
	public void setUseBrowserLocale(Boolean useBrowserLocale) {
		this.useBrowserLocale = useBrowserLocale;
	}
	/**
	 * Same as setDateFormat with DateFormatType.SHORT_DATE; a second call replaces the earlier id,
	 * and a null id is stored as a value rather than removing the entry.
	 */
	public void setShortDateFormatId(Long shortDateFormatId) {
		this.dateFormats.put(DateFormatType.SHORT_DATE, shortDateFormatId);
	}
	/**
	 * Overwrites any id already held for formatType; a null formatType makes EnumMap throw
	 * NullPointerException.
	 */
	public void setDateFormat(DateFormatType formatType, Long dateformatId) {
		this.dateFormats.put(formatType, dateformatId);
	}
	/**
	 * Returns a read-only view, not a copy, so later setDateFormat calls show through it. Calling
	 * put or remove on it throws UnsupportedOperationException, which means every change must go
	 * through the two setters above.
	 */
	public Map<DateFormatType, Long> getDateFormats() {
		return Collections.unmodifiableMap(this.dateFormats);
	}
	public Long getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}
	public String getManagersName() {
		return managersName;
	}
	public void setManagersName(String managersName) {
		this.managersName = managersName;
	}
	public String getManagersPhoneNumber() {
		return managersPhoneNumber;
	}
	public void setManagersPhoneNumber(String managersPhoneNumber) {
		this.managersPhoneNumber = managersPhoneNumber;
	}
	public String getManagersEmail() {
		return managersEmail;
	}
	public void setManagersEmail(String managersEmail) {
		this.managersEmail = managersEmail;
	}
	public Long getStationId() {
		return stationId;
	}
	public void setStationId(Long stationId) {
		this.stationId = stationId;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getDepartment() {
		return department;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
	public String getEmployeeId() {
		return employeeId;
	}

	public String getUsername() {
		return username;
	}
	

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	/**
	 * @return the addressId
	 */
	public Long getAddressId() {
		return addressId;
	}
	/**
	 * @param companyAddressId the addressId to set
	 */
	public void setAddressId(Long companyAddressId) {
		this.addressId = companyAddressId;
	}
	public Boolean getAddressOwner() {
		return addressOwner;
	}
	public void setAddressOwner(Boolean addressOwner) {
		this.addressOwner = addressOwner;
	}
	
	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}
	/**
	 * @param emailAddress the emailAddress to set
	 */
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	/**
	 * Adds or replaces the value for one component id; calling it twice with the same id keeps
	 * only the second value.
	 */
	public void setAddressComponent(Long templateComponentId, String componentValue) {
		this.addressComponents.put(templateComponentId,  componentValue);
	}
	/**
	 * Hands out the backing map itself, so a caller's put or remove changes this object directly,
	 * unlike getDateFormats.
	 */
	public Map<Long, String> getAddressComponents() {
		return addressComponents;
	}
	public Long getAddressCountryId() {
		return addressCountryId;
	}
	public void setAddressCountryId(Long addressCountryId) {
		this.addressCountryId = addressCountryId;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	/**
	 * @return the extension
	 */
	public Long getPhoneNumberExt() {
		return phoneNumberExt;
	}
	/**
	 * @param phoneNumberExt the extension to set
	 */
	public void setPhoneNumberExt(Long phoneNumberExt) {
		this.phoneNumberExt = phoneNumberExt;
	}
	/**
	 * @return the cellPhoneNumber
	 */
	public String getCellPhoneNumber() {
		return cellPhoneNumber;
	}
	/**
	 * @param cellPhoneNumber the cellPhoneNumber to set
	 */
	public void setCellPhoneNumber(String cellPhoneNumber) {
		this.cellPhoneNumber = cellPhoneNumber;
	}
	/**
	 * @return the faxNumber
	 */
	public String getFaxNumber() {
		return faxNumber;
	}
	/**
	 * @param faxNumber the faxNumber to set
	 */
	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}
	
	
	
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return the secretQuestionId
	 */
	public Long getSecretQuestionId() {
		return secretQuestionId;
	}
	/**
	 * @param secretQuestionId the secretQuestionId to set
	 */
	public void setSecretQuestionId(Long secretQuestionId) {
		this.secretQuestionId = secretQuestionId;
	}
	/**
	 * @return the secretQuestionAnswer
	 */
	public String getSecretQuestionAnswer() {
		return secretQuestionAnswer;
	}
	/**
	 * @param secretQuestionAnswer the secretQuestionAnswer to set
	 */
	public void setSecretQuestionAnswer(String secretQuestionAnswer) {
		this.secretQuestionAnswer = secretQuestionAnswer;
	}
	/**
	 * @return the accessRequest
	 */
	public String getAccessRequest() {
		return accessRequest;
	}
	/**
	 * @param accessRequest the accessRequest to set
	 */
	public void setAccessRequest(String accessRequest) {
		this.accessRequest = accessRequest;
	}
	/**
	 * @return the activationURL
	 */
	public String getActivationURL() {
		return activationURL;
	}
	/**
	 * @param activationURL the activationURL to set
	 */
	public void setActivationURL(String activationURL) {
		this.activationURL = activationURL;
	}
	/**
	 * @return the homeURL
	 */
	public String getHomeURL() {
		return homeURL;
	}
	/**
	 * @param homeURL the homeURL to set
	 */
	public void setHomeURL(String homeURL) {
		this.homeURL = homeURL;
	}
	
	
	

	
	
}
