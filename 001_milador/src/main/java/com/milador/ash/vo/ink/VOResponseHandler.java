package com.milador.ash.vo.ink;

import com.milador.ash.AshLogger;
import com.milador.ash.database.FieldData;
import com.visionobjects.myscript.formprocessor.httpclient.AppendInkResponseHandler;
import com.visionobjects.myscript.formprocessor.result.FieldResult;
import com.visionobjects.myscript.formprocessor.result.InterpretationStatus;
import com.visionobjects.myscript.formprocessor.result.ValidationStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Response handler for Vision Objects Interpretation.
 * 
 * @see com.visionobjects.myscript.formprocessor.httpclient.AppendInkResponseHandler
 */
public class VOResponseHandler extends AppendInkResponseHandler {

	/**
	 * The three lists are created empty in the constructor and are only ever appended to. Nothing
	 * clears them, so each onFieldResultReady call adds to what earlier calls collected.
	 */
	private ArrayList acceptedFields;
	private ArrayList uncertainFields;
	private ArrayList invalidFields;

	/**
	 * Default ctor.
	 */
	public VOResponseHandler() {
		super();
		init();
	}

	private void init() {
		acceptedFields = new ArrayList();
		uncertainFields = new ArrayList();
		invalidFields = new ArrayList();
	}

	public void onStartOfResponse() {
		AshLogger.log("APPENDED INK SESSIONS:      first=");
	}

	public void onSessionRangeReady() {
		AshLogger.log("END OF RESPONSE." + this.getFirstSession() + ", last=" + this.getLastSession());
	}

	public void onFillStatusReady() {
		AshLogger.log("FILL STATUS");
		AshLogger.log("  > NEW NON-EMPTY FIELDS:   " + this.getNewNonEmptyFields());
		AshLogger.log("  > UPDATED FIELDS:         " + this.getUpdatedFields());
		AshLogger.log("  > EMPTY FIELDS:           " + this.getEmptyFields());
	}

	public void onFieldResultReady() {

		// Each FieldData built below goes into at most one of the three lists.
		List<FieldResult> fieldResults = this.getFieldResults();
		Iterator<FieldResult> itr = fieldResults.iterator();
		AshLogger.logFine("Result from Vison Objects ready, number of fields done " + fieldResults.size());
		
		while (itr.hasNext()) {
			FieldData currentField = new FieldData();
			FieldResult fieldResult = itr.next();
			AshLogger.logFine("Result for field " + fieldResult.getFieldName().getValue());
			// Each FieldData keeps the raw FieldResult alongside the copied name and value.
			currentField.setInterpretationResult(fieldResult);
			currentField.setFieldName(fieldResult.getFieldName().getValue());

			currentField.setFieldValue(fieldResult.getInterpretationValue());

			// Get the result and add it to one of the ArrayLists
			InterpretationStatus interpretationStatus = fieldResult.getInterpretationStatus();
			// FAILED, UNINTERPRETED and UNSAFE go to the uncertain list. SAFE goes to the invalid
			// list when validation is INVALID and to the accepted list otherwise, as does any other
			// interpretation status.
			if (interpretationStatus == InterpretationStatus.FAILED || interpretationStatus == InterpretationStatus.UNINTERPRETED || interpretationStatus == InterpretationStatus.UNSAFE) {
				AshLogger.logFine("The field was interpreted as UNCERTAIN.");
				uncertainFields.add(currentField);
			} else if (interpretationStatus == InterpretationStatus.SAFE) {
				ValidationStatus validationStatus = fieldResult.getValidationStatus();
				if (validationStatus == ValidationStatus.INVALID) {
					AshLogger.logFine("The field was interpreted as INVALID.");
					invalidFields.add(currentField);
				} else {
					AshLogger.logFine("The field was interpreted as OK.");
					acceptedFields.add(currentField);
				}
			} else {
				AshLogger.logFine("The field was interpreted as OK.");
				acceptedFields.add(currentField);
			}

		}
	}

	public void onEndOfResponse() {
		AshLogger.log("END OF RESPONSE.");
	}

	/**
	 * Get all fields categorized as accepted fields
	 */
	public ArrayList getAcceptedFields() {
		return acceptedFields;
	}

	/**
	 * Gets all fields categorized as uncertain.
	 */
	public ArrayList getUncertainFields() {
		return uncertainFields;
	}

	/**
	 * Gets all fields categorized as invalid.
	 */
	public ArrayList getInvalidFields() {
		return invalidFields;
	}
}
