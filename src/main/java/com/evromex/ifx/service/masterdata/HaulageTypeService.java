/*
 * Contract for haulage type master data. It combines the auto-suggest lookup inherited from
 * AutoSuggest with create, list find, single-result find, update and delete, all declaring
 * DAOException. Three further lookups declare ApplicationException instead: a full list for the
 * caller's context, one that takes a haulage type id and returns a Long, and fetching one type by
 * its code.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.HaulageType;

import java.util.List;

public interface HaulageTypeService extends AutoSuggest {

    public void createHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException;

    public List<HaulageType> findHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException;

    public HaulageType findUniqueHaulageType(AppContext appContext, HaulageType haulageType)
                                                                                                     throws DAOException;

    public void updateHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException;

    public void deleteHaulageType(AppContext appContext, HaulageType haulageType)
            throws DAOException;
        
    public List<HaulageType> retrieveHaulageTypes(AppContext appContext) throws ApplicationException;
    
    public Long resolveHaulageType(AppContext ap, Long haulageTypeId) throws ApplicationException;

    public HaulageType getHaulageTypeByCode(AppContext ac, String code) throws ApplicationException;

}
