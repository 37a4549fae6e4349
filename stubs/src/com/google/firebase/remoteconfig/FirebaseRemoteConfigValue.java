// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (com.google.firebase.remoteconfig),
// whose SDK is not served: one value of the stand-in FirebaseRemoteConfig, read as a string.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
