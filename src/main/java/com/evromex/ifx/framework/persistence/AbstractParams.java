/*
 * Holds paging limits and an ordered list of sort columns for queries. getSortBy turns the list
 * into an ORDER BY fragment.
 */
package com.evromex.ifx.framework.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractParams implements Serializable
{
    /**
     * Both limits stay null until they are set.
     */
    protected Integer firstResult;
    protected Integer maxResults;
    
    protected List<SortBy> sortByList;

    public AbstractParams()
    {
        sortByList = new ArrayList<SortBy>();
    }
    
    public Integer getFirstResult()
    {
        return firstResult;
    }

    public void setFirstResult(Integer firstResult)
    {
        this.firstResult = firstResult;
    }

    public Integer getMaxResults()
    {
        return maxResults;
    }

    public void setMaxResults(Integer maxResults)
    {
        this.maxResults = maxResults;
    }

    /**
     * This is the live list itself, so entries added through it affect getSortBy.
     */
    public List getSortByList()
    {
        return sortByList;
    }

    public String getSortBy()
    {
        // For the entries ("name", true) and ("code", false) the loop gives "name ASC,code DESC".
        // An empty list gives "".
        String orderBy = "";
        for (int i=0; i<sortByList.size(); i++)
        {
            SortBy sortBy = sortByList.get(i);
            orderBy += sortBy.getValue() + (sortBy.sortAscending() ? " ASC" : " DESC");
            if (i+1 < sortByList.size())
            {
                orderBy += ",";
            }
        }
        return orderBy;
    }
    
    /**
     * SortBy is an inner class and not a static one, so it has to be created through an
     * AbstractParams instance.
     */
    public class SortBy implements Serializable
    {
        protected String value;
        protected boolean sortAsc;
        public SortBy(String value, boolean sortAsc)
        {
            this.value = value;
            this.sortAsc = sortAsc;
        }
        public String getValue()
        {
            return value;
        }
        public boolean sortAscending()
        {
            return sortAsc;
        }
    }
}
