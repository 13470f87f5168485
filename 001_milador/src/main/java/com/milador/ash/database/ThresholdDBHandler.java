package com.milador.ash.database;

import com.milador.ash.AshLogger;
import com.milador.ash.portal.AshUserControl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

/**
 * Every method opens a session, begins a transaction, does its work, commits and closes, so
 * returned entities outlive the session that loaded them.
 */
public class ThresholdDBHandler extends DBHandler {
	
	/**
	 * Deletes a PredefinedThresholdData.
	 * 
	 * @param editPredefinedThresholdData
	 */
	public static void deletePredefinedThreshold(PredefinedThresholdData editPredefinedThresholdData) {
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		session.delete(editPredefinedThresholdData);
		commitTransaction(session);
		closeSession();
		
	}
	
	/**
	 * Deletes a ThresholdData, by setting all of it's references to null and then deleting the threshold.
	 * 
	 * @param toDelete is a ThresholdData, whose references will be deleted, to ensure the deletion
	 */
	public static void deleteThreshold(ThresholdData toDelete) {
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
			// These setters also change the caller's object: after the call its form type, user
			// and predefined value are null.
			toDelete.setFormType(null);
			toDelete.setUser(null);
			toDelete.setPredefinedValue(null);
			session.delete(toDelete);
		commitTransaction(session);
		closeSession();
	}
	
	/**
	 * Get all Thresholds
	 * @return List<ThresholdData> , containing all the thresholds, active or not
	 */
	public static synchronized List<ThresholdData> getAllThresholds() {
		AshLogger.logFine("About to retrieve all thresholds from DB");
		
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		
		// Returns every row, with or without a user, form type or field name set.
		List<ThresholdData> result = session.createQuery("from ThresholdData").list();
		
		commitTransaction(session);
		closeSession();	
		return result;
	}
	
	/**
	 * Returns all ThresholdData for a FormType
	 * 
	 * @param formType is a FormTypeData used as a criteria
	 * @return List<ThresholdData> , containing the thresholds for the FormType
	 */
	public static List<ThresholdData> getAllThresholdsForFormType(FormTypeData formType){

		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		
		// createFormTypeCriteria filters on form type only, so the field name and user set here do
		// not narrow the result. Every user's and every field's threshold for this form type is
		// returned. A null form type, or one with an empty name, matches rows with no form type.
		ThresholdData threshold = new ThresholdData();
		threshold.setFieldName("");
		threshold.setFormType(formType);
		threshold.setUser(null);
		
		Criteria crit = SearchThresholdCriteriaFactory.createFormTypeCriteria(session, threshold);

		List<ThresholdData> result = crit.list();
		
		commitTransaction(session);
		closeSession();
		
		return result;
		
		
	}
	
	/**
	 * Returns the default threshold for the system. It's the one that has no FormType and no User
	 * and the field name "All" (indicating that it's the default value for the whole system). 
	 * 
	 * @return ThresholdData , containing the first matching threshold
	 */
	private static synchronized ThresholdData getSystemDefaultThreshold(){
		ThresholdData result = new ThresholdData();
		
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		
		// With field "All" and no form type or user, createCriteria matches rows whose user and
		// form type are both null.
		result.setFieldName("All");
		result.setFormType(null);
		result.setUser(null);
		
		Criteria crit = SearchThresholdCriteriaFactory.createCriteria(session, result);
		
		// A matching row must exist. With none, get(0) throws; the transaction is still committed
		// and the session closed.
		try {
			result = (ThresholdData)crit.list().get(0);
		}finally{
			commitTransaction(session);
			closeSession();
		}

		return result;
		
	}
	
	
	/**
	 * Returns the default threshold for a specified User and FormType. This will be the default value, if 
	 * thresholds for the fields won't be found.
	 * 
	 * @param user is a UserData to set the search parameter
	 * @param formType is a FormTypeData to set the search parameter
	 * 
	 * @return ThresholdData , containing the threshold or a new ThresholdData , if such a threshold don't exist
	 */
	private static synchronized ThresholdData getDefaultThresholdForUser( UserData user , FormTypeData formType){
		ThresholdData threshold = new ThresholdData();

		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		try {
			threshold.setFieldName("All");
			threshold.setFormType(formType);
			threshold.setUser(user);
			Criteria crit = SearchThresholdCriteriaFactory.createCriteria(session, threshold);
			// Each crit.list() call runs the query again, so a match costs two queries.
			if(crit.list().size() > 0){
				threshold = (ThresholdData) crit.list().get(0);
			}else{
				// No match returns a fresh ThresholdData (id -1, field name ""), not the probe
				// with its user and form type.
				threshold = new ThresholdData();
			}
		}finally{
			commitTransaction(session);	
			closeSession();	
		}
		return threshold;
		
	}
	
	
	/**
	 * getFieldThresholdForUser
	 * 
	 * 
	 * @param user is a UserData to set the search parameter
	 * @param formType is a FormTypeData to set the search parameter
	 * @param uniqueFieldName is a String to set the search parameter
	 * 
	 * @return ThresholdData , containing the threshold or a default value , if such a threshold don't exist
	 */
	private static synchronized ThresholdData getFieldThresholdForUser(UserData user ,FormTypeData formType, String uniqueFieldName){
		ThresholdData threshold = new ThresholdData();
		
//		Is the user to be searched on the All-user?
		if (user != null && !user.getUserName().equalsIgnoreCase("All")) {
			user = (UserData) AshUserControl.getInstance().getUser(user).get(0);
		}else{
			user = null;
		}
	
		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		try{
			threshold.setFieldName(uniqueFieldName);
			threshold.setFormType(formType);
			threshold.setUser(user);
			Criteria crit = SearchThresholdCriteriaFactory.createCriteria(session, threshold);
			if(crit.list().size() > 0){
				threshold = (ThresholdData) crit.list().get(0);
			}else{
				threshold = new ThresholdData();
			}
		}finally{
			commitTransaction(session);	
			closeSession();	
		}
		
		return threshold;	
		
	}
	

