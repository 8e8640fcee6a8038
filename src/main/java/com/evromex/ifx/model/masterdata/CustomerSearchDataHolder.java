package com.evromex.ifx.model.masterdata;

import java.io.Serializable;

/**
 * Carries customer search data as strings. Fields start as empty strings, but the constructors and
 * setters store whatever they are given, null included.
 */
public class CustomerSearchDataHolder implements Serializable {

	/**
	 * Serialized instances are matched against this fixed id, so it must change when the
	 * serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are protected, so subclasses can read and write them without going through the
	 * setters.
	 */
	protected String customerId = "";
    protected String partyId = "";
    protected String searchTerm = "";
    protected String airlineCode = "";
    protected String address = "";
    protected String city = "";
    protected String airlineDesc = "";
    protected String customerDesc = "";

    /**
     * There is no no-argument constructor, so every instance is built through one of these two.
     */
    public CustomerSearchDataHolder(String customerId, String partyId, String searchTerm,
                                          String airlineCode, String address, String city, String airlineDesc,
                                          String customerDesc){
        this.customerId = customerId;
        this.partyId = partyId;
        this.searchTerm = searchTerm;
        this.airlineCode = airlineCode;
        this.address = address;
        this.city = city;
        this.airlineDesc = airlineDesc;
        this.customerDesc = customerDesc;

    }

    // customerId keeps its default empty value
    public CustomerSearchDataHolder(String partyId, String searchTerm,
            String airlineCode, String address, String city, String airlineDesc,
            String customerDesc){
        this.partyId = partyId;
        this.searchTerm = searchTerm;
        this.airlineCode = airlineCode;
        this.address = address;
        this.city = city;
        this.airlineDesc = airlineDesc;
        this.customerDesc = customerDesc;

    }


	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @return the airlineCode
	 */
	public String getAirlineCode() {
		return airlineCode;
	}

	/**
	 * @param airlineCode the airlineCode to set
	 */
	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	/**
	 * @return the airlineDesc
	 */
	public String getAirlineDesc() {
		return airlineDesc;
	}

	/**
	 * @param airlineDesc the airlineDesc to set
	 */
	public void setAirlineDesc(String airlineDesc) {
		this.airlineDesc = airlineDesc;
	}

	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @return the customerDesc
	 */
	public String getCustomerDesc() {
		return customerDesc;
	}

	/**
	 * @param customerDesc the customerDesc to set
	 */
	public void setCustomerDesc(String customerDesc) {
		this.customerDesc = customerDesc;
	}

	/**
	 * @return the partyId
	 */
	public String getPartyId() {
		return partyId;
	}

	/**
	 * @param partyId the partyId to set
	 */
	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	/**
	 * @return the searchTerm
	 */
	public String getSearchTerm() {
		return searchTerm;
	}

	/**
	 * @param searchTerm the searchTerm to set
	 */
	public void setSearchTerm(String searchTerm) {
		this.searchTerm = searchTerm;
	}

	/**
	 * @return the customerId
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

}
