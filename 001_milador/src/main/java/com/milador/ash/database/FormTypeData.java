package com.milador.ash.database;

/**
 * A form type: its unique name and the way filled form copies of it are exported.
 */
public class FormTypeData {
	private int id = -1;
	private String formTypeName = "";
	private ExportMethod exportMethod;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFormTypeName() {
		return formTypeName;
	}

	public void setFormTypeName(String formTypeName) {
		this.formTypeName = formTypeName;
	}

	public ExportMethod getExportMethod() {
		return exportMethod;
	}

	public void setExportMethod(ExportMethod exportMethod) {
		this.exportMethod = exportMethod;
	}

	public String toString() {
		return formTypeName;
	}
}
