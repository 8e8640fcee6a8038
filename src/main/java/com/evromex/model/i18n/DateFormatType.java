package com.evromex.model.i18n;

/**
 * The kinds of date format a user can choose, one format per kind. Each kind has the id under
 * which its formats are stored.
 */
public enum DateFormatType
{
    SHORT_DATE(1L),
    LONG_TIME(2L);

    private final Long id;

    private DateFormatType(Long id)
    {
        this.id = id;
    }

    public Long getId()
    {
        return id;
    }
}
