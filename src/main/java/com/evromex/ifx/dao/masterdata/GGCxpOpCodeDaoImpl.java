/*
 * Reads GGCxpOpCode rows through HQL run by GenericDAO.find; both overloads return the whole
 * table, the first with duplicates removed.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.GGCxpOpCode;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GGCxpOpCodeDaoImpl extends GenericDAO implements GGCxpOpCodeDao {
	/**
	 * Hides the inherited logger field, so logging in this class goes to a log4j logger named
	 * after the runtime class.
	 */
	private final Logger logger = Logger.getLogger(this.getClass());
	
	@Override
	public List<GGCxpOpCode> findOpCodes(AppContext appContext)
			throws DAOException {
		logger.info("[DAO] Inside GGCxpOpCodeDaoImpl::findOpCodes()");
		StringBuffer queryString=new StringBuffer();
		// 'distinct op' drops duplicate entity rows from the result.
		queryString.append(" select distinct op from GGCxpOpCode op ");
		List<GGCxpOpCode> opCode=super.find(appContext, queryString.toString());
		logger.info("[DAO] Exiting GGCxpOpCodeDaoImpl::findOpCodes()");
		return opCode;
	}

	/**
	 * Unlike the no-argument overload, this query has no distinct keyword.
	 */
	@Override
	public List<GGCxpOpCode> findOpCodes(AppContext appContext, String ggid,
			Map map) throws DAOException {
		logger.info("[DAO] Inside GGCxpOpCodeDaoImpl::findOpCodes()");
		StringBuffer queryString=new StringBuffer();
		// ggid and map are not applied; all opcodes are returned
		queryString.append("from GGCxpOpCode ");
		List<GGCxpOpCode> opCode=super.find(appContext, queryString.toString());
		logger.info("[DAO] Exiting GGCxpOpCodeDaoImpl::findOpCodes()");
		return opCode;
	}
		

	
}
