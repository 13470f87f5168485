/*
 * Exercises ThresholdControl end to end. It adds, updates, lists and deletes thresholds and
 * predefined threshold levels. It checks which stored threshold a lookup by user, form type and
 * field name returns. It also checks how ThresholdData sorts. Fixtures supply the form types,
 * users and the system default threshold. The private helpers save their objects through the
 * control, so each threshold gets an id that the assertions compare.
 */
package com.milador.ash.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milador.ash.Fixtures;
import com.milador.ash.database.FormTypeData;
import com.milador.ash.database.PredefinedThresholdData;
import com.milador.ash.database.ThresholdData;
import com.milador.ash.database.UserData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ThresholdControlTest {

	private final ThresholdControl control = ThresholdControl.getInstance();

	/**
	 * Gives the normalized HWR, resemblance HWR and resemblance MKR values the same number, then
	 * saves the level. The returned object is what thresholds refer to.
	 */
	private PredefinedThresholdData predefined(String name, double value) {
		PredefinedThresholdData predefined = new PredefinedThresholdData();
		predefined.setPredefinedName(name);
		predefined.setNormalizedHWR(value);
		predefined.setResemblanceHWR(value);
		predefined.setResemblanceMKR(value);
		control.addOrUpdatePredefinedThreshold(predefined);
		return predefined;
	}

	/**
	 * A null user makes the threshold apply to the whole form type. The helper fails the test if
	 * saving is refused.
	 */
	private ThresholdData threshold(UserData user, FormTypeData formType, String field, PredefinedThresholdData value) {
		ThresholdData threshold = new ThresholdData();
		threshold.setUser(user);
		threshold.setFormType(formType);
		threshold.setFieldName(field);
		threshold.setPredefinedValue(value);
		assertTrue(control.addOrUpdateThreshold(threshold));
		return threshold;
	}

	/**
	 * The probe carries only user, form type and field name; getThresholdData resolves it to a
	 * stored threshold or a placeholder.
	 */
	private ThresholdData lookup(UserData user, FormTypeData formType, String field) {
		ThresholdData probe = new ThresholdData();
		probe.setUser(user);
		probe.setFormType(formType);
		probe.setFieldName(field);
		return control.getThresholdData(probe);
	}

	@Test
	public void thresholdsAndPredefinedThresholdsAreAddedUpdatedListedAndDeleted() {
		FormTypeData formType = Fixtures.formType("ThresholdAdmin", "PNG", "None");
		PredefinedThresholdData strict = predefined("Admin strict", 0.8);
		PredefinedThresholdData tolerant = predefined("Admin tolerant", 0.2);
		assertEquals(0.8, control.getPredefinedThresholdData(strict).getNormalizedHWR(), 0);
		assertTrue(control.getAllPredefinedThresholdDatas().stream().anyMatch(p -> p.getPredefinedName().equals("Admin tolerant")));

		// Saving the same object again after changing its level updates that row instead of adding
		// one. The form type therefore still has one threshold, now named "Admin tolerant", and
		// its id shows up in the full list.
		ThresholdData threshold = threshold(null, formType, "All", strict);
		threshold.setPredefinedValue(tolerant);
		assertTrue(control.addOrUpdateThreshold(threshold));
		assertEquals(1, control.getAllThresholdsForFormType(formType).size());
		assertEquals("Admin tolerant", control.getAllThresholdsForFormType(formType).get(0).getPredefinedValue().getPredefinedName());
		assertTrue(control.getAllThresholds().stream().anyMatch(t -> t.getId().equals(threshold.getId())));

		// After both deletes, the form type has no thresholds and looking up the deleted level
		// returns null.
		control.deleteThreshold(threshold);
		control.deletePredefinedThreshold(strict);
		assertEquals(0, control.getAllThresholdsForFormType(formType).size());
		assertNull(control.getPredefinedThresholdData(strict));
	}

	@Test
	public void lookupFindsTheThresholdOfEachKind() {
		ThresholdData system = Fixtures.systemDefaultThreshold();
		FormTypeData formType = Fixtures.formType("ThresholdLookup", "PNG", "None");
		UserData user = Fixtures.user("threshold-user");
		UserData all = new UserData();
		all.setUserName("All");

		// With no form type given, a user's lookup returns the system default threshold.
		assertEquals(system.getId(), lookup(user, null, "phone").getId());
		// Before the form type has thresholds, lookups return an unsaved placeholder with id -1
		// that keeps the requested field name.
		assertEquals(-1, lookup(null, formType, "All").getId().intValue());
		assertEquals("All", lookup(null, formType, "All").getFieldName());
		assertEquals(-1, lookup(null, formType, "phone").getId().intValue());

		ThresholdData formTypeDefault = threshold(null, formType, "All", predefined("Lookup 1", 0.1));
		ThresholdData formTypeField = threshold(null, formType, "phone", predefined("Lookup 2", 0.2));
		ThresholdData userDefault = threshold(user, formType, "All", predefined("Lookup 3", 0.3));
		ThresholdData userField = threshold(user, formType, "phone", predefined("Lookup 4", 0.4));

		// Each combination of user (none or given) and field ("All" or specific) returns its own
		// threshold, so no lookup falls back while an exact match exists.
		assertEquals(formTypeDefault.getId(), lookup(null, formType, "All").getId());
		assertEquals(formTypeField.getId(), lookup(null, formType, "phone").getId());
		assertEquals(userDefault.getId(), lookup(user, formType, "All").getId());
		assertEquals(userField.getId(), lookup(user, formType, "phone").getId());
		// A user named "All" is treated like no user and gets the form-type threshold for the
		// field.
		assertEquals(formTypeField.getId(), lookup(all, formType, "phone").getId());
		// A field without its own threshold gives the -1 placeholder, even though the user and the
		// form type both have "All" thresholds.
		assertEquals(-1, lookup(user, formType, "email").getId().intValue());
	}

	@Test
	public void systemWideThresholdsSortByUser() {
		UserData anna = new UserData();
		anna.setUserName("anna");
		ThresholdData forAnna = new ThresholdData();
		forAnna.setUser(anna);
		forAnna.setFieldName("All");
		ThresholdData forAll = new ThresholdData();
		forAll.setFieldName("All");
		// The threshold with no user sorts before the one for user "anna".
		List<ThresholdData> sorted = new ArrayList<ThresholdData>(Arrays.asList(forAnna, forAll));
		Collections.sort(sorted);
		assertEquals(Arrays.asList(forAll, forAnna), sorted);
	}
}
