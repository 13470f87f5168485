/*
 * Calls the static validators of ASHValidatorUtility directly with passing and failing input. Some
 * validators take a FormTypeResult and write the reason for a failure into it. The tests reuse one
 * result object and read the message after each failure, so each message must belong to the latest
 * call.
 */
package com.milador.ash.portal.utils;

import static com.milador.ash.portal.utils.ASHValidatorUtility.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.milador.ash.portal.result.FormTypeResult;

import org.junit.Test;

public class ASHValidatorUtilityTest {

	@Test
	public void userNamesLengthsAndCharacters() {
		assertTrue(validUserName("anna-72"));
		// The hyphen is allowed but the underscore is not; a 33-character name is too long.
		assertFalse(validUserName("anna_72"));
		assertFalse(validUserName("a23456789012345678901234567890123"));
		assertTrue(validMinLength("abc", 3));
		// Null fails even when the minimum length is zero.
		assertFalse(validMinLength(null, 0));
		assertTrue(validMaxLength("abc", 3));
		assertFalse(validMaxLength("abc", 2));
		// validCharacters accepts spaces, dots, underscores and hyphens but not a slash;
		// validNameCharacters rejects a space.
		assertTrue(validCharacters("Form 1.a_b-c"));
		assertFalse(validCharacters("Form/1"));
		assertFalse(validNameCharacters("a b"));
		assertTrue(validThresholdLevelName("Very strict 2"));
		assertFalse(validThresholdLevelName("strict!"));
	}

	@Test
	public void passwordsAndMailAddresses() {
		// A password of 6 characters is too short, one of 7 is accepted, and one of 32 is too
		// long.
		assertFalse(validPasswordLength("abcdef"));
		assertTrue(validPasswordLength("abcdefg"));
		assertFalse(validPasswordLength("a234567890123456789012345678901b"));
		assertTrue(validPasswordCharacters("a#B-1_!"));
		assertFalse(validPasswordCharacters("a b"));
		assertTrue(validEmailAddress("anna.berg@mail.example.com"));
		// A domain without a dot fails, and so does a space in the local part.
		assertFalse(validEmailAddress("anna@example"));
		assertFalse(validEmailAddress("anna berg@example.com"));
	}

	@Test
	public void formTypeNamesReportWhatIsWrong() {
		FormTypeResult result = new FormTypeResult();
		assertTrue(validFormTypeName("Survey_2.1", result));
		// Each failure replaces the message. The checks cover an empty name, a name starting with
		// a digit, and a name of 65 characters, which is one over the 64-character limit.
		assertFalse(validFormTypeName("", result));
		assertEquals("You must write a form type name.", result.getFormTypeNameMessage());
		assertFalse(validFormTypeName("2Survey", result));
		assertEquals("The form type name is not correct.", result.getFormTypeNameMessage());
		assertFalse(validFormTypeName("S" + "x".repeat(64), result));
		assertEquals("The form type name can not be longer than 64 characters.", result.getFormTypeNameMessage());
	}

	@Test
	public void zipAndPadFileNamesAndPenIds() {
		FormTypeResult result = new FormTypeResult();
		assertTrue(validZipFile(new byte[] {1}, "forms.zip", result));
		// An empty byte array fails as "Not a correct file."; an upper-case ".ZIP" fails the
		// extension check, so the check is case-sensitive.
		assertFalse(validZipFile(new byte[0], "forms.zip", result));
		assertEquals("Not a correct file.", result.getZipPathMessage());
		assertFalse(validZipFile(new byte[] {1}, "forms.ZIP", result));
		assertEquals("Must be a zip file.", result.getZipPathMessage());
		assertTrue(validPadFile(new byte[] {1}, "layout.pad", result));
		assertFalse(validPadFile(new byte[] {1}, "layout.PAD", result));
		assertEquals("Must be a pad file.", result.getPADPathMessage());
		// Pen ids are three groups of three characters and a final group of two, joined by
		// hyphens; a three-character last group or missing hyphens fail.
		assertTrue(validPenId("AB1-CD2-EF3-GH"));
		assertFalse(validPenId("AB1-CD2-EF3-GH4"));
		assertFalse(validPenId("AB1CD2EF3GH"));
	}
}
