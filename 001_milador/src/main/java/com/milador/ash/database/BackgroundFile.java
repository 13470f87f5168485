/*
 * A plain holder that pairs one stored file, kept as a JDBC Blob together with its file name, with
 * the FormTypeData it belongs to and a numeric id; each member is a getter or setter that performs
 * no checks.
 */
package com.milador.ash.database;

import java.sql.Blob;

/**
 * Holds the background file for a specific Form Type
 */
public class BackgroundFile {
	/**
	 * Starts at -1 and keeps that value until setId assigns another one.
	 */
	private int id = -1;
	/**
	 * Declared volatile, so a blob reference set by one thread is seen by others that read it
	 * later.
	 */
	private volatile Blob backgroundFile;
	private String fileName = "";
	private FormTypeData formType;

    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Blob getBackgroundFile() {
		return backgroundFile;
	}

	
	public void setBackgroundFile(Blob backgroundFile) {
		this.backgroundFile = backgroundFile;
	}

	
	public String getFileName() {
		return fileName;
	}

	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public FormTypeData getFormType() {
		return formType;
	}

	
	public void setFormType(FormTypeData formType) {
		this.formType = formType;
	}
}
