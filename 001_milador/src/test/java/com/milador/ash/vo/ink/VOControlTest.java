/*
 * Runs VOControl against the form processor at AshProperties.VOFormsProcessorURL. Each test
 * installs the fixtures into its own temporary folder, so form processor instances start empty.
 * The submit tests save a form type whose "All" threshold carries three given values. They then
 * submit pen data for chosen fields and check three things: the thresholds the engine now holds,
 * how the result sorts fields into accepted, uncertain, empty, new, updated and verification
 * lists, and which end-user fields need verification. Another test sends corrected values back and
 * reads them through the export factory. The rest read field names and scaled positions from form
 * models and round-trip ink through a file.
 */
package com.milador.ash.vo.ink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.milador.api.Pen;
import com.milador.api.PenHome;
import com.milador.ash.AshCommons;
import com.milador.ash.AshProperties;
import com.milador.ash.Fixtures;
import com.milador.ash.database.FieldData;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.FormTypeData;
import com.milador.ash.database.PredefinedThresholdData;
import com.milador.ash.database.ThresholdData;
import com.milador.ash.exporter.VOFormProcessorToResultDocumentFactory;
import com.milador.ash.exporter.document.ResultField;
import com.milador.ash.portal.ThresholdControl;
import com.visionobjects.myscript.formprocessor.httpclient.FieldName;
import com.visionobjects.myscript.formprocessor.httpclient.FormName;
import com.visionobjects.myscript.formprocessor.httpclient.FormProcessor;
import com.visionobjects.myscript.formprocessor.ink.Ink;
import com.visionobjects.myscript.formprocessor.ink.InkStroke;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VOControlTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final VOControl control = new VOControl();

	/**
	 * A form copy of a new, saved form type (the form model under its name, a form processor folder
	 * of this test's own, so instances start empty) whose "All" thresholds are hwrN, hwrR, mkrR.
	 */
	private FormCopyData formCopy(String name, double hwrN, double hwrR, double mkrR) throws Exception {
		// Installing into this test's temporary folder sets up the forms folder that the next line
		// writes into.
		Fixtures.install(tmp.getRoot());
		// The fixture form model, with "Survey" renamed so each test uses its own form name.
		Files.write(new File(tmp.getRoot(), "forms/" + name + ".xml").toPath(), Fixtures.FORM_MODEL.replace("Survey", name).getBytes());
		FormTypeData formType = Fixtures.formType(name, "PNG", "CSV");
		PredefinedThresholdData values = new PredefinedThresholdData();
		values.setPredefinedName(name);
		values.setNormalizedHWR(hwrN);
		values.setResemblanceHWR(hwrR);
		values.setResemblanceMKR(mkrR);
		ThresholdData threshold = new ThresholdData();
		threshold.setFormType(formType);
		threshold.setFieldName("All");
		threshold.setPredefinedValue(values);
		// A threshold for the form type with field "All" and no user.
		assertTrue(ThresholdControl.getInstance().addOrUpdateThreshold(threshold));
		FormCopyData formCopy = new FormCopyData();
		formCopy.setFormType(formType);
		formCopy.setOwner(Fixtures.user(name + "-user"));
		// Two pages, so fields can fall on page 1 or page 2.
		formCopy.setPageAddressRange("1.2.3.0-1.2.3.1");
		return formCopy;
	}

	private static Pen pen(String... fields) throws Exception {
		// Fixture pen data for one pen id with the named fields written, parsed under the
		// application name.
		return PenHome.read(new ByteArrayInputStream(Fixtures.pen("AB1-CD2-EF3-GH", fields).getBytes()), AshCommons.APPLICATION_NAME);
	}

	private VOInterpretationResult submit(FormCopyData formCopy, boolean updateFieldsOnly, String... fields) throws Exception {
		// Always submits the copy's own page range.
		return control.submitForm(formCopy, formCopy.getPageAddressRange(), pen(fields), updateFieldsOnly);
	}

	private static List<String> names(Collection<?> fields) {
		List<String> names = new ArrayList<String>();
		for (Object field : fields) {
			names.add(((FieldData) field).getFieldName());
		}
		return names;
	}

	private static Set<String> set(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	@Test
	public void submitFormPushesThresholdsAndSortsTheFields() throws Exception {
		FormCopyData formCopy = formCopy("VoSubmit", 0.25, 0.5, 0.75);
		VOInterpretationResult result = submit(formCopy, false, "name", "agree");

		FormProcessor engine = new FormProcessor(new URL(AshProperties.VOFormsProcessorURL));
		FormName form = new FormName("VoSubmit");
		// The engine holds the resemblance value first and the normalized value second for a
		// handwriting field, so 0.5 comes before 0.25. The checkbox "agree" gets only its MKR
		// value, 0.75.
		assertArrayEquals(new float[] {0.5f, 0.25f}, engine.getAdmin().getThresholds(form, new FieldName("phone")), 0f);
		assertArrayEquals(new float[] {0.75f}, engine.getAdmin().getThresholds(form, new FieldName("agree")), 0f);
		// The ticked checkbox is accepted as "checked", and "name" is uncertain and needs
		// verification. The four unwritten fields are empty, and "signature" lies on page 2.
		assertEquals(Arrays.asList("agree"), names(result.getAcceptedFields()));
		assertEquals("checked", ((FieldData) result.getAcceptedFields().get(0)).getFieldValue());
		assertEquals(Arrays.asList("name"), names(result.getUncertainFields()));
		assertTrue(result.getInvalidFields().isEmpty());
		assertEquals(set("agree", "name"), result.getNewNonEmptyFields().keySet());
		assertEquals(set("email", "fax", "phone", "signature"), result.getEmptyFields().keySet());
		assertEquals(2, ((FieldData) result.getEmptyFields().get("signature")).getPage());
		assertTrue(result.getUpdatedFields().isEmpty());
		// Verification covers only "name", which also makes this an end-user-only verification.
		assertEquals(Arrays.asList("name"), names(result.getAllFieldsForVerification()));
		assertEquals(Arrays.asList("name"), names(result.getEndUserFieldsForVerification()));
		assertTrue(result.isVerificationNeeded());
		assertTrue(result.isOnlyEndUserFields());
	}

	@Test
	public void endUserFieldsForVerificationAreOnlyTheUpdatedOnesWhenAsked() throws Exception {
		FormCopyData formCopy = formCopy("VoUpdate", 0.25, 0.5, 0.75);
		submit(formCopy, false, "name", "phone");

		// With updateFieldsOnly, "name", which already had ink, counts as updated and "signature"
		// as new. All three fields await verification, but only the updated "name" is shown to the
		// end user, so isOnlyEndUserFields is false.
		VOInterpretationResult onlyUpdated = submit(formCopy, true, "name", "signature");
		assertEquals(set("name"), onlyUpdated.getUpdatedFields().keySet());
		assertEquals(set("signature"), onlyUpdated.getNewNonEmptyFields().keySet());
		assertEquals(Arrays.asList("name", "phone", "signature"), names(onlyUpdated.getAllFieldsForVerification()));
		assertEquals(Arrays.asList("name"), names(onlyUpdated.getEndUserFieldsForVerification()));
		assertFalse(onlyUpdated.isOnlyEndUserFields());

		// A later full submit updates nothing, and the end-user list holds "name" and "signature".
		VOInterpretationResult all = submit(formCopy, false, "agree");
		assertTrue(all.getUpdatedFields().isEmpty());
		assertEquals(Arrays.asList("name", "signature"), names(all.getEndUserFieldsForVerification()));
	}

	@Test
	public void fieldsWithoutValueAreNotVerifiedWhenTheirResemblanceThresholdsAreZero() throws Exception {
		// "name" is still uncertain because of its normalized threshold of 0.25, but zero
		// resemblance thresholds leave nothing to verify.
		VOInterpretationResult result = submit(formCopy("VoZero", 0.25, 0, 0), false, "name", "agree");

		assertEquals(Arrays.asList("name"), names(result.getUncertainFields()));
		assertTrue(result.getAllFieldsForVerification().isEmpty());
		assertFalse(result.isVerificationNeeded());
	}

	@Test
	public void correctedValueReachesTheEngineAndTheExport() throws Exception {
		FormCopyData formCopy = formCopy("VoVerify", 0.25, 0.5, 0.75);
		submit(formCopy, false, "name", "agree");
		ArrayList<FieldData> fields = control.getFieldsForVerification(formCopy, formCopy.getPageAddressRange(), "VoVerify");
		// After the submit, only "name", on page 1, waits for verification.
		assertEquals(Arrays.asList("name"), names(fields));
		assertEquals(1, fields.get(0).getPage());

		// A blank value is accepted but leaves the field awaiting verification; a real value
		// clears it.
		fields.get(0).setFieldValue(" ");
		assertTrue(control.submitCorrectedFieldValue(fields.get(0)));
		assertEquals(1, control.getFieldsForVerification(formCopy, formCopy.getPageAddressRange(), "VoVerify").size());
		fields.get(0).setFieldValue("Ann");
		assertTrue(control.submitCorrectedFieldValue(fields.get(0)));

		assertTrue(control.getFieldsForVerification(formCopy, formCopy.getPageAddressRange(), "VoVerify").isEmpty());
		// The export reads the results back from the engine: the corrected "Ann" comes first and
		// the checkbox, third in model order, is "checked".
		List<ResultField> exported = VOFormProcessorToResultDocumentFactory.getDocument(
				new URL(AshProperties.VOFormsProcessorURL), formCopy.getPageAddressRange()).getResultFields();
		assertEquals("name", exported.get(0).getFieldName());
		assertEquals("Ann", exported.get(0).getFieldValue());
		assertEquals("checked", exported.get(2).getFieldValue());
		// A failing form processor call is no "nothing to verify".
		assertThrows(IllegalStateException.class, () -> control.getFieldsForVerification(formCopy, formCopy.getPageAddressRange(), "NoModel"));
	}

	@Test
	public void formModelGivesFieldNamesAndPositionsScaledFromOtherUnits() throws Exception {
		// The model for "InMm" states its lengths in mm instead of 0.1*mm.
		Fixtures.install(tmp.getRoot());
		Files.write(new File(tmp.getRoot(), "forms/InMm.xml").toPath(),
				Fixtures.FORM_MODEL.replace("Survey", "InMm").replace("0.1*mm", "mm").getBytes());

		// Field names come in model order.
		assertEquals(Arrays.asList("name", "phone", "agree", "email", "fax", "signature"), control.getFieldNamesForFormType("Survey"));
		FieldPosition agree = control.getFieldPosition("Survey", "agree");
		assertArrayEquals(new double[] {10, 110, 40, 40, 400, 300}, new double[] {agree.getX(), agree.getY(),
				agree.getWidth(), agree.getHeight(), agree.getPageWidth(), agree.getPageHeight()}, 0);
		// Positions come back in 0.1 mm units, so every value of the mm model is ten times larger:
		// x 10 becomes 100 and page width 400 becomes 4000.
		FieldPosition scaled = control.getFieldPosition("InMm", "agree");
		assertArrayEquals(new double[] {100, 1100, 400, 400, 4000, 3000}, new double[] {scaled.getX(), scaled.getY(),
				scaled.getWidth(), scaled.getHeight(), scaled.getPageWidth(), scaled.getPageHeight()}, 0);
	}

	@Test
	public void inkWrittenToAFileReadsBackTheSame() throws Exception {
		Fixtures.install(tmp.getRoot());
		// An empty FormCopyData is enough to build ink from the pen data.
		Ink ink = control.createInkObject(pen("name", "signature"), new FormCopyData());
		String file = tmp.newFile("form.ink").getPath();

		control.writeInkObject(ink, file);
		Ink read = control.readInkObject(file);

		assertEquals(2, read.getPageCount());
		for (int page = 0; page < 2; page++) {
			assertEquals("1.2.3." + page, read.getPage(page).getAddress());
			assertEquals(1, read.getPage(page).getStrokeCount());
			InkStroke written = ink.getPage(page).getStroke(0);
			InkStroke stroke = read.getPage(page).getStroke(0);
			assertEquals(written.getPointCount(), stroke.getPointCount());
			for (int point = 0; point < stroke.getPointCount(); point++) {
				for (int channel = 0; channel < 4; channel++) {
					assertEquals(written.get(channel, point), stroke.get(channel, point), 0);
				}
			}
		}
	}
}
