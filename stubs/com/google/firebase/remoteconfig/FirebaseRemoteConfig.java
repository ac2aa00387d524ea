// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. It answers from a properties file that a run names with the system property
// firebase.remoteconfig.file (the start command and the tests set it); a key that the file lacks
// answers Firebase's own default: "" for a string, false for a boolean.
package com.google.firebase.remoteconfig;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The values as the file holds them now, so that a run can change them as it goes. */
    private Properties values() {
        Properties values = new Properties();
        String file = System.getProperty(FILE_PROPERTY);
        if (file != null && Files.isRegularFile(Path.of(file))) {
            try (Reader reader = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) {
                values.load(reader);
            } catch (IOException e) {
                throw new IllegalStateException("Can't read the remote configuration " + file, e);
            }
        }
        return values;
    }

    public String getString(String key) {
        return values().getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(values().getProperty(key, "false").trim());
    }
}
