package com.evromex.framework.model;

import java.io.Serializable;

/**
 * One entry of an auto-suggest list: the id of the object, the value put in the field when the
 * entry is picked, and the text the list shows.
 */
public class AutoSuggestData implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String id;
    private String value;
    private String display;
    private String displayList;

    public AutoSuggestData()
    {
    }

    public AutoSuggestData(String id, String value, String display)
    {
        this.id = id;
        this.value = value;
        this.display = display;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getDisplay()
    {
        return display;
    }

    public void setDisplay(String display)
    {
        this.display = display;
    }

    public String getDisplayList()
    {
        return displayList;
    }

    public void setDisplayList(String displayList)
    {
        this.displayList = displayList;
    }
}
