package com.milador.ash.database;

import java.sql.Blob;

/**
 * A filled form copy: its form type, the user who owns it, the pen data (pgc) written on it, its
 * page addresses and whether the mail of its page images or of its exported data failed (1) or
 * was sent (0).
 */
public class FormCopyData {
	private int id = -1;
	private FormTypeData formType;
	private UserData owner;
	private volatile Blob pgc;
	private String endPageAddress = "";
	private String pageAddressRange = "";
	private int imageMailFailed = 0;
	private int exportMailFailed = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public FormTypeData getFormType() {
		return formType;
	}

	public void setFormType(FormTypeData formType) {
		this.formType = formType;
	}

	public UserData getOwner() {
		return owner;
	}

	public void setOwner(UserData owner) {
		this.owner = owner;
	}

	public Blob getPgc() {
		return pgc;
	}

	public void setPgc(Blob pgc) {
		this.pgc = pgc;
	}

	public String getEndPageAddress() {
		return endPageAddress;
	}

	public void setEndPageAddress(String endPageAddress) {
		this.endPageAddress = endPageAddress;
	}

	public String getPageAddressRange() {
		return pageAddressRange;
	}

	public void setPageAddressRange(String pageAddressRange) {
		this.pageAddressRange = pageAddressRange;
	}

	public int getImageMailFailed() {
		return imageMailFailed;
	}

	public void setImageMailFailed(int imageMailFailed) {
		this.imageMailFailed = imageMailFailed;
	}

	public int getExportMailFailed() {
		return exportMailFailed;
	}

	public void setExportMailFailed(int exportMailFailed) {
		this.exportMailFailed = exportMailFailed;
	}

	public String toString() {
		return "FormCopyData[" + formType + ", " + pageAddressRange + "]";
	}
}
