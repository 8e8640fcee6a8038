package com.evromex.ifx.persistence.param;

import com.evromex.ifx.framework.persistence.AbstractParams;

import java.util.Collection;

/**
 * Search criteria for stations. All three fields start null.
 */
public class StationSearchParams extends AbstractParams {
	
	private Long countryId;
	private String nameOrDescription;
	private Collection<String> IATACodes;
	
	/**
	 * @return the countryId
	 */
	public Long getCountryId() {
		return countryId;
	}
	/**
	 * @param countryId the countryId to set
	 */
	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}
	/**
	 * @return the nameOrDescription
	 */
	public String getNameOrDescription() {
		return nameOrDescription;
	}
	/**
	 * @param nameOrDescription the nameOrDescription to set
	 */
	public void setNameOrDescription(String nameOrDescription) {
		this.nameOrDescription = nameOrDescription;
	}
	public Collection<String> getIATACodes() {
		return IATACodes;
	}
	/**
	 * The field and the parameter differ only in the case of the first letter. Writing the
	 * parameter name on both sides would assign the parameter to itself and leave the field
	 * unchanged.
	 */
	public void setIATACodes(Collection<String> iATACodes) {
		IATACodes = iATACodes;
	}

}
