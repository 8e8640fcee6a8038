/*
 * Contract for op-code lookups: findOpCodes returns a list of op codes for an AppContext and may
 * throw DAOException or InvalidInputException, and suggestions come from AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.GGCxpOpCode;

import java.util.List;

public interface GGCxpOpCodeService extends AutoSuggest {

	 public List<GGCxpOpCode> findOpCodes(AppContext appContext ) throws DAOException, InvalidInputException;  
}
