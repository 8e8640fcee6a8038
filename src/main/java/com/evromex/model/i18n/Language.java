/*
 * Entity for a language that adds only a name string to what BaseEntity provides; getName and
 * setName read and write it directly.
 */
package com.evromex.model.i18n;

import com.evromex.model.BaseEntity;

/**
 * A language, looked up by name.
 */
public class Language extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    private String name;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
