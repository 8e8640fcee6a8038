/*
 * Implements CodeSetDAO with the BaseDAO helpers. Lookups by id go through load, the full list of
 * code sets comes from the named query ALL_CODESETS, and lookups by abbreviation run an HQL query.
 * Failures are rewrapped in the project's DataAccessException with the original cause kept. Each
 * save calls saveOrUpdate and then flushes the current session straight away.
 */
package com.evromex.ifx.persistence;

import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;

/**
 * CodeSetDAO implemented in Spring/Hibernate.
 */
public class CodeSetDAOSpringHibernate extends BaseDAO implements CodeSetDAO {
	public static final String CONTEXT_KEY = "codeSetDAO";
	/**
	 * Name of the named query that getCodeSets runs to fetch every code set.
	 */
	public static final String ALL_CODESETS = "allCodeSets";

	protected static Log log = LogFactory.getLog(CodeSetDAOSpringHibernate.class);

	public CodeSet getCodeSet(Long id) throws DataAccessException {
		CodeSet cs = null;
		try {
			cs = load(CodeSet.class, id);
		} catch (Exception e) {
			throw new DataAccessException("Problem retrieving CodeSet " + id, e);
		}
		return cs;
	}

	public CodeValue getCodeValue(Long id) throws DataAccessException {
		CodeValue cv = null;
		try {
			cv = load(CodeValue.class, id);
		} catch (Exception e) {
			throw new DataAccessException("Problem retrieving CodeValue " + id,
					e);
		}
		return cv;
	}

	public CodeValue getCodeValue(String abbreviation)
			throws DataAccessException {
		// Both the stored abbreviation and the argument are upper-cased, so the match ignores
		// case.
		List<CodeValue> codeValues = find(
				"from com.evromex.model.CodeValue codeValue where upper(codeValue.abbreviation) = upper(?) ",
				abbreviation);
		// When several values match, only the first one the query returns is used; when none
		// match, the result is null rather than an exception.
		if (!codeValues.isEmpty()) {
			return codeValues.get(0);
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<CodeSet> getCodeSets() throws DataAccessException {
		Collection<CodeSet> codeSets = null;
		try {
			codeSets = findByNamedQuery(ALL_CODESETS);
		} catch (org.springframework.dao.DataAccessException spe) {
			throw new DataAccessException(spe);
		}
		return codeSets;
	}

	public void saveCodeSet(CodeSet cs) throws DataAccessException {
		saveOrUpdate(cs);
		try {
			// The flush makes Hibernate write the pending change now, so database errors come out
			// of this call as DataAccessException instead of showing up later.
			getSession().flush();
		} catch (HibernateException e) {
			throw new DataAccessException(e);
		}
	}

	public void saveCodeValue(CodeValue cv) throws DataAccessException {
		saveOrUpdate(cv);
		try {
			// Same immediate flush as in saveCodeSet.
			getSession().flush();
		} catch (HibernateException e) {
			throw new DataAccessException(e);
		}
	}

}
