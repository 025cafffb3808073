// Stand-in for the framework: Display, joined to the Android activity that hosts the app.
package com.codename1.l;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class m {
    private static final m INSTANCE = new m();
    private static boolean initialized;
    private Activity activity;
    private final Hashtable<String, String> properties = new Hashtable<String, String>();
    private q current;
    private int fetchInterval;

    public static boolean b() {
        return initialized;
    }

    public static void a(Object activity) {
        INSTANCE.activity = (Activity) activity;
        initialized = true;
    }

    public static void a() {
        initialized = false;
    }

    public static m c() {
        return INSTANCE;
    }

    /**
     * Only values stored through b(key, value) are found here, whereas Codename One's Display also
     * answers built-in keys from the platform.
     */
    public String a(String key, String def) {
        String value = properties.get(key);
        return value == null ? def : value;
    }

    public void b(String key, String value) {
        properties.put(key, value);
    }

    public String V() {
        return "and";
    }

    public int z() {
        return activity == null ? 0 : activity.getResources().getDisplayMetrics().widthPixels;
    }

    public int A() {
        return activity == null ? 0 : activity.getResources().getDisplayMetrics().heightPixels;
    }

    public boolean ab() {
        return true;
    }

    public void j(int seconds) {
        fetchInterval = seconds;
    }

    public int fetchInterval() {
        return fetchInterval;
    }

    public q x() {
        return current;
    }

    public void a(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void L() {
        if (activity != null) {
            activity.finish();
        }
    }

    public int a(float mm) {
        float dpi = activity == null ? 160 : activity.getResources().getDisplayMetrics().xdpi;
        return Math.round(mm * dpi / 25.4f);
    }

    public Activity activity() {
        return activity;
    }

    void show(q form) {
        current = form;
        System.out.println((form.bg() + " | " + form.text()).replace("\n", " "));
    }
}
