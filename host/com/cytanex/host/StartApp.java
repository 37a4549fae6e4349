/*
 * Queued main-thread work runs only when the loop below idles the main looper, so nothing on
 * screen changes between rounds. The backend's port is taken from the URI string that
 * ApplicationModule's stringFromJNI returns, which ties it to the address the app sends its
 * requests to, and the finally block stops it on every exit path. loaded() decides when polling
 * ends. The decor view is then laid out at a fixed size so that describe() and the drawn bitmap
 * see the same layout.
 */
package com.cytanex.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytanex.backend.StandInBackend;
import com.cytanex.di.module.ApplicationModule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URI;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (Robolectric stands in for the device): starts the stand-in backend,
 * lets Robolectric create App from the manifest, starts the manifest's launcher activity, runs
 * the main looper until today's matches have loaded, prints what the screen shows and writes a
 * PNG screenshot to target/screenshot.png. Run by `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    @Test
    public void start() throws Exception {
        StandInBackend backend = new StandInBackend(URI.create(new ApplicationModule().stringFromJNI()).getPort());
        backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible
            // before any polling starts.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            View root = activity.getWindow().getDecorView();
            // A 20-second deadline bounds the wait, and once it passes the screen is captured in
            // whatever state it reached; with 20 ms sleeps that is at most about 1000 rounds.
            long end = System.currentTimeMillis() + 20_000;
            while (!loaded(root) && System.currentTimeMillis() < end) {
                // Runs every task queued on the main looper, such as results posted back from
                // background loading, while the sleep gives those threads time to finish.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // An exact 1080 by 1920 pass fixes the size, and since RecyclerView only creates the
            // rows that fit, the rows that get printed depend on it.
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, WIDTH, HEIGHT);
            StringBuilder screen = new StringBuilder();
            describe(root, screen);
            System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n" + screen);
            // ARGB_8888 uses 4 bytes per pixel, so this bitmap holds 1080 × 1920 × 4 = 8,294,400
            // bytes.
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream does not create
            // the target folder.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            backend.stop();
        }
    }

    /** Loaded once a list shows rows or a no-data view shows. */
    private static boolean loaded(View view) {
        // A hidden view ends the search for its whole subtree, so hidden rows and a gone no-data
        // view never count.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof RecyclerView) {
            // A list answers for its own subtree: an empty one returns false here, and the search
            // goes on with its siblings.
            return ((RecyclerView) view).getChildCount() > 0;
        }
        // Views without an id are skipped before the lookup; for an id with no resource name,
        // idName gives an empty string, which never matches.
        if (view.getId() != View.NO_ID && "no_data_view".equals(idName(view))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (loaded(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return "";
        }
    }

    /** The visible text, the selected tab only, and one line per list row. */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TabLayout is printed as one line and its children are not visited, so unselected tab
        // labels stay out; with no selection the position is -1, getTabAt returns null and the
        // line stays empty.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            TabLayout.Tab selected = tabs.getTabAt(tabs.getSelectedTabPosition());
            out.append("[selected tab] ").append(selected == null ? "" : String.valueOf(selected.getText()).replace('\n', ' ')).append('\n');
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                describe(list.getChildAt(i), row);
                // Each row is flattened to one line: "19:00\nHome\nAway\n" trims to
                // "19:00\nHome\nAway", becomes "19:00 Home Away", and then runs of spaces shrink
                // to one.
                out.append("  - ").append(row.toString().trim().replace('\n', ' ').replaceAll(" +", " ")).append('\n');
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
