/*
 * Holds the text a postal address puts in one slot of its template, with references to the address
 * and to that slot. PostalAddress.setPostalAddressComponentValue creates these and sets both
 * references.
 */
package com.evromex.model.contact;

import com.evromex.model.BaseEntity;

/**
 * The text of one template slot of a postal address.
 */
public class PostalAddressComponent extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Set by PostalAddress.setPostalAddressComponentValue when it creates the component.
     */
    private PostalAddress postalAddress;
    /**
     * setPostalAddressComponentValue matches components by this slot's equals, so through that
     * method an address holds at most one component per slot.
     */
    private PostalAddressTemplateComponent postalAddressTemplateComponent;
    /**
     * When the slot is set again through PostalAddress, this text is overwritten in place and no
     * new component is created.
     */
    private String componentText;

    public PostalAddress getPostalAddress()
    {
        return postalAddress;
    }

    public void setPostalAddress(PostalAddress postalAddress)
    {
        this.postalAddress = postalAddress;
    }

    public PostalAddressTemplateComponent getPostalAddressTemplateComponent()
    {
        return postalAddressTemplateComponent;
    }

    public void setPostalAddressTemplateComponent(PostalAddressTemplateComponent postalAddressTemplateComponent)
    {
        this.postalAddressTemplateComponent = postalAddressTemplateComponent;
    }

    public String getComponentText()
    {
        return componentText;
    }

    public void setComponentText(String componentText)
    {
        this.componentText = componentText;
    }
}
