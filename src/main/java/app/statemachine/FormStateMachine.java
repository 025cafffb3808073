/*
 * Sets up a state machine on top of f and routes its callbacks to per-state hooks that a subclass
 * overrides. Each constructor calls startStateMachine, which registers component type names,
 * optionally opens resources from a path and installs their first theme, then creates the q for
 * the state named by getInitialState. Each overridden callback compares a name, usually from bg(),
 * against the same thirteen state names and calls the matching empty hook. The field
 * currentContainer is shared by all of them: f(q) and b(j_2) set it before their hook runs, and
 * every branch that matches a name clears it afterwards.
 */
package app.statemachine;

import com.codename1.d.b_2;
import com.codename1.l.h_2;
import com.codename1.l.j.f;
import com.codename1.l.j_2;
import com.codename1.l.q;
import com.codename1.l.u;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Abstract, so it can only be created through a subclass, and that subclass's hook overrides are
 * what give each state its behaviour.
 */
public abstract class FormStateMachine extends f {
    /**
     * Refers to the argument of f(q) or b(j_2) only while that call's matching hook runs, and is
     * null after any matched hook in any dispatcher returns. When f(q) or b(j_2) matches no name,
     * it keeps that argument.
     */
    private j_2 currentContainer;
    /**
     * Runs first in startStateMachine, before the type registrations. Because the constructors
     * call startStateMachine, an override runs before the subclass's own field initializers and
     * constructor body.
     */
    protected void initialize() {
    }

    /**
     * Called once the resources are bound to the state machine, before the
     * first form is shown.
     *
     * @param res the resources
     */
    protected void onResourcesLoaded(com.codename1.l.j.e res) {
    }
    
    /**
     * Starts the machine at once, so every overridable hook reached from startStateMachine runs on
     * a subclass object whose own fields are not yet initialised, and any exception it throws
     * aborts construction.
     */
    public FormStateMachine(com.codename1.l.j.e resourceFile, String resPath, boolean loadTheme){
        startStateMachine(resourceFile, resPath, loadTheme);
    }

    /**
     * Starts the state machine for the given resources and theme.
     *
     * @param resourceFile the resource file to use, or null to open it from resPath
     * @param resPath the resource path; a path ending in .res is opened without theme overlays
     * @param loadTheme whether to open the resources if needed and install their first theme
     * @return the first form shown by the state machine
     */
    public j_2 startStateMachine(com.codename1.l.j.e resourceFile, String resPath, boolean loadTheme) {
        initialize();
        // map the component type names used in the resource file to their classes
        com.codename1.l.j.f.a("Container",j_2.class);
        com.codename1.l.j.f.a("Form",q.class);
        com.codename1.l.j.f.a("InfiniteProgress",b_2.class);
        com.codename1.l.j.f.a("Label",u.class);
        com.codename1.l.j.f.a("ImageViewer",com.codename1.d.a_2.class);
        // res starts as the caller's resources and is replaced only when loadTheme is true and no
        // resources were passed in.
        com.codename1.l.j.e res = resourceFile;
        // With loadTheme false nothing is opened and no theme is installed, so a null resourceFile
        // goes straight to the else branch below.
        if (loadTheme) {
            if(res == null) {
                try {
                    // Example: "/theme.res" goes through e.d and prints the warning, while
                    // "/theme" goes through e.c. resPath must be non-null on this path, since
                    // endsWith is called on it.
                    if(resPath.endsWith(".res")) {
                        res = com.codename1.l.j.e.d(resPath);
                        System.out.println("Warning: you should construct the state machine without the .res extension to allow theme overlays");
                    } else {
                        res = com.codename1.l.j.e.c(resPath);
                    }
                } catch(IOException err) {
                    // The error is only printed and not rethrown, so res is still null after this
                    // block and no theme is loaded.
                    err.printStackTrace();
                }
            }
            // A caller-supplied resourceFile also gets its first theme installed here, because
            // this check does not depend on where res came from.
            if(res != null) {
                loadTheme(res);
            }
        }
        q frm = null;
        // The hook runs after c and a have been given the resource path and resources, but before
        // the initial form is created.
        if(res != null) {
            c(resPath);
            a(res);
            onResourcesLoaded(res);
            // The null is cast to h_2 so that the call binds to the a(String, h_2) overload; the
            // result is kept as a q.
            frm = a(getInitialState(), (h_2) null);
        } else {
            // no resources: build the first form directly and show it
            frm = (q)b(resPath, getInitialState());
            // This branch runs only when res is null, so the hook receives c() instead of res.
            onResourcesLoaded(c());
            // f(frm) and g(frm) bind to the f(q) and g(q) overrides in this class, so the matching
            // onEnter hook runs before frm.bK() and the matching onLeave hook runs after it.
            f(frm);
            frm.bK();
            g(frm);
        }
        // Both branches yield a q, returned as j_2; that compiles only because q is a j_2 subtype.
        return frm;
    }

