package com.evromex.framework.search;

import java.io.Serializable;
import java.util.Collection;

/**
 * One page of a search's results, with the number of rows the whole search found.
 */
public interface PageableResults<T> extends Serializable
{
    int getCount();

    Collection<T> getCollection();

    int getStartRow();

    int getNumRows();
}
