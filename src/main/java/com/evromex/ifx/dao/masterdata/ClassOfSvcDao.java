/*
 * Declares the data-access contract for ClassOfSvc records. Besides basic create, find, update and
 * delete, it offers searches over abbreviation and internal name filtered by party role, by the GG
 * role, by virtual flag or by cabin crew type. It also fetches a single class by code, name,
 * internal name or id. findClassOfSvc and getClassOfSvc are overloaded, so the argument list
 * selects the entity form or a search form. All methods report failures as DAOException.
 */
package com.evromex.ifx.dao.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.model.masterdata.ClassOfSvc;

import java.util.List;

public interface ClassOfSvcDao {
	public  List<ClassOfSvc> getClassOfSvc(AppContext ac, String name, String params) throws DAOException;
	public void createClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException;
	public List<ClassOfSvc> findClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException;
	public void updateClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException;
	public void deleteClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException;
	public  List<ClassOfSvc> getGGClassOfService(AppContext ac, String name, String params) throws DAOException;
	/**
	 * This overload searches by abbreviation fragment within one cabin crew type, unlike the
	 * entity-based findClassOfSvc above.
	 */
	public  List<ClassOfSvc> findClassOfSvc(AppContext ac, String key, long type) throws DAOException;
	public List<ClassOfSvc> getClassOfSvc(AppContext ac) throws DAOException;
	public List<ClassOfSvc> getAllClassOfSvc(AppContext ac) throws DAOException;
	public  List<ClassOfSvc> getGGClassOfServiceVirtualClasses(AppContext ac, String name) throws DAOException;
	public  List<ClassOfSvc> getGGClassOfServiceNonVirtualClasses(AppContext ac, String name) throws DAOException;
	public  List<ClassOfSvc> getGGClassOfServiceAll(AppContext ac, String name) throws DAOException;
	public ClassOfSvc getClassOfSvcByCode(AppContext ac, String code) throws DAOException;
	public ClassOfSvc getClassOfSvcByName(AppContext ac, String clsCode) throws DAOException;
	public ClassOfSvc getClassOfSvcByInternalName(AppContext ac, String internalName) throws DAOException;
	public ClassOfSvc findUniqueClassOfSvc(AppContext appContext, ClassOfSvc classOfSvc) throws DAOException;
}
