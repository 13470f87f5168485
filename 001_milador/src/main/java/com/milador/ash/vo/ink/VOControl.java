package com.milador.ash.vo.ink;

import com.milador.api.FormatException;
import com.milador.api.IllegalValueException;
import com.milador.api.NoSuchPageException;
import com.milador.api.Page;
import com.milador.api.PageException;
import com.milador.api.Pen;
import com.milador.api.PenStroke;
import com.milador.api.PenStrokes;
import com.milador.api.SampleIterator;
import com.milador.ash.AshCommons;
import com.milador.ash.AshLogger;
import com.milador.ash.AshProperties;
import com.milador.ash.database.FieldData;
import com.milador.ash.database.FormCopyData;
import com.milador.ash.database.ThresholdData;
import com.milador.ash.portal.ThresholdControl;
import com.visionobjects.myscript.formprocessor.form.FormDocument;
import com.visionobjects.myscript.formprocessor.httpclient.Admin;
import com.visionobjects.myscript.formprocessor.httpclient.FieldListItem;
import com.visionobjects.myscript.formprocessor.httpclient.FormManager;
import com.visionobjects.myscript.formprocessor.httpclient.FormName;
import com.visionobjects.myscript.formprocessor.httpclient.FormProcessor;
import com.visionobjects.myscript.formprocessor.httpclient.InputManager;
import com.visionobjects.myscript.formprocessor.httpclient.InstanceID;
import com.visionobjects.myscript.formprocessor.httpclient.NamedValue;
import com.visionobjects.myscript.formprocessor.httpclient.ResultManager;
import com.visionobjects.myscript.formprocessor.ink.DataType;
import com.visionobjects.myscript.formprocessor.ink.IInkReader;
import com.visionobjects.myscript.formprocessor.ink.IInkWriter;
import com.visionobjects.myscript.formprocessor.ink.Ink;
import com.visionobjects.myscript.formprocessor.ink.InkPage;
import com.visionobjects.myscript.formprocessor.ink.InkReaderFactory;
import com.visionobjects.myscript.formprocessor.ink.InkSession;
import com.visionobjects.myscript.formprocessor.ink.InkSource;
import com.visionobjects.myscript.formprocessor.ink.InkStroke;
import com.visionobjects.myscript.formprocessor.ink.InkWriterFactory;
import com.visionobjects.myscript.formprocessor.ink.StrokeFormat;
import com.visionobjects.myscript.formprocessor.result.CorrectionMethod;
import com.visionobjects.myscript.formprocessor.result.FieldResult;
import com.visionobjects.myscript.formprocessor.result.FieldResultCorrection;
import com.visionobjects.myscript.formprocessor.result.FieldResultRef;
import com.visionobjects.myscript.formprocessor.result.InterpretationStatus;
import com.visionobjects.myscript.formprocessor.result.ValidationMethod;
import com.visionobjects.myscript.formprocessor.result.ValidationStatus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * A class that contains methods for handling of filled in forms, ink storing and retrieval to and from the
 * Interpretation engine, creation and manipulation of Interpretation results etc.
 * 
 *
 */
public class VOControl {


	/**
	 * Looks up the threshold in five steps, most specific first: owner and field, owner and "All",
	 * form type and field, form type and "All", then the global "All" with no owner and no form
	 * type. Whatever the last lookup returns is handed back without a further check.
	 */
	private ThresholdData getThreshold(FormCopyData formCopyData, String fieldName)
	{
		// The lookup keys are reset before every query below, because the object returned by
		// getThresholdData replaces this one and is reused as the next query.
		ThresholdData tData = new ThresholdData();

		//is there a a threshold for this particular field that this user has set?
		tData.setUser(formCopyData.getOwner());
		tData.setFormType(formCopyData.getFormType());
		tData.setFieldName(fieldName);

		tData = ThresholdControl.getInstance().getThresholdData(tData);

		// A non-positive id marks a miss, so the next, less specific key is tried.
		if (tData.getId() <= 0) {
			// no field specific threshold for this user
			// is there an threshold that this user has set - applies to all fields?
			tData.setFieldName("All");
			tData.setUser(formCopyData.getOwner());
			tData.setFormType(formCopyData.getFormType());

			tData = ThresholdControl.getInstance().getThresholdData(tData);

			if (tData.getId() <= 0) {
				// no 'All-threshold' for this user
				// is there a field specific threshold for this form type, not bound to a user?
				tData.setFieldName(fieldName);
				// A null user selects thresholds that are not bound to any owner.
				tData.setUser(null);
				tData.setFormType(formCopyData.getFormType());
				tData = ThresholdControl.getInstance().getThresholdData(tData);

				if (tData.getId() <= 0) {
					// no field specific threshold for this form type
					// is there an 'All' threshold for this form type, not bound to a user?
					tData.setFieldName("All");
					tData.setUser(null);
					tData.setFormType(formCopyData.getFormType());
					tData = ThresholdControl.getInstance().getThresholdData(tData);

					if (tData.getId() <= 0) {
						//no 'All' threshold for this form type
						//fall back to the global 'All' threshold (no user, no form type)
						tData.setFieldName("All");
						tData.setUser(null);
						// Both user and form type are null here, which selects the one global
						// "All" row.
						tData.setFormType(null);
						tData = ThresholdControl.getInstance().getThresholdData(tData);
					}
				}
			}
		}
		return tData;
	}


