package com.evromex.model.geo;

/**
 * A time zone stored as a geographic boundary, identified by its Java time zone id, e.g.
 * "Europe/Paris". Countries are linked to their time zones through boundary associations.
 */
public class TimeZoneWrapper extends GeographicBoundary
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String javaId;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getJavaId()
    {
        return javaId;
    }

    public void setJavaId(String javaId)
    {
        this.javaId = javaId;
    }
}
