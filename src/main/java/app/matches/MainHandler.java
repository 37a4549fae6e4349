/*
 * Handler subclass with no added behavior; it acts as a plain Handler.
 */
package app.matches;

import android.os.Handler;

public final class MainHandler extends Handler {
}
