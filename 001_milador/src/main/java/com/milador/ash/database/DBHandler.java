package com.milador.ash.database;

import org.hibernate.HibernateException;
import org.hibernate.Session;

/**
 * The <code>DBHandler</code> class handles all the Hibernate stuff 
 * like creating DB-objects and manages a transaction.
 */
public class DBHandler {
		
	/**
	 * Begins a transaction
	 * 
	 */
	public static synchronized void beginTransaction(Session session) throws HibernateException{
		// Starts a transaction on the given session. commitTransaction expects this call to have
		// been made on the same session.
		session.beginTransaction();
	}
	
	/**
	 * Commits a transaction and rolls back if 
	 * something goes wrong
	 * 
	 */
	public static synchronized void commitTransaction(Session session) throws HibernateException{
		// A failed commit is rolled back and the same exception is rethrown, so callers still see
		// the failure.
		try	{
            session.getTransaction().commit();
        } catch (HibernateException he) {
        	session.getTransaction().rollback();
        	throw he;
        }
	}
	
	/**
	 * Opens the thread's current session (a new one unless the thread has one), which
	 * getCurrentSession then returns and closeSession closes
	 * 
	 */
	public static synchronized void openSession() throws HibernateException {
		HibernateSessionFactory.getSessionFactory().getCurrentSession();
	}
	
	/**
	 * Closes the current session
	 * 
	 */
	public static synchronized void closeSession() throws HibernateException {
		// Closes whatever getCurrentSession returns, so this must pair with the session the work
		// was done on.
		getCurrentSession().close();
	}
	
	/**
	 * Gets the current session
	 * 
	 */
	public static synchronized Session getCurrentSession() throws HibernateException {
		return HibernateSessionFactory.getSessionFactory().getCurrentSession();
	}
}
