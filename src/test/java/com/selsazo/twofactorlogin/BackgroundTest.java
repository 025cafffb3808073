/*
 * Exercises the password cache and what happens while the activity is stopped. setCache drives the
 * Settings form, storeCache rewrites the stored cache entry with a chosen age and length, and
 * stopFor moves the main looper's clock forward while the activity is stopped. Most tests start
 * from setUpAccounts and are therefore logged in.
 */
package com.selsazo.twofactorlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.twofactor.PasswordCacheEntry;

import com.codename1.l.m;
import com.codename1.l.q;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;

/** The password cache, background fetches and the activity's lifecycle. */
public class BackgroundTest extends AppDriver
{
    private static final long MINUTE = 60000L;

    /**
     * Opens Settings only when it isn't already shown. on goes to the first com.codename1.d.c_2,
     * and hours and minutes go to the first and second com.codename1.l.h.c_2 in that order.
     */
    private void setCache(boolean on, int hours, int minutes)
    {
        if (!screen().equals("Settings"))
        {
            openSettings();
        }
        press("Set Password Cache");
        nth(com.codename1.d.c_2.class, 0).a(on);
        nth(com.codename1.l.h.c_2.class, 0).c(hours);
        nth(com.codename1.l.h.c_2.class, 1).c(minutes);
        press("Save");
    }

    private static void storeCache(long createdAgo, int minutes)
    {
        // Needs an existing entry and keeps its password so that only the timing changes. Example:
        // createdAgo of 61 minutes with minutes of 60 gives an entry that expired one minute ago.
        String password = ((PasswordCacheEntry) stored("passwordCache")).getPassword();
        com.codename1.f.q.a().a("passwordCache",
            new PasswordCacheEntry(password, minutes, new Date(System.currentTimeMillis() - createdAgo)));
    }

    /** The activity is stopped for that long, so the host fetches once a minute, then resumed. */
    private void stopFor(int minutes)
    {
        activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        activity.restart().resume();
        // The extra idle runs the tasks posted during restart and resume before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordCacheIsStoredExtendedAndRemoved()
    {
        setUpAccounts("alice");
        setCache(true, 0, 0);
        // Zero hours and zero minutes are refused, and no cache is stored.
        assertTrue(dialog(), dialog().contains("You can't select 0 hours and 0 minutes"));
        assertFalse(com.codename1.f.q.a().d("passwordCache"));

        setCache(true, 1, 30);
        assertEquals("Settings", screen());
        PasswordCacheEntry cache = (PasswordCacheEntry) stored("passwordCache");
        // 1 hour 30 minutes becomes a 90-minute span, and the duration key holds the same 90.
        assertEquals(90 * MINUTE, cache.getExpires().getTime() - cache.getCreated().getTime());
        assertEquals(90, stored("passwordCacheDuration"));

        // Aging the entry by ten minutes makes the extension from moving to About visible as a
        // created time within the last minute.
        storeCache(10 * MINUTE, 90);
        press("About");
        cache = (PasswordCacheEntry) stored("passwordCache");
        assertTrue("moving to another screen extends it", cache.getCreated().getTime() > System.currentTimeMillis() - MINUTE);

        command(toolbar().back());
        // Turning the cache off removes the entry altogether.
        setCache(false, 1, 30);
        assertFalse(com.codename1.f.q.a().d("passwordCache"));
    }

    @Test
    public void withoutCacheTheThirdFetchInARowLogsOut()
    {
        setUpAccounts("alice");
        // Two stopped minutes keep Main, while the three that follow end on Login.
        stopFor(2);
        assertEquals("Main", screen());
        stopFor(3);
        assertEquals("Login", screen());
        login(PASSWORD);
        assertEquals("Main", screen());
        // Logging in again still decrypts the account, because the response keeps its three groups
        // of three digits.
        assertTrue(response("123456789").matches("\\d{3} \\d{3} \\d{3}"));
    }

    @Test
    public void cacheOutsideItsWindowLogsOutAtTheNextFetch() throws Exception
    {
        setUpAccounts("alice");
        setCache(true, 1, 0);
        // A relaunch with a live cache starts on Main without asking for a login.
        launch();
        assertEquals("Main", screen());

        stopFor(10);
        assertEquals("inside its window the cache keeps the session", "Main", screen());

        // Created 61 minutes ago with a 60-minute length, the entry is past its window, so one
        // fetch logs out.
        storeCache(61 * MINUTE, 60);
        stopFor(1);
        assertEquals("Login", screen());
        assertFalse("an expired cache is removed", com.codename1.f.q.a().d("passwordCache"));
        login(PASSWORD);
        assertEquals("Main", screen());

        setCache(true, 1, 0);
        // A negative age puts the created time ten minutes after now, and that counts as outside
        // the window.
        storeCache(-10 * MINUTE, 60);
        stopFor(1);
        assertEquals("a cache set in the future logs out", "Login", screen());
    }

    @Test
    public void fetchBeforeTheFirstDisplayDoesNothing()
    {
        final boolean[] done = new boolean[1];
        // A new AppStateMachine has shown no form yet; the callback must be called with true
        // before the call returns, because done is read right after it.
        new AppStateMachine().a(0, new com.codename1.m.a_2<Boolean>()
        {
            public void a(Boolean value)
            {
                done[0] = value;
            }
        });
        assertTrue(done[0]);
    }

    @Test
    public void pauseStopAndRecreateShowTheFormThatWasShowing()
    {
        setUpAccounts("alice");
        openSettings();
        q settings = m.c().x();
        activity.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A plain pause and resume must keep the very same form instance.
        assertSame(settings, m.c().x());

        press("About");
        // Zero minutes stops and restarts the activity with no time passing, so no fetch runs.
        stopFor(0);
        assertEquals("About", screen());

        Object app = activity.get().getApp();
        activity.recreate();
        // The recreated activity must give back the same app object, which is kept in the static
        // field that launch clears.
        assertSame(app, activity.get().getApp());
        assertEquals("About", screen());
        command(toolbar().back());
        assertEquals("Settings", screen());
        // Three stopped minutes without a cache log out, which shows that fetches still reach the
        // kept app.
        stopFor(3);
        assertEquals("the recreated activity's app still logs out", "Login", screen());
    }
}
