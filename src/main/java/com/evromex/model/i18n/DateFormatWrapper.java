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
}
