package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.AircraftRegistration;
import com.evromex.model.masterdata.AircraftTypeMaster;
import com.evromex.model.party.Carrier;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * AircraftRegistrationDao used for getting data from database.
 */
public interface AircraftRegistrationDao {
	
	/**
	 * Registrations of one carrier and one aircraft type, with no date filter. Binds the carrier
	 * id, then the aircraft type id. Distinct folds many registrations of the same type into one
	 * row.
	 */
	public static final String SELECT_AIRCRAFT_TYPES_FOR_CARRIER = "select distinct acr.aircraftTypeMaster from  " +
			"  com.evromex.model.masterdata.AircraftRegistration acr " +
			" where (acr.carrier.id = ? ) and acr.aircraftTypeMaster.id=? order by acr.aircraftTypeMaster.aircraftTypeCode asc";
	
        /**
         * Binds the carrier id, the aircraft type id, then the same date twice. A record matches
         * only when the date lies strictly inside its validity range, since both bounds use < and
         * >.
         */
        public static final String SELECT_AIRCRAFT_TYPES_FOR_CARRIER_ONE_DATE = "select distinct acr.aircraftTypeMaster from  " +
			"  com.evromex.model.masterdata.AircraftRegistration acr " +
			" where ((acr.carrier.id = ? and acr.aircraftTypeMaster.id=? and acr.validFromDate < ? and acr.validToDate > ? )) order by acr.aircraftTypeMaster.aircraftTypeCode asc";
        
        
        /**
         * Binds the carrier id, the aircraft type id, the from date, then the to date. A record
         * matches when its range overlaps the period: it must end after the from date and start
         * before the to date. A record valid on days 1 to 90 matches a period of days 80 to 100.
         */
        public static final String SELECT_AIRCRAFT_TYPES_FOR_CARRIER_TWO_DATES = "select distinct acr.aircraftTypeMaster from  " +
			"  com.evromex.model.masterdata.AircraftRegistration acr " +
			" where ((acr.carrier.id = ? and acr.aircraftTypeMaster.id=? and acr.validToDate > ? and acr.validFromDate < ? )) order by acr.aircraftTypeMaster.aircraftTypeCode asc";
	
	/**
	 * getAircraftRegistration gets  data from database whose name starts with name provided
	 * @param appContext
	 * @param name
	 * @param params - 
	 * opCarrierId
		aircraftTypeid
	 * @return List<AircraftRegistration> if found, else NULL
	 * @throws DAOException if any exception occurs.
	 */
	public List<AircraftRegistration> getAircraftRegistration(AppContext appContext, String name, Map params) throws DAOException;
	
	/**
	 * getSuggestions gets registrations of the given carrier whose registration number contains the name provided
	 * @param appContext
	 * @param name
	 * @param params - 
	 * opCarrierId
		aircraftTypeid
	 * @return List<AircraftRegistration>
	 * @throws DAOException if any exception occurs.
	 */
	public List<AircraftRegistration> getSuggestions(AppContext appContext, String name, Map params) throws DAOException;
	
	/**
	 * createAircraftRegistration creates data in database
	 * @param appContext
	 * @param aircraftRegistration
	 * @throws DAOException if any exception occurs.
	 */
	public void createAircraftRegistration(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException;
	
	/**
	 * findAircraftRegistrations finds data from database
	 * @param appContext
	 * @param aircraftRegistration
	 * @return List of AircraftRegistration if found, else NULL
	 * @throws DAOException if any exception occurs.
	 */
	public List<AircraftRegistration> findAircraftRegistrations(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException;	
	
	/**
	 * updateAircraftRegistration updates data in database
	 * @param appContext
	 * @param aircraftRegistration
	 * @throws DAOException if any exception occurs.
	 */
	public void updateAircraftRegistration(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException;
	
	/**
	 * deleteAircraftRegistration delets data from database
	 * @param appContext
	 * @param aircraftRegistration
	 * @throws DAOException if any exception occurs.
	 */
	public void deleteAircraftRegistration(AppContext appContext, AircraftRegistration aircraftRegistration) throws DAOException;
	
        
 
        /**
         * Returns the given registration id only when it is the id of a registration of the carrier
         * and type, otherwise null.
         */
        public Long resolveAircraftRegistration(AppContext appContext,Long aircraftRegistrationId,Long carrierId,Long aircraftTypeId) throws DAOException;
	
		/**
		 * All registrations of the given carrier and aircraft type, with both associations
		 * fetched.
		 */
		public List<AircraftRegistration> getAircraftRegistration(AppContext appContext,Carrier carrier, AircraftTypeMaster aircraftType) throws DAOException;
		
		/**
		 * Returns a count, not a list. The query selects distinct aircraft types with a fixed type
		 * id, so the count is 0 or 1.
		 */
		public int getAircraftRegistration(AppContext appContext,AircraftTypeMaster aircraftType, Carrier carrier,Date fromDate,Date toDate) throws DAOException;
		
		/**
	     * findDeafaultRegistration finds AircraftRegistration data from database for given carrierId and aircraftTypeId
	     * 
	     * @param ac          		AppContext containing session information.
	     * @param carrierId			- carrier Id
	     * @param airCraftTypeId	- airCraftTypeId
	     * @return Long if found, else NULL
	     * @throws DAOException if any exception occurs.
	     */
	    public Long findDeafaultRegistration(AppContext ac, Long carrierId, Long airCraftTypeId) throws DAOException;
	    
	    
	    public AircraftRegistration findAircraftRegistrationById(AppContext appContext,Long id) throws DAOException;
	    
	    /**
	     * First registration whose number matches exactly, or null when none does.
	     */
	    public AircraftRegistration findAircraftRegistrationByNo(AppContext appContext, String regNo) throws DAOException;
	    
		 /**
		  * The carrier id is given as a String. Null or empty means any carrier. Any other value
		  * must parse as a Long.
		  */
		 public List<AircraftRegistration> getAircraftRegistrationByNo(AppContext ac,String registrationNo,String carrierId) throws DAOException;
}
