/*
 * Declares the class-of-service operations: create, find, update and delete, lookups by code, name
 * or internal name, filtered lists and a single-match search, all throwing DAOException.
 * Implementations also supply auto-suggest lists through AutoSuggest.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.service.AutoSuggest;
import com.evromex.model.masterdata.ClassOfSvc;

import java.util.List;

/**
 * Extending AutoSuggest means every implementation must also provide getSuggestions.
 */
public interface ClassOfSvcService extends AutoSuggest{

	public void createClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException;
	
	public List<ClassOfSvc> findClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException;

	public void updateClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException;
	
	public void deleteClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc)
			throws DAOException;
	
	/**
	 * @param appContext
	 * @return
	 * This fetches list of ClassOfSvcs for the given parameters
	 */
	public List<ClassOfSvc> getClassOfSvc(AppContext appContext, String mainClass,String subClass) throws DAOException;
	public List<ClassOfSvc> getAllClassOfSvc(AppContext appContext) throws DAOException;
	public List<ClassOfSvc> getClassOfSvc(AppContext appContext) throws DAOException ;

	/**
	 * The implementation hands airlineCode straight to the DAO's getClassOfSvcByCode, so it is
	 * matched as a class-of-service code.
	 */
	public ClassOfSvc getClassOfSvcByCode(AppContext appContext,String airlineCode) throws DAOException;
	public ClassOfSvc getClassOfSvcByName(AppContext appContext, String className)throws DAOException;
	
	public ClassOfSvc getClassOfSvcByInternalName(AppContext appContext, String classInternalName)throws DAOException;

	/**
	 * @param ap
	 * @param key
	 * @param subClass
	 */
	List<ClassOfSvc> getRegularClassOfSvc(AppContext ap,String key, String subClass) throws DAOException ;
	
	public ClassOfSvc findUniqueClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException;
}
