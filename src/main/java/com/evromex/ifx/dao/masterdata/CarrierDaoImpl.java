/*
 * Reads and writes Carrier records through the inherited GenericDAO helpers. Create, update and
 * delete pass the entity straight through. The lookup methods build HQL or native SQL text, run it
 * with find or createSQLQuery, and reduce the returned list to a list, a single Carrier or null.
 * Every caller-supplied string placed inside a quoted literal first goes through escapeLiteral.
 * The methods share no state beyond the inherited logger and need no particular call order.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.party.Carrier;

import java.math.BigDecimal;
import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CarrierDaoImpl extends GenericDAO implements CarrierDao {

	public void createCarrier(AppContext appContext, Carrier carrier)
			throws DAOException {
		super.create(appContext, carrier);

	}
	/**
	 * Only the id of the passed carrier is used, so the result holds at most the one row with that
	 * primary key; carrier must not be null.
	 */
	public List<Carrier> findCarriers(AppContext appContext, Carrier carrier)
			throws DAOException {
		 
		return super.findByCriteria(appContext, DetachedCriteria.forClass(Carrier.class).add(Restrictions.idEq(carrier.getId())));
	}
	public void updateCarrier(AppContext appContext, Carrier carrier)
			throws DAOException {
		super.update(appContext, carrier);

	}
	public void deleteCarrier(AppContext appContext, Carrier carrier)
			throws DAOException {
		super.delete(appContext, carrier);

	}
	
	/**
	 * Create a select query to get carrier detials based
	 * on searched string and return to masterdata.
	 */
	public List<Carrier> getCarrier(AppContext appContext, String name, String params) throws DAOException {
		logger.info("CarrierDaoImpl::getCarrier:Start");
		List<Carrier> carrierList=null;
		String queryString=null;
        StringBuffer sbQuery=new StringBuffer();

        // The constructor expression fills each returned Carrier with only id, airline name and
        // airline code.
        sbQuery.append( "select new Carrier(carrier.id, carrier.airlineName, carrier.airlineCode) from Carrier carrier ");
        // A null name leaves out the where clause and returns every carrier. Otherwise the
        // upper-cased name is matched as a substring of either name or code, e.g. "ba" becomes
        // like '%BA%' on both columns.
        if(name!=null){
        	sbQuery.append(" where upper(carrier.airlineName) like '%");
            sbQuery.append(escapeLiteral(name.toUpperCase()));
            sbQuery.append("%' or upper(carrier.airlineCode) like '%");
            sbQuery.append(escapeLiteral(name.toUpperCase()));
            sbQuery.append("%'"); 
        }
        sbQuery.append(" order by carrier.airlineCode");
        queryString = sbQuery.toString();
		carrierList = super.find(appContext, queryString);
		
		logger.info("CarrierDaoImpl::getCarrier:End");
		
		return carrierList;
	}

	public Carrier getCarrierByCarrierCode(AppContext appContext, String carrierCode) throws DAOException {
		
		logger.info("CarrierDaoImpl::getCarrierByCarrierCode:Start :: carrier code :: "+carrierCode);
		
		Carrier carrier = null;
		
		List carrierList = null;
		String queryString = null;
		
		StringBuffer sbQuery= new StringBuffer();
		
		sbQuery.append( "select carrier  from Carrier carrier ");
		
        // The code is matched exactly but case-insensitively. A null code drops the filter, so the
        // first carrier in airline-code order is returned.
        if(carrierCode != null) {
        	sbQuery.append("where  upper(carrier.airlineCode) = '");
            sbQuery.append(escapeLiteral(carrierCode.toUpperCase())).append("'");
        }
        
        sbQuery.append(" order by carrier.airlineCode");
        
        queryString = sbQuery.toString();
        
        carrierList = super.find(appContext, queryString);
        
        // An empty or null result leaves carrier null, and only the first row is kept when several
        // match.
        if(carrierList != null && carrierList.size() > 0) {
        	carrier = (Carrier) carrierList.get(0);
        }
        
		logger.info("CarrierDaoImpl::getCarrierByCode:End :: carrier  "+carrier);
		
		return carrier;
	}
    
    
	/**
	 * Doubles each single quote so the value stays one HQL string literal, e.g. O'HARE becomes
	 * O''HARE. String.valueOf turns a null value into the text null instead of throwing.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	public Carrier findById(AppContext ac, Long id) throws DAOException {
		logger.info("CarrierDaoImpl::findById:Start");
		StringBuffer sbQuery = new StringBuffer();
		// The id is appended via toString, so a null id throws NullPointerException before any
		// query runs.
		sbQuery.append("from Carrier cr where cr.id=").append(id.toString());
		List<Carrier> list = super.find(ac, sbQuery.toString());
		if (list == null || list.size() < 1){
			return null;
		}
		logger.info("CarrierDaoImpl::findById:End");
		return list.iterator().next();
	}
    /*
     * This function gets as input Carrier code i.e BA/UL and 
     * return Carrier object .
     */	
	public Carrier findByCode(AppContext ac, String code) throws DAOException {
		logger.info("CarrierDaoImpl::findById:Start");
		StringBuffer sbQuery = new StringBuffer();
		// Compares airlineCode exactly and case-sensitively, unlike getCarrierByCarrierCode, which
		// upper-cases both sides.
		sbQuery.append("from Carrier cr where cr.airlineCode='").append(escapeLiteral(code)).append("'");
		List<Carrier> list = super.find(ac, sbQuery.toString());
		if (list == null || list.size() < 1){
			return null;
	}
	logger.info("CarrierDaoImpl::findById:End");
	return list.iterator().next();
	}	
	public Long getOrgIdForCarrier(AppContext ac, Long id) throws DAOException {
		logger.info("CarrierDaoImpl :: getOrgIdForCarrier : Start");
        Long prtyId = null ;
		List<Object> result = null ;
		StringBuffer query = new StringBuffer();
		// Native SQL joins prty to prty_role on prty_id to find the party that owns the role whose
		// prty_role_id equals id.
		query.append("select prt.prty_id from prty prt , prty_role prole where prole.prty_id = prt.prty_id and  ");
		query.append("prole.prty_role_id = ");
		query.append(id);
		result = (List<Object>) super.createSQLQuery(ac,query.toString());
		if(result != null){
			// Only the first row is read; its value goes through its string form into a BigDecimal
			// and is narrowed to a long.
			BigDecimal orgIdbd = new BigDecimal(result.get(0).toString());
			prtyId = Long.valueOf(orgIdbd.longValue());
			logger.info("CarrierDaoImpl :: getOrgIdForCarrier : OrgId : "+ prtyId );
		}
		logger.info("CarrierDaoImpl :: getOrgIdForCarrier : end ");
		return prtyId ;
	} 
	
}
