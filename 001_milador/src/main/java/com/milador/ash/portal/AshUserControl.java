package com.milador.ash.portal;

import com.milador.ash.database.DBHandler;
import com.milador.ash.database.UserData;

import java.util.List;

import org.hibernate.Session;

/**
 * Goes to the database for users.
 */
public class AshUserControl {

	private static AshUserControl instance;

	public static AshUserControl getInstance() {
		if (instance == null) {
			instance = new AshUserControl();
		}
		return instance;
	}

	/**
	 * The stored users with the user name of the given one.
	 */
	public List<UserData> getUser(UserData user) {
		DBHandler.openSession();
		Session session = DBHandler.getCurrentSession();
		DBHandler.beginTransaction(session);
		List<UserData> result = session.createQuery("from UserData as data where data.userName = ?")
				.setString(0, user.getUserName()).list();
		DBHandler.commitTransaction(session);
		DBHandler.closeSession();
		return result;
	}
}
