/*
 * Shared string constants for the portal's servlets and JSPs: request and session attribute names,
 * attribute values, the action parameter name and its values, and page and servlet paths. Absolute
 * page and servlet paths are built by prefixing WEB_APPLICATION_ROOT, so changing it moves all of
 * them at once, while the fragment pages and IMAGES_ROOT stay as written. Every field is a
 * compile-time constant, so classes using them get the values inlined and must be recompiled when
 * a value changes.
 */
package com.milador.ash.portal.ashportal;

/**
 * Holds only static constants and no instance state.
 */
public class JspConstants {
	// Attribute names
	public static final String ADMIN_EMAIL_ADDRESS = "adminEmailAddress";
	/**
	 * Attribute names are matched as exact, case-sensitive strings, so a JSP or servlet must use
	 * the value, not the constant name.
	 */
	public static final String ADMIN_EMAIL_SENDER = "adminEmailSender";
	public static final String ADMIN_EMAIL_SUBJECT = "adminEmailSubject";
	public static final String ALLOW_PAPER_BASED_VERIFICATION = "allowPaperBasedVerification";
	public static final String CONFIRM_NEW_PASSWORD = "confirmNewPassword";
	public static final String CURRENT_PAGE_IN_SHOW_FORMS = "currentPageInShowForms";
	public static final String CURRENT_TAB = "currentTab";
	public static final String EMAIL = "email";
	public static final String END_PAGE_ADDRESS = "endPageAddress";
	public static final String ERROR_MESSAGE = "errorMessage";
	public static final String FIRST_NAME = "firstName";
	public static final String FOLDER_OPTION = "folderOption";
	public static final String FORM_COPY = "formCopy";
	public static final String FORM_COPY_COMPLETED = "formCopyCompleted";
	public static final String FORM_COPY_ID = "formCopyId";
	public static final String FORM_COPY_LIST = "formCopyList";
	public static final String FORM_COPY_STATUS = "formCopyStatus";
	public static final String FORM_TYPE = "formType";
	/**
	 * Same value as COMPLETED, so the two cannot be told apart once stored.
	 */
	public static final String FORM_TYPE_COMPLETED = "completed";
	public static final String FORM_TYPE_DATA_LIST = "formTypeDataList";
	public static final String FORM_TYPE_ID = "formTypeId";
	public static final String FORM_TYPE_INFO = "formTypeInfo";
	public static final String FORM_TYPE_NAME = "formTypeName";
	public static final String FORM_TYPE_PATTERN = "formTypePattern";
	public static final String FPP_URL = "fppUrl";
	public static final String FROM_DATE = "fromDate";
	public static final String FROM_MAIL_ADDRESS = "fromMailAddress";
	public static final String GET_PASSWORD = "getPassword";
	public static final String LAST_NAME = "lastName";
	public static final String LOGGED_IN_ASH_PORTAL_USER = "loggedInAshPortalUser";
	public static final String LOG_LEVEL = "logLevel";
	public static final String MAIL_OPTION = "mailOption";
	public static final String MAIL_OPTION_STATUS = "mailOptionStatus";
	public static final String MAIL_SERVER = "mailServer";
	public static final String MAIL_SERVER_PORT = "mailServerPort";
	public static final String MAX_FAILED_PORTAL_LOGINS = "maxFailedPortalLogins";
	public static final String EXPORT_FORMAT = "exportFormat";
	public static final String LOADED_EXPORT_FORMAT = "loadedExportFormat";
	public static final String EXPORT_FOLDER = "exportFolder";
	public static final String EXPORT_AS_IMAGE = "exportAsImage";
	public static final String MORE_PAGES = "morePages";
	public static final String NEW_PASSWORD = "newPassword";
	public static final String NOTIFICATION_LEVEL = "notificationLevel";
	public static final String NUMBER_PAGES_IN_SHOW_FORMS = "numberPagesInShowForms";
	public static final String PAGE = "page";
	public static final String PASSWORD = "password";
	public static final String PASSWORD_CONFIRMED = "passwordConfirmed";
	public static final String PATH = "path";
	/**
	 * The value is mixed case, "penID", so a lookup with "penId" would not find it.
	 */
	public static final String PENID = "penID";
	public static final String POSSIBLE_LOG_LEVELS = "possibleLogLevels";
	public static final String REFRESH = "refresh";
	public static final String REMOVE_ID = "removeId";
	public static final String RESULT = "result";
	public static final String RESULT_ADMIN = "resultAdmin";
	public static final String RESULT_SETTINGS = "resultSettings";
	public static final String ROOT_FOLDER = "rootFolder";
	public static final String SEARCH_CRITERIA = "searchCriteria";
	public static final String SEE_ALL = "seeAll";
	public static final String LOCK_STATUS = "lockStatus";
	public static final String SESSION_TIMEOUT = "sessionTimeout";
	public static final String SETTINGS = "settings";
	public static final String SHOW_ADMIN_SETTINGS_SUCCESSFUL = "showAdminSettingsSuccessful";
	public static final String SHOW_ATTRIBUTES = "showAttributes";
	public static final String SHOW_PATTERN_SUCCESSFUL = "showPatternSuccessful";
	public static final String SHOW_SETTINGS_SUCCESSFUL = "showSettingsSuccessful";
	public static final String SHOW_USER_ADDED_SUCCESSFUL = "showUserAddedSuccessful";
	public static final String SHOW_USER_EDITED_SUCCESSFUL = "showUserEditedSuccessful";
	public static final String SHOW_USER_REMOVED_SUCCESSFUL = "showUserRemovedSuccessful";
	/**
	 * Constant name and value differ, so code that reads "showPartialRemove" is tied to
	 * PARTIAL_REMOVE.
	 */
	public static final String PARTIAL_REMOVE = "showPartialRemove";
	public static final String SORT_BY = "sortBy";
	public static final String SUB_MENU_STRING = "subMenuString";
	public static final String TEMPORARY_SETTINGS = "temporarySettings";
	public static final String TO_DATE = "toDate";
	public static final String TO_MAIL_ADDRESS = "toMailAddress";
	public static final String URL_LIST = "urlList";
	public static final String USER = "user";
	public static final String NOT_REMOVED_USERS = "notRemovedUsers";
	public static final String USERNAME = "username";
	public static final String USER_ID = "userId";
	public static final String USER_LIST = "userList";
	public static final String USER_MESSAGE = "userMessage";
	public static final String USER_STATISTICS_LIST = "userStatisticsList";
	public static final String VERIFICATION_MODULE = "verificationModule";
	public static final String VISIBLE = "visible";

