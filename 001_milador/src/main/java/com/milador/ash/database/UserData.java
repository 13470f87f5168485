package com.milador.ash.database;

/**
 * A user of the system: user name, e-mail address and the id of the pen the user writes with.
 */
public class UserData {
	private int id = -1;
	private String userName = "";
	private String email = "";
	private String penId = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPenId() {
		return penId;
	}

	public void setPenId(String penId) {
		this.penId = penId;
	}

	public String toString() {
		return userName;
	}
}