    /**
     * The returned name must equal one of the names the dispatchers test, or no hooks run for the
     * first state. With "Start", f(q) calls onEnterStart. Overriding this changes the first state
     * in both branches of startStateMachine.
     */
    protected String getInitialState() {
        return "Start";
    }

    /**
     * Only the first name that rf.c() returns is used. Example: for {"Base", "Dark"} the length is
     * 2 and only themes[0], "Base", is passed to rf.h. A null or empty array installs nothing.
     */
    protected void loadTheme(com.codename1.l.j.e rf) {
        String[] themes = rf.c();
        if(themes != null && themes.length > 0) {
            com.codename1.l.g.f.a().a(rf.h(themes[0]));
        }
    }
    
    /**
     * Passes a null resource file and true, so the resources are opened from resPath and their
     * first theme is installed.
     */
    public FormStateMachine(String resPath) {
        this(null, resPath, true);
    }
    
    /**
     * Calls the onExit hook of the state whose name equals f.bg(); the first match returns, so at
     * most one hook runs. A null or unknown name calls no hook and leaves currentContainer as it
     * was. A null f throws NullPointerException at the first test.
     */
    @Override 
    protected void e(q f) {
        if("ChangePassword".equals(f.bg())) {
            onExitChangePassword(f);
            currentContainer = null;
            return;
        }
        // The thirteen names are distinct, so the order of these tests does not change which hook
        // runs. A new state needs a branch here and in each of the other dispatchers.
        if("StringToSeed".equals(f.bg())) {
            onExitStringToSeed(f);
            currentContainer = null;
            return;
        }
        if("Start".equals(f.bg())) {
            onExitStart(f);
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(f.bg())) {
            onExitDeleteUser(f);
            currentContainer = null;
            return;
        }
        if("Login".equals(f.bg())) {
            onExitLogin(f);
            currentContainer = null;
            return;
        }
        if("About".equals(f.bg())) {
            onExitAbout(f);
            currentContainer = null;
            return;
        }
        if("Response".equals(f.bg())) {
            onExitResponse(f);
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(f.bg())) {
            onExitPasswordCache(f);
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(f.bg())) {
            onExitChooseUser(f);
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(f.bg())) {
            onExitCreatePassword(f);
            currentContainer = null;
            return;
        }
        if("Main".equals(f.bg())) {
            onExitMain(f);
            currentContainer = null;
            return;
        }
        if("Settings".equals(f.bg())) {
            onExitSettings(f);
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(f.bg())) {
            onExitAccountConfirmationCode(f);
            currentContainer = null;
            return;
        }
    }

    /**
     * Empty defaults: a state whose hook is not overridden only has currentContainer cleared when
     * its name matches.
     */
    protected void onExitChangePassword(q f) {}
    protected void onExitStringToSeed(q f) {}
    protected void onExitStart(q f) {}
    protected void onExitDeleteUser(q f) {}
    protected void onExitLogin(q f) {}
    protected void onExitAbout(q f) {}
    protected void onExitResponse(q f) {}
    protected void onExitPasswordCache(q f) {}
    protected void onExitChooseUser(q f) {}
    protected void onExitCreatePassword(q f) {}
    protected void onExitMain(q f) {}
    protected void onExitSettings(q f) {}
    protected void onExitAccountConfirmationCode(q f) {}
                
