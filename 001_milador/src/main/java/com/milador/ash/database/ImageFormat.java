package com.milador.ash.database;

/**
 * An image format that pages are rendered to, such as PNG, JPG or PDF.
 */
public class ImageFormat {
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
