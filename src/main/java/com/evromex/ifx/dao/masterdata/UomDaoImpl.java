/*
 * Implements Uom persistence by handing each call to the matching GenericDAO method. findUom uses
 * a Hibernate criteria, and the description search uses an HQL string.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.ifx.model.masterdata.Uom;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class UomDaoImpl extends GenericDAO implements UomDao{

	@Override
	public void createUom(AppContext appContext, Uom uom) throws DAOException {
		super.create(appContext, uom);
	}

	@Override
	public List<Uom> findUom(AppContext appContext, Uom uom) throws DAOException {
		// The criteria restricts the identifier to uom.getUomId(), so the list holds the one
		// matching Uom or is empty. No other field of the argument is read.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Uom.class).add(Restrictions.idEq(uom.getUomId())));
	}

	@Override
	public void updateUom(AppContext appContext, Uom uom) throws DAOException {
		super.update(appContext, uom);
	}

	@Override
	public void deleteUom(AppContext appContext, Uom uom) throws DAOException {
		super.delete(appContext, uom);
	}

	@Override
	public List<Uom> getUom(AppContext ac, String searchType, String stationLimitCodes) throws DAOException {
		logger.info("THE SEARCH TYPE KEY in UOM_DAO_IMPL ======>"+searchType);
		List<Uom> list = null;
		
		// Case-insensitive prefix match on internalDescr: a searchType of "lit" matches values
		// starting with LIT.
		String queryString = "from Uom uom where upper(uom.internalDescr) like '" + escapeLiteral(searchType.toUpperCase()) + "%'";
		logger.info("UOMDaoImpl:getUOM::queryString "+queryString);
		list = super.find(ac, queryString);
		logger.info("UOMDaoImpl:getUOM::list "+list);
		return list;
	}

	@Override
	public Uom getUom(AppContext appContext, long uomId) throws DAOException {
		Uom uom = super.findById(appContext, Uom.class, uomId);
		return uom;
	}

	/**
	 * Doubles single quotes so the text stays inside the quoted literal: O'X becomes O''X. Null
	 * passes through.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
