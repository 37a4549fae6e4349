/*
 * Holds the external storage write and read permission names as one array, so both can be
 * requested together.
 */
package app.main;

import android.Manifest;

public final class Permissions {

    // All the permissions needed
    public static final String[] STORAGE_PERMISSIONS =
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
}
