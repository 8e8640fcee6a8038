/*
 * Looks up code values for a code set through an injected CodeValueDAO and turns them into
 * auto-suggest entries. getSuggestions loads the whole set and then filters it in memory by the
 * typed key. The two list methods check their input and then delegate.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.CodeValueDAO;
import com.evromex.model.CodeSet;
import com.evromex.model.CodeValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CodeValueServiceImpl extends GenericService implements CodeValueService {

	protected final Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Set only through setCodeValueDAO; it has no getter.
	 */
	private CodeValueDAO codeValueDAO;

	/**
	 * @param codeValueDAO
	 *            the codeValueDAO to set
	 */
	public void setCodeValueDAO(CodeValueDAO codeValueDAO) {
		this.codeValueDAO = codeValueDAO;
	}

	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map<String, String> params) {
		List<AutoSuggestData> autoCodeValueList = new ArrayList<AutoSuggestData>();
		List<CodeValue> codeValueList = new ArrayList<CodeValue>();
		if (key == null || key.equals("*")) {
			key = "";
		}
		try {
			// A missing codeSetName makes trim() throw NullPointerException, which the generic
			// catch logs, returning an empty list.
			String codeSetName = params.get("codeSetName");
			CodeSet codeSet = new CodeSet();
			// The set is identified by its description, not its name.
			codeSet.setDescription(codeSetName.trim());
			codeValueList = codeValueDAO.getCodeValues(ac, codeSet);
			if (codeValueList == null || codeValueList.size() == 0) {
				return autoCodeValueList;
			}
			AutoSuggestData autoSuggestData = null;
			CodeValue codeValue = null;
			Iterator<CodeValue> itr = codeValueList.iterator();			 	
			// An empty key returns every value in the set unfiltered.
			if( key.equals("")) {
				while (itr.hasNext()) {					
					codeValue = itr.next();
					autoSuggestData = getAutoSuggestData( codeValue );
					autoCodeValueList.add( autoSuggestData );
				}				 	 
			}
			else {
				while (itr.hasNext()) {
					codeValue = itr.next();
				 	// The match is a case-insensitive substring test on abbreviation, name or
				 	// description, not a prefix test: key "veg" matches name "Vegetarian" because
				 	// "VEGETARIAN" contains "VEG".
				 	if ((codeValue.getAbbreviation() != null && codeValue.getAbbreviation().toUpperCase().indexOf(key.toUpperCase()) != -1) ||
			 			(codeValue.getName() != null && codeValue.getName().toUpperCase().indexOf(key.toUpperCase()) != -1) ||
						(codeValue.getDescription() != null && codeValue.getDescription().toUpperCase().indexOf(key.toUpperCase()) != -1) )
					{
						autoSuggestData = getAutoSuggestData( codeValue );						
				 		autoCodeValueList.add( autoSuggestData );
					}  
				}
			}
		} catch (DAOException e) {
			this.logger.error(e);
		} catch (Exception e) {
			this.logger.error(e);
		}		
		return autoCodeValueList;
	}

	public List<CodeValue> getCodeValues(AppContext ac, CodeSet codeSet) throws InvalidInputException, DAOException {
		if (codeSet == null) {
			throw new InvalidInputException("CodeSet object is Null");
		}
		return codeValueDAO.getCodeValues(ac, codeSet);
	}
	private AutoSuggestData getAutoSuggestData(CodeValue codeValue) throws Exception 
	{
			AutoSuggestData autoSuggestData = new AutoSuggestData();
			autoSuggestData.setId(String.valueOf(codeValue.getId()));
			// String.valueOf turns a null abbreviation into the text "null" rather than a null
			// value.
			autoSuggestData.setValue(String.valueOf(codeValue.getAbbreviation()));
			autoSuggestData.setDisplay(codeValue.getAbbreviation()+" - "+codeValue.getName());
			return autoSuggestData ;			 
	}

	/**
	 * @param ac
	 * @param codeSet
	 * @return
	 * @throws InvalidInputException
	 * @throws DAOException
	 */
	public List<CodeValue> getCodeValuesSortBySortOrder(AppContext ac, CodeSet codeSet) throws InvalidInputException, DAOException {
		if (codeSet == null) {
			throw new InvalidInputException("CodeSet object is Null");
		}
		return codeValueDAO.getCodeValuesSortBySortOrder(ac, codeSet);
	}
}
