/*
 * Holds fixed HTML help texts for the admin portal, each a public static final String built only
 * from literal concatenation. Because each value is a compile-time constant, the compiler copies
 * the text into any class that reads it, so changing a text means recompiling those readers as
 * well. Each text begins with an <h1> heading followed by one or more <p> paragraphs, and some add
 * list items. Prefixes group the texts by screen: settings, user administration, locked users,
 * form types, search and interpretation thresholds. There is no state, no method and no call order
 * to keep.
 */
package com.milador.ash.portal.ashportal;

/**
 * Constants for the tooltip popups.
 *
 */
public class ToolTipConstants {

    public static final String SETTINGS_MAIL_SERVER =
        "<h1>Mail server</h1>" +
        "<p>Set the address of a publicly accessible email server.</p>";

    /**
     * The text names 25 as the default port, but nothing in this class sets or checks that value;
     * it is wording only.
     */
    public static final String SETTINGS_MAIL_SERVER_PORT =
        "<h1>Mail server port</h1>" +
        "<p>Set the port of the email server given above, default is 25.</p>";

    /**
     * The text asks for a number greater than zero. No check is made here, so the range is just a
     * statement to the reader.
     */
    public static final String SETTINGS_MAX_FAILED_PORTAL_LOGINS =
        "<h1>Max failed portal logins</h1>" +
        "<p>This number (>0) determines how many times a user can fail during login before he is locked out by the system.</p>";

    public static final String SETTINGS_ADMINISTRATOR_EMAIL_ADDRESS =
        "<h1>Administrator email address</h1>" +
        "<p>The email address to the administrator.</p>";

    public static final String SETTINGS_ADMINISTRATOR_EMAIL_SENDER =
        "<h1>Administrator email sender</h1>" +
        "<p>This will appear as the sender name in the emails from the portal.</p>";

    public static final String SETTINGS_ADMINISTRATOR_EMAIL_SUBJECT =
        "<h1>Administrator email subject</h1>" +
        "<p>This will appear as the subject line in the emails from the portal.</p>";

    public static final String SETTINGS_ROOT_FOLDER_LOCATION =
        "<h1>Root folder location</h1>" +
        "<p>This should point to the root folder of the ASH portal.</p>";

    /**
     * Gives the password rules: 6 to 32 characters, not equal to the user name, and letters,
     * digits and a few connector characters. The same body appears in USER_ADMIN_PASSWORD below
     * and in the correction portal's ToolTipConstants, so any change to the rules has to be made
     * in all three texts to keep them the same.
     */
    public static final String SETTINGS_NEW_PASSWORD =
        "<h1>New password</h1>" +
        "<p>The new password must follow these rules:</p>" +
        "<ul>" +
        "<li><p>A password must be at least 6 characters long.</p></li>" +
        "<li><p>A password must be at most 32 characters long.</p></li>" +
        "<li><p>A password must be different from the user name.</p></li>" +
        "<li><p>A password can only contain the characters a-z, A-Z, 0-9 and connector characters such as _, #, -.</p></li>" +
        "</ul>";

    /**
     * Pairs with SETTINGS_NEW_PASSWORD. The two confirmation texts differ only in their heading
     * and in the word "new".
     */
    public static final String SETTINGS_CONFIRM_NEW_PASSWORD =
        "<h1>Confirm new password</h1>" +
        "<p>The new password must be confirmed, so that an unknown password is not set by accident.</p>";

    /**
     * Describes two log levels, Fine and Info. The empty <p/> paragraph stands between the level
     * list and the paragraph about where the log files are.
     */
    public static final String SETTINGS_LOG_LEVEL =
        "<h1>Log level</h1>" +
        "<p>Determines the amount of log information that is" +
        " printed to the log file.</p>" +
        "<p>Fine - A detailed level of messages will be written to the" +
        " log files.</p>" +
        "<p>Info - Only important messages and errors will be written to" +
        " the logs.</p>" +
        "<p/>" +
        "<p>The logs will be created in the the same directory as the" +
        " Tomcat logs, to find out more about the logs, see the user guide.</p>";
    
    /**
     * Heading and a single sentence giving the address of the form processor service.
     */
    public static final String SETTINGS_FPP_URL =
        "<h1>FPP URL</h1>" +
        "<p>The address to the Vision Objects Form Processor.</p>";

    /**
     * Plain text with no duration given. The actual timeout choices do not come from this string.
     */
    public static final String SETTINGS_SESSION_TIMEOUT =
        "<h1>Session timeout</h1>" +
        "<p>Choose the duration of inactivity required for a user to be automatically logged out from the portal.</p>";

