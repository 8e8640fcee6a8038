/*
 * Builds an HQL query over CodeValue rows, optionally narrowed to one code set and always ordered
 * by sortOrder. It runs the query through the inherited find and logs how many rows came back. One
 * lookup picks its filter from the given CodeSet's id or, failing that, its description; the other
 * filters only on the set's name.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.List;

import org.apache.log4j.Logger;

public class CodeValueDAOImpl extends GenericDAO implements CodeValueDAO {

	protected final Logger logger = Logger.getLogger(this.getClass());

	public List<CodeValue> getCodeValues(AppContext ac, CodeSet codeSet)
			throws DAOException {
		StringBuffer queryBuffer = new StringBuffer();
		queryBuffer.append("from CodeValue codeval");
		// A null codeSet returns every code value; the id wins over the description when both are
		// set.
		if (codeSet != null) {
			queryBuffer.append(" where");
			if (codeSet.getId() != null) {
				queryBuffer.append(" codeval.codeSet.id=");
				queryBuffer.append(codeSet.getId().toString());
			} else if (codeSet.getDescription() != null) {
				queryBuffer.append(" codeval.codeSet.name='");
				// Single quotes are doubled so that a'b stays inside the HQL string literal as
				// a''b; note the description value is compared against the name column.
				queryBuffer.append(String.valueOf(codeSet.getDescription()).replace("'", "''"));
				queryBuffer.append("'");
			}
		}
		queryBuffer.append(" order by codeval.sortOrder");
		List<CodeValue> codeValList = (List<CodeValue>) super.find(ac,
				queryBuffer.toString());
		if (codeValList == null || codeValList.isEmpty()) {
			logger.info("CodeValueDAOImpl : getCodeValues : CodeVal List size : Null or Empty");
		} else {
			logger.info("CodeValueDAOImpl : getCodeValues : CodeVal List size : "+codeValList.size());
		}
		return codeValList;
	}

	public List<CodeValue> getCodeValuesSortBySortOrder(AppContext ac,
			CodeSet codeSet) throws DAOException {
		// codeSet must be non-null; a null name becomes the literal text null through
		// String.valueOf.
		String queryString = "from CodeValue codeval where codeval.codeSet.name='"
				+ String.valueOf(codeSet.getName()).replace("'", "''") + "' order by codeval.sortOrder";
		List<CodeValue> codeValList = (List<CodeValue>) super.find(ac,
				queryString);
		if (codeValList == null || codeValList.isEmpty()) {
			logger.info("CodeValueDAOImpl : getCodeValues : CodeVal List size : Null or Empty");
		} else {
			logger.info("CodeValueDAOImpl : getCodeValues : CodeVal List size : "+codeValList.size());
		}
		return codeValList;
	}
}
