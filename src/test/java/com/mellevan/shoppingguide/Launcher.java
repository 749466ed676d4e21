/*
 * Runs one scripted session. It starts StubServer, resolves the activity class and intent extras
 * from system properties, builds the activity through its setup lifecycle, then replays taps. Each
 * tap clicks a view and waits; if the click started an activity, that one is built and becomes
 * current, with one step of history kept for back. The last screen's visible texts are printed and
 * a PNG of its decor view is written, and the server is stopped in finally.
 */
package com.mellevan.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mellevan.shoppingguide.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.Serializable;

/**
 * The program's start (not a test; left out of the test run): starts the stub API server, launches
 * an activity under Robolectric, lets it load, taps the views named by id in order, prints the
 * texts the screen shows and writes a PNG of the window. Run it with ./start.sh (see README).
 * System properties: launch.activity (class name, relative to com.mellevan.shoppingguide; default
 * page.index.aindex.IndexActivity), launch.extras ("name=value", "name:int=5", "name:long=5",
 * "name:boolean=true" or "name:model.SomeBean={json}", separated by ";"), launch.taps (view ids
 * separated by ","; "back" returns from the screen a tap opened), launch.shot (PNG path; default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Package prefix for both the activity name and the model class of a typed extra.
     */
    private static final String BASE = "com.mellevan.shoppingguide.";

    @Test
    public void launch() throws Exception {
        StubServer server = new StubServer();
        server.restart();
        try {
            String name = System.getProperty("launch.activity", "");
            // An empty property selects the index screen.
            Class<?> activityClass = Class.forName(BASE + (name.isEmpty() ? "page.index.aindex.IndexActivity" : name));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
            // Splitting an empty property yields one empty string, which is skipped below.
            for (String extra : System.getProperty("launch.extras", "").split(";")) {
                if (!extra.isEmpty()) {
                    putExtra(intent, extra);
                }
            }
            // setup() runs the create, start, resume and visible steps.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) activityClass, intent).setup().get();
            settle();
            Activity previous = null;
            for (String id : System.getProperty("launch.taps", "").split(",")) {
                // Back needs a previous screen; without one, back is looked up as a view id like
                // any tap.
                if (id.equals("back") && previous != null) {
                    // Back from the screen a tap opened to the one before it.
                    System.out.println("back to " + previous.getClass().getSimpleName());
                    activity.finish();
                    activity = previous;
                    previous = null;
                    settle();
                } else if (!id.isEmpty()) {
                    // An unknown name gives id 0, so no view is found and the tap is reported as
                    // no such view.
                    int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
                    View view = activity.getWindow().getDecorView().findViewById(res);
                    System.out.println("tap " + id + (view == null ? ": no such view" : ""));
                    if (view != null) {
                        view.performClick();
                        settle();
                        Activity shown = follow(activity);
                        // Only one level of history: a second opened screen replaces the previous
                        // one, so back returns one step.
                        previous = shown == activity ? previous : activity;
                        activity = shown;
                    }
                }
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(root);
            writePng(root, System.getProperty("launch.shot", "target/screen.png"));
        } finally {
            // Stops the server even when launching or a tap throws.
            server.stop();
        }
    }

    /** The activity a tap started, launched in its turn; else the same one. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        // Takes the next intent the activity started; an intent without a component, such as an
        // implicit one, is not followed.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        if (started == null || started.getComponent() == null) {
            return activity;
        }
        System.out.println("opens " + started.getComponent().getClassName());
        Class<?> next = Class.forName(started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity((Class<? extends Activity>) next, started).setup().get();
        settle();
        return opened;
    }

    private static void putExtra(Intent intent, String extra) throws ClassNotFoundException {
        // Splits at the first '=', so the value may contain '='. For example, "n:int=5" gives key
        // n, type int and value 5; no ':' means a String.
        int eq = extra.indexOf('=');
        String key = extra.substring(0, eq);
        String value = extra.substring(eq + 1);
        int colon = key.indexOf(':');
        String type = colon < 0 ? "" : key.substring(colon + 1);
        key = colon < 0 ? key : key.substring(0, colon);
        switch (type) {
            case "": intent.putExtra(key, value); break;
            case "int": intent.putExtra(key, Integer.parseInt(value)); break;
            case "long": intent.putExtra(key, Long.parseLong(value)); break;
            case "boolean": intent.putExtra(key, Boolean.parseBoolean(value)); break;
            // Any other type is a class name under BASE, filled from the JSON by Gson and put as
            // Serializable.
            default: intent.putExtra(key, (Serializable) new Gson().fromJson(value, Class.forName(BASE + type)));
        }
    }

    /** Lets the screen load: runs the main looper for two seconds while answers arrive. */
    private static void settle() {
        // A fixed two-second window from now; waitFor keeps running the looper until it has
        // passed.
        long end = System.currentTimeMillis() + 2000;
        StubServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtree are skipped, and empty texts are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views with an id get its resource entry name as a prefix.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void writePng(View root, String path) throws Exception {
        // Uses the decor view's laid-out size; drawing over white gives transparent areas a
        // background.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
