/*
 * Carries who is calling and for which organization as a plain serializable bean passed into the
 * services and DAOs. Each setter stores its argument unchanged and each getter returns it; the
 * fields do not depend on one another, and any may be null.
 */
package com.evromex.framework.model;

import java.io.Serializable;

/**
 * What a caller tells the services about itself: the application, the user, the organization it
 * works for (carrier or caterer) and the date format it reads and writes.
 */
public class AppContext implements Serializable
{
    /**
     * Kept fixed so a context serialized by one build still reads back in another while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String appName;
    /**
     * The user is kept both as an id and as a name; the setters do not keep the two in step.
     */
    private Long userId;
    private String userName;
    /** "carrier" or "caterer": the kind of organization the caller works for. */
    private String instanceCode;
    /** The party role id of that organization. */
    private Long prtyRoleId;
    /**
     * The carrier is kept both as an id and as a code, each set separately; setting one leaves the
     * other as it was.
     */
    private Long carrierId;
    private String carrierCode;
    private String employerType;
    private Long selectedCatererPartyRoleId;
    /**
     * The date pattern the caller uses; ChangeNoticeHolder carries its own dateFormat, and nothing
     * here copies one into the other.
     */
    private String dateFormat;

    public String getAppName()
    {
        return appName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getInstanceCode()
    {
        return instanceCode;
    }

    public void setInstanceCode(String instanceCode)
    {
        this.instanceCode = instanceCode;
    }

    public Long getPrtyRoleId()
    {
        return prtyRoleId;
    }

    public void setPrtyRoleId(Long prtyRoleId)
    {
        this.prtyRoleId = prtyRoleId;
    }

    public Long getCarrierId()
    {
        return carrierId;
    }

    public void setCarrierId(Long carrierId)
    {
        this.carrierId = carrierId;
    }

    public String getCarrierCode()
    {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode)
    {
        this.carrierCode = carrierCode;
    }

    public String getEmployerType()
    {
        return employerType;
    }

    public void setEmployerType(String employerType)
    {
        this.employerType = employerType;
    }

    public Long getSelectedCatererPartyRoleId()
    {
        return selectedCatererPartyRoleId;
    }

    public void setSelectedCatererPartyRoleId(Long selectedCatererPartyRoleId)
    {
        this.selectedCatererPartyRoleId = selectedCatererPartyRoleId;
    }

    public String getDateFormat()
    {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat)
    {
        this.dateFormat = dateFormat;
    }
}
