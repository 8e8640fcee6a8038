package com.evromex.model.geo;

import com.evromex.framework.security.Securable;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.security.CredentialValueType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Has only the implicit no-arg constructor. Strings start null, and the two long ids start at 0.
 * <p>
 * As a geographic boundary it is the child of its country and of the station groups it belongs
 * to. Change notices that name the station are reachable through changeNotices.
 */
public class Station  extends GeographicBoundary implements Securable {
    /**
     * Public, so it can be read or written directly as well as through getIataCode and
     * setIataCode.
     */
    public String iataCode;
    private String airportName;
    private String town;
    private long accessProfId;
    /**
     * Primitive long, so an unset country id reads as 0, never null.
     */
    private long ctryId;
    private String description;
    private String name;
    /**
     * Starts empty. setCarrierCateringStations replaces it by reference and may set it to null.
     */
    private Set carrierCateringStations = new HashSet(0);
    /**
     * The country object, held apart from ctryId; setting one does not update the other.
     */
    private Country country;
    private TimeZoneWrapper timeZone;
    /**
     * The change notices naming this station; the notice side owns the link.
     */
    private Set<ChangeNotice> changeNotices = new HashSet<ChangeNotice>(0);

    public long getAccessProfId() {
        return accessProfId;
    }

    public void setAccessProfId(long accessProfId) {
        this.accessProfId = accessProfId;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public long getCtryId() {
        return ctryId;
    }

    public void setCtryId(long ctryId) {
        this.ctryId = ctryId;
    }

    public String getIataCode() {
        return iataCode;
    }

    public void setIataCode(String iataCode) {
        this.iataCode = iataCode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set getCarrierCateringStations() {
        return carrierCateringStations;
    }

    public void setCarrierCateringStations(Set carrierCateringStations) {
        this.carrierCateringStations = carrierCateringStations;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public TimeZoneWrapper getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZoneWrapper timeZone) {
        this.timeZone = timeZone;
    }

    public Set<ChangeNotice> getChangeNotices() {
        return changeNotices;
    }

    public void setChangeNotices(Set<ChangeNotice> changeNotices) {
        this.changeNotices = changeNotices;
    }

	public Long getCredentialValueType() {
		return CredentialValueType.TYPE_STATION;
	}

	public Collection<String> getCredentialValueCodes() {
		return iataCode == null ? Collections.<String>emptyList() : Collections.singletonList(iataCode);
	}
}