	/**
	 * Uses the Interpretation engine to determine the position of a particular field in a particular form.
	 * @param formTypeName
	 * @param fieldName
	 * @return
	 * @throws MalformedURLException 
	 */
	public FieldPosition getFieldPosition(String formTypeName, String fieldName) throws MalformedURLException {
		// Each call builds a new FormProcessor from the configured URL. A malformed property value
		// surfaces as MalformedURLException.
		FormProcessor formProcessor = new FormProcessor(new URL(AshProperties.VOFormsProcessorURL));
		FormManager formManager = formProcessor.getFormManager();
		FormDocument model = formManager.getFormModel(new FormName(formTypeName));
		VOFormModelHandler formModelHandler =  new VOFormModelHandler( model);
		FieldPosition fieldPosition = formModelHandler.getFieldPosition(fieldName);
		return fieldPosition;
	}

	/**
	 * Sets the field thresholds, submits the ink of a filled in form to the Interpretation engine and
	 * collects the interpretation result, including the fields that need verification.
	 * 
	 * @param formCopyData
	 * @param pageAddressRange
	 * @param pgc
	 * @param updateFieldsOnly
	 * 
	 * @throws PageException 
	 * @throws FormatException 
	 * @throws IllegalValueException 
	 * @throws NoSuchPageException 
	 * @throws IOException 
	 * @throws MalformedURLException 
	 */
	public VOInterpretationResult submitForm(FormCopyData formCopyData, String pageAddressRange, Pen pgc, boolean updateFieldsOnly) throws MalformedURLException, PageException, FormatException, IllegalValueException, NoSuchPageException, IOException {

		String formType = formCopyData.getFormType().getFormTypeName();

		AshLogger.logFine("A new form of type: "+formType+" was submitted, page adress range: "+pageAddressRange);

		VOInterpretationResult result = new VOInterpretationResult();

		AshLogger.logFine("Created a new form processor using the URL: "+AshProperties.VOFormsProcessorURL);
		FormProcessor formProcessor = new FormProcessor(new URL(AshProperties.VOFormsProcessorURL));
		FormManager formManager = formProcessor.getFormManager();
		FormDocument model = formManager.getFormModel(new FormName(formType));
		VOFormModelHandler formModelHandler =  new VOFormModelHandler( model);

		String[] fieldNames = formModelHandler.getFieldNames();

		//Set field thresholds:
		Admin admin = formProcessor.getAdmin();
		VOAdminHandler adminHandler = new VOAdminHandler(admin, formType);

		for (int i = 0; i < fieldNames.length; i++) {
			String fieldName = fieldNames[i];

			// The field is categorized by index i, so fieldNames must keep the order returned by
			// the form model.
			String fieldCategory = formModelHandler.categorizeField(i);

			float hwrNThreshold = 0.0F;
			float hwrRThreshold = 0.0F;
			float mkrRThreshold = 0.0F;

			// The lookup runs for every field. Only HWR and MKR fields pass the result on to the
			// engine; other categories get no threshold.
			ThresholdData threshold = getThreshold(formCopyData, fieldName);

			// set the final values
			hwrNThreshold = threshold.getPredefinedValue().getNormalizedHWR().floatValue();
			hwrRThreshold = threshold.getPredefinedValue().getResemblanceHWR().floatValue();
			mkrRThreshold = threshold.getPredefinedValue().getResemblanceMKR().floatValue();


			if (fieldCategory.equals("HWR")) {
				AshLogger.logFine("Threshold used for user: " + formCopyData.getOwner().getUserName());
				AshLogger.logFine("Form Type: " + formCopyData.getFormType().getFormTypeName());
				AshLogger.logFine("HWR Field name: " + fieldName);
				AshLogger.logFine("HWR Normalized: " + hwrNThreshold);
				AshLogger.logFine("HWR Resemblance: " + hwrRThreshold);
				// Thresholds are pushed to the engine in this loop, before the ink is appended
				// further down.
				adminHandler.setHWRFieldTresholds(fieldName, hwrRThreshold, hwrNThreshold);
			}
			else if (fieldCategory.equals("MKR")) {
				AshLogger.logFine("Threshold used for user: " + formCopyData.getOwner().getUserName());
				AshLogger.logFine("Form Type: " + formCopyData.getFormType().getFormTypeName());
				AshLogger.logFine("MKR Field name: " + fieldName);
				AshLogger.logFine("MKR Resemblance: " + mkrRThreshold);
				adminHandler.setMKRFieldTreshold(fieldName,mkrRThreshold);
			}
		}

		HashMap endUserFields = formModelHandler.getEndUserFields();
		result.setEndUserFields(endUserFields);

		VOResponseHandler responseHandler = new VOResponseHandler();
		InterpretationListener ilistener = new InterpretationListener();
		responseHandler.addRecognitionProgressListener(ilistener);
		InputManager inputManager = formProcessor.getInputManager();
		NamedValue[] params = new NamedValue[3];
		// Creates the instance if it does not exist yet and ties it to this form type.
		params[0] = NamedValue.create("ifNotExists", "create");
		params[1] = new FormName(formType);
		// With waitForResult the response handler is filled by the time appendInk returns. The
		// field lists are read from it right afterwards.
		params[2] = NamedValue.create("waitForResult", "yes");
		// The instance is keyed by the page address range. getFieldsForVerification must be given
		// the same range to find these results.
		InstanceID instanceId = new InstanceID(pageAddressRange);

		//create Ink object from PGC file
		Ink ink = createInkObject(pgc, formCopyData);

		// Stays "N/A" when the pen serial cannot be read. That failure is logged but does not stop
		// the submission.
		String penID = "N/A";
		
		try {
			penID = pgc.getPenData().getPenSerial();
		} catch (Exception e) {
			AshLogger.logSevere("Failed to get the Pen ID and send it to the Interpretation engine!");
		}

		// set Pen ID and device manufacturer and model
		InkSource source = new InkSource("Hitachi Maxell, Ltd.", "DP-201(4.1)", penID);
		// Session 0 is the only session createInkObject creates.
		ink.getSession(0).setInkSource(source);

		inputManager.appendInk(instanceId, ink, params, responseHandler);

		result.setAcceptedFields(responseHandler.getAcceptedFields());
		result.setUncertainFields(responseHandler.getUncertainFields());
		result.setInvalidFields(responseHandler.getInvalidFields());
		result.setEmptyFields(getEmptyFields(responseHandler.getEmptyFields()));
		result.setNewNonEmptyFields(getNewNonEmptyFields(responseHandler.getNewNonEmptyFields()));
		result.setUpdatedFields(getUpdatedFields(responseHandler.getUpdatedFields()));

		AshLogger.logFine("After interpretation:");
		AshLogger.logFine("Number of accepted fields in this session: " + result.getAcceptedFields().size());
		AshLogger.logFine("Number of uncertain fields in this session: " + result.getUncertainFields().size());
		AshLogger.logFine("Number of invalid fields in this session: " + result.getInvalidFields().size());
		AshLogger.logFine("Number of empty fields in this session: " + result.getEmptyFields().size());
		AshLogger.logFine("Number of new non empty fields in this session: " + result.getNewNonEmptyFields().size());
		AshLogger.logFine("Number of updated fields in this session: " + result.getUpdatedFields().size());		

		// Queries the result manager again after appendInk, so it sees the results stored for this
		// submission.
		ArrayList<FieldData> allVerificationFields = getFieldsForVerification(formCopyData, pageAddressRange, formType);
		result.setAllFieldsForVerification(allVerificationFields);
		AshLogger.logFine("Total number of fields that needs verification: " + result.getAllFieldsForVerification().size());

		//set the end user fields for verification list. That is the list of fields that
		//the end user needs to verify. he/she needs to verify only end user fields. If updateFieldsOnly
		//is true, only fields that have been updated in this session are used.
		setEndUserFieldsForVerification(result, updateFieldsOnly);
		
		AshLogger.logFine("Total number of end user fields that needs verification: " + result.getEndUserFieldsForVerification().size());

		return result;
	}
	
