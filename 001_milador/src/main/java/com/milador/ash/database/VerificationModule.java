package com.milador.ash.database;

/**
 * The verification module chosen in the settings, stored with them; toString gives its name.
 */
public class VerificationModule {
	private String name = "";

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