	/**
	 * getFieldFormTypeThreshold
	 * 
	 * thresholds for the whole formType!
	 * @param formType is used along with uniqueFieldName as a key formType entity
	 * @param uniqueFieldName is used along with formType as a key
	 * @return ThresholdData matching the criteria or a default value (-1) , if such a threshold don't exist
	 */
	private static synchronized ThresholdData getFieldFormTypeThreshold(FormTypeData formType, String uniqueFieldName) {
		ThresholdData threshold = new ThresholdData();

		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		
		threshold.setFieldName(uniqueFieldName);
		threshold.setFormType(formType);
		threshold.setUser(null);
		Criteria crit = SearchThresholdCriteriaFactory.createCriteria(session, threshold);
		if(crit.list().size() > 0){
			threshold = (ThresholdData) crit.list().get(0);
		}else{
			threshold = new ThresholdData();
		}
		
		commitTransaction(session);	
		closeSession();	
		
		return threshold;
		
	}

	/**
	 * Get the default threshold for a specific FormType 
	 * @param formType is used as a key formType entity
	 * @return ThresholdData that is the default threshold of the FormType or a default value (ThresholdData with fieldName = "All")
	 */
	private static synchronized ThresholdData getDefaultFormTypeThresholds(FormTypeData formType) {
		ThresholdData threshold = new ThresholdData();

		openSession();
		Session session = getCurrentSession();
		beginTransaction(session);
		
		threshold.setFieldName("All");
		threshold.setFormType(formType);
		threshold.setUser(null);
		Criteria crit = SearchThresholdCriteriaFactory.createCriteria(session, threshold);
		// Unlike the sibling lookups, no match returns the probe itself: field "All", this form
		// type, no user and id -1.
		if(crit.list().size() > 0){
			threshold = (ThresholdData) crit.list().get(0);
		}
		
		
		
		commitTransaction(session);
		closeSession();	
		
		return threshold;
		
	}

	/**
	 * Returns the required ThresholdData, with the corresponding criteria set
	 * 
	 * @param threshold is a ThresholdData sent in as criteria.
	 * @return ThresholdData containing the required ThresholdData(with corresponding criteria),
	 * or a default value, if no such ThresholdData could be found
	 */
	public static synchronized ThresholdData getThreshold(ThresholdData threshold) {
		ThresholdData result = new ThresholdData();

		AshLogger.logFine("About to retrieve all thresholds from DB");

		FormTypeData formType = threshold.getFormType();
		UserData user = threshold.getUser();
		String field = threshold.getFieldName();
		
		// A null form type always yields the system default, whatever user and field are set. Past
		// this branch the field name must not be null, since equalsIgnoreCase is called on it.
		if( formType == null ){
			result = getSystemDefaultThreshold();
		}else if( user == null && field.equalsIgnoreCase("All") ){
			result = getDefaultFormTypeThresholds(formType);
		}else if( user == null && !field.equalsIgnoreCase("All") ){
			result = getFieldFormTypeThreshold(formType, field);
		} else if( user != null && field.equalsIgnoreCase("All") ){
			// getDefaultThresholdForUser passes the user as given, while getFieldThresholdForUser
			// reloads it first.
			result = getDefaultThresholdForUser(user, formType);
		} else if( user != null && !field.equalsIgnoreCase("All") ){
			result = getFieldThresholdForUser(user, formType, field);
		}else{
			result = new ThresholdData();
		}
		
		return result;
	}
	
	/**
	 * Adds or updates a ThresholdData to the DB, depending whether the threshold already exists or not
	 * 
	 * @param threshold is a ThresholdData, which will be saved or updated to the DB
	 * @return Integer containing the id if the saved ThresholdData or -1 if none
	 * @throws HibernateException
	 */
	public static synchronized int addOrUpdateThreshold(ThresholdData threshold) throws HibernateException {

		Integer id = null;

		openSession();

		Session session = getCurrentSession();
		beginTransaction(session);
		
		try {
			session.saveOrUpdate(threshold);
			// The id is read after saveOrUpdate. A null or non-positive id is logged and returned as
			// -1, yet the transaction is still flushed and committed.
			id = threshold.getId();

			if (( id == null ) || (id.intValue() <= 0)) {
				AshLogger.log("There was an error when trying to save new threshold to the database: " + threshold.toString());
				id = -1;
			}

			session.flush();
		} catch (HibernateException he) {
			// A failed save is rolled back and the session closed before it is rethrown.
			session.getTransaction().rollback();
			closeSession();
			throw he;
		}
		commitTransaction(session);
		closeSession();
		return id;

	}
	
