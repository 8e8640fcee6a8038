/*
 * Implements ClassOfSvcDao by assembling HQL strings and running them through the inherited find,
 * and uses create, update, delete, findByCriteria and findById for single entities. Most searches
 * upper-case the search text, double its quotes with escapeLiteral and match it as a substring of
 * abbr or internalName. They treat null or "*" as an empty pattern that matches any non-null
 * value. Results are scoped either to the context's party role id or to the fixed GG_PRTY_ROLE_ID,
 * and virtualFlag splits GG classes into virtual (1) and non-virtual (0) sets.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.dao.GenericDAO;
import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.ClassOfSvc;
import com.evromex.model.party.Carrier;

import java.util.List;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

public class ClassOfSvcDaoImpl extends GenericDAO implements ClassOfSvcDao {

	/**
	 * The same role id is kept as text for appending into queries and as a Long for equals against
	 * AppContext.getPrtyRoleId(). The two constants must hold the same number.
	 */
	private static final String GG_PRTY_ROLE_ID = "2020";
	private static final Long GG_PRTY_ROLE_ID_LONG = new Long(2020);

	public void createClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException {
		super.create(appContext, classOfSvc);

	}
	/**
	 * Only the id of the passed object is used, giving at most one row.
	 */
	public List<ClassOfSvc> findClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
	throws DAOException {

		return super.findByCriteria(appContext, DetachedCriteria.forClass(ClassOfSvc.class).add(Restrictions.idEq(classOfSvc.getId())));
	}
	public void updateClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
	throws DAOException {
		super.update(appContext, classOfSvc);
	}
	public void deleteClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
	throws DAOException {
		super.delete(appContext, classOfSvc);
	}
	public List<ClassOfSvc> getClassOfSvc(AppContext ac, String name, String params) throws DAOException{
		List<ClassOfSvc> list = null;
		StringBuffer sbQuery= new StringBuffer();
		String queryString=null;
		// Null or "*" becomes empty, so the pattern is '%%' and the name filter keeps every
		// non-null abbr or internalName.
		if (name == null || name.equals("*")){
			name = "";
		}
		// getPrtyRoleId() is dereferenced, so the context must carry a role id; results are
		// limited to that role.
		String prtyRoleId=ac.getPrtyRoleId().toString();
		sbQuery.append("select distinct cos from ClassOfSvc cos where (upper(cos.abbr) like  '%"+escapeLiteral(name.toUpperCase())+"%' or upper(cos.internalName) like '%"+escapeLiteral(name.toUpperCase())+"%')");		
		if(prtyRoleId!=null && !"".equals(prtyRoleId)){
			sbQuery.append(" and cos.prtyRole.id ="+prtyRoleId);
		}
		
		if(params != null && !"".equals(params)){
			// params is a comma-separated id list such as "3, 7". idList turns it into 3,7, and
			// those classes are excluded from the results.
			sbQuery.append(" and  cos.id not in (" + idList(params) + ")");
		}
		
		sbQuery.append(" order by cos.internalName asc ");
		
		queryString = sbQuery.toString();
		list = super.find(ac, queryString);
		return list;
	}
	
	public List<ClassOfSvc> getGGClassOfService(AppContext ac, String name, String params) throws DAOException{
		List<ClassOfSvc> list = null;
		StringBuffer sbQuery= new StringBuffer();
		String queryString=null;
		if (name == null || name.equals("*")){
			name = "";
		}
		String prtyRoleId=ac.getPrtyRoleId().toString();
		sbQuery.append("select distinct cos from ClassOfSvc cos where (upper(cos.abbr) like  '%"+escapeLiteral(name.toUpperCase())+"%' or upper(cos.internalName) like '%"+escapeLiteral(name.toUpperCase())+"%')");		
		if(prtyRoleId!=null && !"".equals(prtyRoleId)){
			// Unlike getClassOfSvc, the role filter uses the fixed GG_PRTY_ROLE_ID rather than the
			// context's role, and the query has no order by.
			sbQuery.append(" and cos.prtyRole.id = "+ GG_PRTY_ROLE_ID);
		}
		
		queryString = sbQuery.toString();
		list = super.find(ac, queryString);
		return list;
	}
	
	private static String escapeLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Each comma-separated piece is trimmed and parsed with Long.parseLong, so only numbers reach
	 * the query and a non-numeric or empty piece throws NumberFormatException. For example, " 4,12
	 * " gives 4,12.
	 */
	private static String idList(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(id.trim()));
		}
		return sb.toString();
	}

	private Carrier getCarrierById(AppContext appCon) throws DAOException{
		StringBuffer querySb = new StringBuffer();
		
		querySb.append("select cr from Carrier cr where cr.id = "+appCon.getCarrierId());
		
		Carrier carrier = null;
		List<Carrier> list = null;
		
		list = super.find(appCon, querySb.toString());
		
		if(list.size() != 0){
			carrier = list.get(0);
		}
		return carrier;
	}
	
	public List<ClassOfSvc> getGGClassOfServiceVirtualClasses(AppContext ac, String searchString) throws DAOException{
		List<ClassOfSvc> list = null;
		String queryString=null;
		if (searchString == null || searchString.equals("*")){
			searchString = "";
		}
		
		// Combines the fixed GG role, the substring match on abbr or internalName, and virtualFlag
		// = 1. The NonVirtual and All variants below differ only in using flag 0 or no flag.
		queryString = "select ccos from com.evromex.model.masterdata.ClassOfSvc ccos where ccos.prtyRole.id = " + GG_PRTY_ROLE_ID+ " and (upper(ccos.abbr) like '%" +escapeLiteral(searchString.toUpperCase()) + "%'"
						 + " or upper(ccos.internalName) like '%" + escapeLiteral(searchString.toUpperCase())+"%')" + " and ccos.virtualFlag = 1"; 

		list = super.find(ac, queryString);
		return list;
	}
	
	public List<ClassOfSvc> getGGClassOfServiceNonVirtualClasses(AppContext ac, String searchString) throws DAOException{
		List<ClassOfSvc> list = null;
		String queryString=null;
		if (searchString == null || searchString.equals("*")){
			searchString = "";
		}
		
		queryString = "select ccos from ClassOfSvc ccos where ccos.prtyRole.id = " + GG_PRTY_ROLE_ID+ " and (upper(ccos.abbr) like '%" +escapeLiteral(searchString.toUpperCase()) + "%'"
						 + " or upper(ccos.internalName) like '%" + escapeLiteral(searchString.toUpperCase())+"%')" + " and ccos.virtualFlag = 0"; 

		list = super.find(ac, queryString);
		return list;
	}
	
	public List<ClassOfSvc> getGGClassOfServiceAll(AppContext ac, String searchString) throws DAOException{
		List<ClassOfSvc> list = null;
		String queryString=null;
		if (searchString == null || searchString.equals("*")){
			searchString = "";
		}
		
		queryString = "select ccos from ClassOfSvc ccos where ccos.prtyRole.id = " + GG_PRTY_ROLE_ID+ " and (upper(ccos.abbr) like '%" +escapeLiteral(searchString.toUpperCase()) + "%'"
						 + " or upper(ccos.internalName) like '%" + escapeLiteral(searchString.toUpperCase())+"%')"; 

		list = super.find(ac, queryString);
		return list;
	}
	
	public  List<ClassOfSvc> findClassOfSvc(AppContext ac, String key, long type) throws DAOException {
		// key must be non-null. The query matches only abbr, requires the exact cabinCrewType
		// within the context's role, and orders by abbr.
		String query = "select distinct classOfSvc from ClassOfSvc classOfSvc where UPPER(classOfSvc.abbr) like '%"+ escapeLiteral(key.toUpperCase()) + "%' and classOfSvc.cabinCrewType=" +type +" and classOfSvc.prtyRole.id ="+ac.getPrtyRoleId()+" order by classOfSvc.abbr";	
		List<ClassOfSvc> list = super.find(ac, query);
		return list;		
	}
	
	public List<ClassOfSvc> getClassOfSvc(AppContext ac) throws DAOException{
		String queryString=null;
		
		// When the context's role equals GG_PRTY_ROLE_ID_LONG, virtual classes are left out; any
		// other role gets all its classes. Both branches are ordered by prioritySeq.
		if (ac.getPrtyRoleId().equals(GG_PRTY_ROLE_ID_LONG)){
			queryString="from ClassOfSvc classOfSvc where classOfSvc.prtyRole.id='"+ac.getPrtyRoleId()+"' and classOfSvc.virtualFlag=0 " +" order by classOfSvc.prioritySeq";
		}else{
			queryString="from ClassOfSvc classOfSvc where classOfSvc.prtyRole.id='"+ac.getPrtyRoleId()+"'" +" order by classOfSvc.prioritySeq";
		}
		
		logger.info("\n\n\n\n -*-*-*-*-*-*- CLASS OF SVC ::"+queryString);
		
		List<ClassOfSvc> classOfSvcList= super.find(ac, queryString);
		logger.info("size of classOfSvcLisr is: "+classOfSvcList.size());
		return classOfSvcList;
		
	}

	/**
	 * Returns every class of the context's role, virtual ones included, ordered by prioritySeq.
	 */
	public List<ClassOfSvc> getAllClassOfSvc(AppContext ac) throws DAOException{
		String queryString=null;
		
		if (ac.getPrtyRoleId().equals(GG_PRTY_ROLE_ID_LONG)){
			queryString="from ClassOfSvc classOfSvc where classOfSvc.prtyRole.id='"+ac.getPrtyRoleId() +"' order by classOfSvc.prioritySeq";
		}else{
			queryString="from ClassOfSvc classOfSvc where classOfSvc.prtyRole.id='"+ac.getPrtyRoleId() +"' order by classOfSvc.prioritySeq";
		}
		
		logger.info("\n\n\n\n -*-*-*-*-*-*- CLASS OF SVC ::"+queryString);
		
		List<ClassOfSvc> classOfSvcList= super.find(ac, queryString);
		logger.info("size of classOfSvcLisr is: "+classOfSvcList.size());
		return classOfSvcList;
		
	}

	public ClassOfSvc getClassOfSvcByCode(AppContext ac, String code) throws DAOException{
		
		StringBuffer querySb = new StringBuffer();
		
		// Matches abbr exactly across all roles and returns the first row. iterator().next()
		// throws NoSuchElementException when nothing matches, unlike getClassOfSvcByInternalName,
		// which returns null.
		querySb.append("select cos from com.evromex.model.masterdata.ClassOfSvc cos where cos.abbr = '"+escapeLiteral(code)+"'");
		List<ClassOfSvc> classOfSvcList= super.find(ac, querySb.toString());
		
		return classOfSvcList.iterator().next();
	}
	
	/**
	 * This function gets clsCode and appcontext as input and return its ClassofService object.
	 */
	public ClassOfSvc getClassOfSvcByName(AppContext ac, String name) throws DAOException {
		System.out.println("getClassOfSvcByName :: ac :: " + ac.getPrtyRoleId());
		System.out.println("getClassOfSvcByName :: cls :: " + name);
		StringBuffer querySb = new StringBuffer();
		// Performs the same exact abbr match as getClassOfSvcByCode but within the context's role;
		// an empty result likewise throws NoSuchElementException.
		querySb.append("select cos from com.evromex.model.masterdata.ClassOfSvc cos where cos.abbr = '" + escapeLiteral(name) + "' and cos.prtyRole.id = " + ac.getPrtyRoleId());
		List<ClassOfSvc> classOfSvcList = super.find(ac, querySb.toString());
		return classOfSvcList.iterator().next();
	}
	public ClassOfSvc getClassOfSvcByInternalName(AppContext ac, String internalName) throws DAOException {
		StringBuffer querySb = new StringBuffer();
		querySb.append("select cos from com.evromex.model.masterdata.ClassOfSvc cos where cos.internalName = '" + escapeLiteral(internalName) + "' and cos.prtyRole.id = " + ac.getPrtyRoleId());
		List<ClassOfSvc> classOfSvcList = super.find(ac, querySb.toString());
		// A missing match returns null; when several match, only the first is kept.
		if (classOfSvcList == null || classOfSvcList.size() < 1){
			return null;
		}
		return classOfSvcList.iterator().next();
	}
	
	/**
	 * Loads by primary key through the inherited findById, using only the id of the passed object.
	 */
	public ClassOfSvc findUniqueClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException {
		return super.findById(appContext, ClassOfSvc.class, classOfSvc.getId());
	}
}
