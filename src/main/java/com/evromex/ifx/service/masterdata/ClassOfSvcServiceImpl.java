package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.ClassOfSvcDao;
import com.evromex.model.masterdata.ClassOfSvc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Service for class-of-service master data. Most methods delegate to ClassOfSvcDao.
 */
public class ClassOfSvcServiceImpl extends GenericService implements ClassOfSvcService {

	protected final Logger logger = Logger.getLogger(getClass());
	private ClassOfSvcDao classOfSvcDao;
	// parent class codes excluded from regular classes
	public static final String CC_CREW_CLASS = "CC";
	public static final String CT_CREW_CLASS = "CT";
	public static final String CY_CREW_CLASS = "CY";
	
	
	

	public void createClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException {
		classOfSvcDao.createClassOfSvc(appContext, classOfSvc);
	}

	public List<ClassOfSvc> findClassOfSvc(AppContext appContext,
			ClassOfSvc classOfSvc) throws DAOException {
		return classOfSvcDao.findClassOfSvc(appContext, classOfSvc);
	}

	public void updateClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException {
		classOfSvcDao.updateClassOfSvc(appContext, classOfSvc);
	}

	public void deleteClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException {
		classOfSvcDao.deleteClassOfSvc(appContext, classOfSvc);
	}

	/**
	 * @return the classOfSvcDao
	 */
	public ClassOfSvcDao getClassOfSvcDao() {
		return classOfSvcDao;
	}

	/**
	 * @param classOfSvcDao the classOfSvcDao to set
	 */
	public void setClassOfSvcDao(ClassOfSvcDao classOfSvcDao) {
		this.classOfSvcDao = classOfSvcDao;
	}

