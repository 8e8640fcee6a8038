/*
 * Contract for unit-master lookups plus AutoSuggest suggestions. It uses two UnitMaster types: the
 * imported com.evromex.ifx.model.UnitMaster only for the list built from a params map, and the
 * fully qualified com.evromex.model.masterdata.UnitMaster for every other method.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.ifx.model.UnitMaster;

import java.util.List;
import java.util.Map;

public interface UnitMasterService extends AutoSuggest{
	List<UnitMaster> getUnitMasters(AppContext ac, Map params) throws DAOException;

	List<com.evromex.model.masterdata.UnitMaster> getUnitsList(AppContext ac,String key, String notInCode) throws DAOException;

	com.evromex.model.masterdata.UnitMaster getUnitMasterById(AppContext ac,com.evromex.model.masterdata.UnitMaster unitMaster) throws DAOException;

	com.evromex.model.masterdata.UnitMaster getUnitMasterByCode(AppContext ac,String code) throws ApplicationException;

	/**
	 * This overload differs from the one above in both parameter and return type: it takes a unit
	 * id and returns a single masterdata UnitMaster.
	 */
	com.evromex.model.masterdata.UnitMaster getUnitMasters(AppContext ac,Long unitId) throws DAOException;

	List<com.evromex.model.masterdata.UnitMaster> getUnitMastersByPermission(
			AppContext ac, String taskName)throws ApplicationException;
}
