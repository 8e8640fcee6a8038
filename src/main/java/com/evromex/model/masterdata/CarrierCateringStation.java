/*
 * Links a Station, a Caterer and a Carrier under an id, a code and a name, with two primitive long
 * counters. Each method reads or writes one field with no checks, so no call order is needed and
 * any value, negatives included, is stored as given.
 */
package com.evromex.model.masterdata;

import com.evromex.model.geo.Station;
import com.evromex.model.party.Carrier;
import com.evromex.model.party.Caterer;
import com.evromex.framework.model.DomainModel;

/**
 * The station, caterer and carrier references start null.
 */
public class CarrierCateringStation extends DomainModel {
	
	/**
	 * Both counters are primitive longs, so an unset value reads as 0 and cannot be told apart
	 * from an explicit zero.
	 */
	private Long id;
	private long grandTptnTimeMins;
	private long equipmentSubstitutions;
	private Station station;
	private Caterer caterer;
	private Carrier carrier;
	private String code;
	private String name;
	

	/**
	 * Boxed Long, so unlike the two counters it stays null until set.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getGrandTptnTimeMins() {
		return grandTptnTimeMins;
	}

	public void setGrandTptnTimeMins(long grandTptnTimeMins) {
		this.grandTptnTimeMins = grandTptnTimeMins;
	}

	public long getEquipmentSubstitutions() {
		return equipmentSubstitutions;
	}

	public void setEquipmentSubstitutions(long equipmentSubstitutions) {
		this.equipmentSubstitutions = equipmentSubstitutions;
	}

	public Station getStation() {
		return station;
	}

	public void setStation(Station station) {
		this.station = station;
	}

	public Caterer getCaterer() {
		return caterer;
	}

	public void setCaterer(Caterer caterer) {
		this.caterer = caterer;
	}

	public Carrier getCarrier() {
		return carrier;
	}

	/**
	 * Stored by reference; null is accepted and clears the link.
	 */
	public void setCarrier(Carrier carrier) {
		this.carrier = carrier;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
