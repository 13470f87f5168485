package com.milador.ash.database;

/**
 * A format that interpreted form data is exported in: None, XML or CSV.
 */
public class ExportFormat {
	private int id = -1;
	private String name = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
