/*
 * Walks the Settings form and the screens it leads to. Each test checks both what is visible and
 * what is stored under the keys that stored reads, such as hashtable, which holds one entry per
 * account. Tests call cancelNext before an action whose effect must then not happen.
 */
package com.selsazo.twofactorlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

/** Settings, about, password change, deleting, reset, exit and commands. */
public class SettingsTest extends AppDriver
{
    @Test
    public void settingsShowsTheActiveAccountAndSwitchAndDeleteOnlyForSeveral()
    {
        setUpAccounts("alice");
        openSettings();
        assertTrue(shows("alice"));
        for (String button : new String[] {"About", "Set Password Cache", "Add New User", "Change Password", "Reset App"})
        {
            assertTrue(button, shows(button));
        }
        // With only one account, neither Switch User nor Delete User appears.
        assertFalse(shows("Switch User") || shows("Delete User"));

        press("Add New User");
        seed();
        addAccount("bob", code(String.format("%032d", 1)));
        // Adding from Settings ends on ChooseUser, so back returns to Settings, which now has two
        // accounts.
        command(toolbar().back());
        assertTrue(shows("Switch User") && shows("Delete User"));
    }

    @Test
    public void addNewUserIsRefusedAtTenAccounts()
    {
        // Ten different codes, from indexes 0 to 9, reach the account limit.
        setUpAccounts("a0", "a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9");
        openSettings();
        press("Add New User");
        // The refusal stays on Settings instead of opening the seed form.
        assertEquals("Settings", screen());
        assertTrue(dialog(), dialog().contains("limit of 10 users"));
    }

    @Test
    public void aboutShowsNameVersionContactAndYear()
    {
        setUpAccounts("alice");
        openSettings();
        press("About");
        assertEquals("About", screen());
        // These texts are matched exactly, so any change of wording on About must be made here
        // too.
        assertTrue(shows("Quillbox Two Factor Login"));
        assertTrue(shows("Version: 1.3"));
        assertTrue(shows("Contact: support@quillbox.example"));
        assertTrue(shows("2016 \u00a9 Brightvale Software"));
    }

    @Test
    public void changePasswordReencryptsTheAccountsUnderTheNewPassword() throws Exception
    {
        setUpAccounts("alice", "bob");
        openSettings();
        press("Set Password Cache");
        // A one-hour cache is turned on first so that the test can check the change removes it.
        nth(com.codename1.d.c_2.class, 0).a(true);
        nth(com.codename1.l.h.c_2.class, 0).c(1);
        press("Save");
        press("Change Password");
        field(0).type("wrong");
        press("Next");
        // A wrong current password is refused before the new ones are compared.
        assertTrue(dialog(), dialog().contains("Wrong Password!"));
        field(0).b("");
        field(0).type(PASSWORD);
        field(1).type("newpass");
        field(2).type("newpasz");
        press("Next");
        // The new password and its repeat differ in one letter, so they are refused.
        assertTrue(dialog(), dialog().contains("doesn't match"));
        field(2).b("");
        field(2).type("newpass");
        press("Next");
        assertTrue(dialog(), dialog().contains("Your password has been updated"));
        assertEquals("Login", screen());
        assertFalse("the cache of the old password is removed", com.codename1.f.q.a().d("passwordCache"));

        launch();
        assertEquals("Login", screen());
        login(PASSWORD);
        // After the relaunch, the old password counts as the first wrong attempt.
        assertTrue(dialog(), dialog().contains("Attempt 1 of 5"));
        login("newpass");
        assertEquals("ChooseUser", screen());
        // Both accounts are listed after logging in with the new password, so both were
        // re-encrypted under it.
        assertEquals(2, list().items().size());
    }

    @Test
    public void deleteUserRemovesThePickedAccountOnlyWhenConfirmed() throws Exception
    {
        setUpAccounts("alice", "bob");
        openSettings();
        press("Delete User");
        // The active account, alice, is left out of the choices.
        assertEquals("[bob]", list().items().toString());
        com.codename1.l.l.cancelNext();
        list().pick("bob");
        // The deletion was cancelled, so both entries stay in the stored table.
        assertEquals(2, ((Hashtable) stored("hashtable")).size());

        press("Delete User");
        list().pick("bob");
        assertTrue(dialog(), dialog().contains("The user has been deleted"));
        assertEquals("Settings", screen());
        // The deletion was confirmed, so one entry remains; after a relaunch, that single account
        // logs straight into Main.
        assertEquals(1, ((Hashtable) stored("hashtable")).size());

        launch();
        login(PASSWORD);
        assertEquals("Main", screen());
    }

    @Test
    public void resetAppRemovesAllDataOnlyWhenConfirmed()
    {
        setUpAccounts("alice");
        openSettings();
        com.codename1.l.l.cancelNext();
        press("Reset App");
        assertEquals("Settings", screen());
        // A cancelled reset leaves the stored table in place.
        assertTrue(com.codename1.f.q.a().d("hashtable"));

        press("Reset App");
        assertEquals("CreatePassword", screen());
        // A confirmed reset clears all four keys and returns to password creation.
        for (String key : new String[] {"hashtable", "hashtableIV", "Initialized", "BlockLogin"})
        {
            assertFalse(key, com.codename1.f.q.a().d(key));
        }
    }

    @Test
    public void exitCommandEndsTheApp()
    {
        setUpAccounts("alice");
        // The first left-side toolbar command finishes the activity.
        command(toolbar().left().get(0));
        assertTrue(activity.get().isFinishing());
    }

    @Test
    public void toolbarCommandsGoWhereEachScreenSays()
    {
        setUpAccounts("alice");
        openSettings();
        assertEquals("Settings", screen());
        press("About");
        // Back from About returns to Settings, and back from Settings returns to Main.
        command(toolbar().back());
        assertEquals("Settings", screen());
        command(toolbar().back());
        assertEquals("Main", screen());
        response("123456789");
        // Back from the Response form returns to Main.
        command(toolbar().back());
        assertEquals("Main", screen());
        openSettings();
        press("Add New User");
        // Back from the seed form opened by Add New User returns to Settings.
        command(toolbar().back());
        assertEquals("Settings", screen());
    }
}
