/*
 * Bundles the filters for a user profile search into one serializable bean, with paging bounds
 * alongside them: firstResult says where the page begins and maxResults how many rows it may hold.
 * Text fields carry username, names, job title, department and e-mail; collection fields carry
 * organization, station and profile status ids; single ids carry one access profile and one
 * credential set. Getters return exactly what setters stored, with no checks.
 */
package com.evromex.user.dto;

import java.io.Serializable;
import java.util.Collection;

/**
 * Serializable search criteria for user profiles, sent across the remote UserEJBService and turned
 * into UserProfileSearchParams there. Every field starts null, meaning "no restriction"; the
 * Boolean flags are three-state. firstResult is 1-based.
 */
public class UserSearchDetails implements Serializable
{
    /**
     * An explicit version id of 1 lets a serialized copy be read by another build declaring 1, so
     * the two sides need not share an identical field set.
     */
    private static final long serialVersionUID = 1L;

    private String username;
    private String firstName;
    private String lastName;
    private String jobTitle;
    private String department;
    private String email;
    /**
     * The setters keep the caller's collection rather than a copy, and serializing the bean
     * requires each collection to be a serializable type, or writing fails with
     * NotSerializableException.
     */
    private Collection<Long> organizationIds;
    private Collection<Long> stationIds;
    private Collection<Long> userProfileStatusIds;
    /**
     * Boolean objects rather than primitives, so each flag can be true, false or null; unboxing a
     * null one into a boolean throws NullPointerException, so readers must test for null first.
     */
    private Boolean accessRequestPending;
    private Boolean activeProfiles;
    private Boolean awaitingOrgApproval;
    /**
     * Single ids, so a search names at most one access profile and one credential set, unlike the
     * organization and station collections.
     */
    private Long accessProfileId;
    private Long credentialSetId;
    /**
     * Both are Integer, so null can stand for no paging bound, and nothing here checks that
     * firstResult is at least 1 or that maxResults is positive. For example, firstResult 11 with
     * maxResults 10 asks for rows 11 to 20.
     */
    private Integer firstResult;
    private Integer maxResults;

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

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public Collection<Long> getOrganizationIds()
    {
        return organizationIds;
    }

    public void setOrganizationIds(Collection<Long> organizationIds)
    {
        this.organizationIds = organizationIds;
    }

    public Collection<Long> getStationIds()
    {
        return stationIds;
    }

    public void setStationIds(Collection<Long> stationIds)
    {
        this.stationIds = stationIds;
    }

    public Collection<Long> getUserProfileStatusIds()
    {
        return userProfileStatusIds;
    }

    public void setUserProfileStatusIds(Collection<Long> userProfileStatusIds)
    {
        this.userProfileStatusIds = userProfileStatusIds;
    }

    public Boolean getAccessRequestPending()
    {
        return accessRequestPending;
    }

    public void setAccessRequestPending(Boolean accessRequestPending)
    {
        this.accessRequestPending = accessRequestPending;
    }

    public Boolean getActiveProfiles()
    {
        return activeProfiles;
    }

    public void setActiveProfiles(Boolean activeProfiles)
    {
        this.activeProfiles = activeProfiles;
    }

    public Boolean getAwaitingOrgApproval()
    {
        return awaitingOrgApproval;
    }

    public void setAwaitingOrgApproval(Boolean awaitingOrgApproval)
    {
        this.awaitingOrgApproval = awaitingOrgApproval;
    }

    public Long getAccessProfileId()
    {
        return accessProfileId;
    }

    public void setAccessProfileId(Long accessProfileId)
    {
        this.accessProfileId = accessProfileId;
    }

    public Long getCredentialSetId()
    {
        return credentialSetId;
    }

    public void setCredentialSetId(Long credentialSetId)
    {
        this.credentialSetId = credentialSetId;
    }

    public Integer getFirstResult()
    {
        return firstResult;
    }

    public void setFirstResult(Integer firstResult)
    {
        this.firstResult = firstResult;
    }

    public Integer getMaxResults()
    {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults)
    {
        this.maxResults = maxResults;
    }
}
