// Stand-in for the framework: UIBuilder, the base of the app's state machine. It creates the named
// forms and runs the navigation hooks around showing them.
package com.codename1.l.j;

import com.codename1.l.h_2;
import com.codename1.l.j_2;
import com.codename1.l.m;
import com.codename1.l.q;

import java.util.Hashtable;

public class f {
    private static final Hashtable<String, Class> types = new Hashtable<String, Class>();
    private final Hashtable<String, Hashtable> states = new Hashtable<String, Hashtable>();
    private String resourcePath;
    private e resources;

    public static void a(String type, Class cls) {
        types.put(type, cls);
    }

    public void c(String path) {
        resourcePath = path;
    }

    public void a(e res) {
        resources = res;
    }

    public e c() {
        return resources;
    }

    public q a(String name, h_2 cmd) {
        return showForm(name, cmd);
    }

    public q showForm(String name, h_2 cmd) {
        q old = m.c().x();
        q form = (q) b(resourcePath, name);
        f(name);
        if (old != null) {
            e(old);
            if (canNavigate(old.bg())) {
                states.put(old.bg(), b(old));
            }
        }
        if (states.containsKey(name)) {
            a(form, states.get(name));
        }
        f(form);
        form.bK();
        g(form);
        return form;
    }

    /**
     * The path is ignored and the form is an empty instance of the class registered under "Form"
     * (q when none is), whereas Codename One's UIBuilder builds it from the resource file.
     */
    public j_2 b(String path, String name) {
        try {
            Class cls = types.containsKey("Form") ? types.get("Form") : q.class;
            q form = (q) cls.getDeclaredConstructor().newInstance();
            form.h(name);
            return form;
        } catch (ReflectiveOperationException err) {
            throw new RuntimeException("Can't create form " + name, err);
        }
    }

    protected void f(String name) {
    }

    protected void e(q f) {
    }

    protected void f(q f) {
    }

    protected void g(q f) {
    }

    protected void b(j_2 c) {
    }

    protected void c(j_2 c) {
    }

    protected Hashtable b(q f) {
        return new Hashtable();
    }

    protected void a(q f, Hashtable t) {
    }

    protected boolean canNavigate(String name) {
        return true;
    }
}
