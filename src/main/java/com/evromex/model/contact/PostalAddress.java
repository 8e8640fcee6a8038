package com.evromex.model.contact;

import java.util.HashSet;
import java.util.Set;

/**
 * A postal address. Besides the plain street, city and country fields, an address laid out by a
 * country's template holds one component per template slot.
 */
public class PostalAddress extends ContactMechanism
{
    private static final long serialVersionUID = 1L;

    private PostalAddressTemplate postalAddressTemplate;
    private String street1;
    private String street2;
    private String street3;
    private String city;
    private String subCountry;
    private String country;
    private String postalCode;
    private Set<PostalAddressComponent> postalAddressComponents = new HashSet<PostalAddressComponent>();

    /**
     * Sets the text of the component filling the given template slot, adding a new component
     * when the address has none for that slot yet.
     */
    public void setPostalAddressComponentValue(PostalAddressTemplateComponent templateComponent, String text)
    {
        if (postalAddressComponents == null)
            postalAddressComponents = new HashSet<PostalAddressComponent>();
        for (PostalAddressComponent component : postalAddressComponents)
        {
            if (templateComponent.equals(component.getPostalAddressTemplateComponent()))
            {
                component.setComponentText(text);
                return;
            }
        }
        PostalAddressComponent component = new PostalAddressComponent();
        component.setPostalAddress(this);
        component.setPostalAddressTemplateComponent(templateComponent);
        component.setComponentText(text);
        postalAddressComponents.add(component);
    }

    public PostalAddressTemplate getPostalAddressTemplate()
    {
        return postalAddressTemplate;
    }

    public void setPostalAddressTemplate(PostalAddressTemplate postalAddressTemplate)
    {
        this.postalAddressTemplate = postalAddressTemplate;
    }

    public String getStreet1()
    {
        return street1;
    }

    public void setStreet1(String street1)
    {
        this.street1 = street1;
    }

    public String getStreet2()
    {
        return street2;
    }

    public void setStreet2(String street2)
    {
        this.street2 = street2;
    }

    public String getStreet3()
    {
        return street3;
    }

    public void setStreet3(String street3)
    {
        this.street3 = street3;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * The region below country level, such as a state or province.
     */
    public String getSubCountry()
    {
        return subCountry;
    }

    public void setSubCountry(String subCountry)
    {
        this.subCountry = subCountry;
    }

    /**
     * The country's ISO code.
     */
    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public Set<PostalAddressComponent> getPostalAddressComponents()
    {
        return postalAddressComponents;
    }

    public void setPostalAddressComponents(Set<PostalAddressComponent> postalAddressComponents)
    {
        this.postalAddressComponents = postalAddressComponents;
    }
}