    @Override
    protected void f(q f) {
        currentContainer = f;
        if("ChangePassword".equals(f.bg())) {
            onEnterChangePassword(f);
            currentContainer = null;
            return;
        }
        if("StringToSeed".equals(f.bg())) {
            onEnterStringToSeed(f);
            currentContainer = null;
            return;
        }
        if("Start".equals(f.bg())) {
            onEnterStart(f);
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(f.bg())) {
            onEnterDeleteUser(f);
            currentContainer = null;
            return;
        }
        if("Login".equals(f.bg())) {
            onEnterLogin(f);
            currentContainer = null;
            return;
        }
        if("About".equals(f.bg())) {
            onEnterAbout(f);
            currentContainer = null;
            return;
        }
        if("Response".equals(f.bg())) {
            onEnterResponse(f);
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(f.bg())) {
            onEnterPasswordCache(f);
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(f.bg())) {
            onEnterChooseUser(f);
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(f.bg())) {
            onEnterCreatePassword(f);
            currentContainer = null;
            return;
        }
        if("Main".equals(f.bg())) {
            onEnterMain(f);
            currentContainer = null;
            return;
        }
        if("Settings".equals(f.bg())) {
            onEnterSettings(f);
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(f.bg())) {
            onEnterAccountConfirmationCode(f);
            currentContainer = null;
            return;
        }
    }

    /**
     * Besides any other callers, startStateMachine reaches these through f(frm) when no resources
     * were available.
     */
    protected void onEnterChangePassword(q f) {}
    protected void onEnterStringToSeed(q f) {}
    protected void onEnterStart(q f) {}
    protected void onEnterDeleteUser(q f) {}
    protected void onEnterLogin(q f) {}
    protected void onEnterAbout(q f) {}
    protected void onEnterResponse(q f) {}
    protected void onEnterPasswordCache(q f) {}
    protected void onEnterChooseUser(q f) {}
    protected void onEnterCreatePassword(q f) {}
    protected void onEnterMain(q f) {}
    protected void onEnterSettings(q f) {}
    protected void onEnterAccountConfirmationCode(q f) {}
                
    @Override
    protected void b(j_2 c) {
        currentContainer = c;
        if("ChangePassword".equals(c.bg())) {
            onEnterContainerChangePassword(c);
            currentContainer = null;
            return;
        }
        if("StringToSeed".equals(c.bg())) {
            onEnterContainerStringToSeed(c);
            currentContainer = null;
            return;
        }
        if("Start".equals(c.bg())) {
            onEnterContainerStart(c);
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(c.bg())) {
            onEnterContainerDeleteUser(c);
            currentContainer = null;
            return;
        }
        if("Login".equals(c.bg())) {
            onEnterContainerLogin(c);
            currentContainer = null;
            return;
        }
        if("About".equals(c.bg())) {
            onEnterContainerAbout(c);
            currentContainer = null;
            return;
        }
        if("Response".equals(c.bg())) {
            onEnterContainerResponse(c);
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(c.bg())) {
            onEnterContainerPasswordCache(c);
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(c.bg())) {
            onEnterContainerChooseUser(c);
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(c.bg())) {
            onEnterContainerCreatePassword(c);
            currentContainer = null;
            return;
        }
        if("Main".equals(c.bg())) {
            onEnterContainerMain(c);
            currentContainer = null;
            return;
        }
        if("Settings".equals(c.bg())) {
            onEnterContainerSettings(c);
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(c.bg())) {
            onEnterContainerAccountConfirmationCode(c);
            currentContainer = null;
            return;
        }
    }

    /**
     * Empty defaults, keyed by the same names as the q hooks, so a subclass overrides them
     * separately from onEnter hooks.
     */
    protected void onEnterContainerChangePassword(j_2 c) {}
    protected void onEnterContainerStringToSeed(j_2 c) {}
    protected void onEnterContainerStart(j_2 c) {}
    protected void onEnterContainerDeleteUser(j_2 c) {}
    protected void onEnterContainerLogin(j_2 c) {}
    protected void onEnterContainerAbout(j_2 c) {}
    protected void onEnterContainerResponse(j_2 c) {}
    protected void onEnterContainerPasswordCache(j_2 c) {}
    protected void onEnterContainerChooseUser(j_2 c) {}
    protected void onEnterContainerCreatePassword(j_2 c) {}
    protected void onEnterContainerMain(j_2 c) {}
    protected void onEnterContainerSettings(j_2 c) {}
    protected void onEnterContainerAccountConfirmationCode(j_2 c) {}
                
