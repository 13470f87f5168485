package com.milador.ash.database;

import java.util.List;

import org.hibernate.Session;

/**
 * Database queries about form types and their PAD files.
 */
public class FormDBHandler extends DBHandler {

	/**
	 * Whether a PAD file with this license address is stored already.
	 */
	public static synchronized boolean padPreviouslySubmitted(String padLicenseAddress) {
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		List result = session.createQuery("from PadFile as pad where pad.padLicenseAddress = ?")
				.setString(0, padLicenseAddress).list();
		commitTransaction(session);
		closeSession();
		return !result.isEmpty();
	}
}
