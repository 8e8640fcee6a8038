/*
 * Implements CatererDao on GenericDAO. The write methods and id lookups delegate to the inherited
 * create, update, delete and findByCriteria, while the searches assemble HQL text with
 * escapeLiteral doubling quotes in the search values. getCaterer and findCatererByCarrier select
 * three scalar columns and rebuild light Caterer objects from each Object[] row.
 * getCaterersByStation instead lets a constructor expression in the query build them, and it
 * branches on the context's instance code.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.CarrierCateringStation;
import com.evromex.model.party.Caterer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CatererDaoImpl extends GenericDAO implements CatererDao {


	/**
	 * Each ' becomes '' so the value stays inside its HQL literal; null becomes the text null.
	 */
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	public void createCaterer(AppContext appContext, Caterer caterer) throws DAOException {
		super.create(appContext, caterer);
	}

	/**
	 * Only the caterer's id is used, giving at most one row.
	 */
	public List<Caterer> findCaterers(AppContext appContext, Caterer caterer) throws DAOException {

		return super.findByCriteria(appContext, DetachedCriteria.forClass(Caterer.class).add(Restrictions.idEq(caterer.getId())));
	}

	public void updateCaterer(AppContext appContext, Caterer caterer) throws DAOException {
		super.update(appContext, caterer);
	}

	public void deleteCaterer(AppContext appContext, Caterer caterer) throws DAOException {
		super.delete(appContext, caterer);
	}

	/**
	 * Create a select query to get caterer details based
	 * on the matching string forming a list and returning it to 
	 * Maste data
	 */

	public List<Caterer> getCaterer(AppContext appContext, String searchString, String params) throws DAOException {
		logger.info("CatererDaoImpl::getCaterer:Start");
		// The capacity of 15 only presizes the list; it does not cap the number of results.
		List<Caterer> catererList=new ArrayList<Caterer>(15);
		String queryString=null;

		StringBuffer sbQuery = new StringBuffer();

		// Selecting scalar columns makes find return Object[] rows in the order id, code, name,
		// which the loop below relies on.
		sbQuery.append("select c.id, c.catererCode, c.catererName from Caterer c");
		sbQuery.append(" where (upper(c.catererName) like '%");
		// searchString must not be null because it is upper-cased. For example "gate" yields like
		// '%GATE%' against both name and code.
		sbQuery.append(escapeLiteral(searchString.toUpperCase()));
		sbQuery.append("%' or upper(c.catererCode) like '%");
		sbQuery.append(escapeLiteral(searchString.toUpperCase()));
		sbQuery.append("%') ");
		sbQuery.append(" order by c.catererName");

		queryString = sbQuery.toString();
		List<Object[]> returnList=(List<Object[]>)super.find(appContext, queryString);

		Caterer c = null;		
		// Each row's id is cast to Long, and its code and name are taken through toString, so both
		// must be non-null.
		for(Iterator<Object[]> iterator = returnList.iterator(); iterator.hasNext();){
			Object[] objects = iterator.next();
			c = new Caterer();
			c.setId((Long) objects[0]);
			c.setCatererCode(objects[1].toString());
			c.setCatererName(objects[2].toString());

			catererList.add(c);
		}

		logger.info("CatererDaoImpl::getCaterer:End");
		return catererList;
	}


	/**
	 * Returns caterers linked to the carrier through CarrierCateringStation whose code or name
	 * contains inputKey, ordered by name. inputKey must be non-null.
	 */
	public List<Caterer> findCatererByCarrier( AppContext appContext, String inputKey, String prtyRole, String params)throws DAOException{
		
		logger.info("CatererDaoImpl::getCaterer:Start");
		List<Caterer> catererList=new ArrayList<Caterer>(15);
		String queryString=null;

		StringBuffer sbQuery=new StringBuffer();
		// distinct removes the repeated rows produced when one caterer has several
		// CarrierCateringStation rows for the same carrier.
		sbQuery.append("select  distinct cat.id, cat.catererCode, cat.catererName ");  
		sbQuery.append("FROM Caterer cat,  com.evromex.model.masterdata.CarrierCateringStation ccs");
		sbQuery.append(" where cat.id =  ccs.caterer.id");
		sbQuery.append(" and ccs.carrier.id = ");
		// prtyRole holds the carrier id as text. It is trimmed and parsed, so " 42 " becomes 42
		// and a non-numeric value throws NumberFormatException.
		sbQuery.append( prtyRole == null ? null : Long.valueOf(prtyRole.trim()) );
		sbQuery.append( " and ( upper(cat.catererCode) like '%");
		sbQuery.append(escapeLiteral(inputKey.toUpperCase()));
		sbQuery.append("%' or upper(cat.catererName) like '%");
		sbQuery.append(escapeLiteral(inputKey.toUpperCase()));
		sbQuery.append("%') ");
		sbQuery.append(" order by cat.catererName");
		
		queryString = sbQuery.toString();
		List<Object[]> returnList=(List<Object[]>)super.find(appContext, queryString);

		Caterer c = null;		
		for(Iterator<Object[]> iterator = returnList.iterator(); iterator.hasNext();){
			Object[] objects = iterator.next();
			c = new Caterer();
			c.setId((Long) objects[0]);
			c.setCatererCode(objects[1].toString());
			c.setCatererName(objects[2].toString());

			catererList.add(c);
		}

		logger.info("CatererDaoImpl::getCaterer:End");
		return catererList;
		
	}
	/**
	 * 
	 * Method returns List of Caterer for a given carrier and station
	 * 
	 * Input: AppContext, Key and CateringCarrierStation object
	 * returns list of caterer filtering by string search
	 */
	public List<Caterer> getCaterersByStation(AppContext appContext, String key, CarrierCateringStation carrierCateringStation) throws DAOException {
		logger.info("CatererDaoImpl::getCaterersByStation:Start");

		List<Caterer> catererList=new ArrayList<Caterer>(15);
		String queryString=null;
		StringBuffer sbQuery = new StringBuffer();


		// Instance code "carrier" limits the search to the context's own carrier and, optionally,
		// one station. Any other instance code ignores key and station and returns every caterer.
		if (appContext.getInstanceCode().equals("carrier")) {
			sbQuery.append("select distinct new Caterer(ccs.caterer.id, ccs.caterer.catererCode, ccs.caterer.catererName)")
			.append(" from com.evromex.model.masterdata.CarrierCateringStation")
			.append(" as ccs inner join ccs.caterer where ");
			// With a key, its filter ends in AND so that the carrier condition appended next
			// completes the where clause. With a null key, the where clause starts directly at the
			// carrier condition.
			if(key != null) {
				sbQuery.append(" (upper(ccs.caterer.catererCode) like '%").append(escapeLiteral(key.toUpperCase())).append("%'")
				.append(" OR upper(ccs.caterer.catererName) like '%").append(escapeLiteral(key.toUpperCase())).append("%') ")
				.append(" AND ");
			} 
			 sbQuery.append(" ccs.carrier.id=").append(appContext.getPrtyRoleId());  
			// The station filter is added only when both the station holder and its station are
			// non-null.
			if(carrierCateringStation != null && carrierCateringStation.getStation() != null) {
				sbQuery.append("  and ccs.station.id =").append(carrierCateringStation.getStation().getId());
			}
			sbQuery.append(" order by ccs.caterer.catererName");
		} else {
			sbQuery.append("select distinct new Caterer(c.id, c.catererCode, c.catererName) from Caterer c ");
			sbQuery.append(" order by c.catererName");
		}

		queryString = sbQuery.toString();
		// The constructor expressions make find return Caterer objects directly, so no row
		// conversion is needed.
		catererList = super.find(appContext, queryString);

		logger.info("CatererDaoImpl:getCaterersByStation:End");
		return catererList;
	}
	/**
	 * Looks up the caterer with the id of the given Caterer object.
	 * Returns the caterer, or null if not exactly one match is found.
     */
	public Caterer getCatererById(AppContext ac,Caterer caterer)throws DAOException {
		logger.info("CatererDaoImpl::getCatererById "+caterer.getId());
		Caterer c = null;
		DetachedCriteria dc = DetachedCriteria.forClass(Caterer.class);
        dc.add(Restrictions.idEq(caterer.getId()));
        List<Caterer> result = findByCriteria( ac, dc );
        if ( result.size() == 1 ){
        	c = result.get( 0 );        	
        }
        logger.info("CatererDaoImpl::getCatererById end");
		return c;
		
	}

}
