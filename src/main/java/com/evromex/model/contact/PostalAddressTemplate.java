package com.evromex.model.contact;

import com.evromex.model.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The layout of a country's postal addresses: which components appear, on which line and in
 * which order.
 */
public class PostalAddressTemplate extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private Set<PostalAddressTemplateComponent> postalAddressTemplateComponents = new HashSet<PostalAddressTemplateComponent>();

    /**
     * Orders components by display line, then by sequence within the line; unset numbers sort
     * last.
     */
    private static final Comparator<PostalAddressTemplateComponent> DISPLAY_ORDER = new Comparator<PostalAddressTemplateComponent>()
    {
        public int compare(PostalAddressTemplateComponent c1, PostalAddressTemplateComponent c2)
        {
            int result = compareNumbers(c1.getDisplayLineNumber(), c2.getDisplayLineNumber());
            return result != 0 ? result : compareNumbers(c1.getDisplayLineSequence(), c2.getDisplayLineSequence());
        }
    };

    private static int compareNumbers(Integer n1, Integer n2)
    {
        if (n1 == null)
            return n2 == null ? 0 : 1;
        if (n2 == null)
            return -1;
        return n1.compareTo(n2);
    }

    /**
     * Returns the components as a new list in display order.
     */
    public List<PostalAddressTemplateComponent> getPostalAddressTemplateComponentsSorted()
    {
        List<PostalAddressTemplateComponent> sorted = new ArrayList<PostalAddressTemplateComponent>();
        if (postalAddressTemplateComponents != null)
            sorted.addAll(postalAddressTemplateComponents);
        Collections.sort(sorted, DISPLAY_ORDER);
        return sorted;
    }

    public Set<PostalAddressTemplateComponent> getPostalAddressTemplateComponents()
    {
        return postalAddressTemplateComponents;
    }

    public void setPostalAddressTemplateComponents(Set<PostalAddressTemplateComponent> postalAddressTemplateComponents)
    {
        this.postalAddressTemplateComponents = postalAddressTemplateComponents;
    }
}
