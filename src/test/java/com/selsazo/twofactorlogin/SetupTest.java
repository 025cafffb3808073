/*
 * Covers the first-run forms in order: CreatePassword, then StringToSeed, then
 * AccountConfirmationCode. Each refusal appears as a dialog while the same form stays shown.
 * Account codes are built by code as 32 characters plus an 8-digit hex CRC32, and are typed into
 * five 8-character boxes after the nickname.
 */
package com.selsazo.twofactorlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/** The app password, the seed and adding an account, with their errors. */
public class SetupTest extends AppDriver
{
    @Test
    public void createPasswordChecksLengthAndMatchAndShowsPasswords()
    {
        // Three characters is one short of the four that are required.
        createPassword("abc", "abc");
        assertEquals("CreatePassword", screen());
        assertTrue(dialog(), dialog().contains("has to be 4 characters long"));
        assertEquals("", field(0).w() + field(1).w());

        createPassword("abcd", "abce");
        assertTrue(dialog(), dialog().contains("doesn't match"));
        assertEquals("", field(0).w() + field(1).w());

        field(0).type("abcd");
        field(1).type("abcd");
        // Typed passwords are masked, one asterisk per character, until Show Passwords is pressed.
        assertEquals("****", field(0).text());
        press("Show Passwords");
        assertEquals("abcd", field(0).text());
        assertEquals("abcd", field(1).text());
        press("Hide passwords");
        assertEquals("****", field(1).text());

        press("Next");
        assertEquals("StringToSeed", screen());
    }

    @Test
    public void seedTakesExactly32CharactersAndCountsThemDown()
    {
        createPassword(PASSWORD, PASSWORD);
        field(0).type("abc");
        // 32 minus the three characters typed leaves 29.
        assertTrue(shows("29 characters left to enter"));
        press("Next");
        assertEquals("StringToSeed", screen());
        assertTrue(dialog(), dialog().contains("You must enter 32 random characters"));

        field(0).type("defghijklmnopqrstuvwxyz0123456789");
        assertTrue(shows("0 characters left to enter"));
        press("Next");
        assertEquals("AccountConfirmationCode", screen());
    }

    @Test
    public void addAccountStoresItEncryptedAndGoesToLoginOrChooseUser()
    {
        createPassword(PASSWORD, PASSWORD);
        seed();
        String code = code("0123456789abcdef0123456789abcdef");
        field(1).type(code.substring(0, 8));
        // 40 minus the eight characters typed leaves 32.
        assertTrue(shows("32 characters left to enter"));
        field(1).b("");
        addAccount("alice", code);
        // The first account leads to Login with a prompt, not straight into Main.
        assertTrue(dialog(), dialog().contains("please login"));
        assertEquals("Login", screen());
        Hashtable vault = (Hashtable) stored("hashtable");
        assertEquals(1, vault.size());
        // The stored table must hold neither the nickname nor the code in readable form.
        assertTrue(!vault.toString().contains("alice") && !vault.toString().contains(code));

        login(PASSWORD);
        openSettings();
        press("Add New User");
        seed();
        addAccount("bob", code(String.format("%032d", 5)));
        assertTrue(dialog(), dialog().contains("The user has been added"));
        // A later account ends on ChooseUser with a confirmation.
        assertEquals("ChooseUser", screen());
        assertEquals(2, ((Hashtable) stored("hashtable")).size());
    }

    @Test
    public void addAccountRefusesBadNicknamesAndCodes()
    {
        setUpAccounts("alice");
        openSettings();
        press("Add New User");
        seed();
        String code = code("0123456789abcdef0123456789abcdef");

        // Only the first 32 characters are given, so the checksum box stays empty.
        addAccount("bob", code.substring(0, 32));
        assertTrue(dialog(), dialog().contains("must be 40 characters long"));
        // A checksum that isn't hex is refused with its own message.
        field(5).type("zzzzzzzz");
        press("Next");
        assertTrue(dialog(), dialog().contains("The checksum only contains numbers"));
        field(5).b("");
        // Takes whichever of the two fixed checksums differs from the real one, so the mismatch is
        // certain.
        field(5).type(code.endsWith("00000000") ? "11111111" : "00000000");
        press("Next");
        assertTrue(dialog(), dialog().contains("wrong initial code"));
        field(0).b("");
        field(5).b("");
        field(5).type(code.substring(32));
        // With the right checksum but no nickname, the form asks for one and nothing is added.
        press("Next");
        assertTrue(dialog(), dialog().contains("you must enter a username"));
        assertEquals("AccountConfirmationCode", screen());
        assertEquals(1, ((Hashtable) stored("hashtable")).size());

        // ALICE clashes with the existing alice, so nicknames are compared without regard to case,
        // and no entry is added.
        field(0).type("ALICE");
        press("Next");
        assertTrue(dialog(), dialog().contains("nickname does already exist"));
        assertEquals("", field(0).w());
        assertEquals(1, ((Hashtable) stored("hashtable")).size());
    }
}
