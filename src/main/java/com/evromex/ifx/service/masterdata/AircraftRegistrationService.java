/*
 * Declares the aircraft registration operations. They cover lookups by key, id or registration
 * number, plus create, update and delete. There are also checks that tie a registration to an
 * operating carrier and an aircraft type. Because it extends AutoSuggest, implementations also
 * supply suggestion lists.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.ApplicationException;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.party.Carrier;

import java.util.List;
import java.util.Map;

public interface AircraftRegistrationService extends AutoSuggest{

	public List<AircraftRegistration> getAircraftRegistration(AppContext appContext, String key, Map params) throws DAOException ;
	
	public void createAircraftRegistration(AppContext appContext,AircraftRegistration aircraftRegistration) throws DAOException ;
	
	public List<AircraftRegistration> findAircraftRegistrations(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException;
	
	public void updateAircraftRegistration(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException;
	
	public void deleteAircraftRegistration(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException ;

  /**
   * AircraftRegistrationServiceImpl passes the three ids to its DAO unchanged and returns the
   * DAO's id.
   */
  public Long resolveAircraftRegistration(AppContext appContext, Long aircraftRegistrationId, Long carrierId, Long aircraftTypeId) throws DAOException;

  /**
   * In AircraftRegistrationServiceImpl this is true only when the registration's id appears
   * exactly once among the registrations the DAO lists for that carrier and type.
   */
  public boolean isAircraftRegistrationValid(AppContext ac,
                AircraftRegistration aircraftReg, Carrier opCarrier, AircraftTypeMaster aircraftType) throws ApplicationException ;
  
  public Long findDeafaultRegistration(AppContext ac, Long carrierId, Long airCraftTypeId) throws DAOException;
  
  public AircraftRegistration findAircraftRegistrationById(AppContext appContext, Long id) throws ApplicationException;
  
  /**
   * Unlike getAircraftRegistrationByNo, this takes no carrier and returns a single registration
   * rather than a list.
   */
  public AircraftRegistration findAircraftRegistrationByNo(AppContext appContext, String registrationNo) throws ApplicationException;

  /**
   * Find aircraft registration of a carrier by registration number
   */
  public List<AircraftRegistration> getAircraftRegistrationByNo(AppContext appContext, String registrationNo, String carrierId) throws DAOException;
}
