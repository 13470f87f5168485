/*
 * Holds one named threshold preset made of three Double values plus an id. Seven string constants
 * give level names, from "Verify all" to "No verification"; nothing in this class ties them to
 * predefinedName.
 */
package com.milador.ash.database;

/**
 * Used to save the predefined threshold values
 */
public class PredefinedThresholdData {
	
	public static final String VERIFY_ALL = "Verify all";
	public static final String HIGHEST = "Very strict";
	public static final String HIGH = "Strict";
	public static final String LAGOM = "Medium";
	public static final String LOW = "Tolerant";
	public static final String LOWEST = "Very tolerant";
	public static final String NO_VERIFICATION = "No verification";
	
	/**
	 * Starts at -1 and keeps that value until setId assigns another one.
	 */
	private int id = -1;
	private String predefinedName = "";
	/**
	 * The three thresholds start at zero rather than null, so the getters return 0.0 until set;
	 * the setters also accept null.
	 */
	private Double normalizedHWR = new Double(0);
    private Double resemblanceHWR = new Double(0);
    private Double resemblanceMKR = new Double(0);

    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

    public String getPredefinedName() {
		return predefinedName;
	}
	public void setPredefinedName(String predefinedName) {
		this.predefinedName = predefinedName;
	}

	public Double getNormalizedHWR() {
		return normalizedHWR;
	}

	
	public void setNormalizedHWR(Double normalizedHWR) {
		this.normalizedHWR = normalizedHWR;
	}

	public Double getResemblanceHWR() {
		return resemblanceHWR;
	}
	
	public void setResemblanceHWR(Double resemblanceHWR) {
		this.resemblanceHWR = resemblanceHWR;
	}

	public Double getResemblanceMKR() {
		return resemblanceMKR;
	}
	
	public void setResemblanceMKR(Double resemblanceMKR) {
		this.resemblanceMKR = resemblanceMKR;
	}

}
