/*
 * Checks challenge-response through the Main and Response forms, and account switching through
 * ChooseUser and Settings. Responses are compared by value: the same account and challenge must
 * give the same response, and a different challenge or account must give a different one.
 */
package com.selsazo.twofactorlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The response code for a challenge, and choosing the account it is for. */
public class ResponseTest extends AppDriver
{
    @Test
    public void challengeGivesTheSameResponseForTheSameAccountAndCode()
    {
        setUpAccounts("alice");
        field(0).type("123");
        // Nine digits minus the three typed leaves six; the next typing completes 123456789.
        assertTrue(shows("6 characters left to enter"));
        field(0).type("456789");
        press("Generate Response");
        assertEquals("Response", screen());
        String first = nth(com.codename1.l.u.class, 2).text();
        assertTrue(first, first.matches("\\d{3} \\d{3} \\d{3}"));

        command(toolbar().back());
        assertEquals(first, response("123456789"));
        command(toolbar().back());
        // Changing only the last digit must change the response.
        assertNotEquals(first, response("123456780"));
    }

    @Test
    public void challengeMustBeNineDigits()
    {
        setUpAccounts("alice");
        field(0).type("12345a789");
        press("Generate Response");
        assertTrue(dialog(), dialog().contains("can only contain numbers"));
        press("Generate Response");
        // After the letter is rejected the field is empty again, so pressing once more reports a
        // missing challenge.
        assertTrue(dialog(), dialog().contains("You must enter the 9 digit challenge code"));
        field(0).type("12345678");
        press("Generate Response");
        assertTrue(dialog(), dialog().contains("needs to be 9 digits"));
        assertEquals("Main", screen());
    }

    @Test
    public void chooseUserListsTheOtherAccountsAndSwitchesToThePickedOne()
    {
        setUpAccounts("alice", "bob", "carol");
        assertEquals("ChooseUser", screen());
        assertTrue(shows("alice"));
        // With alice active after carol is added, the list holds only the other two accounts.
        assertEquals(2, list().items().size());
        assertTrue(list().items().containsAll(Arrays.asList("bob", "carol")));
        list().pick("bob");
        assertEquals("Main", screen());
        String bob = response("123456789");

        command(toolbar().back());
        openSettings();
        assertTrue(shows("bob"));
        press("Switch User");
        assertTrue(list().items().containsAll(Arrays.asList("alice", "carol")));
        list().pick("alice");
        assertEquals("Main", screen());
        // alice's code comes from index 0 and bob's from index 1, so the same challenge gives
        // different responses.
        assertNotEquals(bob, response("123456789"));
    }
}
