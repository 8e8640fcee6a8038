/*
 * Bundles the filters for a search over credential set assignments into one serializable bean that
 * the caller fills with only the criteria it needs and ships whole. The id filters are
 * collections, so one search can name several owner organizations, credential sets, access
 * profiles, assignee organizations or stations, while the assignment status is a single id.
 * Besides ids it carries free-text user fields and two date ranges, one over approval and one over
 * assignment. Each getter returns exactly what its setter stored, with no checks.
 */
package com.evromex.user.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Serializable search criteria for credential set assignments, sent across the remote
 * UserEJBService and turned into CredentialSetAllocationSearchParams there, where each id is
 * resolved to its entity. Every field starts null, meaning "no restriction".
 */
public class CredentialSetSearchDetails implements Serializable
{
    /**
     * Declaring the version id keeps serialized copies compatible between builds that both say 1,
     * even when fields change; without it, Java serialization would derive an id from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The setters store the caller's collection itself, not a copy, so later changes by the caller
     * show in the criteria; for the bean to serialize, each collection must be of a serializable
     * type such as ArrayList, or writing it fails with NotSerializableException.
     */
    private Collection<Long> csOwnerOrgIds;
    private Collection<Long> credentialSetIds;
    private Collection<Long> accessProflieIds;
    /**
     * A single status id, unlike the collection filters, so one search can restrict to at most one
     * assignment status.
     */
    private Long userAccessProfileCredentialSetStatusId;
    private Collection<Long> assigneeOrgIds;
    private Collection<Long> stationIds;
    private String username;
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String department;
    /**
     * Each range is two separate dates, and nothing here checks that the start precedes the end or
     * that both are set; Date objects are mutable and held by reference, so altering one after
     * setting it changes the criteria.
     */
    private Date approvalDateStart;
    private Date approvalDateEnd;
    private Date assignmentDateStart;
    private Date assignmentDateEnd;

    public Collection<Long> getCsOwnerOrgIds()
    {
        return csOwnerOrgIds;
    }

    public void setCsOwnerOrgIds(Collection<Long> csOwnerOrgIds)
    {
        this.csOwnerOrgIds = csOwnerOrgIds;
    }

    public Collection<Long> getCredentialSetIds()
    {
        return credentialSetIds;
    }

    public void setCredentialSetIds(Collection<Long> credentialSetIds)
    {
        this.credentialSetIds = credentialSetIds;
    }

    public Collection<Long> getAccessProflieIds()
    {
        return accessProflieIds;
    }

    public void setAccessProflieIds(Collection<Long> accessProflieIds)
    {
        this.accessProflieIds = accessProflieIds;
    }

    public Long getUserAccessProfileCredentialSetStatusId()
    {
        return userAccessProfileCredentialSetStatusId;
    }

    public void setUserAccessProfileCredentialSetStatusId(Long userAccessProfileCredentialSetStatusId)
    {
        this.userAccessProfileCredentialSetStatusId = userAccessProfileCredentialSetStatusId;
    }

    public Collection<Long> getAssigneeOrgIds()
    {
        return assigneeOrgIds;
    }

    public void setAssigneeOrgIds(Collection<Long> assigneeOrgIds)
    {
        this.assigneeOrgIds = assigneeOrgIds;
    }

    public Collection<Long> getStationIds()
    {
        return stationIds;
    }

    public void setStationIds(Collection<Long> stationIds)
    {
        this.stationIds = stationIds;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getJobTitle()
    {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle)
    {
        this.jobTitle = jobTitle;
    }

    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public Date getApprovalDateStart()
    {
        return approvalDateStart;
    }

    public void setApprovalDateStart(Date approvalDateStart)
    {
        this.approvalDateStart = approvalDateStart;
    }

    public Date getApprovalDateEnd()
    {
        return approvalDateEnd;
    }

    public void setApprovalDateEnd(Date approvalDateEnd)
    {
        this.approvalDateEnd = approvalDateEnd;
    }

    public Date getAssignmentDateStart()
    {
        return assignmentDateStart;
    }

    public void setAssignmentDateStart(Date assignmentDateStart)
    {
        this.assignmentDateStart = assignmentDateStart;
    }

    public Date getAssignmentDateEnd()
    {
        return assignmentDateEnd;
    }

    public void setAssignmentDateEnd(Date assignmentDateEnd)
    {
        this.assignmentDateEnd = assignmentDateEnd;
    }
}
