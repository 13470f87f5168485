/*
 * Draws 100 passwords from Randomizer and checks that each has 6 to 10 characters, all taken from
 * AshProperties.validPasswordCharacters.
 */
package com.milador.ash;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RandomizerTest {

	@Test
	public void newPasswordsHaveSixToTenValidCharacters() {
		List<String> valid = Arrays.asList(AshProperties.validPasswordCharacters);
		for (int i = 0; i < 100; i++) {
			String password = Randomizer.generateNewPassword();
			assertTrue(password, password.length() >= 6 && password.length() <= 10);
			for (char c : password.toCharArray()) {
				// The password is the failure message, so a bad draw shows up in the report.
				assertTrue(password, valid.contains(String.valueOf(c)));
			}
		}
	}
}
