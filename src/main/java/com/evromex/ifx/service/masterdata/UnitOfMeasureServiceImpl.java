/*
 * Turns unit-of-measure records from UnitOfMeasureDao into auto-suggest entries, and passes id and
 * name lookups straight to the same DAO. Every method uses the DAO injected through the setter, so
 * it must be set before any call. Only getSuggestions catches DAOException; the two lookups let it
 * reach the caller.
 */
package com.evromex.ifx.service.masterdata;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.model.AutoSuggestData;
import com.evromex.framework.service.GenericService;
import com.evromex.ifx.dao.masterdata.UnitOfMeasureDao;
import com.evromex.model.UnitOfMeasure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class UnitOfMeasureServiceImpl extends GenericService implements
		UnitOfMeasureService {
	private UnitOfMeasureDao unitOfMeasureDao;
	protected final Logger logger = Logger.getLogger(getClass());

	public UnitOfMeasureDao getUnitOfMeasureDao() {
		return unitOfMeasureDao;
	}

	public void setUnitOfMeasureDao(UnitOfMeasureDao unitOfMeasureDao) {
		this.unitOfMeasureDao = unitOfMeasureDao;
	}

	public List<AutoSuggestData> getSuggestions(AppContext ac, String key, Map params) {
		logger.info("UOMServiceImpl:getSuggestions");
		List<AutoSuggestData> autoUnitOfMeasureList = new ArrayList<AutoSuggestData>();
		List<UnitOfMeasure> unitOfMeasureList = new ArrayList<UnitOfMeasure>();
		// A null key or the wildcard "*" is sent to the DAO as an empty string, and the second
		// lookup argument is always empty.
		if (key == null || key.equals("*")) {
			key = "";
		}
		logger.info("THE SEARCH TYPE KEY in UOM_SERVICE_IMPL ======>" + key);
		try {
			unitOfMeasureList = unitOfMeasureDao.getUnitOfMeasure(ac, key, "");
			AutoSuggestData autoSuggestData = null;
			UnitOfMeasure unitOfMeasure = new UnitOfMeasure();
			Iterator<UnitOfMeasure> itr = unitOfMeasureList.iterator();
			while (itr.hasNext()) {
				unitOfMeasure = itr.next();
				autoSuggestData = new AutoSuggestData();
				// Each record becomes one entry: the id as text, the abbreviation as value, and
				// "abbreviation - name" as display. For example, kg and Kilogram give "kg -
				// Kilogram".
				autoSuggestData.setId(String.valueOf(unitOfMeasure.getId()));
				autoSuggestData.setValue(unitOfMeasure.getAbbreviation());
				autoSuggestData.setDisplay(unitOfMeasure.getAbbreviation()
						+ " - " + unitOfMeasure.getName());

				autoUnitOfMeasureList.add(autoSuggestData);
			}
		} catch (DAOException e) {
			// A DAO failure is only printed. The list is filled after the lookup returns, so the
			// caller then gets an empty list rather than an exception.
			e.printStackTrace();
		}

		return autoUnitOfMeasureList;
	}

	public UnitOfMeasure getUnitOfMeasure(AppContext appContext,
			long unitOfMeasureId) throws DAOException {

		return unitOfMeasureDao.getUnitOfMeasure(appContext, unitOfMeasureId);
	}

	public List<UnitOfMeasure> getUnitOfMeasure(AppContext appContext,
			String name, String params) throws DAOException {

		return unitOfMeasureDao.getUnitOfMeasure(appContext, name, params);
	}

}
