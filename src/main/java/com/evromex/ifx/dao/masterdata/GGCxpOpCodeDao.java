package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.GGCxpOpCode;

import java.util.List;
import java.util.Map;

/**
 * Read-only access to GGCxpOpCode rows; no create, update or delete is offered.
 */
public interface GGCxpOpCodeDao {

	/**
	 * Get the list of applicable opcodes 
	 */
	public List<GGCxpOpCode> findOpCodes(AppContext appContext) throws DAOException;
	
	/**
	 * Get the list of applicable opcodes
	 */
	public List<GGCxpOpCode> findOpCodes(AppContext ac, String ggid, Map map) throws DAOException;
}