    /**
     * Lists three export choices, None, XML and CSV, one per paragraph. Adding a format means
     * adding a paragraph here.
     */
    public static final String SETTINGS_EXPORT_FORMAT =
        "<h1>Export format</h1>" +
        "<p>None - No results from the Vision Objects Form Processor, will be exported.</p>" +
        "<p>XML - The result will be exported as an XML file.</p>" +
        "<p>CSV - The result will be exported as an comma seperated file.</p>";

    public static final String SETTINGS_EXPORT_FOLDER =
        "<h1>Export folder</h1>" +
        "<p>The path to the directory where the ASH will store the exported files.</p>";

    /**
     * Refers to the export folder set by the SETTINGS_EXPORT_FOLDER text above, so the two texts
     * describe one feature.
     */
    public static final String SETTINGS_EXPORT_AS_IMAGE =
        "<h1>Include image in export</h1>" +
        "<p>If this option is selected, an image of the submitted page will also be generated in the export folder.</p>";

    
    /**
     * States a length range of 2 to 32 characters. USER_ADMIN_LAST_NAME repeats the same range,
     * and USER_ADMIN_USER_NAME points back to it.
     */
    public static final String USER_ADMIN_FIRST_NAME =
        "<h1>First name</h1>" +
        "<p>The first name must be at least 2 characters and at most 32 characters.</p>";

    public static final String USER_ADMIN_LAST_NAME =
        "<h1>Last name</h1>" +
        "<p>The last name must be at least 2 characters and at most 32 characters.</p>";

    /**
     * Gives no numbers of its own. It refers the reader to the first and last name texts, which
     * means a 2 to 32 character range, and adds that the name must differ from the password.
     */
    public static final String USER_ADMIN_USER_NAME =
        "<h1>User name</h1>" +
        "<p>The user name must be different from the password and follow the same rules as the first and last name.</p>";

    /**
     * Same body as SETTINGS_NEW_PASSWORD; only the heading differs ("Password" instead of "New
     * password").
     */
    public static final String USER_ADMIN_PASSWORD =
        "<h1>Password</h1>" +
        "<p>The new password must follow these rules:</p>" +
        "<ul>" +
        "<li><p>A password must be at least 6 characters long.</p></li>" +
        "<li><p>A password must be at most 32 characters long.</p></li>" +
        "<li><p>A password must be different from the user name.</p></li>" +
        "<li><p>A password can only contain the characters a-z, A-Z, 0-9 and connector characters such as _, #, -.</p></li>" +
        "</ul>";

    public static final String USER_ADMIN_CONFIRM_PASSWORD =
        "<h1>Confirm password</h1>" +
        "<p>The password must be confirmed, so that an unknown password is not set by accident.</p>";

    public static final String USER_ADMIN_EMAIL =
        "<h1>Email</h1>" +
        "<p>The user email.</p>";

    public static final String USER_ADMIN_PENID =
        "<h1>Pen ID</h1>" +
        "<p>The user pen id.</p>";

    public static final String USER_ADMIN_VERIFIER =
        "<h1>Verifier</h1>" +
        "<p>Check this box if the user should be able to verify other users forms.</p>";

    /**
     * Has the same heading as USER_LOCKED_HELP below. The body here states the effect of locking,
     * while the help text explains how a lock comes about and how unchecking the box clears it.
     */
    public static final String USER_LOCKED_INFO =
        "<h1>Locked user</h1>" +
        "<p>The user has will be locked and can not log in to the Form portal.</p>";

    public static final String USER_LOCKED_HELP =
        "<h1>Locked user</h1>" +
        "<p>The user has been locked, either by too many failed logins or by the ASH/Admin. " +
        "To unlock, uncheck the box and save the user details and a mail will be send to the" +
        " user with a new password.</p>";

    /**
     * Describes two notification mails for each license: one when the remaining count reaches this
     * level and one when the count reaches zero.
     */
    public static final String FORM_TYPE_ATTRIBUTE_NOTIFICATION_LEVEL =
        "<h1>Notification level</h1>" +
        "<p>With this amount of pattern left of a license, the ASH" +
        " sends a notification email to the administrator." +
        " Note: The ASH will send one mail when this limit has been reached and one when the license is completely empty.</p>";
    
    public static final String FORM_TYPE_ATTRIBUTE_PAPER_BASED_VERIFICATION =
        "<h1>Allow paper-based verification</h1>" +
        "<p>Check this box to allow paper-based verification.</p>";
    
    public static final String FORM_TYPE_ATTRIBUTE_FROM_MAIL_ADDRESS =
        "<h1>From mail address</h1>" +
        "<p>The email address that will be used for sending the email.</p>";
    
    public static final String FORM_TYPE_ATTRIBUTE_TO_MAIL_ADDRESS =
        "<h1>To mail address</h1>" +
        "<p>The email address which the form types will be delivered to.</p>";