	/**
	 * Adds or updates a PredefinedThresholdData in the DB
	 * 
	 * @param predefinedThreshold is a PredefinedThresholdData, which will be saved or updated in the DB
	 */
	public static synchronized void addOrUpdatePredefinedThresholdData(
			PredefinedThresholdData predefinedThreshold) {
		openSession();

		Session session = getCurrentSession();
		beginTransaction(session);
		
		session.saveOrUpdate(predefinedThreshold);

		commitTransaction(session);
		closeSession();
	}
	/**
	 * Gets all the predefinedthresholds
	 * 
	 * @return List<PredefinedThresholdData> , containing all the predefined thresholds
	 */
	public static synchronized List<PredefinedThresholdData> getAllPredefinedThresholds() {

		openSession();

		Session session = getCurrentSession();
		beginTransaction(session);
		
		List<PredefinedThresholdData> result = session
				.createQuery("from PredefinedThresholdData as data")
				.list();

		commitTransaction(session);
		closeSession();
		return result;

	}
	
	/**
	 * Get a predefined threshold by it's unique name..
	 * 
	 * @param name is a String used as a search parameter
	 * 
	 * @return PredefinedThresholdData , the instance with that name or an null value , if an instance with such a name don't exist 
	 */
	public static synchronized PredefinedThresholdData getPredefinedThreshold(
			String name) {
		openSession();

		Session session = getCurrentSession();
		beginTransaction(session);
		
		// uniqueResult gives null when no row has this name and throws when more than one does.
		PredefinedThresholdData pre = (PredefinedThresholdData)session.createQuery("from PredefinedThresholdData as data where data.predefinedName = ?")
		.setString(0, name ).uniqueResult();

		commitTransaction(session);
		closeSession();
		return pre;
	}
	
	
	


	/**
	 * Both factories return null when the session or the data is null; callers in this class call
	 * list() on the result without checking.
	 */
	public static class SearchThresholdCriteriaFactory{
		/**
		 * Method to create a criteria matching thresholds with the FormType of the
		 * ThresholdData object.
		 * 
		 * @param session <code>the current session</code>
		 * @param thresholdData <code>a object containing the search params</code>
		 * @return A <code>Criteria</code> for use in a database search.
		 */
		public static Criteria createFormTypeCriteria(Session session,ThresholdData thresholdData) {
			if (session != null && thresholdData != null) {
				Criteria crit = session.createCriteria(ThresholdData.class);
			
				// A form type with an empty name is treated like no form type and matches only
				// rows whose form type is null.
				if (thresholdData.getFormType() != null && thresholdData.getFormType().getFormTypeName().length() > 0) {
					crit.add(Expression.eq("formType", thresholdData.getFormType()));
				}else{
					crit.add(Expression.isNull("formType"));
				}
				
				return crit;
			} else {
				return null;
			}
		}
		
		public static Criteria createCriteria(Session session,ThresholdData thresholdData) {
			if (session != null && thresholdData != null) {
				Criteria crit = session.createCriteria(ThresholdData.class);
				
				AshLogger.logFine("Searching for a threshold, like : " + thresholdData.toString());
				
				// A user named "All", in any case, matches the same rows as no user: those whose
				// user is null.
				if (thresholdData.getUser() != null && !thresholdData.getUser().getUserName().equalsIgnoreCase("All")) {
		        	crit.add(Expression.eq("user", thresholdData.getUser()));
		        }else{
		        	crit.add(Expression.isNull("user"));
		        }
		        
				if (thresholdData.getFormType() != null && thresholdData.getFormType().getFormTypeName().length() > 0) {
					crit.add(Expression.eq("formType", thresholdData.getFormType()));
				}else{
					crit.add(Expression.isNull("formType"));
				}
				
				// The predefined value filters only when it has a non-empty name; otherwise rows
				// match whatever predefined value they hold.
				if (thresholdData.getPredefinedValue() != null && thresholdData.getPredefinedValue().getPredefinedName() != null && thresholdData.getPredefinedValue().getPredefinedName().length() > 0){ 
					crit.add(Expression.eq("predefinedValue", thresholdData.getPredefinedValue()));
				}
				
				// A null or empty field name searches for "All", so "" and "All" find the same
				// rows.
				if (thresholdData.getFieldName() != null && thresholdData.getFieldName().length() > 0) {
					crit.add(Expression.eq("fieldName", thresholdData.getFieldName()));
				}else{
					crit.add(Expression.eq("fieldName", "All"));
				}

				return crit;
			} else {
				return null;
			}
		}
		
		
	}
	
}
