package com.evromex.model.party;

import com.evromex.model.contact.ContactMechanismType;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PartyContactMechanismPurposeType;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.security.UserProfile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A person, usually the holder of one or more user profiles. The person's organization is reached
 * through the employee role and its employments.
 */
public class Person extends Party
{
    private static final long serialVersionUID = 1L;

    private String firstName;
    private String lastName;
    private String employeeNumber;
    private String jobTitle;
    private String department;
    private String managerName;
    private String managerEmail;
    private String managerPhone;
    private String phoneNumber;
    private Long phoneExtension;
    private String cellPhoneNumber;
    private String faxNumber;
    private String emailAddress;
    private String alternateEmailAddress;
    private Set<UserProfile> userProfiles = new HashSet<UserProfile>();

    /**
     * Returns the organization that employs this person: the employer party of the first
     * employment of the person's employee role that has an employer. Null when the person has no
     * employee role or no such employment.
     */
    public Organization getEmployer()
    {
        PartyRole<?> role = getPartyRole(PartyRoleType.EMPLOYEE);
        if (!(role instanceof Employee))
            return null;
        for (Employment employment : ((Employee)role).getEmployments())
        {
            Employer employer = employment.getEmployer();
            if (employer != null && employer.getParty() != null)
                return employer.getParty();
        }
        return null;
    }

    /**
     * Returns the link to the person's primary postal address, or null when there is none.
     */
    private PartyContactMechanism getPrimaryPostalAddressMechanism()
    {
        Collection<PartyContactMechanism> mechanisms = getPartyContactMechanisms(
                PartyContactMechanismPurposeType.PRIMARY_PURPOSE_TYPE, ContactMechanismType.POSTAL_CONTACT_TYPE);
        for (PartyContactMechanism pcm : mechanisms)
        {
            if (pcm.getContactMechanism() instanceof PostalAddress)
                return pcm;
        }
        return null;
    }

    /**
     * Returns the person's primary postal address, or null when none is linked.
     */
    public PostalAddress getPrimaryPostalAddress()
    {
        PartyContactMechanism pcm = getPrimaryPostalAddressMechanism();
        return pcm == null ? null : (PostalAddress)pcm.getContactMechanism();
    }

    /**
     * True when the person owns the primary postal address; false when the address belongs to
     * someone else (e.g. the company's address) or there is none.
     */
    public boolean isPrimaryPostalAddressOwner()
    {
        PartyContactMechanism pcm = getPrimaryPostalAddressMechanism();
        return pcm != null && pcm.isOwner();
    }

    public Set<UserProfile> getUserProfiles()
    {
        return userProfiles;
    }

    public void setUserProfiles(Set<UserProfile> userProfiles)
    {
        this.userProfiles = userProfiles;
    }

    public void addUserProfile(UserProfile userProfile)
    {
        if (userProfiles == null)
            userProfiles = new HashSet<UserProfile>();
        userProfiles.add(userProfile);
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

    public String getEmployeeNumber()
    {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber)
    {
        this.employeeNumber = employeeNumber;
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

    public String getManagerName()
    {
        return managerName;
    }

    public void setManagerName(String managerName)
    {
        this.managerName = managerName;
    }

    public String getManagerEmail()
    {
        return managerEmail;
    }

    public void setManagerEmail(String managerEmail)
    {
        this.managerEmail = managerEmail;
    }

    public String getManagerPhone()
    {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone)
    {
        this.managerPhone = managerPhone;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public Long getPhoneExtension()
    {
        return phoneExtension;
    }

    public void setPhoneExtension(Long phoneExtension)
    {
        this.phoneExtension = phoneExtension;
    }

    public String getCellPhoneNumber()
    {
        return cellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber)
    {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public String getFaxNumber()
    {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public String getAlternateEmailAddress()
    {
        return alternateEmailAddress;
    }

    public void setAlternateEmailAddress(String alternateEmailAddress)
    {
        this.alternateEmailAddress = alternateEmailAddress;
    }
}
