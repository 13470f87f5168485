package com.milador.ash.vo.ink;

import com.milador.ash.AshLogger;
import com.milador.ash.database.FieldData;
import com.visionobjects.myscript.formprocessor.form.Area;
import com.visionobjects.myscript.formprocessor.form.DataCapture;
import com.visionobjects.myscript.formprocessor.form.Field;
import com.visionobjects.myscript.formprocessor.form.Form;
import com.visionobjects.myscript.formprocessor.form.FormDocument;
import com.visionobjects.myscript.formprocessor.form.MarkCapture;
import com.visionobjects.myscript.formprocessor.form.Page;
import com.visionobjects.myscript.formprocessor.form.Properties;
import com.visionobjects.myscript.formprocessor.form.TextCapture;

import java.util.HashMap;

/**
 * Class wraps a form.
 * With this object we can retrive information about Fields in the original Form without being dependent on Vison Objects Form object.
 */
public class VOFormModelHandler {

	/**
	 * The wrapped Form root. Every lookup below reads it live instead of keeping its own copy of
	 * the field lists.
	 */
	private Form form;
	private int nbrOfFormFields;
	private FormDocument formModel;

	/**
	 * Constructs a VOFormModelHandler for a FormDocument.
	 * 
	 * @param formDocument The visionobjects Form to set.
	 */
	public VOFormModelHandler(FormDocument formDocument) {
		this.formModel = formDocument;
		// The document root must be a Form, or this cast throws ClassCastException.
		this.form = (Form) formDocument.getRoot();
		// The count is taken once here. The lookup methods call getFieldCount again on every pass.
		this.nbrOfFormFields = form.getFieldCount();
		init();
	}

	private void init() {
		
	}

	/**
	 * Returns a FieldPosition object for a fieldname. The object contains informtion about the the position of a field.
	 * 
	 * @param fieldName fieldname
	 * @return FieldPosition for this object.
	 */
	public FieldPosition getFieldPosition(String fieldName) {
		// If no field id matches, the returned position keeps FieldPosition's default values. If
		// ids repeat, the first match in form field order wins.
		FieldPosition result = new FieldPosition();
		for (int j = 0; j < form.getFieldCount(); j++) {

			Field currentField = form.getField(j);
			
			if (currentField.getId().equals(fieldName)) {
				// The layout anchor must be an Area, or this cast throws ClassCastException.
				Area area = (Area) currentField.getLayoutAnchor();
				int scale = 1;
				// Shape values are used unchanged only when the unit expression is exactly
				// "0.1*mm". Any other expression multiplies them by 10, so an X of 25 becomes 250.
				// The page size is scaled the same way, so field and page stay in the same units.
				if (!form.getUnits().getExpression().equals("0.1*mm"))
					scale = 10;

				result.setX(area.getShape().getX() * scale);
				result.setY(area.getShape().getY() * scale);
				result.setHeight(area.getShape().getHeight() * scale);
				result.setWidth(area.getShape().getWidth() * scale);
				result.setPageHeight(currentField.getPage().getShape().getHeight() * scale);
				result.setPageWidth(currentField.getPage().getShape().getWidth() * scale);
				break;
			}
		}
		return result;
	}

	/**
	 * Returns array containing the fieldame for all fields in the form.
	 * 
	 * @return Fieldnames as a String array.
	 */
	public String[] getFieldNames() {
		// fieldNames[j] is the id of getField(j), so the order follows the form field index. A
		// form with no fields gives an empty array.
		String[] fieldNames = new String[form.getFieldCount()];
		for (int j = 0; j < form.getFieldCount(); j++) {

			Field currentField = form.getField(j);
			fieldNames[j] = currentField.getId();
		}

		return fieldNames;
	}

	/**
	 * Returns the VisionObjects Form object.
	 * 
	 * @return Form the Form object
	 */
	public Form getForm() {
		return form;

	}

	/**
	 * Return the pagenumber ( 1..n) for a fieldname.
	 * 
	 * @param fieldName the fieldname.
	 * @return the pagenumber as integer or -1 if no field was found.
	 */
	public int getPageNumberForFieldName(String fieldName) {
		for (int i = 0; i < form.getPageCount(); i++) {

			Page currentPage = form.getPage(i);
			// Pages are numbered from 1, so a field on the first page returns 1.
			int pageNumber = i + 1;

			for (int j = 0; j < currentPage.getFieldCount(); j++) {
				Field currentField = currentPage.getField(j);

				String name = currentField.getId();
				if (name.equals(fieldName)) {
					return pageNumber;
				}
			}
		}
		return -1;

	}

	/**
	 * Returns the category for a field. String will be "MKR" for Mark recognition or "HWR" for handwritten text or "UNKNOWN" for any other kind of data capture.
	 * 
	 * @param fieldIndex the fieldindex for the field to interorgate.
	 * @return the field category String.
	 */
	public String categorizeField(int fieldIndex) {
		String category = "UNKNOWN";

		// fieldIndex must lie within 0..getFieldCount()-1.
		Field field = form.getField(fieldIndex);
		DataCapture dataCapture = field.getDataCapture();

		if (dataCapture instanceof TextCapture) {
			category = "HWR";
		} else if (dataCapture instanceof MarkCapture) {
			category = "MKR";
		}

		return category;
	}

	/**
	 * Returns all endUser -fields.
	 * 
	 * @return a HashMap with fieldnames and FieldData for alle fields that are marked as endUser.
	 */
	public HashMap getEndUserFields() {
		HashMap endUserFields = new HashMap();
		for (int i = 0; i < form.getPageCount(); i++) {

			Page currentPage = form.getPage(i);
			int pageNumber = i + 1;

			for (int j = 0; j < currentPage.getFieldCount(); j++) {
				Field currentField = currentPage.getField(j);

				String fieldName = currentField.getId();

				Properties fieldProperties = currentField.getProperties();

				String endUser = fieldProperties.getProperty("end-user");
				// Any non-null value tags the field as end-user. The content of the value is not
				// checked.
				if (endUser != null) {

					FieldData fieldData = new FieldData();
					fieldData.setFieldName(fieldName);
					fieldData.setPage(pageNumber);
					// The map is keyed by field id, so a repeated id on a later page replaces the
					// earlier entry.
					endUserFields.put(fieldName, fieldData);
					AshLogger.logFine("Field " + fieldName + " on page " + pageNumber + " is tagged as endUser ");
				}
			}
		}
		return endUserFields;
	}

}
