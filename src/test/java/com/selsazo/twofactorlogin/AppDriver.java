/*
 * Drives the app end to end for the test classes that extend it. Every test begins in launch,
 * which clears two static fields of the activity so that a new app is built, and then sets the
 * activity up. The helpers read the shown form's components depth first and act on them by index
 * or by exact text. Compound helpers such as createPassword, seed, addAccount and login chain
 * these steps through the app's forms in order, and setUpAccounts runs the whole first-run path.
 * Tests that call launch again rely on stored data outlasting it.
 */
package com.selsazo.twofactorlogin;

import com.codename1.l.ah;
import com.codename1.l.ai;
import com.codename1.l.c_2;
import com.codename1.l.h_2;
import com.codename1.l.j_2;
import com.codename1.l.k;
import com.codename1.l.l;
import com.codename1.l.m;
import com.codename1.l.u;
import com.codename1.l.v;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric and uses it as a person would, through the framework stand-in:
 * reads the form on the screen and the last dialog, types, presses and picks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver
{
    /**
     * The app password that setUpAccounts sets; tests use it to log in again after a relaunch.
     */
    protected static final String PASSWORD = "secret1";
    protected ActivityController<TwoFactorLoginStub> activity;

    @Before
    public void launch() throws Exception
    {
        // A new process: Robolectric keeps statics between tests, so the kept app is dropped.
        Field app = TwoFactorLoginStub.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, null);
        Field firstRun = TwoFactorLoginStub.class.getDeclaredField("firstRun");
        firstRun.setAccessible(true);
        firstRun.set(null, true);
        activity = Robolectric.buildActivity(TwoFactorLoginStub.class).setup();
    }

    protected String screen()
    {
        return m.c().x().bg();
    }

    protected String dialog()
    {
        // Title and text are joined so that a test can look for a phrase from either one with
        // contains.
        return l.lastTitle() + " " + l.lastText();
    }

    protected List<k> components()
    {
        List<k> all = new ArrayList<k>();
        collect(m.c().x(), all);
        return all;
    }

    /**
     * Walks the tree depth first and adds each container before its children; the indexes used by
     * nth and press follow this order.
     */
    private static void collect(j_2 container, List<k> all)
    {
        for (k c : container.components())
        {
            all.add(c);
            if (c instanceof j_2)
            {
                collect((j_2) c, all);
            }
        }
    }

    protected <T extends k> T nth(Class<T> type, int n)
    {
        int seen = 0;
        for (k c : components())
        {
            // seen is compared before it is incremented, so n = 0 returns the first match and n =
            // 1 the second.
            if (type.isInstance(c) && seen++ == n)
            {
                return type.cast(c);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " #" + n + " on " + screen());
    }

    protected ah field(int n)
    {
        return nth(ah.class, n);
    }

    protected v list()
    {
        return nth(v.class, 0);
    }

    protected boolean shows(String text)
    {
        for (k c : components())
        {
            // The text must match exactly, not as a substring; a component whose text is null
            // simply doesn't match.
            if (text.equals(c.text()))
            {
                return true;
            }
        }
        return false;
    }

    protected static Object stored(String key)
    {
        return com.codename1.f.q.a().f(key);
    }

    protected ai toolbar()
    {
        return m.c().x().toolbar();
    }

    /** From Main by its settings command, or back from a screen that has none. */
    protected void openSettings()
    {
        command(toolbar().right().isEmpty() ? toolbar().back() : toolbar().right().get(0));
    }

    protected void press(String text)
    {
        for (k c : components())
        {
            // Only the first button with exactly this text is pressed; if there is none, the test
            // fails and the message names the current screen.
            if (c instanceof c_2 && c.text().equals(text))
            {
                ((c_2) c).press();
                return;
            }
        }
        throw new AssertionError("No button " + text + " on " + screen());
    }

    protected void command(h_2 cmd)
    {
        cmd.a(new com.codename1.l.b.a_2(cmd));
    }

    protected void createPassword(String first, String second)
    {
        field(0).type(first);
        field(1).type(second);
        press("Next");
    }

    protected void seed()
    {
        field(0).type("abcdefghijklmnopqrstuvwxyz012345");
        press("Next");
    }

    /** A valid 40-character code: 32 characters and their CRC32 in hex. */
    protected static String code(String first32)
    {
        CRC32 crc = new CRC32();
        crc.update(first32.getBytes());
        // The 32 given characters are followed by their CRC32 as eight lowercase hex digits, which
        // makes the 40 characters that addAccount splits.
        return first32 + String.format("%08x", crc.getValue());
    }

    protected void addAccount(String nickname, String code)
    {
        field(0).type(nickname);
        // Part p takes characters 8p to 8p+8 into field p+1. The clamps let a shorter code fill
        // fewer boxes, so a 32-character code leaves the fifth box empty.
        for (int part = 0; part < 5; part++)
        {
            field(part + 1).type(code.substring(Math.min(8 * part, code.length()), Math.min(8 * part + 8, code.length())));
        }
        press("Next");
    }

    protected void login(String password)
    {
        field(0).type(password);
        press("Login");
    }

    /** First run: the app password and one account per nickname; ends logged in. */
    protected void setUpAccounts(String... nicknames)
    {
        createPassword(PASSWORD, PASSWORD);
        seed();
        // %032d pads the index to 32 digits, so each account gets a different code; for example, i
        // = 3 gives 31 zeros followed by 3.
        addAccount(nicknames[0], code(String.format("%032d", 0)));
        login(PASSWORD);
        for (int i = 1; i < nicknames.length; i++)
        {
            // Once an account has been added the app shows ChooseUser, so Settings is opened again
            // for the next one.
            if (!screen().equals("Settings"))
            {
                openSettings();
            }
            press("Add New User");
            seed();
            addAccount(nicknames[i], code(String.format("%032d", i)));
        }
    }

    protected String response(String challenge)
    {
        field(0).type(challenge);
        press("Generate Response");
        // The response is read from the third component of class u on the Response form.
        return nth(u.class, 2).text();
    }
}
