/*
 * Thin layer over ThresholdDBHandler for thresholds and predefined thresholds, reached through one
 * lazily created instance. Most methods forward a single call. Only getThresholdData and
 * addOrUpdateThreshold add logic: the first swallows lookup errors, and the second turns the
 * returned id into a flag.
 */
package com.milador.ash.portal;

import com.milador.ash.database.FormTypeData;
import com.milador.ash.database.PredefinedThresholdData;
import com.milador.ash.database.ThresholdDBHandler;
import com.milador.ash.database.ThresholdData;

import java.util.List;

/**
 * Goes through the thresholdDBHandler class for database calls regarding
 * ThresholdData objects.
 */
public class ThresholdControl {

	private static ThresholdControl instance;

	public static ThresholdControl getInstance() {
		if (instance == null) {
			instance = new ThresholdControl();
		}
		return instance;
	}

	public void deletePredefinedThreshold(
			PredefinedThresholdData editPredefinedThresholdData) {
		ThresholdDBHandler
				.deletePredefinedThreshold(editPredefinedThresholdData);
	}

	public void deleteThreshold(ThresholdData toDelete) {
		ThresholdDBHandler.deleteThreshold(toDelete);
	}

	public List<ThresholdData> getAllThresholdsForFormType(
			FormTypeData formType) {
		return ThresholdDBHandler.getAllThresholdsForFormType(formType);
	}

	public ThresholdData getThresholdData(ThresholdData thresholdData) {
		// This empty object is what comes back if the lookup throws, after the stack trace is
		// printed; a null from the handler is returned as null.
		ThresholdData result = new ThresholdData();
		try {
			result = ThresholdDBHandler.getThreshold(thresholdData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<ThresholdData> getAllThresholds() {
		return ThresholdDBHandler.getAllThresholds();
	}

	/**
	 * @return true if update/add operation successful.
	 */
	public boolean addOrUpdateThreshold(ThresholdData thresholdData) {
		int id = ThresholdDBHandler.addOrUpdateThreshold(thresholdData);
		boolean result = false;
		// An id above zero means success, while 0 or a negative value such as -1 gives false.
		if (id > 0){
			result = true;
		}
		return result;
	}

	public void addOrUpdatePredefinedThreshold(
			PredefinedThresholdData predefinedThreshold) {
		ThresholdDBHandler
				.addOrUpdatePredefinedThresholdData(predefinedThreshold);

	}

	public List<PredefinedThresholdData> getAllPredefinedThresholdDatas() {
		return ThresholdDBHandler.getAllPredefinedThresholds();
	}

	public PredefinedThresholdData getPredefinedThresholdData(
			PredefinedThresholdData predefinedThresholdData) {
		// Looks up by predefined name only; any other fields of the argument are ignored.
		return ThresholdDBHandler.getPredefinedThreshold(predefinedThresholdData
				.getPredefinedName());
	}

}
