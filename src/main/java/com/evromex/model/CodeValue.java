package com.evromex.model;

/**
 * One value of a code set, with a short abbreviation, a name and a description. Values of a set
 * are listed by sortOrder. Typed values such as change notice priorities extend this class.
 */
public class CodeValue extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private CodeSet codeSet;
    private String name;
    private String description;
    private String abbreviation;
    private Integer sortOrder;

    public CodeSet getCodeSet()
    {
        return codeSet;
    }

    public void setCodeSet(CodeSet codeSet)
    {
        this.codeSet = codeSet;
    }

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

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    public Integer getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder)
    {
        this.sortOrder = sortOrder;
    }
}
