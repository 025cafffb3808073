// Stand-in for the framework: Form, a screen with a title, commands and a toolbar.
package com.codename1.l;

import java.util.ArrayList;
import java.util.List;

public class q extends j_2 {
    private String title;
    private ai toolbar = ai.everyForm ? new ai() : null;
    private final List<h_2> commands = new ArrayList<h_2>();
    private h_2 backCommand;

    /** Show. */
    public void bK() {
        m.c().show(this);
    }

    /** Show, going back. */
    public void bJ() {
        m.c().show(this);
    }

    /** Repaint: there is no renderer here. */
    public void K() {
    }

    /** Revalidate: there is no renderer here. */
    public void aE() {
    }

    public void b(String title) {
        this.title = title;
    }

    public void f(h_2 cmd) {
        commands.add(cmd);
    }

    public void d(h_2 cmd) {
        backCommand = cmd;
    }

    public void a(ai toolbar) {
        this.toolbar = toolbar;
    }

    public ai toolbar() {
        return toolbar;
    }
}
