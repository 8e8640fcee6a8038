package com.evromex.model;

import java.util.HashSet;
import java.util.Set;

/**
 * A named group of code values, such as the priorities a change notice can take. The constants
 * are the ids of the code sets that code looks up directly.
 */
public class CodeSet extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Id of the code set holding change notice priorities.
     */
    public static final Long NOTICE_PRIORITY = 1L;
    /**
     * Id of the code set holding change notice scopes.
     */
    public static final Long NOTICE_SCOPE = 2L;
    /**
     * Id of the code set holding change notice sources.
     */
    public static final Long NOTICE_SOURCE = 3L;
    /**
     * Id of the code set holding change notice statuses.
     */
    public static final Long NOTICE_STATUS = 4L;

    private String name;
    private String description;
    /**
     * Starts empty; the values point back at this set through their codeSet.
     */
    private Set<CodeValue> values = new HashSet<CodeValue>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Set<CodeValue> getValues()
    {
        return values;
    }

    public void setValues(Set<CodeValue> values)
    {
        this.values = values;
    }
}
