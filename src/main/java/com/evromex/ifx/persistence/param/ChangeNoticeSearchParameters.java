/*
 * Collects the filters, paging window, sort order and credential scopes for a change notice search
 * into one serializable holder that search code reads back through getters. Paging and sorting go
 * through methods marked @Override, so code written against AbstractParams sees this object's own
 * firstResult, maxResults and sortByList fields. Sort entries and credential rollups build up
 * through add methods that append to lists created at construction, so repeated calls accumulate
 * in order rather than replace. Every other field starts null and stays null until its setter
 * runs.
 */
package com.evromex.ifx.persistence.param;

import com.evromex.ifx.framework.persistence.AbstractParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ChangeNoticeSearchParameters extends AbstractParams  implements Serializable{
	
	private String[] keywords;
	private Date fromUpdateDate;
	private Date toUpdateDate;
	private Date fromEffectiveDate;
	private Date toEffectiveDate;
	private Long scopeId;
	private Long statusId;
	private Long priorityId;
	private Long sourceId;
	private Collection<Long> searchStations;
	private Long userProfId;
	private Long prtyroleType;
	/**
	 * The paging bounds start null, and boxed Integer lets a caller leave either bound unset,
	 * which a primitive int could not express.
	 */
	private Integer firstResult;
	private Integer maxResults;
	/**
	 * Starts empty and only grows: addSortBy and addSortrBy append entries in call order, and
	 * nothing in this class removes or replaces them.
	 */
	private List<SortBy> sortByList = new ArrayList<SortBy>();
	
	/**
	 * Starts empty and the addCredentialRollup overloads append to it. setCredentialRollups swaps
	 * in the caller's collection, and later add calls write into that one, so it must be non-null
	 * and support add.
	 */
	private Collection<OrganizationCredentialRollup> credentialRollups = new ArrayList<OrganizationCredentialRollup>();
	private Long[] accessProfilesIds;
	private Collection<Long> taskIds;
	
	/**
	 * @return the keywords
	 */
	public String[] getKeywords() {
		return keywords;
	}
	/**
	 * @param keywords the keywords to set
	 */
	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}
	/**
	 * @return the fromUpdateDate
	 */
	public Date getFromUpdateDate() {
		return fromUpdateDate;
	}
	/**
	 * @param fromUpdateDate the fromUpdateDate to set
	 */
	public void setFromUpdateDate(Date fromUpdateDate) {
		this.fromUpdateDate = fromUpdateDate;
	}
	/**
	 * @return the scopeId
	 */
	public Long getScopeId() {
		return scopeId;
	}
	/**
	 * @param scopeId the scopeId to set
	 */
	public void setScopeId(Long scopeId) {
		this.scopeId = scopeId;
	}
	
	public Long getStatusId() {
		return statusId;
	}
	public void setStatusId(Long statusId) {
		this.statusId = statusId;
		
	}
	
	public Long getPriorityId() {
		return priorityId;
	}
	public void setPriorityId(Long priorityId) {
		this.priorityId = priorityId;
	}
	
	public Long getSourceId() {
		return sourceId;
	}
	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}
	/**
	 * @return the toUpdateDate
	 */
	public Date getToUpdateDate() {
		return toUpdateDate;
	}
	/**
	 * @param toUpdateDate the toUpdateDate to set
	 */
	public void setToUpdateDate(Date toUpdateDate) {
		this.toUpdateDate = toUpdateDate;
	}
	/**
	 * @return the fromEffectiveDate
	 */
	public Date getFromEffectiveDate() {
		return fromEffectiveDate;
	}
	/**
	 * @param fromEffectiveDate the fromEffectiveDate to set
	 */
	public void setFromEffectiveDate(Date fromEffectiveDate) {
		this.fromEffectiveDate = fromEffectiveDate;
	}
	
	
	/**
	 * @return the toEffectiveDate
	 */
	public Date getToEffectiveDate() {
		return toEffectiveDate;
	}
	/**
	 * @param toEffectiveDate the toEffectiveDate to set
	 */
	public void setToEffectiveDate(Date toEffectiveDate) {
		this.toEffectiveDate = toEffectiveDate;
	}
	
	
	/**
	 * @return the firstResult
	 */
	@Override
	public Integer getFirstResult() {
		return firstResult;
	}
	
	/**
	 * @param firstResult the firstResult to set
	 */
	@Override
	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}
	/**
	 * @return the maxResults
	 */
	@Override
	public Integer getMaxResults() {
		return maxResults;
	}
	/**
	 * @param maxResults the maxResults to set
	 */
	@Override
	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}
	
	/**
	 * Appends an ascending entry: the true here sits in the position where addSortrBy passes
	 * sortAscending. A null or empty string is dropped because StringUtils.isNotEmpty is false for
	 * both, so addSortBy("") leaves the list size unchanged.
	 */
	public void addSortBy(String orderBySearchString) {
		if (StringUtils.isNotEmpty(orderBySearchString)) {
			sortByList.add(new SortBy(orderBySearchString, true));
		}
	}
	
	/**
	 * Works like addSortBy but the caller chooses the direction; a null or empty orderByValue is
	 * ignored whatever sortAscending is.
	 */
	public void addSortrBy(String orderByValue, boolean sortAscending) {
		if (StringUtils.isNotEmpty(orderByValue)) {
			sortByList.add(new SortBy(orderByValue, sortAscending));
		}
	}

	/**
	 * Returns the live list rather than a copy, so anything a caller adds to it shows up in later
	 * reads and in the search.
	 */
	@Override
	public List<SortBy> getSortByList() {
		return sortByList;
	}
	
	
	/**
	 * @return the credentialRollups
	 */
	public Collection<OrganizationCredentialRollup> getCredentialRollups() {
		return credentialRollups;
	}
	/**
	 * @param credentialRollups the credentialRollups to set
	 */
	public void setCredentialRollups(
			Collection<OrganizationCredentialRollup> credentialRollups) {
		this.credentialRollups = credentialRollups;
	}
	/**
	 * Both public overloads end here. Being protected, it lets only this class, subclasses and the
	 * same package append a prebuilt rollup.
	 */
	protected void addCredentialRollup(OrganizationCredentialRollup rollup) {
		credentialRollups.add(rollup);
	}
	/**
	 * Wraps the four id collections in a new rollup and appends it; each call adds a separate
	 * rollup even when its ids repeat an earlier one.
	 */
	public void addCredentialRollup(Collection<Long> orgId, Collection<Long> categoryIds, Collection<Long> stationIds, Collection<Long> stationGroupIds) {
		addCredentialRollup(new OrganizationCredentialRollup(orgId, categoryIds, stationIds, stationGroupIds));
	}
	/**
	 * The three-collection form; through the delegating constructor, the new rollup's station
	 * group ids are null.
	 */
	public void addCredentialRollup(Collection<Long> orgIds, Collection<Long> categoryIds, Collection<Long> stationIds) {
		addCredentialRollup(new OrganizationCredentialRollup(orgIds, categoryIds, stationIds));
	}
	
	
	/**
	 * Groups together sets of organizations and their associated categories, stations and station groups
	 *
	 */
	public static class OrganizationCredentialRollup implements Serializable{
		
		private static final long serialVersionUID = 1L;
		/**
		 * Package-private fields that hold the given collections by reference; the constructors
		 * and setters store them with no copy and no null check.
		 */
		Collection<Long> organizationId;
		Collection<Long> categoryIds;
		Collection<Long> stationIds;
		Collection<Long> stationGroupIds;
		
		/**
		 * Leaves all four collections null.
		 */
		public OrganizationCredentialRollup() {
			// Nothing;
		}
		
		/**
		 * Delegates with null station group ids, so getStationGroupIds returns null for rollups
		 * built this way.
		 */
		public OrganizationCredentialRollup(Collection<Long> organizationId, Collection<Long> categoryIds, Collection<Long> stationIds) {
			this(organizationId, categoryIds, stationIds, null);
		}
		
		public OrganizationCredentialRollup(Collection<Long> organizationId, Collection<Long> categoryIds, Collection<Long> stationIds, Collection<Long> stationGroupIds) {
			this.organizationId = organizationId;
			this.categoryIds = categoryIds;
			this.stationIds = stationIds;
			this.stationGroupIds = stationGroupIds;
		}

		public Collection<Long> getOrganizationId() {
			return organizationId;
		}

		public void setOrganizationId(Collection<Long> organizationId) {
			this.organizationId = organizationId;
		}
		
		public Collection<Long> getStationIds() {
			return stationIds;
		}

		public void setStationIds(Collection<Long> stationIds) {
			this.stationIds = stationIds;
		}

		public Collection<Long> getStationGroupIds() {
			return stationGroupIds;
		}
		public void setStationGroupIds(Collection<Long> stationGroupIds) {
			this.stationGroupIds = stationGroupIds;
		}
		public Collection<Long> getCategoryIds() {
			return categoryIds;
		}
		public void setCategoryIds(Collection<Long> categoryIds) {
			this.categoryIds = categoryIds;
		}

	}
	/**
	 * @return the searchStations
	 */
	public Collection<Long> getSearchStations() {
		return searchStations;
	}
	/**
	 * @param searchStations the searchStations to set
	 */
	public void setSearchStations(Collection<Long> searchStations) {
		this.searchStations = searchStations;
	}
	/**
	 * @return the accessProfilesIds
	 */
	public Long[] getAccessProfilesIds() {
		return accessProfilesIds;
	}
	/**
	 * @param accessProfilesIds the accessProfilesIds to set
	 */
	public void setAccessProfilesIds(Long[] accessProfilesIds) {
		this.accessProfilesIds = accessProfilesIds;
	}
	/**
	 * @return the prtyroleType
	 */
	public Long getPrtyroleType() {
		return prtyroleType;
	}
	/**
	 * @param prtyroleType the prtyroleType to set
	 */
	public void setPrtyroleType(Long prtyroleType) {
		this.prtyroleType = prtyroleType;
	}
	public Collection<Long> getTaskIds() {
		return taskIds;
	}
	public void setTaskIds(Collection<Long> taskIds) {
		this.taskIds = taskIds;
	}
	public Long getUserProfId() {
		return userProfId;
	}
	public void setUserProfId(Long userProfId) {
		this.userProfId = userProfId;
	}
	
	
	
}
