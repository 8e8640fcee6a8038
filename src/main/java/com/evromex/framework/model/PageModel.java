package com.evromex.framework.model;

import java.io.Serializable;

/**
 * Where a page of results stands: the total number of rows, the page number and the page size.
 * The DAOs append it as the last element of a page's list.
 */
public class PageModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    private static final int DEFAULT_PAGE_SIZE = 20;

    private int totalElements;
    private int currentPageNumber;
    private int numOfRecords;

    public static int getDefaultPageSize()
    {
        return DEFAULT_PAGE_SIZE;
    }

    public int getTotalElements()
    {
        return totalElements;
    }

    public void setTotalElements(int totalElements)
    {
        this.totalElements = totalElements;
    }

    public int getCurrentPageNumber()
    {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(int currentPageNumber)
    {
        this.currentPageNumber = currentPageNumber;
    }

    public int getNumOfRecords()
    {
        return numOfRecords;
    }

    public void setNumOfRecords(int numOfRecords)
    {
        this.numOfRecords = numOfRecords;
    }
}
