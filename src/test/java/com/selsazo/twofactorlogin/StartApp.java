package com.selsazo.twofactorlogin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric, the app's Android host, creates, starts and resumes the activity
 * and runs its main looper, so the first screen is printed on the console. It asserts nothing and
 * is left out of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start()
    {
        Robolectric.buildActivity(TwoFactorLoginStub.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