	/**
	 * This method gets the PGC, and converts it to the object of the type Ink, which will be
	 * passed on to the Interpretation engine as the input for the forms processor. 
	 * @param pgc
	 * @param formCopyData
	 * @return
	 * @throws PageException
	 * @throws FormatException
	 * @throws IllegalValueException
	 */
	public Ink createInkObject (Pen pgc, FormCopyData formCopyData) 
	throws PageException, FormatException, IllegalValueException {

		AshLogger.logFine("Creating a new Ink object from PGC:");

		Ink ink = new Ink();
		InkSession session = ink.newSession();
		StrokeFormat strokeFormat = StrokeFormat.MILADOR;
		ink.setDefaultStrokeFormat(strokeFormat);

		//get all the pages of the form
		// Stays empty when no written page is found, and then the Ink gets no pages.
		String[] formPages = new String[0]; 
		Page writtenPage = null;
		
		
		// Only the first written page is read. AshCommons derives every page address of the form
		// from it. Any failure here, including a pen with no pages, becomes an
		// IllegalStateException.
		try {
			Iterator<Page> it = pgc.getPages();
			writtenPage = it.next();
		} catch (Exception e) {
			throw new IllegalStateException("Error in VO Control class!!");
		}

		if (writtenPage != null) {
			formPages = AshCommons.getFormPages(writtenPage);
		}
		
		// Every page of the form gets an InkPage, even one the pen never wrote on, which then
		// holds no strokes.
		for (int i = 0; i < formPages.length; i++) {

			Page currentPage = null;
			String currentPageAddress = formPages[i];
			try {
				currentPage = pgc.getPage(currentPageAddress);
			} catch (NoSuchPageException nspe) {
				// never mind, create the page anyway
			}

			AshLogger.logFine("Converting page " + currentPageAddress + " to Ink.");

			InkPage page = ink.newPage(currentPageAddress);
			if (currentPage != null) {
				PenStrokes strokes = currentPage.getPenStrokes();

				Iterator it2 = strokes.getIterator();
				while (it2.hasNext()) {
					PenStroke penStroke = (PenStroke) it2.next();
					InkStroke stroke = session.createStroke();
					SampleIterator iterator = penStroke.getSampleIterator();

					while (iterator.hasNext()) {
						// next() moves to the sample, and the getters below read the sample it
						// moved to.
						iterator.next();
						int index = stroke.addPoint();

						// Channel indices come from the MILADOR format, the same format set as the
						// default stroke format above.
						int xChannel = StrokeFormat.MILADOR.getChannelIndex(DataType.X);
						int yChannel = StrokeFormat.MILADOR.getChannelIndex(DataType.Y);
						int fChannel = StrokeFormat.MILADOR.getChannelIndex(DataType.F);
						int tChannel = StrokeFormat.MILADOR.getChannelIndex(DataType.T);

						stroke.set(xChannel, index, iterator.getX());
						stroke.set(yChannel, index, iterator.getY());
						stroke.set(tChannel, (index), iterator.getTimestamp());
						stroke.set(fChannel,(index), iterator.getForce());
					}
					page.addStroke(stroke);
				}
			}
		}
		AshLogger.logFine("Creating Ink from PGC has finished.");
		return ink;
	}

