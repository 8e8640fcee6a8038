/*
 * Implements the carrier service by passing each call to an injected CarrierDao, which must be set
 * through setCarrierDao before use. getSuggestions, getCarriers and getCarrierByCode add logging
 * and exception handling around the DAO. getSuggestions logs errors and returns what it has built,
 * while the other two turn any exception into an ApplicationException.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CarrierDao;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CarrierServiceImpl extends GenericService implements CarrierService {
	protected final Logger logger = Logger.getLogger(getClass());
	private CarrierDao carrierDao;

	public void createCarrier(AppContext appContext,final Carrier carrier)throws DAOException{
		carrierDao.createCarrier(appContext, carrier);
	}

	public List<Carrier> findCarriers(AppContext appContext,final Carrier carrier)throws DAOException{
		return carrierDao.findCarriers(appContext, carrier);
	}

	public void updateCarrier(AppContext appContext,final Carrier carrier)throws DAOException{
		carrierDao.updateCarrier(appContext, carrier);
	}

	public void deleteCarrier(AppContext appContext,final Carrier carrier)throws DAOException{
		carrierDao.deleteCarrier(appContext, carrier);
	}

	public CarrierDao getCarrierDao() {
		return carrierDao;
	}

	public void setCarrierDao(final CarrierDao carrierDao) {
		this.carrierDao = carrierDao;
	}

	public Carrier findCarrierById(AppContext appContext,final Long id) throws ApplicationException {
        
		return carrierDao.findById(appContext,id);
	}

	public Carrier findCarrierByCode(AppContext appContext,final String code) throws ApplicationException{
		return carrierDao.findByCode(appContext, code);
	}

	@Override
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key,Map params) {
		logger.info("CarrierServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoCarrierList = new ArrayList<AutoSuggestData>();
		List<Carrier> carrierList = new ArrayList<Carrier>();
		if (key == null || key.equals("*")) {
			key = "";
		}
		try {
			String values = (String)params.get("carrier");
			carrierList = carrierDao.getCarrier(ac, key, values);
			if (carrierList != null && carrierList.size() != 0) {
				AutoSuggestData autoSuggestData = null;
				Carrier carrier = null;
				Iterator<Carrier> itr = carrierList.iterator();
				while (itr.hasNext()) {
					carrier = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(carrier.getId()));
					autoSuggestData.setValue(carrier.getAirlineCode());
					autoSuggestData.setDisplay(carrier.getAirlineCode() + " - "
							+ carrier.getAirlineName());
					autoCarrierList.add(autoSuggestData);
				}
			}
		} catch (DAOException e) {
			logger.error(e);
		}catch (Exception e) {
			logger.error(e);
		}
		logger.info("CarrierServiceImpl::getSuggestions:End");
		return autoCarrierList;
	}
	
	/**
	 * Reuses the suggestion query with both the key and the filter null, unlike getSuggestions,
	 * which passes an empty key; whatever the DAO returns is passed back.
	 */
	public List<Carrier> getCarriers(AppContext ac) throws ApplicationException{
		logger.info("CarrierServiceImpl::getCarriers");
		List<Carrier> carrierList = new ArrayList<Carrier>();
		try {
			carrierList = carrierDao.getCarrier(ac, null, null);
		}  catch (DAOException e) {
			logger.error(e);
			// Only the text from e.toString() is given to the new ApplicationException.
			throw new ApplicationException(e.toString());
		}catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
		return carrierList;
	}
	
	/**
	 * Logs the code, then calls getCarrierByCarrierCode, a different DAO method from the
	 * findByCode used by findCarrierByCode. Failures become ApplicationException, as in
	 * getCarriers.
	 */
	public Carrier getCarrierByCode(AppContext ac, String code) throws ApplicationException{
		logger.info("CarrierServiceImpl::getCarrierByCode :: code ::"+code);
		Carrier carrier = null;
		try {
			carrier = carrierDao.getCarrierByCarrierCode(ac, code);
		}  catch (DAOException e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}catch (Exception e) {
			logger.error(e);
			throw new ApplicationException(e.toString());
		}
		return carrier;
	}
	
	/**
	 * There is no exception handling here, so a DAOException reaches the caller unchanged.
	 */
	public Long getOrgIdForCarrier(AppContext ac, Long id) throws DAOException{
		logger.info("CarrierServiceImpl::getOrgIdForCarrier :: start ");
		return carrierDao.getOrgIdForCarrier(ac, id);
	}
}
