package com.milador.ash.database;

/**
 * A generic Threshold class for Ash.
 *
 *	Thresholds can be specific for the entire system, a FormType, a User or a specific field
 */
public class ThresholdData implements Comparable <ThresholdData>{
	
	/**
	 * Stays -1 until set; addOrUpdateThreshold reports any id not above zero as -1.
	 */
	private Integer id = -1;
	private UserData user;
	private FormTypeData formType;
	private String fieldName = ""; 
	/**
	 * Non-null by default; deleteThreshold sets it to null before deleting.
	 */
	private PredefinedThresholdData predefinedValue = new PredefinedThresholdData();
	
	/**
	* @return Integer containing the ID of the Threshold, as previously set or a default value of -1
	*/
	public Integer getId() {
		return id;
	}

	
	/**
	* @param id Integer to set the ID for the Threshold
	*/
	public void setId(Integer id) {
		this.id = id;
	}

	
	/**
	* @return FormTypeData for the FormType which holds the threshold. Default value is null
	*/
	public FormTypeData getFormType() {
		return formType;
	}

	
	/**
	* @param formType for the FormType which holds the threshold.
	*/
	public void setFormType(FormTypeData formType) {
		this.formType = formType;
	}

	/**
	* @return UserData for the User which holds the threshold.Default value is null
	*/
	public UserData getUser() {
		return user;
	}

	
	/**
	* @param user for the User which holds the threshold
	*/
	public void setUser(UserData user) {
		this.user = user;
	}

	/**
	* @return the name of the field, which holds a threshold for forms
	*/
	public String getFieldName() {
		return fieldName;
	}

	
	/**
	* @param fieldName used to set the name of the field, which holds a threshold for forms
	*/	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	
	/**
	 * Used for getting the predefined threshold
	 * @return PredefinedThresholdData containing the value for this threshold
	 */
	public PredefinedThresholdData getPredefinedValue() {
		return predefinedValue;
	}
	
	
	/**
	 * Setting this threshold value
	 * @param predefinedValue PredefinedThresholdData containing the value for this threshold
	 */
	public void setPredefinedValue(PredefinedThresholdData predefinedValue) {
		this.predefinedValue = predefinedValue;
	}
	
	/**
	 * Explanatory toString() for a Threshold
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// Only form type and user are printed, and a null one prints as "All".
		sb.append("Threshold [" + System.getProperty("line.separator"));
		if( formType != null ){
			sb.append("\tformType = ").append(formType.toString()).append(System.getProperty("line.separator"));
		}else{
			sb.append("\tformType = All").append(System.getProperty("line.separator"));
		}
		
		if( user != null ){
			sb.append("\tuser = ").append(user.toString()).append(System.getProperty("line.separator"));
		}else{
			sb.append("\tuser = All").append(System.getProperty("line.separator"));
		}		
		sb.append("]");
		return sb.toString();
	}
	

	/**
	 * Compares a ThresholdData to this one
	 * 
	 * @param other A ThresholdData to compare
	 * @return the comparison of the users, or of the field names if the users are equal;
	 * 1 if only this threshold has no FormType, -1 if only the other has none
	 */
	public int compareTo(ThresholdData other) {
		
		// Without a form type this compares greater than an other with one. Form types are not
		// otherwise compared.
		if(this.getFormType() == null && other.getFormType() != null){
			return 1;
		}
		
		if(this.getFormType() != null && other.getFormType() == null){
			return -1;
		}
		
		int fieldEquals = compareFieldNames(this.fieldName,other.fieldName);
		
		// User order decides first; field names decide only when the users compare equal.
		int userEquals = compareUsers(this.getUser() , other.getUser());
		
		if(userEquals == 0){
			return fieldEquals;
		}
		
		return userEquals;

	}


	private int compareUsers(UserData first, UserData second){
		// No user, or a user named "All", sorts before a named user. Two named users compare by
		// case-sensitive name, and any other pair is equal.
		if((first == null || first.getUserName().equalsIgnoreCase("All")) && (second != null && !second.getUserName().equalsIgnoreCase("All"))){
			return -1;
		}
		
		if((first != null && !first.getUserName().equalsIgnoreCase("All")) && (second == null || second.getUserName().equalsIgnoreCase("All"))){
			return 1;
		}
		
		if(first != null && second != null){
			return first.getUserName().compareTo(second.getUserName());
		}else{			
			return 0;
		}
		
		
	}
	
	private int compareFieldNames(String first, String second){
		// "All" in any case sorts first, and other names compare case-sensitively. A null field
		// name throws here.
		if( first.equalsIgnoreCase("All")  && !second.equalsIgnoreCase("All") ){
			return -1;
		}
		
		if( ! first.equalsIgnoreCase("All")  && second.equalsIgnoreCase("All") ){
			return 1;
		}
		
		return first.compareTo(second);
		
	}
	
	
	

}