	/**
	 * Some fields are damaged (empty or invalid) after interpretation. All the fields
	 * that need verification for this form are returned.
	 * 
	 * @param formCopyData
	 * @param pageAddressRange
	 * @param formTypeName
	 * @return
	 * @throws MalformedURLException
	 */
	public ArrayList<FieldData> getFieldsForVerification(FormCopyData formCopyData, String pageAddressRange, String formTypeName) throws MalformedURLException {

		ArrayList fieldsForVerification = new ArrayList();
		try {
			FormProcessor formProcessor = new FormProcessor(new URL(AshProperties.VOFormsProcessorURL));
			ResultManager resultManager = formProcessor.getResultManager();
			FormManager formManager = formProcessor.getFormManager();
			FormDocument model = formManager.getFormModel(new FormName(formTypeName));
			VOFormModelHandler formModelHandler =  new VOFormModelHandler( model);
			List<com.visionobjects.myscript.formprocessor.result.FieldData> fieldDataList = resultManager.getFieldDataList(new InstanceID(pageAddressRange));

			// A null or empty list is logged, and the method returns an empty list.
			if (fieldDataList != null && !fieldDataList.isEmpty()) {  //field data list returned from the Forms processor

				for (int i = 0; i < fieldDataList.size(); i++) { //get all fields from the list

					com.visionobjects.myscript.formprocessor.result.FieldData currentFieldData = fieldDataList.get(i);
					FieldResult currentFieldResult = currentFieldData.getResult();

					// Fields without a result are never offered for verification.
					if (currentFieldResult==null) {
						continue;
					}

					InterpretationStatus interpretationStatus = currentFieldResult.getInterpretationStatus(); 

					ValidationStatus validationStatus = currentFieldResult.getValidationStatus();

					// A field needs verification when interpretation failed, did not run or is
					// unsafe, or when it is safe but its value is invalid.
					if (interpretationStatus == InterpretationStatus.FAILED ||
							(interpretationStatus == InterpretationStatus.UNINTERPRETED) ||
							(interpretationStatus == InterpretationStatus.UNSAFE) ||
							(interpretationStatus == InterpretationStatus.SAFE && validationStatus == ValidationStatus.INVALID)) {

						AshLogger.logFine("Field "+currentFieldData.getFieldName().getValue()+" needs verification.");

						FieldData currentField = new FieldData();

						currentField.setInterpretationResult(currentFieldData.getResult());


						//field name
						currentField.setFieldName(currentFieldData.getFieldName().getValue());


						//page number
						currentField.setPage(formModelHandler.getPageNumberForFieldName(currentField.getFieldName()));

						//set textual value of this field (interpretation result from the Engine)
						String interpretationValue = "";  


						// A literal "null" text, in any case, counts as no value.
						if (currentFieldData.getResult().getInterpretationValue()!=null && !currentFieldData.getResult().getInterpretationValue().equalsIgnoreCase("null")) {
							interpretationValue = currentFieldData.getResult().getInterpretationValue();
						} else {   //compare values with the thresholds for this user and this field

							interpretationValue = "";

							ThresholdData threshold = getThreshold(formCopyData, currentField.getFieldName());

							float hwrNThreshold = -1.0F;
							float hwrRThreshold = -1.0F;
							float mkrRThreshold = -1.0F;


							// set the final values
							hwrNThreshold = threshold.getPredefinedValue().getNormalizedHWR().floatValue();
							hwrRThreshold = threshold.getPredefinedValue().getResemblanceHWR().floatValue();
							mkrRThreshold = threshold.getPredefinedValue().getResemblanceMKR().floatValue();

							// skip fields without a value whose HWR and MKR resemblance thresholds are both zero
							if (hwrRThreshold == 0 && mkrRThreshold ==0) {
								continue;
							}

						}

						AshLogger.logFine("InterpretationValue: " + interpretationValue);
						currentField.setFieldValue(interpretationValue);

						//set possible values = alternatives
						List<String> possibleValuesList = new ArrayList<String>();
						// Each field result reference supplies one alternative value for the
						// verification screen.
						for (FieldResultRef ref: currentFieldResult.getInterpretation().getFieldResultReferences()) {
							possibleValuesList.add(ref.getInterpretationValue());
						}
						AshLogger.logFine("Possible values list contains: " + possibleValuesList.size() + " elements");

						currentField.setPossibleValues(possibleValuesList);

						//add the new field for verification to the list of all fields that need verification.
						fieldsForVerification.add(currentField);
					}
				}
			} else {
				AshLogger.logSevere("The Form processor did not return any field data for form copy " + pageAddressRange);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An empty or partial list would pass the form copy as needing no verification.
			throw new IllegalStateException("Could not get the fields for verification of " + pageAddressRange + ": " + e.getMessage());
		}

		return fieldsForVerification;
	}


	public void writeInkObject (Ink ink, String filePath) throws FileNotFoundException, IOException {
		// try-with-resources closes the file stream even when writing fails.
		try (FileOutputStream fileOutStream = new FileOutputStream(filePath)) {

			IInkWriter writer = InkWriterFactory.newInkWriter();
			writer.write(ink, fileOutStream);
		}
	}

	public Ink readInkObject(String filePath) throws FileNotFoundException, IOException {
		// The stream is closed once the Ink has been read, including when reading fails.
		try (FileInputStream fileInStream = new FileInputStream( filePath)) {

			IInkReader reader = InkReaderFactory.newInkReader();
			Ink ink = reader.read( fileInStream);

			return ink;
		}
	}

	/**
	 * Submits a changed field result back to the Interpretation engin, thus finalizing the Interpretation process
	 * for this field
	 * @param correctedField
	 * @return whether operation has succeeded or not
	 * @throws MalformedURLException 
	 */
	public boolean submitCorrectedFieldValue( FieldData correctedField) throws MalformedURLException {

		AshLogger.logFine("Submiting a corrected value for " + correctedField.getFieldName() + ", new value " + correctedField.getFieldValue());

		// A null or blank value is not sent to the engine, and the method still returns true.
		if (correctedField.getFieldValue() != null && correctedField.getFieldValue().trim().length() > 0) {

			try {

				// get the field data object -> this will get referenced for creating the field result correction object for submitting the field correction.
				FieldResult fieldResult = correctedField.getInterpretationResult();

				// get the result manager from FormProcessor
				FormProcessor formProcessor = new FormProcessor(new URL(AshProperties.VOFormsProcessorURL));
				ResultManager resultManager = formProcessor.getResultManager();   

				//create a field result correction object to be submitted
				FieldResultCorrection correction = FieldResultCorrection.create(fieldResult, "operator");
				correction.changeInterpretationValue(correctedField.getFieldValue(), CorrectionMethod.FULL_RETYPING, 0L);
				correction.validateInterpretationValue( ValidationMethod.UNKNOWN, 0L);

				// submit the correction to the FormProcessor (resultmanager)
				resultManager.submitFieldResultCorrection( correction);

			} catch (Exception e) {
				AshLogger.logSevere("ASH got exception when trying to submit a verified value. Reason: " + e.getMessage());
				// false is returned only when building or submitting the correction throws.
				return false;
			}
		}

		return true;
	}

	/**
	 * Gets only end user specified fields for the verification screen
	 * 
	 * @param result
	 * @param updateFieldsOnly
	 */
	private void setEndUserFieldsForVerification(VOInterpretationResult result, boolean updateFieldsOnly) {

		AshLogger.logFine("Getting end user fields for verification, using only updated fields: " + updateFieldsOnly);

		ArrayList possibleEndUserVerificationFields = result.getAllFieldsForVerification();
		ArrayList endUserFieldsForVerification = new ArrayList();
		HashMap endUserFields = result.getEndUserFields();
		HashMap updatedFields = result.getUpdatedFields();

		boolean onlyEndUserFields = true;

		for (int i = 0; i < possibleEndUserVerificationFields.size(); i++) {
			AshLogger.logFine("Processing field nr " + (i + 1) + " of " + possibleEndUserVerificationFields.size());
			FieldData possibleVerificationField = (FieldData) possibleEndUserVerificationFields.get(i);
			// Fields are matched by the name held in their interpretation result, which must equal
			// the keys of the end user and updated field maps.
			String possibleVerificationFieldName = possibleVerificationField.getInterpretationResult().getFieldName().getValue();

			FieldData endUserField = (FieldData) endUserFields.get(possibleVerificationFieldName);
			FieldData updatedField = (FieldData) updatedFields.get(possibleVerificationFieldName);

			boolean isEndUserField = endUserField != null;
			boolean isUpdatedField = updatedField != null;

			if (isEndUserField) {
				AshLogger.logFine("Found a end user field: " + possibleVerificationField.getInterpretationResult().getFieldName().getValue() + " with value " + possibleVerificationField.getFieldValue());
				// && binds tighter than ||, so this reads as !updateFieldsOnly || isUpdatedField.
				if (updateFieldsOnly && isUpdatedField || !updateFieldsOnly) {
					// Changes the FieldData objects stored in the result's end user field map in
					// place.
					endUserField.setFieldValue(possibleVerificationField.getFieldValue());
					endUserField.setPossibleValues(possibleVerificationField.getPossibleValues());
					endUserField.setInterpretationResult(possibleVerificationField.getInterpretationResult());
					endUserFieldsForVerification.add(endUserField);
				} 
			} else {
				AshLogger.logFine("Found a field that is not an end user field, but that needs verification, field name " + possibleVerificationField.getFieldName());
				// One non-end-user field is enough to clear the flag. With no fields to verify it
				// stays true.
				onlyEndUserFields = false;
			}
		}

		// Counts every field needing verification, not only end user fields and not only updated
		// ones.
		boolean verificationNeeded = result.getAllFieldsForVerification().size() > 0;
		AshLogger.logFine("Verification needed: " + verificationNeeded);
		result.setVerificationNeeded(verificationNeeded);
		result.setOnlyEndUserFields(onlyEndUserFields);
		result.setEndUserFieldsForVerification(endUserFieldsForVerification);
	}

	/**
	 * Keyed by field name, so a repeated name keeps the last entry. A null or empty list gives an
	 * empty map.
	 */
	private HashMap getEmptyFields(List emptyFieldsList) {
		HashMap emptyFields = new HashMap();
		if (emptyFieldsList != null && emptyFieldsList.size() > 0) {
			for (int i = 0; i < emptyFieldsList.size(); i++) {
				FieldListItem emptyField = (FieldListItem) emptyFieldsList.get(i);
				FieldData fieldData = new FieldData();
				fieldData.setFieldName(emptyField.getName().getValue());
				fieldData.setPage(emptyField.getPageNumber());
				emptyFields.put(emptyField.getName().getValue(), fieldData);
			}
		}
		return emptyFields;
	}

	/**
	 * Same keying as getEmptyFields: a repeated name keeps the last entry, and a null or empty
	 * list gives an empty map.
	 */
	private HashMap getNewNonEmptyFields(List newNonEmptyFieldsList) {
		HashMap newNonEmptyFields = new HashMap();
		if (newNonEmptyFieldsList != null && newNonEmptyFieldsList.size() > 0) {
			for (int i = 0; i < newNonEmptyFieldsList.size(); i++) {
				FieldListItem newNonEmptyField  = (FieldListItem) newNonEmptyFieldsList.get(i);
				FieldData fieldData = new FieldData();
				fieldData.setFieldName(newNonEmptyField.getName().getValue());
				fieldData.setPage(newNonEmptyField.getPageNumber());
				newNonEmptyFields.put(newNonEmptyField.getName().getValue(), fieldData);
			}
		}
		return newNonEmptyFields;
	}

	/**
	 * Same keying as getEmptyFields. setEndUserFieldsForVerification looks fields up in this map
	 * by name.
	 */
	private HashMap getUpdatedFields(List updatedFieldsList) {
		HashMap updatedFields = new HashMap();	
		if (updatedFieldsList != null && updatedFieldsList.size() > 0) {
			for (int i = 0; i < updatedFieldsList.size(); i++) {
				FieldListItem updatedField  = (FieldListItem) updatedFieldsList.get(i);
				FieldData fieldData = new FieldData();
				fieldData.setFieldName(updatedField.getName().getValue());
				fieldData.setPage(updatedField.getPageNumber());
				updatedFields.put(updatedField.getName().getValue(), fieldData);
			}
		}
		return updatedFields;
	}

	/**
	 * Gets all field names for the specific form type
	 * 
	 * @param formType
	 * @return
	 * @throws MalformedURLException 
	 */
	public List<String> getFieldNamesForFormType (String formType) throws MalformedURLException {
		FormProcessor formProcessor = new FormProcessor(new URL(AshProperties.VOFormsProcessorURL));
		FormManager formManager = formProcessor.getFormManager();
		FormDocument model = formManager.getFormModel(new FormName(formType));
		VOFormModelHandler formModelHandler =  new VOFormModelHandler( model);
		String[] fieldNames = formModelHandler.getFieldNames();
		// Arrays.asList returns a fixed-size list backed by the array, so add and remove throw
		// UnsupportedOperationException.
		return Arrays.asList(fieldNames);
	}
}
