package com.milador.ash.database;

import com.milador.ash.AshLogger;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * Reads and writes the system settings row and lists the formats and log levels the system offers.
 */
public class SettingsDBHandler extends DBHandler {

	/**
	 * The stored settings, or new default settings (id -1) when none are stored yet.
	 */
	public static synchronized SettingsData getSettings() {
		List result = list("from SettingsData");
		if (result.isEmpty()) {
			return new SettingsData();
		}
		return (SettingsData) result.get(0);
	}

	/**
	 * Stores the settings, with the stored log level of the same name.
	 * 
	 * @return the id of the stored settings, or -1 when the log level is unknown or the write
	 *         failed
	 */
	public static synchronized int updateSettings(SettingsData settings) {
		try {
			openSession();
			Session session = getCurrentSession();
			beginTransaction(session);
			LogLevel logLevel = (LogLevel) session.createQuery("from LogLevel as level where upper(level.name) = upper(?)")
					.setString(0, settings.getLogLevel().toString()).uniqueResult();
			if (logLevel == null) {
				session.getTransaction().rollback();
				AshLogger.logSevere("Unknown log level: " + settings.getLogLevel());
				return -1;
			}
			settings.setLogLevel(logLevel);
			session.saveOrUpdate(settings);
			commitTransaction(session);
			closeSession();
			return settings.getId();
		} catch (HibernateException he) {
			AshLogger.logSevere("Could not store the settings: " + he.getMessage());
			return -1;
		}
	}

	public static List<ImageFormat> getImageFormats() {
		return list("from ImageFormat");
	}

	public static List<ExportFormat> getAllPossibleExportFormats() {
		return list("from ExportFormat");
	}

	public static List<String> getAllPossibleLogLevels() {
		return list("select level.name from LogLevel as level");
	}

	private static synchronized List list(String query) {
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		List result = session.createQuery(query).list();
		commitTransaction(session);
		closeSession();
		return result;
	}
}