	// Attribute values
	public static final String ALL = "all";
	public static final String COMPLETED = "completed";
	public static final String NEXT = "next";
	public static final String NO = "no";
	public static final String NOT_COMPLETED = "notCompleted";
	public static final String PREVIOUS = "previous";
	/**
	 * These values are compared as plain strings, so a submitted "Yes" would not equal YES under
	 * equals.
	 */
	public static final String YES = "yes";

	// Variables
	public static final String SELECTED_USERNAME = "selectedUserName";
	/**
	 * Like SELECTED_USERNAME, whose value is spelled selectedUserName with a capital N, these
	 * values are case-sensitive.
	 */
	public static final String SELECTED_FORMTYPE_NAME = "selectedFormTypeName";
	public static final String SELECTED_FIELD_NAME = "selectedFieldName";

	// JSP pages
	public static final String WEB_APPLICATION_ROOT = "/afs";
	/**
	 * Evaluates to "/afs/Login.jsp"; each page constant through INTERPRETATION_SETTINGS_PAGE is
	 * built the same way from WEB_APPLICATION_ROOT.
	 */
	public static final String LOGIN_PAGE = WEB_APPLICATION_ROOT
			+ "/Login.jsp";
	/**
	 * The file is LoginFailed.jsp although the constant speaks of too many attempts, giving
	 * "/afs/LoginFailed.jsp".
	 */
	public static final String TOO_MANY_LOGIN_ATTEMPTS_PAGE = WEB_APPLICATION_ROOT
			+ "/LoginFailed.jsp";
	public static final String MAIL_PASSWORD_PAGE = WEB_APPLICATION_ROOT
			+ "/MailPassword.jsp";
	/**
	 * The only page file here in lower case, giving "/afs/index.jsp".
	 */
	public static final String MAIN_PAGE = WEB_APPLICATION_ROOT + "/index.jsp";
	public static final String UPLOAD_NEW_FORM_TYPE_PAGE = WEB_APPLICATION_ROOT
			+ "/UploadNewFormType.jsp";
	public static final String UPLOAD_NEW_FORM_TYPE_ATTRIBUTES_PAGE = WEB_APPLICATION_ROOT
			+ "/UploadNewFormTypeAttributes.jsp";
	public static final String UPLOAD_NEW_FORM_TYPE_CONFIRM_PAGE = WEB_APPLICATION_ROOT
			+ "/UploadNewFormTypeConfirm.jsp";
	public static final String FORM_ADMIN_PAGE = WEB_APPLICATION_ROOT
			+ "/FormAdmin.jsp";
	public static final String FORM_ADMIN_DISPLAY_PAGE = WEB_APPLICATION_ROOT
			+ "/FormAdminDisplay.jsp";
	public static final String UPLOAD_FORM_TYPE_PATTERN_PAGE = WEB_APPLICATION_ROOT
			+ "/UploadFormTypePattern.jsp";
	public static final String UPDATE_FORM_TYPE_PATTERN_PAGE = WEB_APPLICATION_ROOT
			+ "/UpdateFormTypePattern.jsp";
	public static final String UPLOAD_FORM_TYPE_PATTERN_SUCCESSFUL_PAGE = WEB_APPLICATION_ROOT
			+ "/UploadFormTypePatternSuccessful.jsp";
	/**
	 * Named UPDATE_FORM_TYPE_PAGE but points to the attributes page, giving
	 * "/afs/UpdateFormTypeAttributes.jsp".
	 */
	public static final String UPDATE_FORM_TYPE_PAGE = WEB_APPLICATION_ROOT
			+ "/UpdateFormTypeAttributes.jsp";
	public static final String UPDATE_FORM_TYPE_CONFIRM_PAGE = WEB_APPLICATION_ROOT
			+ "/UpdateFormTypeConfirm.jsp";
	public static final String USER_ADMIN_PAGE = WEB_APPLICATION_ROOT
			+ "/UserAdmin.jsp";
	public static final String USER_ADMIN_ADD_USER_PAGE = WEB_APPLICATION_ROOT
			+ "/UserAdminAddUser.jsp";
	public static final String USER_ADMIN_REMOVE_USER_PAGE = WEB_APPLICATION_ROOT
			+ "/UserAdminRemoveUser.jsp";
	public static final String USER_ADMIN_EDIT_USER_PAGE = WEB_APPLICATION_ROOT
			+ "/UserAdminEditUser.jsp";
	public static final String STATISTICS_PAGE = WEB_APPLICATION_ROOT
			+ "/Statistics.jsp";
	public static final String SHOW_FORMS_PAGE = WEB_APPLICATION_ROOT
			+ "/ShowForms.jsp";
	public static final String FORMS_OVERVIEW_PAGE = WEB_APPLICATION_ROOT
			+ "/FormsOverview.jsp";
	public static final String FORMS_SEARCH_PAGE = WEB_APPLICATION_ROOT
			+ "/SearchForms.jsp";
	public static final String SHOW_FORM_IMAGES_PAGE = WEB_APPLICATION_ROOT
			+ "/ShowFormImages.jsp";
	public static final String ERROR_MESSAGE_PAGE = WEB_APPLICATION_ROOT
			+ "/ErrorMessage.jsp";
	public static final String SETTINGS_PAGE = WEB_APPLICATION_ROOT
			+ "/Settings.jsp";
	public static final String INTERPRETATION_SETTINGS_PAGE = WEB_APPLICATION_ROOT
			+ "/InterpretationSettings.jsp";

