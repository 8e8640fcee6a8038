package com.evromex.model.masterdata;

import com.evromex.framework.model.DomainModel;
import com.evromex.model.party.PartyRole;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * Holds one class-of-service record. Every field is a boxed type, so any of them may be null, and
 * no setter checks or converts its argument.
 */
public class ClassOfSvc extends DomainModel implements Serializable {
	
	private Long classOfSvcId;
	private Long prtyRoleId;
	private Long claClassOfSvcId;
	private String abbr;
	private String internalName;
	private String internalDescr;
	private Long prioritySeq;
	/**
	 * Held as a Long rather than a boolean, so null is a third state and any number is accepted.
	 */
	private Long virtualFlag;
	/**
	 * The parent is kept only as an id, not an object, so walking up the hierarchy needs a
	 * separate lookup by this value. Nothing here stops it from equalling classOfSvcId.
	 */
	private Long parentClassOfSvcId;
	/**
	 * The parent as an object, held apart from parentClassOfSvcId; setting one does not update
	 * the other.
	 */
	private ClassOfSvc parentClassOfSvc;
	/**
	 * The owning party role as an object, held apart from prtyRoleId; setting one does not update
	 * the other.
	 */
	private PartyRole prtyRole;
	/**
	 * The cabin crew type this class belongs to, compared with a numeric type by the searches.
	 */
	private Long cabinCrewType;
	/**
	 * No order between effDate and expDate is enforced. Either may be null, and each is set on its
	 * own.
	 */
	private Date effDate;
	private Date expDate;
	private Long accessProfId;
	private Long statusTypeId;
	/**
	 * The audit fields are never filled in automatically. Whoever saves the record must set them.
	 */
	private Date createDate;
	private String createdByUserName;
	private Date updateDate;
	private String updatedByUserName;
	private Long dataOwnerId;
	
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
	 * @return the accessProfId
	 */
	public Long getAccessProfId() {
		return accessProfId;
	}
	/**
	 * @param accessProfId the accessProfId to set
	 */
	public void setAccessProfId(Long accessProfId) {
		this.accessProfId = accessProfId;
	}
	/**
	 * @return the claClassOfSvcId
	 */
	public Long getClaClassOfSvcId() {
		return claClassOfSvcId;
	}
	/**
	 * @param claClassOfSvcId the claClassOfSvcId to set
	 */
	public void setClaClassOfSvcId(Long claClassOfSvcId) {
		this.claClassOfSvcId = claClassOfSvcId;
	}
	/**
	 * @return the classOfSvcId
	 */
	public Long getClassOfSvcId() {
		return classOfSvcId;
	}
	/**
	 * @param classOfSvcId the classOfSvcId to set
	 */
	public void setClassOfSvcId(Long classOfSvcId) {
		this.classOfSvcId = classOfSvcId;
	}

	/**
	 * Same value as getClassOfSvcId, under the name that callers and queries use.
	 */
	public Long getId() {
		return classOfSvcId;
	}

	/**
	 * Sets classOfSvcId.
	 */
	public void setId(Long id) {
		this.classOfSvcId = id;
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
	public Long getDataOwnerId() {
		return dataOwnerId;
	}
	/**
	 * @param dataOwnerId the dataOwnerId to set
	 */
	public void setDataOwnerId(Long dataOwnerId) {
		this.dataOwnerId = dataOwnerId;
	}
	/**
	 * @return the effDate
	 */
	public Date getEffDate() {
		return effDate;
	}
	/**
	 * @param effDate the effDate to set
	 */
	public void setEffDate(Date effDate) {
		// Stores the caller's Date reference, so later changes to that Date object also show
		// through the getter.
		this.effDate = effDate;
	}
	/**
	 * @return the expDate
	 */
	public Date getExpDate() {
		return expDate;
	}
	/**
	 * @param expDate the expDate to set
	 */
	public void setExpDate(Date expDate) {
		this.expDate = expDate;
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
	/**
	 * @return the parentClassOfSvcId
	 */
	public Long getParentClassOfSvcId() {
		return parentClassOfSvcId;
	}
	/**
	 * @param parentClassOfSvcId the parentClassOfSvcId to set
	 */
	public void setParentClassOfSvcId(Long parentClassOfSvcId) {
		this.parentClassOfSvcId = parentClassOfSvcId;
	}
	/**
	 * @return the prioritySeq
	 */
	public Long getPrioritySeq() {
		return prioritySeq;
	}
	/**
	 * @param prioritySeq the prioritySeq to set
	 */
	public void setPrioritySeq(Long prioritySeq) {
		this.prioritySeq = prioritySeq;
	}
	/**
	 * @return the prtyRoleId
	 */
	public Long getPrtyRoleId() {
		return prtyRoleId;
	}
	/**
	 * @param prtyRoleId the prtyRoleId to set
	 */
	public void setPrtyRoleId(Long prtyRoleId) {
		this.prtyRoleId = prtyRoleId;
	}
	/**
	 * @return the statusTypeId
	 */
	public Long getStatusTypeId() {
		return statusTypeId;
	}
	/**
	 * @param statusTypeId the statusTypeId to set
	 */
	public void setStatusTypeId(Long statusTypeId) {
		this.statusTypeId = statusTypeId;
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
	/**
	 * @return the virtualFlag
	 */
	public Long getVirtualFlag() {
		return virtualFlag;
	}
	/**
	 * @param virtualFlag the virtualFlag to set
	 */
	public void setVirtualFlag(Long virtualFlag) {
		this.virtualFlag = virtualFlag;
	}

	/**
	 * @return the parentClassOfSvc
	 */
	public ClassOfSvc getParentClassOfSvc() {
		return parentClassOfSvc;
	}

	/**
	 * @param parentClassOfSvc the parentClassOfSvc to set
	 */
	public void setParentClassOfSvc(ClassOfSvc parentClassOfSvc) {
		this.parentClassOfSvc = parentClassOfSvc;
	}

	/**
	 * @return the prtyRole
	 */
	public PartyRole getPrtyRole() {
		return prtyRole;
	}

	/**
	 * @param prtyRole the prtyRole to set
	 */
	public void setPrtyRole(PartyRole prtyRole) {
		this.prtyRole = prtyRole;
	}

	/**
	 * @return the cabinCrewType
	 */
	public Long getCabinCrewType() {
		return cabinCrewType;
	}

	/**
	 * @param cabinCrewType the cabinCrewType to set
	 */
	public void setCabinCrewType(Long cabinCrewType) {
		this.cabinCrewType = cabinCrewType;
	}

	/**
	 * Orders classes of service by prioritySeq, then by abbr. A null prioritySeq or abbr sorts
	 * after every set value.
	 */
	public static Comparator<ClassOfSvc> getClassOfSvcComparator() {
		return new Comparator<ClassOfSvc>() {
			public int compare(ClassOfSvc c1, ClassOfSvc c2) {
				int result = compareNullsLast(c1.getPrioritySeq(), c2.getPrioritySeq());
				if (result == 0) {
					result = compareNullsLast(c1.getAbbr(), c2.getAbbr());
				}
				return result;
			}
		};
	}

	private static <T extends Comparable<T>> int compareNullsLast(T v1, T v2) {
		if (v1 == null) {
			return (v2 == null) ? 0 : 1;
		}
		if (v2 == null) {
			return -1;
		}
		return v1.compareTo(v2);
	}
}