    @Override 
    protected void g(q f) {
        if("ChangePassword".equals(f.bg())) {
            onLeaveChangePassword(f);
            currentContainer = null;
            return;
        }
        if("StringToSeed".equals(f.bg())) {
            onLeaveStringToSeed(f);
            currentContainer = null;
            return;
        }
        if("Start".equals(f.bg())) {
            onLeaveStart(f);
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(f.bg())) {
            onLeaveDeleteUser(f);
            currentContainer = null;
            return;
        }
        if("Login".equals(f.bg())) {
            onLeaveLogin(f);
            currentContainer = null;
            return;
        }
        if("About".equals(f.bg())) {
            onLeaveAbout(f);
            currentContainer = null;
            return;
        }
        if("Response".equals(f.bg())) {
            onLeaveResponse(f);
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(f.bg())) {
            onLeavePasswordCache(f);
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(f.bg())) {
            onLeaveChooseUser(f);
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(f.bg())) {
            onLeaveCreatePassword(f);
            currentContainer = null;
            return;
        }
        if("Main".equals(f.bg())) {
            onLeaveMain(f);
            currentContainer = null;
            return;
        }
        if("Settings".equals(f.bg())) {
            onLeaveSettings(f);
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(f.bg())) {
            onLeaveAccountConfirmationCode(f);
            currentContainer = null;
            return;
        }
    }

    /**
     * Empty defaults; an override runs with currentContainer in whatever state the previous call
     * left it, then has it cleared.
     */
    protected void onLeaveChangePassword(q f) {}
    protected void onLeaveStringToSeed(q f) {}
    protected void onLeaveStart(q f) {}
    protected void onLeaveDeleteUser(q f) {}
    protected void onLeaveLogin(q f) {}
    protected void onLeaveAbout(q f) {}
    protected void onLeaveResponse(q f) {}
    protected void onLeavePasswordCache(q f) {}
    protected void onLeaveChooseUser(q f) {}
    protected void onLeaveCreatePassword(q f) {}
    protected void onLeaveMain(q f) {}
    protected void onLeaveSettings(q f) {}
    protected void onLeaveAccountConfirmationCode(q f) {}
                
    @Override 
    protected void c(j_2 c) {
        if("ChangePassword".equals(c.bg())) {
            onExitContainerChangePassword(c);
            currentContainer = null;
            return;
        }
        if("StringToSeed".equals(c.bg())) {
            onExitContainerStringToSeed(c);
            currentContainer = null;
            return;
        }
        if("Start".equals(c.bg())) {
            onExitContainerStart(c);
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(c.bg())) {
            onExitContainerDeleteUser(c);
            currentContainer = null;
            return;
        }
        if("Login".equals(c.bg())) {
            onExitContainerLogin(c);
            currentContainer = null;
            return;
        }
        if("About".equals(c.bg())) {
            onExitContainerAbout(c);
            currentContainer = null;
            return;
        }
        if("Response".equals(c.bg())) {
            onExitContainerResponse(c);
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(c.bg())) {
            onExitContainerPasswordCache(c);
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(c.bg())) {
            onExitContainerChooseUser(c);
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(c.bg())) {
            onExitContainerCreatePassword(c);
            currentContainer = null;
            return;
        }
        if("Main".equals(c.bg())) {
            onExitContainerMain(c);
            currentContainer = null;
            return;
        }
        if("Settings".equals(c.bg())) {
            onExitContainerSettings(c);
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(c.bg())) {
            onExitContainerAccountConfirmationCode(c);
            currentContainer = null;
            return;
        }
    }

