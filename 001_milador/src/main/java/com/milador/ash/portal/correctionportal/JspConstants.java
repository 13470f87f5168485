/*
 * Holds the string names shared between servlets and JSP pages of the correction portal: attribute
 * keys, action values, page and servlet paths, one header name and a title. All values are
 * compile-time constants, so the compiler inlines them into the classes that use them. Most page
 * and servlet paths are built by joining WEB_APPLICATION_ROOT with a file or servlet name, so
 * changing the root moves all of them together. There are no methods and no state that can change.
 */
package com.milador.ash.portal.correctionportal;

/**
 * Contains constants for JSP attributes and JSP pages
 *
 */
public class JspConstants {

    /** JSP object attributes ***/

    public static final String CURRENT_FORM_PAGE = "currentFormPage";
    /**
     * The keys below are plain strings, so two constants with equal text match each other. For
     * example, NEXT and NEXT_ACTION are both "next", and PREVIOUS and PREVIOUS_ACTION are both
     * "previous".
     */
    public static final String CURRENT_PAGE_IN_SHOW_FORMS = "currentPageInShowForms";
    public static final String CURRENT_TAB = "currentTab";
    public static final String EMAIL = "email";
    public static final String END_PAGE_ADDRESS = "endPageAddress";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String FIELD_LIST = "fieldList";
    public static final String FIRST_NAME = "firstName";
    public static final String FORM_COPY = "formCopy";
    public static final String FORM_COPY_ID = "formCopyId";
    public static final String FORM_COPY_LIST = "formCopyList";
    public static final String FORM_TYPE_ID = "formTypeId";
    public static final String FORM_TYPE_LIST = "formTypeList";
    public static final String FORM_TYPE_NAME = "formTypeName";
    public static final String FROM_DATE = "fromDate";
    public static final String GET_PASSWORD = "getPassword";
    public static final String HAS_FINAL_NEXT = "hasFinalNext";
    public static final String HAS_NEXT = "hasNext";
    public static final String HAS_PREVIOUS = "hasPrevious";
    public static final String LAST_NAME = "lastName";
    public static final String LOGGED_IN_CORRECTION_PORTAL_USER = "loggedInCorrectionPortalUser";
    public static final String MORE_PAGES = "morePages";
    public static final String NEXT = "next";
    public static final String NON_VERIFIED_FORM_COPY_LIST = "nonVerifiedFormCopyList";
    public static final String NUMBER_PAGES_IN_SHOW_FORMS = "numberPagesInShowForms";
    public static final String PAGE = "page";
    public static final String PASSWORD = "password";
    public static final String PASSWORD_CONFIRMED = "passwordConfirmed";
    /**
     * The value has a capital "ID", so any page or caller that reads the key by hand must use
     * "penID" exactly.
     */
    public static final String PENID = "penID";
    public static final String PREVIOUS = "previous";
    public static final String RESULT = "result";
    public static final String SEARCH_CRITERIA = "searchCriteria";
    public static final String SETTINGS = "settings";
    public static final String SHOW_FORMS_FILTER = "showFormsFilter";
    public static final String SHOW_USER_EDITED_SUCCESSFUL = "showUserEditedSuccessful";
    public static final String SORT_BY = "sortBy";
    public static final String SUB_MENU_STRING = "subMenuString";
    public static final String TO_DATE = "toDate";
    public static final String URL_LIST = "urlList";
    public static final String USER = "user";
    public static final String USERNAME = "username";
    public static final String USER_ID = "userId";
    public static final String USER_LIST = "userList";
    public static final String USER_MESSAGE = "userMessage";
    public static final String VERIFIED_FORM_COPY_LIST = "verifiedFormCopyList";
    public static final String VISIBLE = "visible";
    public static final String LOCK_STATUS = "lockStatus";
    /**
     * "all", "yes" and "no" look like values for a filter choice rather than attribute names;
     * LOCK_STATUS, just above, is one such filter.
     */
    public static final String ALL = "all";
    public static final String YES = "yes";
    public static final String NO = "no";
    /**
     * Four filter keys, each a separate string: verified, not verified, submitted and not
     * submitted.
     */
    public static final String FILTER_VERIFIED = "filterVerified";
    public static final String FILTER_NOT_VERIFIED = "filterNotVerified";
    public static final String FILTER_NOT_SUBMITTED = "filterNotSubmitted";
    public static final String FILTER_SUBMITTED = "filterSubmitted";
    public static final String EXPORTED_FILE = "exportedFile";

    /** Pages **/
    public static final String WEB_APPLICATION_ROOT =
        "/afs/form_portal";