    /**
     * Describes two delivery methods. Folder polling keeps files on disk, sorted by form type and
     * form copy address, while email delivery does not store them.
     */
    public static final String FORM_TYPE_ATTRIBUTE_DELIVERY_METHOD =
        "<h1>Delivery method</h1>" +
        "<p>Can be:</p>" +
        "<p>Folder polling - The ASH will check for new forms in the completed_forms directory of the ASH, and " +
        "automatically process these. The files wil be stored based on form type and the form copy address.</p>" +
        "<p>Email delivery - The ASH will send an email with the form copies to the address given in the " +
        "To email address, these will not be stored on the file system.</p>";

    public static final String FORM_TYPE_UPLOAD_PATTERN =
        "<h1>pad file</h1>" +
        "<p>Select the pad file that contains the new pattern.</p>";
    
    /**
     * Allowed characters are a-z, A-Z, 0-9, "-", "_" and ".". A digit may not come first, so "9a"
     * breaks the stated rule and "_9a" follows it.
     */
    public static final String FORM_TYPE_NAME =
        "<h1>Name</h1>" +
        "<p>Only the following characters are allowed for form type names: </p>" +
        "<li><p>The characters a-z, A-Z, 0-9, -, _ and period (.), and the name has to start with a-z,A-Z,-,_ or period.</p></li></p>";

    /**
     * Lists the files the zip must contain: a PAD file, a PDF file and one PNG background image
     * for each page.
     */
    public static final String FORM_TYPE_INFO =
        "<h1>Choose zip file</h1>" +
        "<p>Select the zip file that contains the necessary information" +
        " about the new form type. The file should contain the PAD file," +
        " a PDF file and the background images for each page, as PNG.</p>";

    /**
     * Allows "*" as a wildcard for a range. For example, "169.*" names a wider range than
     * "169.0.0.*". The correction portal's SEARCH_ENDPAGE_HELP keeps the same heading but drops
     * the wildcard wording.
     */
    public static final String SEARCH_ENDPAGE_HELP =
        "<h1>Search single form</h1>" +
        "<p>Search for a single page address, use * to search for all pages within a range, for example 169.0.0.* or 169.* .</p>" +
        "<p>Note: The address does not need to be an end page address.</p>";

    /**
     * The three threshold selector texts (form type, user, field) follow one pattern: pick a
     * single item, or pick "all".
     */
    public static final String INTERP_THRESHOLD_FORM_TYPE =
        "<h1>Form type</h1>" +
        "<p>Select a form type to set the threshold for, if you choose all, " +
        "the threshold will be for all form types.";

    public static final String INTERP_THRESHOLD_USER =
        "<h1>Form portal user</h1>" +
        "<p>Select a user to set the threshold for, if you choose all, " +
        "the threshold will be set for all users.";

    public static final String INTERP_THRESHOLD_FIELD =
        "<h1>Field</h1>" +
        "<p>Select a field to set the threshold for, if you choose all, " +
        "the threshold will be set for this specific field.";

    /**
     * Describes two resemblance thresholds, one for handwriting and one for checkboxes. A value
     * near or equal to one makes the form processor more demanding before it treats a field as not
     * needing verification.
     */
    public static final String INTERP_THRESHOLD_ADVANCED =
        "<h1>Threshold settings:</h1>" +
        "<p>There are two different thresholds:<p>" +
        "Resemblance for Handwritten text: controls the error rate for a field, that is, if this " +
        "value is high (close to one or equal to one) the Form Processor must be very sure that " +
        "the handwritten field is interpreted correctly (that is the Form Processor is sure of the " +
        "interpreted value and it does not need to be verified).<p>" +
        "Resemblance for Checkboxes: controls the same as for the one above (Resemblance for Handwritten " +
        "text), but this is for checkboxes.";

    /**
     * Lists five levels from strictest to most tolerant. From Medium through Tolerant to Very
     * tolerant, the share declared safe rises (50%, 85%, 95%) while the average error rate also
     * rises (5%, 10%, 15%).
     */
    public static final String INTERP_THRESHOLD_BASIC =
        "<h1>Threshold settings:</h1>" +
        "<p>There are five different predefined threshold levels:<p>" +
        "These are:" +
        "<li>Very strict - Almost all interpretation results will be declared as unsafe and must be verified.</li>" +
        "<li>Strict - The major part of the interpretation will be declared as unsafe and must be verified.</li>" +
        "<li>Medium - You may have up to 50% of the interpretation results being declared safe and have relatively " +
        "few errors in the interpretation results declared as safe (average error rate around 5%).</li>" +
        "<li>Tolerant - You may have up to 85% of the interpretation results being declared safe. However, you " +
        "will probably have a lot of errors in the interpretation results declared as safe (average error rate " +
        "around 10%).</li>" +
        "<li>Very tolerant - You may have up to 95% of the interpretation results being declared safe. However, " +
        "you will probably have a lot of errors in the interpretation results declared as safe (average error rate " +
        "around 15%).</li>";

}