    /**
     * Empty defaults for the container exit path.
     */
    protected void onExitContainerChangePassword(j_2 c) {}
    protected void onExitContainerStringToSeed(j_2 c) {}
    protected void onExitContainerStart(j_2 c) {}
    protected void onExitContainerDeleteUser(j_2 c) {}
    protected void onExitContainerLogin(j_2 c) {}
    protected void onExitContainerAbout(j_2 c) {}
    protected void onExitContainerResponse(j_2 c) {}
    protected void onExitContainerPasswordCache(j_2 c) {}
    protected void onExitContainerChooseUser(j_2 c) {}
    protected void onExitContainerCreatePassword(j_2 c) {}
    protected void onExitContainerMain(j_2 c) {}
    protected void onExitContainerSettings(j_2 c) {}
    protected void onExitContainerAccountConfirmationCode(j_2 c) {}
                
    @Override 
    protected void f(String s) {
        if("ChangePassword".equals(s)) {
            onNamedChangePassword();
            currentContainer = null;
            return;
        }
        if("StringToSeed".equals(s)) {
            onNamedStringToSeed();
            currentContainer = null;
            return;
        }
        if("Start".equals(s)) {
            onNamedStart();
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(s)) {
            onNamedDeleteUser();
            currentContainer = null;
            return;
        }
        if("Login".equals(s)) {
            onNamedLogin();
            currentContainer = null;
            return;
        }
        if("About".equals(s)) {
            onNamedAbout();
            currentContainer = null;
            return;
        }
        if("Response".equals(s)) {
            onNamedResponse();
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(s)) {
            onNamedPasswordCache();
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(s)) {
            onNamedChooseUser();
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(s)) {
            onNamedCreatePassword();
            currentContainer = null;
            return;
        }
        if("Main".equals(s)) {
            onNamedMain();
            currentContainer = null;
            return;
        }
        if("Settings".equals(s)) {
            onNamedSettings();
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(s)) {
            onNamedAccountConfirmationCode();
            currentContainer = null;
            return;
        }
    }

    /**
     * Empty defaults; with no argument, an override has to find any component it needs some other
     * way.
     */
    protected void onNamedChangePassword() {}
    protected void onNamedStringToSeed() {}
    protected void onNamedStart() {}
    protected void onNamedDeleteUser() {}
    protected void onNamedLogin() {}
    protected void onNamedAbout() {}
    protected void onNamedResponse() {}
    protected void onNamedPasswordCache() {}
    protected void onNamedChooseUser() {}
    protected void onNamedCreatePassword() {}
    protected void onNamedMain() {}
    protected void onNamedSettings() {}
    protected void onNamedAccountConfirmationCode() {}
    
    @Override
    protected Hashtable b(q f) {
        Hashtable t = super.b(f);
        if("ChangePassword".equals(f.bg())) {
            buildDataChangePassword(f, t);
            currentContainer = null;
            return t;
        }
        if("StringToSeed".equals(f.bg())) {
            buildDataStringToSeed(f, t);
            currentContainer = null;
            return t;
        }
        if("Start".equals(f.bg())) {
            buildDataStart(f, t);
            currentContainer = null;
            return t;
        }
        if("DeleteUser".equals(f.bg())) {
            buildDataDeleteUser(f, t);
            currentContainer = null;
            return t;
        }
        if("Login".equals(f.bg())) {
            buildDataLogin(f, t);
            currentContainer = null;
            return t;
        }
        if("About".equals(f.bg())) {
            buildDataAbout(f, t);
            currentContainer = null;
            return t;
        }
        if("Response".equals(f.bg())) {
            buildDataResponse(f, t);
            currentContainer = null;
            return t;
        }
        if("PasswordCache".equals(f.bg())) {
            buildDataPasswordCache(f, t);
            currentContainer = null;
            return t;
        }
        if("ChooseUser".equals(f.bg())) {
            buildDataChooseUser(f, t);
            currentContainer = null;
            return t;
        }
        if("CreatePassword".equals(f.bg())) {
            buildDataCreatePassword(f, t);
            currentContainer = null;
            return t;
        }
        if("Main".equals(f.bg())) {
            buildDataMain(f, t);
            currentContainer = null;
            return t;
        }
        if("Settings".equals(f.bg())) {
            buildDataSettings(f, t);
            currentContainer = null;
            return t;
        }
        if("AccountConfirmationCode".equals(f.bg())) {
            buildDataAccountConfirmationCode(f, t);
            currentContainer = null;
            return t;
        }
        return t;
    }
    