	/**
	 * These fragment names have no root prefix, so they are relative and resolve against the
	 * directory of the page that uses them; "Header.jsp" used from /afs/Settings.jsp gives
	 * /afs/Header.jsp.
	 */
	public static final String INITIALIZE_PAGE = "InitializePage.jsp";
	public static final String HEADER_PAGE = "Header.jsp";
	public static final String MENU_PAGE = "Menu.jsp";
	public static final String PREAMBLE_PAGE = "Preamble.jsp";
	public static final String POSTAMBLE_PAGE = "Postamble.jsp";

	// Servlets
	public static final String LOGIN_SERVLET = WEB_APPLICATION_ROOT
			+ "/LoginServlet";
	public static final String LOGOUT_SERVLET = WEB_APPLICATION_ROOT
			+ "/LogoutServlet";
	public static final String FILE_UPLOAD_SERVLET = WEB_APPLICATION_ROOT
			+ "/FileUploadServlet";
	/**
	 * The value uses the longer name, giving "/afs/FormAdministrationServlet".
	 */
	public static final String FORM_ADMIN_SERVLET = WEB_APPLICATION_ROOT
			+ "/FormAdministrationServlet";
	public static final String USER_ADMIN_SERVLET = WEB_APPLICATION_ROOT
			+ "/UserAdministrationServlet";
	public static final String SHOW_FORMS_SERVLET = WEB_APPLICATION_ROOT
			+ "/ShowFormsServlet";
	public static final String SETTINGS_SERVLET = WEB_APPLICATION_ROOT
			+ "/SettingsServlet";
	public static final String ASHMAIN_SERVLET = WEB_APPLICATION_ROOT
			+ "/AshMainServlet";
	public static final String INTERPRETATION_SETTINGS_SERVLET = WEB_APPLICATION_ROOT
			+ "/InterpretationSettingsServlet";

