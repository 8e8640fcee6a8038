/*
 * Serves aircraft type master data by forwarding create, find, update, delete and lookup calls to
 * an injected AircraftTypeMasterDao. A second injected AircraftRegistrationDao is consulted only
 * when checking whether a type is valid for a carrier and date. Both DAOs arrive through setters
 * and must be set before the forwarding methods are called, since those methods dereference them
 * directly. getSuggestions turns DAO rows into AutoSuggestData entries for an auto-complete list;
 * it catches every exception raised inside its try block, logs it and returns whatever it has
 * built.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.AircraftRegistrationDao;
import com.evromex.ifx.dao.masterdata.AircraftTypeMasterDao;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AircraftTypeMasterServiceImpl extends GenericService implements
		AircraftTypeMasterService {
	protected final Logger logger = Logger.getLogger(getClass());

	private AircraftTypeMasterDao aircraftTypeMasterDao;
	/**
	 * Read only by isAircraftTypeValid; it has a setter but no getter.
	 */
	private AircraftRegistrationDao aircraftRegistrationDao;

	public void createAircraftTypeMaster(AppContext appContext,
			final AircraftTypeMaster aircraftTypemaster) throws DAOException {
		aircraftTypeMasterDao.createAircraftTypeMaster(appContext,
				aircraftTypemaster);
	}

	@Override
	public List<AircraftTypeMaster> findAircraftTypeMaster(
			final AppContext appContext, final AircraftTypeMaster aircraftTypeMaster) throws DAOException {
		return aircraftTypeMasterDao.findAircraftTypeMaster(appContext, aircraftTypeMaster);
	}

	public void updateAircraftTypeMaster(final AppContext appContext,
			final AircraftTypeMaster aircraftTypemaster) throws DAOException {
		aircraftTypeMasterDao.updateAircraftTypeMaster(appContext, aircraftTypemaster);
	}

	public void deleteAircraftTypeMaster(final AppContext appContext,
			final AircraftTypeMaster aircraftTypemaster) throws DAOException {
		aircraftTypeMasterDao.deleteAircraftTypeMaster(appContext, aircraftTypemaster);
	}

	public AircraftTypeMasterDao getAircraftTypeMasterDao() {
		return aircraftTypeMasterDao;
	}

	public void setAircraftTypeMasterDao(
			final AircraftTypeMasterDao aircraftTypeMasterDao) {
		this.aircraftTypeMasterDao = aircraftTypeMasterDao;
	}
	
	public void setAircraftRegistrationDao(AircraftRegistrationDao aircraftRegistrationDao) {
		this.aircraftRegistrationDao = aircraftRegistrationDao;
	}
	/**
	 * Three-argument lookup; getSuggestions instead uses a four-argument DAO overload that also
	 * takes an operating carrier id and an exclusion code.
	 */
	@Override
	public List<AircraftTypeMaster> getAircraftTypeMaster(AppContext appContext, String key, String values) throws DAOException{
		return aircraftTypeMasterDao.getAircraftTypeMaster(appContext, key, values);
	}
	
	/**
	 * Reads the params keys opCarrierId, notInCode, enterCarrier and carrierBased; params must not
	 * be null because it is read before the try block. The result list is created up front so that
	 * a caught exception still returns a list, possibly partial or empty.
	 */
	public List<AutoSuggestData> getSuggestions(AppContext appContext, String key, Map<String, String> params) {
		logger.info("AircraftTypeMasterServiceImpl::getSuggestions:Start");
		List<AutoSuggestData> autoSuggestDataList = new ArrayList<AutoSuggestData>();
		List<AircraftTypeMaster> aircraftTypeMasterList = null;
		String opCarrierId = params.get("opCarrierId");
		String notInCode = params.get("notInCode");
		String enterCarrier = params.get("enterCarrier");
		String carrierBased = params.get("carrierBased");
		AutoSuggestData autoSuggestData = null;
		
		// A null key or the wildcard "*" becomes an empty search term before it reaches the DAO.
		if (key == null || key.equals("*")) {
			key = "";
		}
		try {
			// When carrierBased is "carrierBased" but opCarrierId is null or empty, no query runs.
			// A single entry with id "0" and an empty value is returned, and its display is an
			// error icon followed by the enterCarrier text. That text is HTML-escaped because the
			// display is built as markup.
			if(carrierBased != null && carrierBased.equals("carrierBased") && (opCarrierId == null || opCarrierId.equals(""))){
				autoSuggestData = new AutoSuggestData();
				autoSuggestData.setId("0");
				autoSuggestData.setValue("");
				autoSuggestData.setDisplay("<img height='18' border='0' src='/ifx/images/assets/Error.png'/>&nbsp;&nbsp;&nbsp;"+escapeHtml(enterCarrier));
				autoSuggestDataList.add(autoSuggestData);
			}
			else{
				// opCarrierId and notInCode pass through as given, nulls included. Each returned
				// type becomes one entry: the id from getId, the value as the type code, and the
				// display as code, " - ", description. A type coded "A320" with description
				// "Airbus" therefore shows "A320 - Airbus".
				aircraftTypeMasterList = aircraftTypeMasterDao.getAircraftTypeMaster(appContext, key, opCarrierId, notInCode);
				if (aircraftTypeMasterList != null && aircraftTypeMasterList.size() != 0) {
					AircraftTypeMaster aircraftTypeMaster = null;
					Iterator<AircraftTypeMaster> itr = aircraftTypeMasterList
							.iterator();
					while (itr.hasNext()) {
						aircraftTypeMaster = itr.next();
						autoSuggestData = new AutoSuggestData();
						autoSuggestData.setId(String.valueOf(aircraftTypeMaster
								.getId()));
						autoSuggestData.setValue(aircraftTypeMaster
								.getAircraftTypeCode());
						autoSuggestData.setDisplay(aircraftTypeMaster
								.getAircraftTypeCode()
								+ " - "
								+ aircraftTypeMaster.getAircraftTypeDesc());
						autoSuggestDataList.add(autoSuggestData);
					}
				}
			}
		} catch (DAOException e) {
			// A DAOException and any other exception are handled alike: the error is logged and
			// the entries added so far are returned.
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		logger.info("AircraftTypeMasterServiceImpl::getSuggestions:End");
		return autoSuggestDataList;
	}

	/**
	 * Replaces the five HTML-special characters with entities, so "a<b" becomes "a&lt;b". Null
	 * comes back as null, which the concatenation above prints as "null".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * Pure delegation: the carrier id and date range go to the DAO unchanged, and whatever Long it
	 * returns is passed back.
	 */
	public Long resolveAircraftType(AppContext appContext, Long aircraftTypeId,
			Long carrierId, Date fromDate, Date toDate)
			throws DAOException {
		return aircraftTypeMasterDao.resolveAircraftType(appContext, aircraftTypeId,
				carrierId, fromDate, toDate);
	}
	
	/**
	 * A type counts as valid when the registration DAO counts at least one matching registration
	 * for the aircraft, carrier and dates; a count of 0 or below returns false. The count is
	 * logged at info level on every call.
	 */
	public boolean isAircraftTypeValid(AppContext appContext,AircraftTypeMaster aircraft,
			Carrier carrier,Date flightDate,Date currentDate) throws ApplicationException{
		int count = aircraftRegistrationDao.getAircraftRegistration(appContext, aircraft, carrier, flightDate, currentDate);
		logger.info("isAircraftTypeValid::count::" + count);
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	public AircraftTypeMaster findAircraftTypeById(AppContext appContext,final Long id) throws ApplicationException {
		return aircraftTypeMasterDao.findAircraftTypeById(appContext,id);
	}

	public AircraftTypeMaster findAircraftTypeByCode(AppContext appContext,final String code) throws ApplicationException {
		return aircraftTypeMasterDao.findAircraftTypeByCode(appContext,code);
	}

	/**
	 * Unlike the other lookups, this one takes the carrier id as a String and declares only
	 * DAOException.
	 */
	public AircraftTypeMaster findAircraftTypeByCodeWithAircraftRegistration(AppContext appcontext,final String code, final String carrierId)
			throws DAOException {
	
		return aircraftTypeMasterDao.findAircraftTypeByCodeWithAircraftRegistration(appcontext,code, carrierId);
	}
	
}