    /**
     * These receive the table that b(q) returns, so an override should change its entries;
     * assigning a new table to t has no effect on what b returns.
     */
    protected void buildDataChangePassword(q f, Hashtable t) {}

    protected void buildDataStringToSeed(q f, Hashtable t) {}

    protected void buildDataStart(q f, Hashtable t) {}

    protected void buildDataDeleteUser(q f, Hashtable t) {}

    protected void buildDataLogin(q f, Hashtable t) {}

    protected void buildDataAbout(q f, Hashtable t) {}

    protected void buildDataResponse(q f, Hashtable t) {}

    protected void buildDataPasswordCache(q f, Hashtable t) {}

    protected void buildDataChooseUser(q f, Hashtable t) {}

    protected void buildDataCreatePassword(q f, Hashtable t) {}

    protected void buildDataMain(q f, Hashtable t) {}

    protected void buildDataSettings(q f, Hashtable t) {}

    protected void buildDataAccountConfirmationCode(q f, Hashtable t) {}

    @Override
    protected void a(q f, Hashtable t) {
        super.a(f, t);
        if("ChangePassword".equals(f.bg())) {
            fillDataChangePassword(f, t);
            currentContainer = null;
            return;
        }
        if("StringToSeed".equals(f.bg())) {
            fillDataStringToSeed(f, t);
            currentContainer = null;
            return;
        }
        if("Start".equals(f.bg())) {
            fillDataStart(f, t);
            currentContainer = null;
            return;
        }
        if("DeleteUser".equals(f.bg())) {
            fillDataDeleteUser(f, t);
            currentContainer = null;
            return;
        }
        if("Login".equals(f.bg())) {
            fillDataLogin(f, t);
            currentContainer = null;
            return;
        }
        if("About".equals(f.bg())) {
            fillDataAbout(f, t);
            currentContainer = null;
            return;
        }
        if("Response".equals(f.bg())) {
            fillDataResponse(f, t);
            currentContainer = null;
            return;
        }
        if("PasswordCache".equals(f.bg())) {
            fillDataPasswordCache(f, t);
            currentContainer = null;
            return;
        }
        if("ChooseUser".equals(f.bg())) {
            fillDataChooseUser(f, t);
            currentContainer = null;
            return;
        }
        if("CreatePassword".equals(f.bg())) {
            fillDataCreatePassword(f, t);
            currentContainer = null;
            return;
        }
        if("Main".equals(f.bg())) {
            fillDataMain(f, t);
            currentContainer = null;
            return;
        }
        if("Settings".equals(f.bg())) {
            fillDataSettings(f, t);
            currentContainer = null;
            return;
        }
        if("AccountConfirmationCode".equals(f.bg())) {
            fillDataAccountConfirmationCode(f, t);
            currentContainer = null;
            return;
        }
    }

    /**
     * Empty defaults, called with the same t that was passed to a, after super.a has run.
     */
    protected void fillDataChangePassword(q f, Hashtable t) {}

    protected void fillDataStringToSeed(q f, Hashtable t) {}

    protected void fillDataStart(q f, Hashtable t) {}

    protected void fillDataDeleteUser(q f, Hashtable t) {}

    protected void fillDataLogin(q f, Hashtable t) {}

    protected void fillDataAbout(q f, Hashtable t) {}

    protected void fillDataResponse(q f, Hashtable t) {}

    protected void fillDataPasswordCache(q f, Hashtable t) {}

    protected void fillDataChooseUser(q f, Hashtable t) {}

    protected void fillDataCreatePassword(q f, Hashtable t) {}

    protected void fillDataMain(q f, Hashtable t) {}

    protected void fillDataSettings(q f, Hashtable t) {}

    protected void fillDataAccountConfirmationCode(q f, Hashtable t) {}

}
