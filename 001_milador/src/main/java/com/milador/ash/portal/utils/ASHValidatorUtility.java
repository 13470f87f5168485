package com.milador.ash.portal.utils;

import com.milador.ash.portal.result.FormTypeResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ASHValidatorUtility {
  private final static String FORM_TYPE_NAME_NOT_CORRECT = "The form type name is not correct.";
  private final static String FORM_TYPE_NAME_NOT_PRESENT = "You must write a form type name.";
  private final static String FORM_TYPE_NAME_TOO_LONG = "The form type name can not be longer than 64 characters.";

  private final static String NOT_A_CORRECT_FILE = "Not a correct file.";
  private final static String NOT_A_ZIP_FILE = "Must be a zip file.";
  private final static String NOT_A_PAD_FILE = "Must be a pad file.";

  /**
   * Accepts 0 to 32 letters, digits and hyphens. An empty name passes, and a null name throws
   * NullPointerException from length().
   */
  public static boolean validUserName(String pUserName) {
    boolean vTest = true;

    if (pUserName.length() <= 32) { // Max length of user name
      Pattern vPattern = Pattern.compile("[a-zA-Z0-9-]*");
      Matcher vMatcher = vPattern.matcher(pUserName);
      boolean vMatches = vMatcher.matches();
      if (!vMatches) {
        vTest = false;
      }
    } else {
      vTest = false;
    }
    return vTest;
  }

  /**
   * Null always fails. The bound is inclusive, so "abc" passes a minimum of 3.
   */
  public static boolean validMinLength(String pString, int minLenght) {
    boolean vTest = false;

    if (null != pString && minLenght <= pString.length())
      vTest = true;
    return vTest;
  }

  /**
   * Null always fails. The bound is inclusive, so "abc" passes a maximum of 3 and fails a maximum
   * of 2.
   */
  public static boolean validMaxLength(String pString, int maxLenght) {
    boolean vTest = false;

    if (null != pString && maxLenght >= pString.length())
      vTest = true;
    return vTest;
  }

  /**
   * Method to validate characters. All characters should be fulfilled a-z, A-Z,
   * 0-9, ".", "_", "-", and " ", spaces.
   * 
   * @param pString
   * @return
   */
  public static boolean validCharacters(String pString) {
    // \p{Blank} matches a tab as well as a space. An empty string passes.
    Pattern vPattern = Pattern.compile("[a-zA-Z0-9-._\\p{Blank}]*");
    Matcher vMatcher = vPattern.matcher(pString);
    boolean vTest = vMatcher.matches();
    return vTest;
  }

  /**
   * Method to validate characters. All characters should be fulfilled a-z, A-Z,
   * 0-9 and "-".
   * 
   * @param pString
   * @return
   */
  public static boolean validNameCharacters(String pString) {
    Pattern vPattern = Pattern.compile("[a-zA-Z0-9-]*");
    Matcher vMatcher = vPattern.matcher(pString);
    boolean vTest = vMatcher.matches();
    return vTest;
  }

  /**
   * Method to validate threshold level. All characters should be fulfilled a-z,
   * A-Z, 0-9, "-" and whitespace.
   * 
   * @param name
   * @return
   */
  public static boolean validThresholdLevelName(String name) {
    // \s also matches tabs and line breaks, so a multi-line name passes. An empty string passes.
    Pattern pattern = Pattern.compile("[a-zA-Z0-9-\\s]*");
    Matcher matcher = pattern.matcher(name);
    boolean test = matcher.matches();
    return test;
  }

  /**
   * Password length should be more than 6 and less than 32 characters
   * 
   * @param pPassword
   * @return
   */
  public static boolean validPasswordLength(String pPassword) {
    // Both bounds are exclusive: lengths 7 to 31 pass, while 6 and 32 fail. Null throws.
    boolean vTest = true;

    if (pPassword.length() >= 32) {
      vTest = false;
    }
    if (pPassword.length() <= 6) {
      vTest = false;
    }
    return vTest;
  }

  /**
   * Method to validate characters. All characters should be fulfilled a-z, A-Z,
   * 0-9 and punctuation.
   * 
   * @param pPassword
   * @return
   */
  public static boolean validPasswordCharacters(String pPassword) {
    boolean vTest = true;

    // \p{Punct} covers ASCII punctuation only, so spaces and non-ASCII letters fail. An empty
    // string passes, so pair this with validPasswordLength.
    Pattern vPattern = Pattern. compile("[a-zA-Z0-9\\p{Punct}]*");
    Matcher vMatcher = vPattern.matcher(pPassword);
    boolean vMatches = vMatcher.matches();
    if (!vMatches) {
      vTest = false;
    }
    return vTest;
  }

  /**
   * Method to validate an e-mail address.
   * 
   * @param pAddress
   * @return
   */
  public static boolean validEmailAddress(String pAddress) {
    boolean vValid = false;
    Pattern vPattern = Pattern
        .compile("^[A-Z_a-z0-9-]+(\\.[A-Z_a-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z0-9-]{2,})");
    Matcher vMatcher = vPattern.matcher(pAddress);
    boolean vTest = vMatcher.matches();
    if (vTest) {
      vValid = true;
    }
    return vValid;
  }

  /**
   * Method to validate characters and length.
   * 
   * @param pFormTypeName
   * @param pResult
   * @return
   */
  public static boolean validFormTypeName(String pFormTypeName,
      FormTypeResult pResult) {
    boolean vValid = false;
    // A null or empty name stops here with the "not present" message.
    if (pFormTypeName != null && pFormTypeName.length() != 0) {
      vValid = true;
      Pattern vPattern = Pattern.compile("[a-zA-Z0-9_.-]*");
      Matcher vMatcher = vPattern.matcher(pFormTypeName);
      boolean vTest = vMatcher.matches();
      if (!vTest) {
        vValid = false;
        pResult.setFormTypeNameMessage(FORM_TYPE_NAME_NOT_CORRECT);
      }

      // The checks run in order and each failure overwrites the message. A "1" followed by 70
      // letters ends with NOT_CORRECT from the first-character check, not TOO_LONG.
      if (pFormTypeName.length() > 64) {
        vValid = false;
        pResult.setFormTypeNameMessage(FORM_TYPE_NAME_TOO_LONG);
      }

      // Form type name can not start with number
      Pattern pattern = Pattern.compile("[a-zA-Z_.-]*");
      // This is safe because the length was checked non-zero above. A leading digit fails, while a
      // leading "_", "." or "-" passes.
      Matcher matcher = pattern.matcher(pFormTypeName.substring(0, 1));
      vTest = matcher.matches();
      if (!vTest) {
        vValid = false;
        pResult.setFormTypeNameMessage(FORM_TYPE_NAME_NOT_CORRECT);
      }
    } else {
      vValid = false;
      pResult.setFormTypeNameMessage(FORM_TYPE_NAME_NOT_PRESENT);
    }
    return vValid;
  }

  /**
   * Method to validate the zip file.
   * 
   * @param pZipFile
   * @param pZipFilePath
   * @param pResult
   * @return
   */
  public static boolean validZipFile(byte[] pZipFile, String pZipFilePath,
      FormTypeResult pResult) {
    boolean vValid = true;
    // Cleared first so a passing call leaves no stale message. validPadFile does no such reset.
    pResult.setZipPathMessage("");
    // An empty array fails before the name is checked. The extension test is case-sensitive, so
    // "forms.ZIP" fails.
    if (pZipFile.length == 0) {
      pResult.setZipPathMessage(NOT_A_CORRECT_FILE);
      vValid = false;
      return false;
    } else {
      if (!pZipFilePath.endsWith(".zip")) {
        pResult.setZipPathMessage(NOT_A_ZIP_FILE);
        vValid = false;
        return false;
      }
    }
    return vValid;
  }

  public static boolean validPadFile(byte[] padFile, String padFilePath,
      FormTypeResult result) {
    boolean vValid = true;
    if (padFile.length == 0) {
      result.setPADPathMessage(NOT_A_CORRECT_FILE);
      vValid = false;
      return false;
    } else {
      // This is case-sensitive like the zip check, so "layout.PAD" fails. A null array or path
      // throws.
      if (!padFilePath.endsWith(".pad")) {
        result.setPADPathMessage(NOT_A_PAD_FILE);
        vValid = false;
        return false;
      }
    }
    return vValid;
  }

  /**
   * Method to validate PenId.
   * 
   * @param pPenID
   * @return
   */
  public static boolean validPenId(String pPenID) {
    boolean vValid = false;
    // Expects four hyphen-separated alphanumeric groups of 3, 3, 3 and 2 characters, 14 in all,
    // e.g. "AB1-CD2-EF3-GH".
    Pattern vPattern = Pattern
        .compile("[A-Za-z0-9]{3}-{1}[A-Za-z0-9]{3}-{1}[A-Za-z0-9]{3}-{1}[A-Za-z0-9]{2}");
    Matcher vMatcher = vPattern.matcher(pPenID);
    boolean vTest = vMatcher.matches();
    if (vTest) {
      vValid = true;
    }
    return vValid;
  }
}
