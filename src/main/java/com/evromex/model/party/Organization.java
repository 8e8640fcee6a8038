package com.evromex.model.party;

import com.evromex.framework.security.Securable;
import com.evromex.model.contact.PartyContactMechanism;
import com.evromex.model.contact.PostalAddress;
import com.evromex.model.security.CredentialValueType;
import com.evromex.model.security.OrganizationApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A company or other organization. Credential values of the organization type name an
 * organization by its legal name.
 */
public class Organization extends Party implements Securable
{
    private static final long serialVersionUID = 1L;

    private String legalName;
    private String legalId;
    private String DBAName;
    private String EDINumber;
    private Boolean parentCompanyFlag = Boolean.FALSE;
    private Set<OrganizationApplication> organizationApplications = new HashSet<OrganizationApplication>();

    /**
     * The name shown for the organization: its legal name.
     */
    public String getOrganizationName()
    {
        return legalName;
    }

    /**
     * The codes under which credential values refer to this organization: its legal name, or
     * nothing when the legal name is not set.
     */
    public Collection<String> getCredentialValueCodes()
    {
        if (legalName == null)
            return Collections.emptyList();
        return Collections.singletonList(legalName);
    }

    /**
     * Returns the postal addresses linked to the organization through its active contact
     * mechanisms, as a new list.
     */
    public Collection<PostalAddress> getPostalAddresses()
    {
        Collection<PostalAddress> addresses = new ArrayList<PostalAddress>();
        if (getPartyContactMechanisms() == null)
            return addresses;
        for (PartyContactMechanism pcm : getPartyContactMechanisms())
        {
            if (Boolean.FALSE.equals(pcm.getActiveFlag()))
                continue;
            if (pcm.getContactMechanism() instanceof PostalAddress)
                addresses.add((PostalAddress)pcm.getContactMechanism());
        }
        return addresses;
    }

    public String getLegalName()
    {
        return legalName;
    }

    public void setLegalName(String legalName)
    {
        this.legalName = legalName;
    }

    public String getLegalId()
    {
        return legalId;
    }

    public void setLegalId(String legalId)
    {
        this.legalId = legalId;
    }

    /**
     * The "doing business as" name.
     */
    public String getDBAName()
    {
        return DBAName;
    }

    public void setDBAName(String DBAName)
    {
        this.DBAName = DBAName;
    }

    public String getEDINumber()
    {
        return EDINumber;
    }

    public void setEDINumber(String EDINumber)
    {
        this.EDINumber = EDINumber;
    }

    public Boolean getParentCompanyFlag()
    {
        return parentCompanyFlag;
    }

    public void setParentCompanyFlag(Boolean parentCompanyFlag)
    {
        this.parentCompanyFlag = parentCompanyFlag;
    }

    public Set<OrganizationApplication> getOrganizationApplications()
    {
        return organizationApplications;
    }

    public void setOrganizationApplications(Set<OrganizationApplication> organizationApplications)
    {
        this.organizationApplications = organizationApplications;
    }

    public Long getCredentialValueType()
    {
        return CredentialValueType.TYPE_ORG;
    }
}
