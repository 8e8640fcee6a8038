/*
 * Implements the registration service on an AircraftRegistrationDao that is set through its
 * setter. Most methods pass straight through to it. getSuggestions turns DAO results into
 * id/value/display entries, or into one placeholder entry when no operating carrier is given.
 * isAircraftRegistrationValid counts id matches among a carrier's registrations for a type.
 * getAircraftRegistration forces each result's aircraft type to load before returning.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.AircraftRegistrationDao;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class AircraftRegistrationServiceImpl extends GenericService implements
		AircraftRegistrationService {
	
	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected final Logger       logger               = Logger.getLogger(getClass());
	
	/**
	 * Injected through setAircraftRegistrationDao. Every operation here calls it, so it must be
	 * set first.
	 */
	private AircraftRegistrationDao aircraftRegistrationDao;
	
	
	@Override
	public List<AircraftRegistration> getAircraftRegistration(AppContext appContext,
			String key, Map params) throws DAOException 
	{
    List<AircraftRegistration> aircraftRegistrationList = null;
    aircraftRegistrationList = aircraftRegistrationDao.getAircraftRegistration(appContext, key, params);
    for (AircraftRegistration aircraftRegistration : aircraftRegistrationList)
    {
      // Forces the lazily loaded aircraft type to load while the session that fetched the list is
      // still open, so callers can read it after this returns.
      Hibernate.initialize(aircraftRegistration.getAircraftTypeMaster());
    }
    return aircraftRegistrationList;
	}

	public AircraftRegistrationDao getAircraftRegistrationDao() {
		return aircraftRegistrationDao;
	}

	public void setAircraftRegistrationDao(
			AircraftRegistrationDao aircraftRegistrationDao) {
		this.aircraftRegistrationDao = aircraftRegistrationDao;
	}

	@Override
	public void createAircraftRegistration(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		aircraftRegistrationDao.createAircraftRegistration(appContext, aircraftRegistration);
	}

	@Override
	public List<AircraftRegistration> findAircraftRegistrations(
			AppContext appContext, AircraftRegistration aircraftRegistration)
			throws DAOException {
		return aircraftRegistrationDao.findAircraftRegistrations(appContext, aircraftRegistration);
	}

	@Override
	public void updateAircraftRegistration(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		aircraftRegistrationDao.updateAircraftRegistration(appContext, aircraftRegistration);
		
	}

	@Override
	public void deleteAircraftRegistration(AppContext appContext,
			AircraftRegistration aircraftRegistration) throws DAOException {
		aircraftRegistrationDao.deleteAircraftRegistration(appContext, aircraftRegistration);
		
	}
	
	@Override
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) {
		List<AutoSuggestData> autoAircraftRegistrationList = new ArrayList<AutoSuggestData>();
		List<AircraftRegistration> aircraftRegistrationList = null;
		AutoSuggestData autoSuggestData = null;
		// These reads run before the try. A null params map, or a non-String value under any of
		// these keys, therefore throws out of the method instead of being logged.
		String opCarrierId = (String)params.get("opCarrierId");
		String aircraftTypeId = (String)params.get("aircraftTypeid");
		String enterCarrierACType = (String)params.get("enterCarrierACType");
		
		// Both a missing key and "*" reach the DAO as an empty key.
		if (key == null || key.equals("*"))
		{
			key = "";
		}
		try 
		{
			// A null or empty opCarrierId skips the DAO entirely and yields one placeholder entry.
			if(opCarrierId!=null && !opCarrierId.equals(""))
			{
				// The whole params map is forwarded, so the DAO sees the same carrier and type
				// entries read above.
				aircraftRegistrationList = aircraftRegistrationDao.getSuggestions(ac, key, params);
				AircraftRegistration aircraftRegistration = new AircraftRegistration();
				for (Iterator<AircraftRegistration> itr = aircraftRegistrationList.iterator(); itr.hasNext();) 
				{
					aircraftRegistration = itr.next();
					autoSuggestData = new AutoSuggestData();
					// The id is the registration id as text, while value and display both hold the
					// registration number. For example, id 42 with number VT-ABC gives id "42" and
					// value and display "VT-ABC".
					autoSuggestData.setId(String.valueOf(aircraftRegistration.getId()));
					autoSuggestData.setValue(aircraftRegistration.getRegistrationNo());
					autoSuggestData.setDisplay(aircraftRegistration.getRegistrationNo());
					autoAircraftRegistrationList.add(autoSuggestData);
				}
			}
			else {//for showing the message when operating carrier is empty.
				autoSuggestData = new AutoSuggestData();
				// The placeholder has id "0" and an empty value. Its display is an HTML image tag
				// followed by enterCarrierACType, escaped because it is inserted into HTML. If
				// that entry is missing, escapeHtml returns null and the text "null" is appended.
				autoSuggestData.setId("0");
				autoSuggestData.setValue("");
				autoSuggestData.setDisplay("<img height='18' border='0' src='/ifx/images/assets/Error.png'/>&nbsp;&nbsp;&nbsp;"+escapeHtml(enterCarrierACType));
				autoAircraftRegistrationList.add(autoSuggestData);
			}
		}
		catch(DAOException e)
		{
			// Failures are only logged. The caller gets the entries added before the failure,
			// which may be none.
			logger.error(e);
		}
		catch(Exception e)
		{
			logger.error(e);
		}
		
		return autoAircraftRegistrationList;
	}

	/**
	 * Replaces the five HTML special characters and keeps all others. For example, A<B & 'C'
	 * becomes A&lt;B &amp; &#39;C&#39;. A null input returns null.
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

  @Override
  public Long resolveAircraftRegistration(AppContext appContext, Long aircraftRegistrationId, Long carrierId, Long aircraftTypeId) throws DAOException 
  {
    Long aircraftRegId = aircraftRegistrationDao.resolveAircraftRegistration(appContext, aircraftRegistrationId,carrierId,aircraftTypeId);
    return aircraftRegId;
  }
  
   public boolean isAircraftRegistrationValid(
            AppContext ac, AircraftRegistration aircraftRegistration,
           Carrier opCarrier, AircraftTypeMaster aircraftType) throws ApplicationException {
     // This DAO overload filters by the carrier and aircraft type objects rather than by a search
     // key.
     List<AircraftRegistration> aircraftRegistrationList = aircraftRegistrationDao.getAircraftRegistration(ac, opCarrier, aircraftType);
     logger.info("isAircraftRegistrationValid::"+aircraftRegistrationList.size());
     int matchingReg=0;
     for (Iterator<AircraftRegistration> itr = aircraftRegistrationList.iterator(); itr.hasNext(); ) 
     {
          AircraftRegistration aircraftReg = itr.next();
          // The listed id is the receiver of equals, so a null id on the argument simply never
          // matches.
          if(aircraftReg.getId().equals(aircraftRegistration.getId()))
          {
            matchingReg++;
          }
      }
     // Exactly one match is required, and zero or several matches give false. For example, listed
     // ids 5, 7, 9 with id 7 return true, but 5, 7, 7 return false.
     if(matchingReg == 1)
     {
        return true;
     }
     else return false;
   }

  @Override
  public Long findDeafaultRegistration(AppContext ac, Long carrierId, Long airCraftTypeId) throws DAOException {
   return aircraftRegistrationDao.findDeafaultRegistration(ac, carrierId, airCraftTypeId);
  }

  @Override
  public AircraftRegistration findAircraftRegistrationById(AppContext appContext, Long id) throws ApplicationException {
    return aircraftRegistrationDao.findAircraftRegistrationById(appContext, id);
  }

  @Override
  public AircraftRegistration findAircraftRegistrationByNo(AppContext appContext, String registrationNo) throws ApplicationException
  {
    return aircraftRegistrationDao.findAircraftRegistrationByNo(appContext, registrationNo);
  }

  @Override
  public List<AircraftRegistration> getAircraftRegistrationByNo(AppContext appContext, String registrationNo, String carrierId) throws DAOException
  {
    return aircraftRegistrationDao.getAircraftRegistrationByNo(appContext, registrationNo, carrierId);
  }
  
}