	/**
	 * Name of the standard HTTP Expires response header.
	 */
	public static final String EXPIRES_HEADER = "Expires";
	public static final String ASH_PORTAL_PAGE_TITLE = "ASH portal";

	// Parameter names
	public static final String ACTION = "action";

	// Parameter values
	public static final String ADD_ACTION = "add";
	/**
	 * These are values of the action parameter and are matched exactly; several come in pairs,
	 * such as add and addSave or remove and removeConfirm.
	 */
	public static final String ADD_SAVE_ACTION = "addSave";
	public static final String EDIT_ACTION = "edit";
	public static final String EDIT_SAVE_ACTION = "editSave";
	public static final String EDIT_ADMIN_SAVE_ACTION = "editAdminSave";
	public static final String INIT_SEARCH_ACTION = "initSearch";
	/**
	 * Lacks the _ACTION suffix of its neighbours but sits among the action values,
	 * "markCompleted".
	 */
	public static final String MARK_COMPLETED = "markCompleted";
	public static final String REMOVE_ACTION = "remove";
	public static final String REMOVE_CONFIRM_ACTION = "removeConfirm";
	public static final String SEARCH_ACTION = "search";
	public static final String SEARCH_SINGLE_ACTION = "searchSingle";
	public static final String SELECT_ACTION = "select";
	public static final String SHOW_ALL_ACTION = "showAll";
	public static final String SHOW_FORM_IMAGES_ACTION = "showFormImages";
	public static final String UPLOAD_ACTION = "upload";
	public static final String REPLACE_PAD_ACTION = "replacePad";
	public static final String VIEW_STATISTICS_ACTION = "viewStatistics";
	public static final String TEST_MAIL_SERVER = "testMailServer";
	/**
	 * The value uses upper-case FPP, "testFPPServer", so "testFppServer" would not match.
	 */
	public static final String TEST_FPP_SERVER = "testFPPServer";
	public static final String UNLOCK_USER = "unlockUser";
	/**
	 * "unlockUser" contains and ends with "lockUser", so only an exact equals check tells these
	 * two apart.
	 */
	public static final String LOCK_USER = "lockUser";

	/**
	 * Not built from WEB_APPLICATION_ROOT, so changing that root leaves "/ash_portal" as it is.
	 */
	public static final String IMAGES_ROOT = "/ash_portal";
}