    /**
     * Joining the root with the file name gives "/afs/form_portal/Login.jsp". Each absolute page
     * and servlet path below is built the same way.
     */
    public static final String LOGIN_PAGE = WEB_APPLICATION_ROOT
            + "/Login.jsp";
    public static final String MAIL_PASSWORD_PAGE = WEB_APPLICATION_ROOT
            + "/MailPassword.jsp";
    public static final String MAIN_PAGE = WEB_APPLICATION_ROOT
            + "/index.jsp";
    public static final String USER_ADMIN_PAGE =   WEB_APPLICATION_ROOT
            + "/UserAdmin.jsp";
    public static final String SHOW_FORMS_PAGE = WEB_APPLICATION_ROOT
            + "/ShowForms.jsp";
    public static final String SHOW_FORM_IMAGES_PAGE = WEB_APPLICATION_ROOT
            + "/ShowFormImages.jsp";
    public static final String FORMS_SEARCH_PAGE = WEB_APPLICATION_ROOT
            + "/SearchForms.jsp";
    public static final String UNCERTAIN_FIELDS_PAGE = WEB_APPLICATION_ROOT
            + "/UncertainFields.jsp";
    public static final String UNCERTAIN_FIELDS_CONFIRM_PAGE =
            WEB_APPLICATION_ROOT + "/UncertainFieldsConfirm.jsp";
    public static final String NEGLECTED_FIELDS_PAGE = WEB_APPLICATION_ROOT
            + "/NeglectedFields.jsp";
    public static final String ERROR_MESSAGE_PAGE =   WEB_APPLICATION_ROOT
            + "/ErrorMessage.jsp";
    /**
     * These five fragment pages have no root prefix, so they are bare file names rather than
     * absolute paths like the pages above.
     */
    public static final String HEADER_PAGE = "Header.jsp";
    public static final String INITIALIZE_PAGE = "InitializePage.jsp";
    public static final String MENU_PAGE = "Menu.jsp";
    public static final String PREAMBLE_PAGE = "Preamble.jsp";
    public static final String POSTAMBLE_PAGE = "Postamble.jsp";
    /**
     * Servlet paths use the same root as the JSP pages. For example, this one becomes
     * "/afs/form_portal/UserAdministrationServlet".
     */
    public static final String USER_ADMIN_SERVLET =
            WEB_APPLICATION_ROOT + "/UserAdministrationServlet";
    public static final String LOGIN_SERVLET =
            WEB_APPLICATION_ROOT + "/LoginServlet";
    public static final String LOGOUT_SERVLET =
            WEB_APPLICATION_ROOT + "/LogoutServlet";
    public static final String CORRECTIONS_SERVLET =
            WEB_APPLICATION_ROOT + "/CorrectionsServlet";
    public static final String SHOW_FORMS_SERVLET =
            WEB_APPLICATION_ROOT + "/ShowFormsServlet";
    public static final String MANDATORY_FIELDS_SERVLET =
            WEB_APPLICATION_ROOT + "/MandatoryFieldsServlet";
    
    /** HTTP headers **/
    public static final String EXPIRES_HEADER = "Expires";


    /** Other **/
    public static final String CORRECTION_PORTAL_PAGE_TITLE =
            "Form Portal";
    
    /**
     * Key "action". The strings after it are short action words, and the last three have no
     * _ACTION suffix in their names.
     */
    public static final String ACTION = "action";
    public static final String EDIT_ACTION = "edit";
    public static final String EDIT_SAVE_ACTION = "editSave";
    public static final String FINAL_NEXT_ACTION = "finalNext";
    public static final String INIT_CORRECTION_ACTION = "initCorrection";
    public static final String INIT_SEARCH_ACTION = "initSearch";
    public static final String NEXT_ACTION = "next";
    public static final String PREVIOUS_ACTION = "previous";
    public static final String SEARCH_ACTION = "search";
    public static final String SEARCH_SINGLE_ACTION = "searchSingle";
    public static final String SHOW_ALL_ACTION = "showAll";
    public static final String SHOW_FORM_IMAGES_ACTION = "showFormImages";
    public static final String SUBMIT_ACTION = "submit";
    public static final String SHOW_NEGLECTED_FIELDS = "showNeglectedFields";
    public static final String EXPORT_FORM_COPY = "exportFormCopy";
    public static final String SHOW_EXPORTED_FILE = "showExportedFile";

    /**
     * The value "/form_portal" does not include the "/afs" prefix of WEB_APPLICATION_ROOT, so
     * image paths built on it do not follow the page root.
     */
    public static final String IMAGES_ROOT =
            "/form_portal";

}
