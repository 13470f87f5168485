package com.milador.ash.database;

import java.sql.Blob;
import java.util.Date;

/**
 * Holds the pad file blob for a specific pad
 */
public class PadFile {

	/**
	 * Stays -1 until setId is called. Since equals compares only this id, two pad files still at
	 * -1 are equal.
	 */
	private int id = -1;
	private volatile Blob padFile;
	private String padLicenseAddress = "";
	private FormTypeData formType;
	private Date lastModified;
	
    public int getId(){
        return this.id;
    }
    
    public void setId(int id){
        this.id = id;
    }

	public Blob getPadFile() {
		return padFile;
	}

	public void setPadFile(Blob padFile) {
		this.padFile = padFile;
	}

	public String getPadLicenseAddress() {
		return padLicenseAddress;
	}

	public void setPadLicenseAddress(String padLicenseAddress) {
		this.padLicenseAddress = padLicenseAddress;
	}

	public FormTypeData getFormType() {
		return formType;
	}

	
	public void setFormType(FormTypeData formType) {
		this.formType = formType;
	}

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

	/**
	 * Equality, and so the hash code, depends only on the id, not on the blob, address, form type
	 * or date.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PadFile)) {
			return false;
		}
		final PadFile that = (PadFile) o;
		return this.getId() == that.getId();
	}

	@Override
	public int hashCode() {
		return getId();
	}
}
