package com.cytanex;

import android.os.Looper;

import com.cytanex.backend.StandInBackend;
import com.cytanex.di.module.ApplicationModule;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in backend at the app's own base URL, and waiting on the app. */
public final class AppTestSupport {
    private static StandInBackend backend;

    private AppTestSupport() {
    }

    /** Starts the stand-in backend once, on the port of the base URL the app's JNI library gives. */
    public static synchronized void startBackend() throws IOException {
        if (backend != null) {
            return;
        }
        // The backend must listen where the app sends its requests, so the port comes from the
        // same base URL. getPort gives -1 if the URL names no port.
        int port = URI.create(new ApplicationModule().stringFromJNI()).getPort();
        backend = new StandInBackend(port);
        try {
            backend.start();
        } catch (BindException alreadyRunning) {
            // Another sandbox of this test run started it already.
        }
    }

    /** Runs the main looper until the condition holds, letting the app's network threads work. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            // The condition is checked before each wait, so one that already holds returns at
            // once. Otherwise the test fails after 20 seconds.
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives background threads time to post their results before the next idle.
            Thread.sleep(20);
        }
    }
}
