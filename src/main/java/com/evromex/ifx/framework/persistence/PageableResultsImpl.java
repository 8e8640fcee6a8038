/*
 * Wraps one page of query results together with the total row count and the page's start row and
 * size.
 */
package com.evromex.ifx.framework.persistence;

import com.evromex.framework.search.PageableResults;

import java.util.Collection;

public class PageableResultsImpl<T> implements PageableResults<T>
{
    private static final long serialVersionUID = 1L;
    
    /**
     * count is the total across all pages and may be larger than the collection.
     */
    protected int count;
    protected int startRow;
    protected int numRows;
    protected Collection<T> collection;
    
    public PageableResultsImpl(Collection<T> collection)
    {
        this.collection = collection;
    }
    
    /**
     * startRow and numRows stay 0 unless the four-argument constructor is used.
     */
    public PageableResultsImpl(int count, Collection<T> collection)
    {
        this.count = count;
        this.collection = collection;
    }
    
    public PageableResultsImpl(int count, Collection<T> collection, int startRow, int numRows)
    {
        this.count = count;
        this.collection = collection;
        this.startRow = startRow;
        this.numRows = numRows;
    }
    
    /**
     * Works out the count lazily and stores it. A null collection gives 0. A count of 0 or less
     * with a non-empty collection takes the collection's size, so count 0 with 25 items returns
     * 25.
     */
    public int getCount()
    {
        if (collection==null)
        {
            count = 0;
        }
        else if (count<=0 && collection.size()>0)
        {
            count = collection.size();
        }
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public Collection<T> getCollection()
    {
        return collection;
    }
    
    public int getStartRow()
    {
        return startRow;
    }
    
    public int getNumRows()
    {
        return numRows;
    }
}
