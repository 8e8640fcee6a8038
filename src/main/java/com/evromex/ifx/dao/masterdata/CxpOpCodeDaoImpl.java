/*
 * Looks up CxpOpCode rows by carrier and sales organisation through HQL strings, optionally
 * narrowed by a search key on the op code or its description. The carrier comes from the
 * AppContext when its instance code is "carrier", and otherwise from the opCarrierId parameter.
 * One search overload first turns sales plants and a distribution channel into sales org ids
 * through getSalesOrgMaster. Text values go through escapeLiteral and comma id lists through
 * toIdList before they enter a query, and GenericDAO runs each query.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.CxpOpCode;
import com.evromex.model.masterdata.SalesDistribUnit;
import com.evromex.model.masterdata.SalesOrgMaster;
import com.evromex.model.party.Carrier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.hibernate.FetchMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class CxpOpCodeDaoImpl extends GenericDAO implements CxpOpCodeDao{

	private final Logger logger = Logger.getLogger(this.getClass());
    
    
    public List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(AppContext appContext,Long salesOrganizationId ) throws DAOException{
    	logger.info("[DAO] Inside CxpOpCodeDaoImpl::findOpCodesByCarrierAndSalesOrganization()");
        StringBuffer queryString = new StringBuffer();

        queryString.append("from CxpOpCode as opCode ");
        // The carrier id is taken from the context and concatenated without quotes, and so is the
        // sales org id.
        queryString.append(" WHERE opCode.carrierId=" 	+ appContext.getCarrierId() + " ");
        queryString.append(" AND opCode.salesOrgId="		+ salesOrganizationId + " ");

        List<CxpOpCode> opCode = (List<CxpOpCode>)super.find(appContext,queryString.toString());
        
        
    	logger.info("[DAO] Exiting CxpOpCodeDaoImpl::findOpCodesByCarrierAndSalesOrganization()");
        return opCode;
    }
    
    public List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(AppContext appContext,Long salesOrganizationId ,String key,Map params) throws DAOException{
    	logger.info("[DAO] Inside CxpOpCodeDaoImpl::findOpCodesByCarrierAndSalesOrganization()");
        String opCarrierId = null;
    	// Instances other than "carrier" must supply opCarrierId in params; the carrier branch
    	// ignores it.
    	if(appContext.getInstanceCode().equals("carrier"))
    		opCarrierId = appContext.getCarrierId().toString();
    	else
    		opCarrierId = (String) params.get("opCarrierId");

        StringBuffer queryString = new StringBuffer();

        queryString.append("from CxpOpCode as opCode ");
        // toIdList parses the id as a number before it is concatenated.
        queryString.append(" WHERE opCode.carrierId=" + toIdList(opCarrierId) );
        // A null sales org leaves the search open to every sales org of the carrier.
        if(salesOrganizationId != null )
        queryString.append(" AND opCode.salesOrgId="		+ salesOrganizationId + " ");

        // Example: key "ab" matches op codes that start with AB or descriptions that contain AB,
        // both ignoring case.
        if(key!=null && key.length()>0){
    		
    		queryString.append(" AND ");
    		queryString.append(" (upper(opCode.cxpOpCode) like '");
    		queryString.append(escapeLiteral(key.toUpperCase()));
    		queryString.append("%'");
    		queryString.append(" or ");
    		queryString.append(" upper(opCode.cxpOpCodeDesc) like '%");
    		queryString.append(escapeLiteral(key.toUpperCase()));
    		queryString.append("%' )");
    	}

        List<CxpOpCode> opCode = (List<CxpOpCode>)super.find(appContext,queryString.toString());
        
        
    	logger.info("[DAO] Exiting CxpOpCodeDaoImpl::findOpCodesByCarrierAndSalesOrganization()");
        return opCode;
    }
    
    /**
     * Works like the first overload, except that the carrier id is passed in rather than read from
     * the context.
     */
    public List<CxpOpCode> findOpCodesBasedOnCarrierAndSalesOrg(AppContext ac,Long carrierId ,Long salesOrganizationId) throws DAOException,InvalidInputException{
    	logger.info("[DAO] Inside CxpOpCodeDaoImpl::findOpCodesBasedOnCarrierAndSalesOrg()");
        StringBuffer queryString = new StringBuffer();

        queryString.append("from CxpOpCode as opCode ");
        queryString.append(" WHERE opCode.carrierId=" 	+ carrierId + " ");
        queryString.append(" AND opCode.salesOrgId="		+ salesOrganizationId + " ");

        List<CxpOpCode> opCode = (List<CxpOpCode>)super.find(ac,queryString.toString());
        
        
    	logger.info("[DAO] Exiting CxpOpCodeDaoImpl::findOpCodesBasedOnCarrierAndSalesOrg()");
        return opCode;
    }
    
    public List<CxpOpCode> findOpCodesByCarrierAndSalesOrganization(AppContext appContext,String key,Map params) throws DAOException{
    	logger.info("[DAO] Inside CxpOpCodeDaoImpl::findOpCodesByCarrierAndSalesOrganization()");
        String opCarrierId = null;
    	String salesOrgMasterId = (String) params.get("salesOrgMasterId");
    	String salesOrgCode = (String) params.get("salesOrgCode");
    	String salesPlantBased = (String) params.get("salesPlantBased");
    	String salesPlantId = (String) params.get("salesPlantId");

    	String distributionChannelId = (String) params.get("distributionChannelId");
    	SalesOrgMaster salesOrgMaster = null;
    	
    	// The plant path runs only when salesPlantBased, salesPlantId and distributionChannelId
    	// are all non-empty.
    	if(salesPlantBased != null && !"".equalsIgnoreCase(salesPlantBased) && salesPlantId != null && !"".equalsIgnoreCase(salesPlantId)
    			&& distributionChannelId != null && !"".equalsIgnoreCase(distributionChannelId)){
    		StringTokenizer salesPlantTok = new StringTokenizer(salesPlantId,",");
    		
    		while(salesPlantTok.hasMoreTokens() ){
    			// Plant ids and the channel id are parsed with Long.valueOf, so a non-numeric
    			// value throws NumberFormatException.
    			String salesPlant = salesPlantTok.nextToken().trim() ;
    			// A plant that doesn't map to exactly one SalesDistribUnit for this channel adds no
    			// sales org.
    			salesOrgMaster = getSalesOrgMaster(appContext,Long.valueOf(salesPlant),Long.valueOf(distributionChannelId));
        	    	
    			// Example: with no salesOrgMasterId in params, plants "5,7" that resolve to orgs
    			// 100 and 200 give "100,200"; a given "50" would become "50,100,200".
    			if (salesOrgMaster != null)
    			salesOrgMasterId = salesOrgMasterId == null ? String.valueOf(salesOrgMaster.getId()) : salesOrgMasterId+","+String.valueOf(salesOrgMaster.getId());
        	}
    		// With no sales org from the plants or the params, no op code belongs to them.
    		if (salesOrgMasterId == null)
    			return new ArrayList<CxpOpCode>();
    	
    	}
    	if(appContext.getInstanceCode().equals("carrier"))
    		opCarrierId = appContext.getCarrierId().toString();
    	else
    		opCarrierId = (String) params.get("opCarrierId");

        StringBuffer queryString = new StringBuffer();

        queryString.append("select opCode from CxpOpCode as opCode ");
        
		// A sales org code, when present, takes precedence: the query then joins SalesOrgMaster by
		// code, and the id list built above is not used.
		if(salesOrgCode == null){
	        queryString.append(" WHERE opCode.carrierId in (" + toIdList(opCarrierId) +")");
	        // A null id list stays null, so no sales org filter is added.
	        salesOrgMasterId = toIdList(salesOrgMasterId);
	        if(salesOrgMasterId != null )
	        queryString.append(" AND opCode.salesOrgId in (" + salesOrgMasterId +") "); 
	    }else{
	    	queryString.append(", SalesOrgMaster as salesOrg where opCode.carrierId in (");
	    	queryString.append(toIdList(opCarrierId));
	    	queryString.append(") and salesOrg.salesOrgCode = '");
	    	queryString.append(escapeLiteral(salesOrgCode));
	    	queryString.append("' and salesOrg.id = opCode.salesOrgId" );
	    	
	    }

        // key is required here because it is upper-cased without a check. Unlike the four-argument
        // overload, this matches anywhere in the op code.
        queryString.append(" AND (upper(opCode.cxpOpCode) like '%");
		queryString.append(escapeLiteral(key.toUpperCase()));
		queryString.append("%'");
		queryString.append(" or ");
		queryString.append(" upper(opCode.cxpOpCodeDesc) like '%");
		queryString.append(escapeLiteral(key.toUpperCase()));
		queryString.append("%' )");

        List<CxpOpCode> opCode = (List<CxpOpCode>)super.find(appContext,queryString.toString());
        
        
    	logger.info("[DAO] Exiting CxpOpCodeDaoImpl::findOpCodesByCarrierAndSalesOrganization()");
        return opCode;
    }
    
    /**
     * Returns the sales org of the one SalesDistribUnit for this plant and channel; zero or
     * several matches give null. The fetch join loads the sales org together with the unit. The
     * distinct transformer collapses duplicate root rows that a join can produce, before the size
     * is checked.
     */
    public SalesOrgMaster getSalesOrgMaster(AppContext appContext,Long salesPlantId, Long distributionChannelId) throws DAOException{
    	logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster Start");
    	logger.info("salesPlantId passed is "+salesPlantId);
    	logger.info("distributionChannelId passed is "+distributionChannelId);
    	
    	DetachedCriteria dc = DetachedCriteria.forClass(SalesDistribUnit.class);
    	
    	//Removes the duplicates
    	dc.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
    	dc.setFetchMode("salesOrgMaster", FetchMode.JOIN);
    	
    	dc.add(Restrictions.eq("unitMaster.id", salesPlantId));
    	
    	dc.add(Restrictions.eq("distributionChannelMaster.id", distributionChannelId));
    	
    	List<SalesDistribUnit> list = super.findByCriteria(appContext,dc);
    	
    	logger.info("SalesOrgMasterDAOImpl::getSalesOrgMaster End "+list.size());
    	if(list.size() == 1){
    		return  list.get(0).getSalesOrgMaster();
    	}else{
    		return null;
    	}
    	
    }
    
    private static String escapeLiteral(String value) {
    	return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Turns a comma list into numbers and back; for example " 3, 4" becomes "3,4". A null list
     * returns null, and an empty or non-numeric entry throws NumberFormatException, so only
     * numeric ids reach a query.
     */
    private static String toIdList(String ids) {
    	if (ids == null)
    		return null;
    	StringBuilder sb = new StringBuilder();
    	for (String id : ids.split(",")) {
    		if (sb.length() > 0)
    			sb.append(",");
    		sb.append(Long.valueOf(id.trim()));
    	}
    	return sb.toString();
    }
    
    public CxpOpCode findCxpOpCodeById(AppContext appContext, Long id)
			throws DAOException {
		return super.findById(appContext ,CxpOpCode.class,id);
	}
    
    public CxpOpCode findCxpOpCodeByCode(AppContext ac,String code) throws DAOException {
    	logger.info("CxpOpCodeDaoImpl::findCxpOpCodeByCode:Start");
		StringBuffer sbQuery = new StringBuffer();
    	// Exact match on the code. The first row is returned, or null when there is none.
    	sbQuery.append("from CxpOpCode op where op.cxpOpCode='").append(escapeLiteral(code)).append("'");
    	List<CxpOpCode> list = super.find(ac,sbQuery.toString());
		if(list==null||list.isEmpty())
			return null;
		logger.info("CxpOpCodeDaoImpl::findCxpOpCodeByCode:End");
		return list.iterator().next();

    }
    
    
    public CxpOpCode findDefaultCxpOpCode(AppContext ac,Carrier c, SalesOrgMaster salesOrg)
    throws DAOException {
		logger.info("CxpOpCodeDaoImpl::findDefaultCxpOpCode start");
    	StringBuilder sb = new StringBuilder();
    	
    	// The default op code is the one with code "00" for the given carrier.
    	sb.append("select c from CxpOpCode as c, SalesOrgMaster as salesOrg where salesOrg.id = c.salesOrgId and c.carrierId = ");
    	sb.append(c.getId());
    	sb.append(" and c.cxpOpCode = '00' "); 
    	
    	// A positive id selects the sales org directly. Otherwise the sales org is matched by its
    	// code, so a SalesOrgMaster whose id is zero or negative must carry a code.
    	if (salesOrg.getId()>0){
    		sb.append(" and salesOrg.id = ");
    		sb.append(salesOrg.getId());
    	}
    	else{
    		sb.append(" and salesOrg.salesOrgCode = '");
    		sb.append(escapeLiteral(salesOrg.getSalesOrgCode()));
    		sb.append("'");
    	}
    	
    	
    	List<CxpOpCode> results = super.find(ac,sb.toString());
    	CxpOpCode cxpOpCode = null; 
    	// With several matches the first returned row is used; no match gives null.
    	if (results.size() != 0){
    		cxpOpCode = results.get(0);
    	}
    	logger.info("CxpOpCodeDaoImpl::findDefaultCxpOpCode end");
    	return cxpOpCode;
    }
    
	
}
