package com.evromex.model.i18n;

import com.evromex.model.BaseEntity;

/**
 * A stored date format pattern of one DateFormatType, e.g. "dd/MM/yyyy" for SHORT_DATE.
 */
public class DateFormatWrapper extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private DateFormatType type;
    private String pattern;

    public DateFormatType getType()
    {
        return type;
    }

    public void setType(DateFormatType type)
    {
        this.type = type;
    }

    public String getPattern()
    {
        return pattern;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }

    /**
     * Persistence accessors: the type is stored as the id of its DateFormatType (column
     * DATE_FORMAT_TYPE_ID); an unknown or null id reads as no type.
     */
    private Long getTypeId()
    {
        return type == null ? null : type.getId();
    }

    private void setTypeId(Long typeId)
    {
        this.type = null;
        if (typeId != null)
            for (DateFormatType t : DateFormatType.values())
                if (t.getId().equals(typeId))
                    this.type = t;
    }
}
