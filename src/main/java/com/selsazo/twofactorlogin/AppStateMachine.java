/*
 * Tracks whether the two-factor session must end, and restores the screen when the app comes back.
 * Background fetches through a() check the stored passwordCache entry's created and expires dates,
 * or count fetches made without any cache, and on a breach they reset the session and set
 * loggedOut. updateDisplay builds the TwoFactorController on the first display, and afterwards
 * reshows the form kept by saveCurrentForm and then acts on the loggedOut flag. init must run
 * before the other calls, because it sets counterLimit.
 */
package com.selsazo.twofactorlogin;

import app.twofactor.PasswordCacheEntry;
import app.twofactor.TwoFactorController;

import com.codename1.l.ai;
import com.codename1.l.l;
import com.codename1.l.m;
import com.codename1.l.q;

import java.util.Date;

public class AppStateMachine implements com.codename1.b.a_2{
    /**
     * Kept by saveCurrentForm; while it is null, updateDisplay builds the controller instead of
     * showing a form.
     */
    private q currentForm;
    private TwoFactorController controller;
    private boolean debug, loggedOut;
    /**
     * counter holds the fetches that found no passwordCache since the last display; init sets
     * counterLimit to 2.
     */
    private int counter, counterLimit;
    
    public void init(Object context) {
        ai.E(true);
        loggedOut = false;
        this.counter = 0;
        counterLimit = 2;
        controller = null;
        debug = false;
    }
    
    public void updateDisplay() {
        if(currentForm != null){
            if(debug){
                System.out.println("will now call for update display");
            }
            // The saved form is shown first, then a logout flagged by a background fetch is acted
            // on and goes to Login. The flag and the counter are then cleared, so only fetches
            // between displays count toward the limit.
            currentForm.bK();
            handleLogOut();
        } else {
            // Created only on this branch, so background fetches before the first display report
            // true without checking anything.
            controller = new TwoFactorController("/theme");
            debug = controller.isDebugMode();
            if(m.c().ab()){
                if(debug){
                    m.c().j(10);
                } else {
                    m.c().j(60);
                }
            }
        }
    }
    
    public void saveCurrentForm() {
        // When the current form is an l, bM is called on it and the current form is read again, so
        // the form kept is whichever is current afterward.
        currentForm = m.c().x();
        if(currentForm instanceof l){
            ((l)currentForm).bM();
            currentForm = m.c().x();
        }
    }
    
    public void destroy(){
    }

    @Override
    public void a(long time, com.codename1.m.a_2<Boolean> onComplete) {
        // Completes with true at once when no controller exists yet or a logout is already
        // pending, so the session is reset at most once before handleLogOut clears the flag.
        if(controller == null) {
            System.out.println("statemachine does not exist");
            onComplete.a(true);
            return;
        }
        if(debug){
            System.out.println("performBackgroundFetch");
            System.out.println("counter: " + counter);
        }
        if(loggedOut){
            onComplete.a(true);
            return;
        }
        if(com.codename1.f.q.a().d("passwordCache")) {
            PasswordCacheEntry cache = (PasswordCacheEntry)com.codename1.f.q.a().f("passwordCache");
            Date validStartDate = cache.getCreated();
            Date validEndDate = cache.getExpires();
            Date currentDate = new Date();

            if(loggedOut){
                return;
            }
            
            // A created date still in the future means the stored entry cannot be valid, so it is
            // handled like an expired one, and both cases call resetSession(true).
            if (currentDate.getTime() < validStartDate.getTime()) {
                // Password cache is messed up, log out
                if(debug){
                    System.out.println("Password cache is messed up, will now delete it from storage.");
                }
                controller.resetSession(true);
                loggedOut = true;
            } else if (currentDate.getTime() > validEndDate.getTime()) {
                // Password cache has expired, log out
                if(debug){
                    System.out.println("Password cache has expired, will now delete it from storage.");
                }
                controller.resetSession(true);
                loggedOut = true;
            } else {
                // Not logged out
                loggedOut = false;
            }
        } else {
            // Password cache does not exist.
            if (counter >= counterLimit ) {
                // Password cache has expired, log out
                if(loggedOut){
                    return;
                }
                if(debug){
                    System.out.println("Password cache has expired with counter, will now delete it from storage.");
                }
                // With counterLimit 2, fetches without a cache move counter from 0 to 1 to 2, and
                // the third one resets the session; counter goes back to 0 so the count starts
                // over.
                controller.resetSession(true);
                loggedOut = true;
                counter = 0;
            } else {
                // Increment counter
                counter++;
            }
        }
        onComplete.a(true);
    }

    /**
     * Runs after the saved form is shown; a pending logout gets resetSession(false) here, after
     * the fetch has already called resetSession(true).
     */
    private void handleLogOut(){
        if(debug){
            System.out.println("isLogOut: " + loggedOut);
        }
        counter = 0;
        if (loggedOut){
            controller.resetSession(false);
        }
        loggedOut = false;
    }
    
}
