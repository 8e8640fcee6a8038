/*
 * Carries one postal address template component to callers: its id, a display name, and its
 * position given as a line number and a sequence within that line. Instances cannot change once
 * built. Equality and hashing use the name and the position but not the id. The comparator from
 * getLineNoComparator orders components by line and then by sequence, which gives their display
 * order.
 */
package com.evromex.geographic.dto;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class AddressTemplateComponentDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    // Identifier for the AddressTemplateComponent
    private final Long addressTemplateComponentId;
    // Localized name from the PostalAddressComponentType of the AddressTemplateComponent
    private final String localeName;
    // Display line number of the AddressTemplateComponent
    private final Integer lineNo;
    // Display line sequence of the AddressTemplateComponent
    private final Integer lineSeqNo;

    public AddressTemplateComponentDTO(Long addressTemplateComponentId,
            String localeName, Integer lineNo, Integer lineSeqNo) {
        this.addressTemplateComponentId = addressTemplateComponentId;
        this.localeName = localeName;
        this.lineNo = lineNo;
        this.lineSeqNo = lineSeqNo;
    }

    public Long getAddressTemplateComponentId() {
        return addressTemplateComponentId;
    }

    public String getLocaleName() {
        return localeName;
    }

    public Integer getLineNo() {
        return lineNo;
    }

    public Integer getLineSeqNo() {
        return lineSeqNo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if ((obj instanceof AddressTemplateComponentDTO) && getLineNo().equals(((AddressTemplateComponentDTO) obj).getLineNo())
                && getLineSeqNo().equals(((AddressTemplateComponentDTO) obj).getLineSeqNo())
                && getLocaleName().equals(((AddressTemplateComponentDTO) obj).getLocaleName())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(37, 21)
                .append(getLineNo())
                .append(getLineSeqNo())
                .append(getLocaleName())
                .toHashCode();
    }

    /**
     * Orders components by line number and then by sequence within the line. It does not look at
     * localeName, so a TreeSet using it keeps only the first of two components at the same line
     * and sequence. It is Serializable so that a collection holding it can be serialized.
     */
    private static class LineNoComparator implements Comparator<AddressTemplateComponentDTO>, Serializable {

        private static final long serialVersionUID = 1L;

        public int compare(AddressTemplateComponentDTO o1,
                AddressTemplateComponentDTO o2) {
            // Identity is checked first, then null arguments sort after non-null ones.
            if (o1 == o2) return 0;
            if (o2 == null) return -1;
            if (o1 == null) return 1;
            Integer l1 = o1.getLineNo();
            Integer l2 = o2.getLineNo();
            if (l2.equals(l1)) {
                Integer ls1 = o1.getLineSeqNo();
                Integer ls2 = o2.getLineSeqNo();
                return ls1.compareTo(ls2);
            } else {
                return l1.compareTo(l2);
            }
        }
    }

    /**
     * Returns a new comparator on each call; comparators hold no state, so every instance orders
     * the same way.
     */
    public static Comparator<AddressTemplateComponentDTO> getLineNoComparator() {
        return new LineNoComparator();
    }

    @Override
    public String toString() {
        return (this.getClass().getName() + "[" + addressTemplateComponentId + "," + localeName + "," + lineNo + "," + lineSeqNo + "]");
    }
}
