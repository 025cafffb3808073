// Stand-in for the framework: Resources. The stand-in's file format is a properties file whose
// keys are "theme/property".
package com.codename1.l.j;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Reads a classpath properties file, where c() lists each key's prefix before its first slash and
 * h(theme) returns that theme's entries with the prefix stripped.
 */
public class e {
    private final Properties props = new Properties();

    private e(InputStream in) throws IOException {
        props.load(in);
    }

    public static e d(String path) throws IOException {
        try (InputStream in = e.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("Resource file not found: " + path);
            }
            return new e(in);
        }
    }

    public static e c(String path) throws IOException {
        return d(path + ".res");
    }

    public String[] c() {
        Set<String> themes = new LinkedHashSet<String>();
        for (String key : props.stringPropertyNames()) {
            themes.add(key.substring(0, key.indexOf('/')));
        }
        return themes.toArray(new String[0]);
    }

    public Hashtable h(String theme) {
        Hashtable themeProps = new Hashtable();
        for (String key : props.stringPropertyNames()) {
            if (key.startsWith(theme + "/")) {
                themeProps.put(key.substring(theme.length() + 1), props.getProperty(key));
            }
        }
        return themeProps;
    }
}
