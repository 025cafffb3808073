/*
 * Android activity that hosts the app by keeping one static AppStateMachine across activity
 * instances and driving it from the lifecycle. onResume binds the library to this activity,
 * creates the state machine on first use and hands this Runnable to m.c().a. run then calls init
 * once, or reshows the form recorded at onPause, or else asks the state machine to update its
 * display. onStop, when no activity result is awaited, drops the recorded form and has the state
 * machine save its own, so the next run goes through updateDisplay.
 */
package com.selsazo.twofactorlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.codename1.g.b_2;
import com.codename1.impl.android.AndroidNativeUtil;
import com.codename1.impl.android.CodenameOneActivity;
import com.codename1.impl.android.c_2;
import com.codename1.l.l;
import com.codename1.l.m;
import com.codename1.l.q;
import com.codename1.location.AndroidLocationPlayServiceManager;
import com.codename1.social.GoogleImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwoFactorLoginStub extends CodenameOneActivity implements Runnable {
	private static TwoFactorLoginStub instance;
	private static AppStateMachine app;
	/**
	 * Guards pendingForm, which onPause, onStop and run all read or write from different threads.
	 */
	private static final Object lock = new Object();
	private boolean resumed;
	/**
	 * Form current at onPause; onStop clears it unless a result is awaited, so it survives only a
	 * pause that returns without a stop, or a stop while waiting for a result.
	 */
	private q pendingForm;
	String[] consumableProducts = {};
	/**
	 * Static like app, so the kept app is initialised once and a recreated activity does not
	 * reset its controller, counter and logout flag.
	 */
	private static boolean firstRun= true;

	public TwoFactorLoginStub() {
		instance = this;
	}

	protected Object getApp() {
		return app;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			m.c().b("IncludeGPlayServices", "true");
			AndroidNativeUtil.addLifecycleListener(AndroidLocationPlayServiceManager.getInstance());
			GoogleImpl.init();
			AndroidNativeUtil.addLifecycleListener((com.codename1.impl.android.m) com.codename1.social.a_2.getInstance());
	}

	protected void onResume() {
		resumed = true;
		super.onResume();
		
		// Both branches bind the library to this activity; only the first setup also stores the
		// build properties.
		if(!m.b()) {
			m.a((Object) this);
						m.c().b("build_key", "YOUR_BUILD_KEY");
						m.c().b("package_name", "com.example.twofactorlogin");
						m.c().b("built_by_user", "builder@mail.example");
		} else {
			m.a((Object) this);
		}
		
		// Created only while app is null, so a recreated activity keeps the same state machine.
		if(app == null) {
			app = new AppStateMachine();
			if(app instanceof com.codename1.j.a_2) {
				com.codename1.impl.a_2.a((com.codename1.j.a_2)app);
			}
		}
		if(app instanceof com.codename1.j.a_2) {
			c_2.a((com.codename1.j.a_2)app, this);
		}
		if(app instanceof b_2) {
			Intent i = getIntent();
			if(i != null){
			// A LocalNotificationID extra in the launching intent is passed on to app.
			if(i.getExtras() != null && i.getExtras().containsKey("LocalNotificationID")) {
				String id = i.getExtras().getString("LocalNotificationID");
				((b_2)app).a(id);
				}
			}
		}
		m.c().a(this);
	}

	protected void onPause() {
		super.onPause();
		synchronized(lock) {
			pendingForm = m.c().x();
		}
		resumed = false;
	}

	public void run() {
		
		if(firstRun){
			firstRun = false;
			app.init(this);
		} else {
			// go back to the app state that was known before the OS activity took over
			synchronized(lock) {
				if(pendingForm != null) {
					if(pendingForm instanceof l) {
						((l)pendingForm).bL();
					} else {
						pendingForm.bK();
					}
					// This path skips the state machine; fireIntentResult runs, and the recorded
					// form is cleared so a later run does not show it again.
					fireIntentResult();
					pendingForm = null;
					return;
				}
			}
		}
		app.updateDisplay();
	}

	protected void onStop() {
		super.onStop();
		// While an activity result is awaited, the form from onPause is kept so run can restore
		// it.
		if(!isWaitingForResult()) {
			synchronized(lock) {
				pendingForm = null;
			}
			m.c().a(new Runnable() {
				public void run() {
					app.saveCurrentForm();
				}
			});
			resumed = false;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		m.c().a(new Runnable() {
			public void run() {
				app.destroy();
				m.a();
			}
		});
		resumed = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public String getBase64EncodedPublicKey() {
		return "null";
	}

	/**
	 * True if the superclass reports the sku as consumable or it appears in consumableProducts,
	 * which is empty here.
	 */
	public boolean isConsumable(String sku) {
		boolean found = super.isConsumable(sku);
		if(found) {
			return true;
		}
		List list = new ArrayList();
		Collections.addAll(list, consumableProducts);
		return list.contains(sku);
	}
}
