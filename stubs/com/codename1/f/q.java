// Stand-in for the framework: Storage. Each key is a file of serialized Java objects under the
// activity's files dir, so it lasts across restarts.
package com.codename1.f;

import com.codename1.l.m;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A read or write that fails throws here, whereas Codename One's Storage gives null from
 * readObject and false from writeObject.
 */
public class q {
    private static final q INSTANCE = new q();

    public static q a() {
        return INSTANCE;
    }

    private File dir() {
        File dir = new File(m.c().activity().getFilesDir(), "storage");
        dir.mkdirs();
        return dir;
    }

    public boolean d(String key) {
        return new File(dir(), key).exists();
    }

    public Object f(String key) {
        File file = new File(dir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException("Can't read " + key + " from storage", e);
        }
    }

    public void a(String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir(), key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new RuntimeException("Can't write " + key + " to storage", e);
        }
    }

    public void a(String key) {
        new File(dir(), key).delete();
    }

    public void b() {
        for (File file : dir().listFiles()) {
            file.delete();
        }
    }
}
