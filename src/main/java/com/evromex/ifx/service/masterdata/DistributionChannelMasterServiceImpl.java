/*
 * Implements distribution channel master operations by delegating to an injected
 * DistributionChannelMasterDAO. Create, update, delete, find and the by-code lookup pass
 * DAOException straight through. The two getDistributionChannels overloads convert any failure to
 * ApplicationException. getSuggestions queries the DAO with the normalised key and no params, then
 * maps each channel to an auto-suggest entry. It logs errors and never throws. The by-id lookup
 * turns a null DAO result into RecordNotFoundException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.RecordNotFoundException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.DistributionChannelMasterDAO;
import com.evromex.model.masterdata.DistributionChannelMaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DistributionChannelMasterServiceImpl extends GenericService implements DistributionChannelMasterService {
	protected final Logger logger = Logger.getLogger(getClass());
	/**
	 * Set through setDistributionChannelMasterDAO; methods read it either directly or through the
	 * getter, so both must see the same injected DAO.
	 */
	private DistributionChannelMasterDAO distributionChannelMasterDAO = null;

	public void createDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		distributionChannelMasterDAO.createDistributionChannelMaster(appContext, distributionChannelMaster);
	}

	public void updateDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		distributionChannelMasterDAO.updateDistributionChannelMaster(appContext, distributionChannelMaster);
	}

	public void deleteDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		distributionChannelMasterDAO.deleteDistributionChannelMaster(appContext, distributionChannelMaster);
	}

	@Override
	public List<DistributionChannelMaster> findDistributionChannelMaster(AppContext appContext,
			DistributionChannelMaster distributionChannelMaster) throws DAOException {
		return distributionChannelMasterDAO.findDistributionChannelMaster(appContext, distributionChannelMaster);
	}

	/**
	 * The params map is ignored here; the DAO call below always passes null for params.
	 */
	public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map<String, String> params) {
		logger.info("DistributionChannelMasterServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoSuggestList = new ArrayList<AutoSuggestData>();
		List<DistributionChannelMaster> distributionChannelList = null;
		// A null or "*" key becomes the empty string before the query.
		if (key == null || key.equals("*"))
			key = "";
		try {
			distributionChannelList = getDistributionChannelMasterDAO().getDistributionChannelMaster(appContext,
					key, null);
			// A null or empty result skips the loop, so the method returns an empty list rather
			// than null.
			if (distributionChannelList != null && distributionChannelList.size() != 0) {
				AutoSuggestData autoSuggestData = null;
				// This placeholder instance is replaced by the first element on the first
				// iteration.
				DistributionChannelMaster distributionChannelMaster = new DistributionChannelMaster();
				for (Iterator<DistributionChannelMaster> itr = distributionChannelList.iterator(); itr.hasNext();) {
					distributionChannelMaster = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(distributionChannelMaster.getId()));
					autoSuggestData.setValue(distributionChannelMaster.getDistributionChannelCode());
					// Display shows "code - name", for example "DC1 - Retail", and the value keeps
					// only the code.
					autoSuggestData.setDisplay(distributionChannelMaster.getDistributionChannelCode() + " - "
							+ distributionChannelMaster.getDistributionChannelName());
					autoSuggestList.add(autoSuggestData);
				}
			} 
		} catch (DAOException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		logger.info("DistributionChannelMasterServiceImpl::getSuggestions:End");
		return autoSuggestList;
	}

	/**
	 * The DAO receives null for both name and params, which requests the unfiltered list.
	 */
	public List<DistributionChannelMaster> getDistributionChannels(AppContext appContext) throws ApplicationException {
		logger.info("DistributionChannelMasterServiceImpl::getDistributionChannels");
		try {
			return getDistributionChannelMasterDAO().getDistributionChannelMaster(appContext, null, null);
		} catch (DAOException e) {
			logger.error(e);
			// Only the exception's text is carried into the ApplicationException; the original
			// exception object is not passed along.
			throw new ApplicationException(e.toString());
		} catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}		
	}

	public List<DistributionChannelMaster> getDistributionChannels(AppContext appContext, String name, String params)
			throws ApplicationException {
		logger.info("DistributionChannelMasterServiceImpl::getDistributionChannels");
		try {
			return getDistributionChannelMasterDAO().getDistributionChannelMaster(appContext, name, params);
		} catch (DAOException e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		} catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
	}

	public DistributionChannelMaster getDistributionChannelMasterByCode(AppContext appContext, String code)
			throws DAOException {
		return distributionChannelMasterDAO.getDistributionChannelMasterByCode(appContext, code);
	}

	/**
	 * distributionChannel must be non-null, because its id is read for the log line before the DAO
	 * call.
	 */
	public DistributionChannelMaster getDistributionChannelMasterById(AppContext ac,
			DistributionChannelMaster distributionChannel) throws DAOException, RecordNotFoundException {
		logger.info("DistributionChannel::getDistributionChannelMasterById " + distributionChannel.getId());
		DistributionChannelMaster returnObject = 
				distributionChannelMasterDAO.getDistributionChannelMasterById(ac, distributionChannel);
		// A null DAO result becomes RecordNotFoundException built from the requested object, so
		// callers never receive null from this method.
		if (returnObject == null) {
			throw new RecordNotFoundException(distributionChannel);
		}
		return returnObject;
	}

	public DistributionChannelMasterDAO getDistributionChannelMasterDAO() {
		return distributionChannelMasterDAO;
	}

	public void setDistributionChannelMasterDAO(DistributionChannelMasterDAO distributionChannelMasterDAO) {
		this.distributionChannelMasterDAO = distributionChannelMasterDAO;
	}
}
