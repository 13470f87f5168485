package com.milador.ash.vo.ink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contains the result from the Vision Objects interpretation The object will be added to the ashresult, and imported by the end user.
 */
public class VOInterpretationResult implements Serializable {

	/**
	 * The lists and maps are serialized with this object, so every element stored in them must be
	 * Serializable too. This value must change when the serialized form changes in an incompatible
	 * way.
	 */
	private static final long serialVersionUID = 1L;

	/** List of accepted fields */
	private ArrayList acceptedFields;

	/** List of uncertain fields */
	private ArrayList uncertainFields;

	/** List of uinvalid fields */
	private ArrayList invalidFields;

	/** List of all endUser fields */
	private HashMap endUserFields;

	/** List of endUser fields that should go for verification */
	private ArrayList endUserFieldsForVerification;

	/** List of all fields for verification */
	private ArrayList allFieldsForVerification;

	/** The updated fields */
	private HashMap updatedFields;

	private HashMap emptyFields;
	
	private HashMap newNonEmptyFields;

	/** Needs Verification flag */
	private boolean verificationNeeded;

	/**
	 * Both flags stay false until a setter changes them.
	 */
	private boolean onlyEndUserFields;

	/**
	 * Default ctor.
	 */
	public VOInterpretationResult() {
		// Every collection starts empty and never null, so callers can iterate or add without a
		// null check. This holds until a setter stores null.
		acceptedFields = new ArrayList();
		uncertainFields = new ArrayList();
		invalidFields = new ArrayList();

		endUserFields = new HashMap();

		endUserFieldsForVerification = new ArrayList();
		allFieldsForVerification = new ArrayList();

		updatedFields = new HashMap();
		emptyFields = new HashMap();
		newNonEmptyFields = new HashMap();
	}

	/**
	 * Returns all fields that was categorized as accepted.
	 * 
	 * @return ArrayList with all the Fields that was accepted.
	 */
	public ArrayList getAcceptedFields() {
		// Getters return the live collection. Changes a caller makes to it are seen by this object
		// and by anyone else holding the same reference.
		return acceptedFields;
	}

	/**
	 * Set the fields that should be categorized as accepted.
	 * 
	 * @param acceptedFields ArrayList with Fields that are accepted.
	 */
	public void setAcceptedFields(ArrayList acceptedFields) {
		// Setters keep the passed reference without copying it, so the caller and this object
		// share one collection. Passing null makes the matching getter return null.
		this.acceptedFields = acceptedFields;
	}

	/**
	 * Returns all fields that was items that is defines as uncertinities. This are all items that will be presented for corrections if validation is needed.
	 * 
	 * @return ArrayList of Fields that has been categorized an uncertin.
	 */
	public ArrayList getUncertainFields() {
		return uncertainFields;
	}

	/**
	 * Set the field to be defined as uncertain. Fields in this ArrayList, will be presented for correction if validation of the AshResult is needed.
	 * 
	 * @param uncertainFields A Arraylist with section Fields.
	 */
	public void setUncertainFields(ArrayList uncertainFields) {
		this.uncertainFields = uncertainFields;
	}

	/**
	 * Returns a list of all fields tha was defined as invalid.
	 * 
	 * @return A ArrayList of fields that was defined as invalid.
	 */
	public ArrayList getInvalidFields() {
		return invalidFields;
	}

	/**
	 * Set the fields that should be marked as invalid.
	 * 
	 * @param invalidFields A ArrayList of fields that are invalid.
	 */
	public void setInvalidFields(ArrayList invalidFields) {
		this.invalidFields = invalidFields;
	}

	/**
	 * Returns all fields that has been tagged as "END USERS".
	 * 
	 * @return A HasMap whith all fields that are tagged as end user fields.
	 */
	public HashMap getEndUserFields() {
		return endUserFields;
	}

	/**
	 * Set the "End-User" fields to this AshResult.
	 * 
	 * @param endUserFields A HashMap of all fields that should be marked as "End-user" fields.
	 */
	public void setEndUserFields(HashMap endUserFields) {
		this.endUserFields = endUserFields;
	}

	/**
	 * Returns all end user fields would go for verification. If no verification is needed, the list will be empty.
	 * 
	 * @return A ArrayList with all end user field names that should be verifies. If no verificaton is needed the list wil be empty.
	 */
	public ArrayList getEndUserFieldsForVerification() {
		return endUserFieldsForVerification;
	}

	/**
	 * Set the fields that should be proposed for verification.
	 * 
	 * @param endUserFieldsForVerification A ArrayList with fields thst should be presented for verifications
	 */
	public void setEndUserFieldsForVerification(ArrayList endUserFieldsForVerification) {
		this.endUserFieldsForVerification = endUserFieldsForVerification;
	}

	/**
	 * A flag that will be set if verification equals to true.
	 * 
	 * @return A boolean that will be true if verification is set to true for this AshResult.
	 */
	public boolean isVerificationNeeded() {
		return verificationNeeded;
	}

	/**
	 * Verification needd indecator.
	 * 
	 * @param verificationNeeded True if verifiation is needed for this AshResult.
	 */
	public void setVerificationNeeded(boolean verificationNeeded) {
		this.verificationNeeded = verificationNeeded;
	}

	/**
	 * End user fieldsonly flag.
	 * 
	 * @return A boolean. True If all fields in this aschresult was tagged as "End-User" fields.
	 */
	public boolean isOnlyEndUserFields() {
		return onlyEndUserFields;
	}

	/**
	 * Sets the only end user fields flag.
	 * 
	 * @param onlyEndUserFields A boolean. Should be true if all fields in this ashresult was tagged as "End-User" fields.
	 */
	public void setOnlyEndUserFields(boolean onlyEndUserFields) {
		this.onlyEndUserFields = onlyEndUserFields;
	}

	/**
	 * Returns a ArrayList with Fields that should go for verification.
	 * 
	 * @return A ArrayList Fields that should be presented for manuell verification. If no manual verification is needed the list will be empty.
	 */
	public ArrayList getAllFieldsForVerification() {
		return allFieldsForVerification;
	}

	/**
	 * Set the all fields going for verification.
	 * 
	 * @param allFieldsForVerification A ArrayList with all fields that should go for verification.
	 */
	public void setAllFieldsForVerification(ArrayList allFieldsForVerification) {
		this.allFieldsForVerification = allFieldsForVerification;
	}

	/**
	 * Returns new non empty fields as HashMap.
	 */
	public HashMap getNewNonEmptyFields() {
		return newNonEmptyFields;
	}

	/**
	 * Sets the new non-empty fields.
	 */
	public void setNewNonEmptyFields(HashMap newNonEmptyFields) {
		this.newNonEmptyFields = newNonEmptyFields;
	}

	/**
	 * Returns updated fields as a HashMap.
	 */
	public HashMap getUpdatedFields() {
		return updatedFields;
	}

	/**
	 * Sets the updated fields.
	 */
	public void setUpdatedFields(HashMap updatedFields) {
		this.updatedFields = updatedFields;
	}

	/**
	 * Returns empty fields
	 */
	public HashMap getEmptyFields() {
		return emptyFields;
	}

	/**
	 * Sets the empty fields.
	 */
	public void setEmptyFields(HashMap emptyFields) {
		this.emptyFields = emptyFields;
	}

}
