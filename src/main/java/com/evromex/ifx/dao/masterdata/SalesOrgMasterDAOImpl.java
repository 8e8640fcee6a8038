/*
 * Reads and writes SalesOrgMaster rows through the inherited GenericDAO helpers and finds the
 * sales organisation behind related records. Create, update and delete pass the entity straight to
 * the base class. The search and code lookups build HQL text with single quotes doubled by
 * escapeQuotes. The plant-and-channel and sales-area lookups use Hibernate criteria that
 * join-fetch salesOrgMaster and return null unless exactly one row matches, while the code lookup
 * takes the first row of any non-empty result.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.SalesArea;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * 
 * This class includes the implementation of the below methods 1. create
 * : createSalesOrgMaster 2. delete: deleteSalesOrgMaster 3. find:
 * findSalesOrgMaster 4. update: updateSalesOrgMaster 5. search:
 * getSalesOrgMaster
 * 
 */
public class SalesOrgMasterDAOImpl extends GenericDAO implements
		SalesOrgMasterDAO {

	@Override
	public void createSalesOrgMaster(AppContext appContext,
			SalesOrgMaster salesOrgMaster) throws DAOException {
		super.create(appContext, salesOrgMaster);

	}

	@Override
	public void deleteSalesOrgMaster(AppContext appContext,
			SalesOrgMaster salesOrgMaster) throws DAOException {
		super.delete(appContext, salesOrgMaster);

	}

	@Override
	public List<SalesOrgMaster> findSalesOrgMaster(AppContext appContext,
			SalesOrgMaster salesOrgMaster) throws DAOException {
		// Matches on the primary key, so the list holds at most one entity; salesOrgMaster must be
		// non-null because its id is read directly.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(SalesOrgMaster.class).add(Restrictions.idEq(salesOrgMaster.getId())));
	}

	@Override
	public void updateSalesOrgMaster(AppContext appContext,
			SalesOrgMaster salesOrgMaster) throws DAOException {
		super.update(appContext, salesOrgMaster);

	}

	@Override
	public List<SalesOrgMaster> getSalesOrgMaster(AppContext appContext,
			String name, String params) throws DAOException {
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster:Start");
		List<SalesOrgMaster> list = null;
		StringBuffer querySb = new StringBuffer();
		// A null or "*" name is searched as empty text, which reduces both patterns below to bare
		// wildcards.
		if (name == null || name.equals("*")) {
			name = "";
		}
		// Case-insensitive substring match on code or description, e.g. name "ab" builds like
		// '%AB%' for both columns; rows come back ordered by code.
		querySb.append("from SalesOrgMaster som where upper(som.salesOrgCode) like '%");
		querySb.append(escapeQuotes(name.toUpperCase()));
		querySb.append("%' or upper(som.salesOrgDesc) like '%");
		querySb.append(escapeQuotes(name.toUpperCase()));
		querySb.append("%' order by som.salesOrgCode");
		list = super.find(appContext, querySb.toString());
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster:End");
		return list;
	}

	@Override
	public List<SalesOrgMaster> getSalesOrgMaster(AppContext appContext)
			throws DAOException {
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster:Start");
		List<SalesOrgMaster> list = null;
		StringBuffer querySb = new StringBuffer();
		querySb.append("from SalesOrgMaster som order by som.salesOrgCode ");
		String queryStr = querySb.toString();
		list = super.find(appContext, queryStr);
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster:End");
		return list;
	}

	@Override
	public SalesOrgMaster getSalesOrgMaster(AppContext appContext,
			Long salesPlantId, Long distributionChannelId) throws DAOException {
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster Start");
		logger.info("salesPlantId passed is " + salesPlantId);
		logger.info("distributionChannelId passed is " + distributionChannelId);
		// Searches SalesDistribUnit rows for the given plant and channel; DISTINCT_ROOT_ENTITY
		// collapses duplicates from the join fetch, so the size check below counts distinct units.
		DetachedCriteria dc = DetachedCriteria
				.forClass(SalesDistribUnit.class);
		dc.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
		dc.setFetchMode("salesOrgMaster", FetchMode.JOIN);
		dc.add(Restrictions.eq("unitMaster.id", salesPlantId));
		dc.add(Restrictions
				.eq("distributionChannelMaster.id", distributionChannelId));
		List<SalesDistribUnit> list = (List<SalesDistribUnit>) super
				.findByCriteria(appContext, dc);
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster End "
				+ list.size());
		// Exactly one unit must match: zero units, or two units for the same plant and channel,
		// both give null rather than one of them being picked.
		if (list.size() == 1) {
			return list.get(0).getSalesOrgMaster();
		}
		return null;
	}

	@Override
	public List<SalesDistribUnit> getSalesDistribUnit(AppContext appContext,
			Long unitId) throws DAOException {
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster:Start");
		Long salesOrgId = null;
		StringBuffer querySb = new StringBuffer();
		// The unit id is appended as a number, and the result is every SalesDistribUnit of that
		// unit, possibly an empty list.
		querySb.append("from SalesDistribUnit sdUnit");
		querySb.append(" where  sdUnit.unitMaster.id=");
		querySb.append(unitId);
		logger.info("SalesOrgMasterDAOImpl :: getSalesDistribUnit : Query :"
				+ querySb.toString());
		List<SalesDistribUnit> sdUnitList = (List<SalesDistribUnit>) super
				.find(appContext, querySb.toString());
		if (sdUnitList != null) {
			logger.info("SalesOrgMasterDAOImpl :: getSalesDistribUnit : List Size :"
					+ sdUnitList.size());
		} else {
			logger.info("SalesOrgMasterDAOImpl :: getSalesDistribUnit : List Is NULL ");
		}

		return sdUnitList;
	}

	@Override
	public SalesOrgMaster getSalesOrg(AppContext appContext, SalesArea salesarea)
			throws DAOException {
		logger.info("SalesOrgMasterDAOImpl::getSalesOrg Start");
		// salesarea must be non-null; its id selects at most one SalesArea, whose salesOrgMaster
		// is join-fetched in the same query so it can be read afterwards.
		DetachedCriteria dc = DetachedCriteria.forClass(SalesArea.class);
		dc.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
		dc.setFetchMode("salesOrgMaster", FetchMode.JOIN);
		dc.add(Restrictions.eq("id", salesarea.getId()));
		List<SalesArea> list = (List<SalesArea>) super.findByCriteria(
				appContext, dc);
		// The isEmpty guard keeps this log line from calling get(0) on an empty result.
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster:End id is: "
				+ (list.isEmpty() ? null : list.get(0).getSalesOrgMaster()));
		if (list.size() == 1) {
			return list.get(0).getSalesOrgMaster();
		}
		return null;
	}

	@Override
	public SalesOrgMaster getSalesOrgMasterByCode(AppContext appContext,
			String salesOrgCode) throws DAOException {
		logger.info("SalesOrgMasterDAOImpl::getSalesOrgMasterByCode:Start");
		List<SalesOrgMaster> list = null;
		StringBuffer querySb = new StringBuffer();
		// Exact match on the code with quotes doubled; when several rows share a code the first
		// one returned is used, and a null or empty result gives null.
		querySb.append("from SalesOrgMaster som  where som.salesOrgCode='").append(escapeQuotes(salesOrgCode)).append("'");
	
		String queryStr = querySb.toString();
		list = super.find(appContext, queryStr);
		if (list != null && list.size() >= 1) {
			return list.iterator().next();
		}
		return null;
	}

	// doubles single quotes so the value stays inside its quoted query literal
	private static String escapeQuotes(String value) {
		// Example: O'Hare becomes O''Hare, which the query parser reads back as one quote; a null
		// value passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
