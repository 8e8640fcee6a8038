/*
 * Serves meal types from an injected MealTypeDao, both as a plain list and as autocomplete
 * entries. getSuggestions reads the carrier fields from params. A carrier-based request without a
 * carrier gets a single HTML hint entry; otherwise each DAO result becomes a code-and-description
 * entry. escapeHtml encodes the hint text from params before it is joined into that HTML.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.exception.InvalidInputException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.ifx.dao.masterdata.MealTypeDao;
import com.evromex.model.masterdata.MealType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class MealTypeServiceImpl implements MealTypeService{

	private final Logger logger = Logger.getLogger(this.getClass());
	private MealTypeDao mealTypeDao;

	public void setMealTypeDao(MealTypeDao mealTypeDao) {
		this.mealTypeDao = mealTypeDao;
	}

	public List<MealType> findMealTypes(AppContext cntxt) throws DAOException,
			InvalidInputException {
		logger.info("Inside MealTypeServiceImpl:: findOpCodes");
		return mealTypeDao.findMealTypes(cntxt);
	}
	/**
	 * Exceptions inside the try block are logged, and whatever was collected is returned.
	 */
	public java.util.List<AutoSuggestData> getSuggestions(AppContext appContext, String key, java.util.Map params) {
		
		logger.info("MealTypeServiceImpl::getSuggestions:Start");
		
		AutoSuggestData autoSuggestData = null;
		List<AutoSuggestData> autoMealTypeList = new ArrayList<AutoSuggestData>();
		List<MealType> mealTypeList = new ArrayList<MealType>();
		String opCarrierId = (String) params.get("opCarrierId");
		String enterCarrier = (String) params.get("enterCarrier");
		String carrierBased = (String) params.get("carrierBased");


		// A null key or "*" reaches the DAO as the empty string.
		if (key == null || key.equals("*")) {
			key = "";
		}
		try {
			// carrier based lookup without a carrier: show a hint instead of results
			if (carrierBased != null && carrierBased.equals("carrierBased")
					&& (opCarrierId == null || opCarrierId.equals(""))) {

				// The hint has id "0" and an empty value. Its display pairs an error icon with the
				// escaped enterCarrier text, so "Pick <carrier>" is shown as "Pick
				// &lt;carrier&gt;".
				autoSuggestData = new AutoSuggestData();
				autoSuggestData.setId("0");
				autoSuggestData.setValue("");
				autoSuggestData
						.setDisplay("<img height='18' border='0' src='"
								+ "/ifx/images/assets/Error.png"
								+ "'/>&nbsp;&nbsp;&nbsp;" + escapeHtml(enterCarrier));
				autoMealTypeList.add(autoSuggestData);

			} else {
				// The whole params map, not only the carrier fields, goes to the DAO with the
				// normalized key.
				mealTypeList = mealTypeDao.findMealTypes(appContext,
						key, params);
				MealType mealType = null;
				for (Iterator<MealType> itr = mealTypeList.iterator(); itr
						.hasNext();) {
					mealType = itr.next();
					autoSuggestData = new AutoSuggestData();
					autoSuggestData.setId(String.valueOf(mealType.getId()));
					autoSuggestData.setValue(mealType.getServiceTypeCode());
					// For code "VGML" and description "Vegetarian", the display reads "VGML -
					// Vegetarian" while the value is just "VGML".
					autoSuggestData.setDisplay(mealType.getServiceTypeCode()+" - "+mealType.getServiceTypeDesc());
					autoMealTypeList.add(autoSuggestData);

				}
			}
		} catch (DAOException e) {
			// Both catch blocks only log. A failure in the DAO call returns an empty list, and a
			// failure inside the loop returns the entries already added.
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}
		
		
		logger.info("MealTypeServiceImpl::getSuggestions:End");

		return autoMealTypeList;
	}

	/**
	 * Each character is mapped once, so "a<b" becomes "a&lt;b" and an existing "&lt;" becomes
	 * "&amp;lt;". A null input stays null, and the concatenation above then shows it as "null".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	}
