/*
 * Hibernate-backed data access for DistributionChannelMaster rows, built on GenericDAO. Create,
 * update and delete hand the entity straight to the inherited operations. The lookups either build
 * a DetachedCriteria for findByCriteria or call findById, and return what those yield. The text
 * search matches against code or name, while the code lookup insists on a unique match.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.DistributionChannelMaster;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class DistributionChannelMasterDAOImpl extends GenericDAO implements
		DistributionChannelMasterDAO {

	@Override
	public void createDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		super.create(appContext, distributionChannelMaster);

	}

	@Override
	public void deleteDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		super.delete(appContext, distributionChannelMaster);

	}

	@Override
	public List<DistributionChannelMaster> findDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		// Restricts on the entity identifier, so the list holds at most one row; the argument must
		// carry its id.
		return super.findByCriteria(appContext, DetachedCriteria.forClass(DistributionChannelMaster.class).add(Restrictions.idEq(distributionChannelMaster.getId())));
	}

	@Override
	public void updateDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		super.update(appContext, distributionChannelMaster);

	}

	@Override
	public List<DistributionChannelMaster> getDistributionChannelMaster(AppContext appContext,String name, String params)
			throws DAOException {
		logger.info("DistributionChannelMasterDAOImpl::getDistributionChannelMaster:Start");
		List<DistributionChannelMaster> list = null;
		DetachedCriteria criteria = DetachedCriteria
				.forClass(DistributionChannelMaster.class);
		// Null and '*' both become the empty string, so name is never null below and the filter is
		// always added. The empty text yields the pattern '%%', which matches every row whose code
		// or name is not null.
		if(name == null || name.equals("*")) name = "";
		if(name != null){
			// The text is upper-cased and wrapped in wildcards, and both likes use ignoreCase, so
			// 'ret' finds a code or name containing 'RET', 'Ret' or 'ret' anywhere.
			String pattern = "%" + name.toUpperCase() + "%";
			criteria.add(Restrictions.or(
					Restrictions.like("distributionChannelCode", pattern).ignoreCase(),
					Restrictions.like("distributionChannelName", pattern).ignoreCase()));
		}
			list = super.findByCriteria(appContext, criteria);
			logger.info("DistributionChannelMasterDAOImpl::getDistributionChannelMaster:End");
			return list;
	}
	
	public DistributionChannelMaster getDistributionChannelMasterByCode(AppContext appContext, String code)
			throws DAOException {
		logger.info("DivisionMasterDaoImpl::getDistributionChannelMasterByCode:Start");
		DetachedCriteria criteria = DetachedCriteria
				.forClass(DistributionChannelMaster.class);
		criteria.add(Restrictions.eq("distributionChannelCode", code));
		List<DistributionChannelMaster> result = super.findByCriteria(appContext,
				criteria);
		logger.info("DivisionMasterDaoImpl::getDistributionChannelMasterByCode:End");
		// A record comes back only on an exact single match; no row, or two rows sharing a code,
		// both give null.
		if (result.size() == 1) {
			return result.get(0);
		}
		return null;
	}

	@Override
	public DistributionChannelMaster getDistributionChannelMasterById(AppContext ac,
			DistributionChannelMaster distributionChannel) throws DAOException {
		logger.debug("DivisionMasterDaoImpl::getDistributionChannelMasterById");
		// Loads by the id of the given object; the argument's other fields play no part.
		return super.findById(ac, DistributionChannelMaster.class, distributionChannel.getId());
	}
}