	 /**
	  * This method returns ClassOfSvc information which matches initial characters with the search string
	  */
	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) {
		
		List<AutoSuggestData> autoClassOfSvcList = new ArrayList<AutoSuggestData>();
		List<ClassOfSvc> classOfSvcList = new ArrayList<ClassOfSvc>();
		if (key == null || key.equals("*")) {
			key = "";
		}
		// searchType must be present. A null value throws NullPointerException, which the
		// DAOException catch below does not handle.
		String searchType = (String) params.get("searchType");
		String type = (String) params.get("type");
		try {
			// The branches below are separate ifs, so a later match replaces the list set by an
			// earlier one.
			if(searchType.equalsIgnoreCase("ggClassOfSvc") || searchType.equalsIgnoreCase("ggCabinClasses")) {
				classOfSvcList = getClassOfSvcDao().getGGClassOfService(ac,key,null);
			}
			// when a type is given, filter class of service by it
			if (searchType.equalsIgnoreCase("classOfSvc")&& type!=null )
			{
				if(type.equalsIgnoreCase("one")) {
					// type "one" filters with 1L and type "zero" with 0L.
					classOfSvcList = classOfSvcDao.findClassOfSvc(ac,key,1L);
					// Clearing searchType stops the plain "classOfSvc" branch below from replacing
					// the filtered list. Any other type value lets that branch run as usual.
					searchType="";
					

				}
				if (type.equalsIgnoreCase("zero")) {

					classOfSvcList = classOfSvcDao.findClassOfSvc(ac, key, 0L);
					
					searchType="";
				}	
			}
			if(searchType.equalsIgnoreCase("classOfSvc") || searchType.equalsIgnoreCase("cabinClasses") ) {
				// notInCode is passed as an empty string when the parameter is absent.
				Object object = params.get("notInCode");
				String notInCode = "";
				if(object != null) {
					notInCode = object.toString();
				}
				classOfSvcList = getClassOfSvcDao().getClassOfSvc(ac, key, notInCode);
			} 
			if(searchType.equalsIgnoreCase("VirtualClasses")){
				classOfSvcList = getClassOfSvcDao().getGGClassOfServiceVirtualClasses(ac,key);
			}
			if(searchType.equalsIgnoreCase("NonVirtualClasses")){
				classOfSvcList = getClassOfSvcDao().getGGClassOfServiceNonVirtualClasses(ac,key);
			}
			if(searchType.equalsIgnoreCase("AllGGClasses")){
				classOfSvcList = getClassOfSvcDao().getGGClassOfServiceAll(ac,key);
			}
			if(searchType.equalsIgnoreCase("RegularALClasses"))
			{
				classOfSvcList=this.getRegularClassOfSvc(ac, key, null);
				

				
			}
				
				
			
			AutoSuggestData autoSuggestData = null;
			ClassOfSvc classOfSvc = new ClassOfSvc();
			Iterator<ClassOfSvc> itr;
			// The sort works in place on the list returned by the DAO or getRegularClassOfSvc.
			// When no searchType matched, it sorts the empty starting list.
			Collections.sort(classOfSvcList, ClassOfSvc.getClassOfSvcComparator());
			itr = classOfSvcList.iterator();
			while (itr.hasNext()) {
				classOfSvc = itr.next();
				autoSuggestData = new AutoSuggestData();
				autoSuggestData.setId(String.valueOf(classOfSvc.getId()));
				autoSuggestData.setValue(classOfSvc.getAbbr());
				autoSuggestData.setDisplay(classOfSvc.getAbbr()+" - "+ classOfSvc.getInternalDescr());
				autoClassOfSvcList.add(autoSuggestData);
			}

		} catch (DAOException e) {
			logger.error(e);

		}
		return autoClassOfSvcList;
		
	}
	
	
	/**
	 * @param ac
	 * @param mainClass
	 * @param subClass
	 * @return
	 * @throws DAOException
	 * This fetches class of service list for the given parameters
	 */
	public List<ClassOfSvc> getClassOfSvc(AppContext ac,String mainClass,String subClass) throws DAOException {
		return classOfSvcDao.getClassOfSvc(ac,mainClass,subClass);
	}
	
	/**
	 * @param ac
	 * @return
	 * This fetches list of all ClassOfSvcs 
	 */
	public List<ClassOfSvc> getClassOfSvc(AppContext ac) throws DAOException {
		return classOfSvcDao.getClassOfSvc(ac);
	}

	/**
	 * @param ac
	 * @return
	 * This fetches list of all ClassOfSvcs 
	 */
	public List<ClassOfSvc> getAllClassOfSvc(AppContext ac) throws DAOException {
		return classOfSvcDao.getAllClassOfSvc(ac);
	}
	/**
	 * @param ac
	 * @param airlineCode
	 * @return
	 * @throws DAOException
	 * This fetches class of service object for given class of service code
	 */
	public ClassOfSvc getClassOfSvcByCode(AppContext ac,String airlineCode) throws DAOException {
		return classOfSvcDao.getClassOfSvcByCode(ac,airlineCode);
	}
	
	
	/**
	 * @param ac
	 * @param className
	 * @return
	 * @throws DAOException
	 * This fetches class of service object for given class of service name
	 */
	public ClassOfSvc getClassOfSvcByName(AppContext ac, String className)
			throws DAOException {
		return classOfSvcDao.getClassOfSvcByName(ac, className);
	}

	// fetching class of svc by internal name
	public ClassOfSvc getClassOfSvcByInternalName(AppContext ac, String classInternalName)
	throws DAOException {
		return classOfSvcDao.getClassOfSvcByInternalName(ac, classInternalName);
	}
	/**
	 * @param ap
	 * @param key
	 * @param subClass
	 * @return
	 */
	public List<ClassOfSvc> getRegularClassOfSvc(AppContext ap, String key,
			String subClass) throws DAOException{
		System.out.println("Inside regular class of svc");
		
		// The list from the DAO is changed in place and then returned.
		List<ClassOfSvc> classes=getClassOfSvc(ap, key, subClass);
		Iterator itr=classes.iterator();
		ClassOfSvc cos=null;
		while(itr.hasNext())
		{
			 cos=(ClassOfSvc) itr.next();
			// Every class must have a parent class, because getAbbr is called on it directly.
			if(cos.getParentClassOfSvc().getAbbr().equals(this.CC_CREW_CLASS)||cos.getParentClassOfSvc().getAbbr().equals(this.CT_CREW_CLASS)||cos.getParentClassOfSvc().getAbbr().equals(this.CY_CREW_CLASS))
			{				
				classes.remove(cos);
				// Restarting the iterator after the remove avoids a
				// ConcurrentModificationException from the old one. Each removal rescans from the
				// start, so the worst case is quadratic.
				itr=classes.iterator();
			}
			
			
		}
		System.out.println("regular class of svc:: "+classes);
		return classes;
	}

	@Override
	public ClassOfSvc findUniqueClassOfSvc(AppContext appContext,
			ClassOfSvc classOfSvc) throws DAOException {
		return classOfSvcDao.findUniqueClassOfSvc(appContext, classOfSvc);
	}
}
