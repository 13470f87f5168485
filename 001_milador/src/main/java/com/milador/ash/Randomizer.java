/*
 * Builds random strings by picking entries from a character array with SecureRandom. Passwords
 * take 6 to 10 entries from the configured characters.
 */
package com.milador.ash;

import java.security.SecureRandom;

public class Randomizer 
{
    
    private static final SecureRandom RANDOM = new SecureRandom();
    
    public static String generateNewPassword()
    {
        String[] validPasswordCharacters = AshProperties.validPasswordCharacters;
        String password = generateRandomString(6,10,validPasswordCharacters);
        return password;
    }
	
    public static String generateRandomString(int minLength, int maxLength, String[] validCharacters)
	{
		String generatedString = "";
    	int numberOfValidCharacters = validCharacters.length;
        // For 6 to 10, this is 6 + round(4u) with u in [0,1). Lengths 6 and 10 each have a 1/8
        // chance, and 7, 8 and 9 each have 1/4.
        int generatedStringLength = minLength + getRandomPositiveInteger(maxLength-minLength);
		
    	for (int i = 0; i < generatedStringLength; i++) 
        {
            // Indexes 0 to length-1; as with the length, the first and last entries are picked
            // half as often as the others.
            int randomIndex = getRandomPositiveInteger(numberOfValidCharacters - 1);
            String randomSingleCharacterString = validCharacters[randomIndex];
            generatedString += randomSingleCharacterString;
        }
        return generatedString;
	}
	
	public static int getRandomPositiveInteger(int max)
	{
	  // Rounding gives a value from 0 to max inclusive.
	  int randomNumber = (int)Math.round(max*RANDOM.nextDouble());
	  return randomNumber;
	}
    
}
