// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase.remoteconfig),
// whose SDK is not served and whose server can't be had. The "server's" values live in the data
// file remote_config.properties (stubs/resources); fetchAndActivate() reads them and makes them the
// active values. A key without an active value reads as "", as with the real SDK without defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Properties activeValues = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            fetched.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (activeValues) {
            activeValues.clear();
            activeValues.putAll(fetched);
        }
        // Always true here; the real SDK gives false when no new values were activated.
        return Tasks.forResult(true);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (activeValues) {
            return new FirebaseRemoteConfigValue(activeValues.getProperty(key, ""));
        }
    }
}
