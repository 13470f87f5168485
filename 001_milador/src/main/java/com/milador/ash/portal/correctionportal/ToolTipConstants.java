/*
 * Holds three HTML help texts for the correction portal, each a compile-time constant string made
 * of <h1> and <p> parts. The two password texts split their lines differently but match the admin
 * portal's USER_ADMIN_PASSWORD and USER_ADMIN_CONFIRM_PASSWORD character for character.
 */
package com.milador.ash.portal.correctionportal;

/**
 * Constants for the tooltip popups.
 *
 */
public class ToolTipConstants {

    public static final String USER_ADMIN_PASSWORD =
            "<h1>Password</h1>" +
            "<p>The new password must follow these rules:</p>" +
            "<ul>" +
            "<li><p>A password must be at least 6 characters long.</p></li>" +
            "<li><p>A password must be at most 32 characters long.</p></li>" +
            "<li><p>A password must be different from the user name.</p></li>" +
            "<li><p>A password can only contain the characters " +
            "a-z, A-Z, 0-9 and connector characters such as _, #, -.</p></li>" +
            "</ul>";

    public static final String USER_ADMIN_CONFIRM_PASSWORD =
            "<h1>Confirm password</h1>" +
            "<p>The password must be confirmed, " +
            "so that an unknown password is not set by accident.</p>";

    /**
     * Shows a full four-part address as its example and, unlike the admin portal's
     * SEARCH_ENDPAGE_HELP, says nothing about "*" wildcards.
     */
    public static final String SEARCH_ENDPAGE_HELP =
            "<h1>Search single form</h1>" +
            "<p>Search for a single page address, for example 169.1.10.18.</p>" +
            "<p>Note: The address does not need to be an end page address.</p>";

}
