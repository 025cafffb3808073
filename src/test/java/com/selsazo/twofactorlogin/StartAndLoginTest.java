/*
 * Checks which form a launch opens for the stored state, and the count of wrong passwords kept in
 * storage. Each launch rebuilds the app, yet the count and the lock carry over. Five wrong
 * passwords in a row lock login, and a right password before that restarts the count.
 */
package com.selsazo.twofactorlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.twofactor.PasswordCacheEntry;

import java.util.Date;

import org.junit.Test;

/** The first screen, and logging in with the lock after five wrong passwords. */
public class StartAndLoginTest extends AppDriver
{
    @Test
    public void startShowsTheScreenThatFitsTheStoredState() throws Exception
    {
        // Nothing is stored yet, so the first form is password creation.
        assertEquals("CreatePassword", screen());
        setUpAccounts("alice");
        launch();
        assertEquals("Login", screen());

        login(PASSWORD);
        openSettings();
        press("Set Password Cache");
        nth(com.codename1.d.c_2.class, 0).a(true);
        nth(com.codename1.l.h.c_2.class, 0).c(1);
        press("Save");
        launch();
        // A live one-hour cache skips the login form.
        assertEquals("Main", screen());

        PasswordCacheEntry cache = (PasswordCacheEntry) stored("passwordCache");
        // The cache is rewritten so that it expired a minute ago, and then it no longer skips
        // login.
        com.codename1.f.q.a().a("passwordCache",
            new PasswordCacheEntry(cache.getPassword(), 60, new Date(System.currentTimeMillis() - 61 * 60000L)));
        launch();
        assertEquals("Login", screen());
    }

    @Test
    public void loginGoesToMainOrChooseUserAndCountsWrongPasswords() throws Exception
    {
        setUpAccounts("alice");
        launch();
        login("wrong");
        assertEquals("Login", screen());
        assertTrue(dialog(), dialog().contains("Attempt 1 of 5"));
        login(PASSWORD);
        assertEquals("Main", screen());

        openSettings();
        press("Add New User");
        seed();
        addAccount("bob", code(String.format("%032d", 7)));
        launch();
        login(PASSWORD);
        // With two accounts, login leads to ChooseUser instead of Main.
        assertEquals("ChooseUser", screen());
    }

    @Test
    public void fiveWrongPasswordsInARowLockLoginAcrossRestarts() throws Exception
    {
        setUpAccounts("alice");
        launch();
        for (int i = 0; i < 4; i++)
        {
            login("wrong");
        }
        assertTrue(dialog(), dialog().contains("Attempt 4 of 5"));
        login(PASSWORD);
        assertEquals("Main", screen());

        launch();
        login("wrong");
        assertTrue("a right password restarts the count", dialog().contains("Attempt 1 of 5"));
        login("wrong");
        // Two wrong passwords before this relaunch and two after it make four in a row.
        launch();
        login("wrong");
        login("wrong");
        assertTrue("the count lasts across a restart", dialog().contains("Attempt 4 of 5"));
        login("wrong");
        // The fifth wrong password in a row locks login.
        assertTrue(dialog(), dialog().contains("You will not be able to login for 20 minutes"));

        launch();
        login(PASSWORD);
        assertEquals("Login", screen());
        // During the lock even the right password is refused.
        assertTrue(dialog(), dialog().contains("Please try again in 20 minutes"));
    }
}
