/*
 * Contract for GeoBound master data: create, update and delete take the context and a GeoBound,
 * find takes the same and returns a list, all four declare DAOException, and the suggestion lookup
 * is inherited from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.ifx.model.masterdata.GeoBound;

import java.util.List;

public interface GeoBoundService extends AutoSuggest {

    public void createGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException;

    public List<GeoBound> findGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException;

    public void updateGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException;

    public void deleteGeoBound(AppContext appContext, GeoBound geoBound)
            throws DAOException;
}
