/*
 * Permission list that EasyPermissions checks before the floating player starts.
 */
package app.player;

public final class PermissionsHolder {
    public static final String[] permissions = {"android.permission.SYSTEM_ALERT_WINDOW"};
}
