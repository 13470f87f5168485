package com.milador.ash.database;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Builds the one SessionFactory from hibernate.cfg.xml on first use. The JDBC URL can be set with
 * the system property ash.db.url. A fresh database gets the log levels, image formats and export
 * formats the system offers.
 */
public class HibernateSessionFactory {

	private static SessionFactory sessionFactory;

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration configuration = new Configuration().configure();
			String url = System.getProperty("ash.db.url");
			if (url != null) {
				configuration.setProperty("hibernate.connection.url", url);
			}
			sessionFactory = configuration.buildSessionFactory();
			insertMissingRows();
		}
		return sessionFactory;
	}

	private static void insertMissingRows() {
		Session session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		if (session.createQuery("from LogLevel").list().isEmpty()) {
			for (String name : new String[] {"INFO", "FINE"}) {
				LogLevel logLevel = new LogLevel();
				logLevel.setName(name);
				session.save(logLevel);
			}
		}
		if (session.createQuery("from ImageFormat").list().isEmpty()) {
			for (String name : new String[] {"JPG", "PNG", "PDF"}) {
				ImageFormat imageFormat = new ImageFormat();
				imageFormat.setName(name);
				session.save(imageFormat);
			}
		}
		if (session.createQuery("from ExportFormat").list().isEmpty()) {
			for (String name : new String[] {"None", "XML", "CSV"}) {
				ExportFormat exportFormat = new ExportFormat();
				exportFormat.setName(name);
				session.save(exportFormat);
			}
		}
		session.getTransaction().commit();
	}
}
