package com.milador.ash.database;

/**
 * A log level of the system, INFO or FINE; toString gives its name.
 */
public class LogLevel {
	private int id = -1;
	private String name = "INFO";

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
