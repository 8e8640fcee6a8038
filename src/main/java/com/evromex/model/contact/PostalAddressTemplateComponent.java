/*
 * Places one postal address component type in a template, at a display line and a position on that
 * line. PostalAddressTemplate.getPostalAddressTemplateComponentsSorted orders components by line
 * number, then by sequence, with unset numbers after set ones. The template reference is a plain
 * field, so setting it does not add the component to the template's set.
 */
package com.evromex.model.contact;

import com.evromex.model.BaseEntity;

/**
 * One slot of a postal address template: a component type shown at a line and a position within
 * that line.
 */
public class PostalAddressTemplateComponent extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private PostalAddressTemplate postalAddressTemplate;
    private PostalAddressComponentType postalAddressComponentType;
    private Integer displayLineNumber;
    /**
     * Only breaks ties between components on the same line; a null sequence sorts after a set one,
     * so (1, null) comes after (1, 3).
     */
    private Integer displayLineSequence;

    public PostalAddressTemplate getPostalAddressTemplate()
    {
        return postalAddressTemplate;
    }

    public void setPostalAddressTemplate(PostalAddressTemplate postalAddressTemplate)
    {
        this.postalAddressTemplate = postalAddressTemplate;
    }

    public PostalAddressComponentType getPostalAddressComponentType()
    {
        return postalAddressComponentType;
    }

    public void setPostalAddressComponentType(PostalAddressComponentType postalAddressComponentType)
    {
        this.postalAddressComponentType = postalAddressComponentType;
    }

    public Integer getDisplayLineNumber()
    {
        return displayLineNumber;
    }

    public void setDisplayLineNumber(Integer displayLineNumber)
    {
        this.displayLineNumber = displayLineNumber;
    }

    public Integer getDisplayLineSequence()
    {
        return displayLineSequence;
    }

    public void setDisplayLineSequence(Integer displayLineSequence)
    {
        this.displayLineSequence = displayLineSequence;
    }
}
