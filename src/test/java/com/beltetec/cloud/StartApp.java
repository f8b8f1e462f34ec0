package com.beltetec.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;

/**
 * The start command (README): starts the stand-in backend, then runs the app from its manifest's launcher activity,
 * letting the main looper run and following each screen that opens. Prints each screen and its visible texts, and
 * saves a PNG of the last one to target/screen.png. With -Dstart.type=id1=text1,id2=text2,... it types those texts
 * into those views (by id name) when they show, and with -Dstart.clicks=id1,id2,... it taps those views in turn, one
 * on each screen that has it; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the first screen is built, so that screen's first requests find it
        // listening. The port comes from -Dstub.port and defaults to 18765, the same default
        // TestApp uses.
        StubBackend.start(Integer.getInteger("stub.port", 18765));
        // autobahn's websocket (the play screen's signalling) takes its Android classes only on Android's VM
        System.setProperty("java.vendor", "The Android Project");
        List<String> clicks = new ArrayList<>(List.of(System.getProperty("start.clicks", "").split(",")));
        // Splitting an empty property gives one empty name, and "a,,b" gives one between the
        // commas: both are dropped here.
        clicks.removeIf(String::isEmpty);
        Map<String, String> typing = new LinkedHashMap<>();
        for (String field : System.getProperty("start.type", "").split(",")) {
            if (field.contains("=")) {
                // Only the first '=' splits a field, so a text may itself hold '='. Fields without
                // '=' are skipped. A repeated id keeps its first place in the order but takes the
                // last text.
                typing.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
            }
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(Class.forName(launch.getComponent().getClassName()), launch);
        // At most 20 steps, so a tap that never leads anywhere cannot loop forever. Each step
        // waits for a new screen first, then types, then taps.
        for (int step = 0; step < 20; step++) {
            // Four seconds of looper time lets delayed posts run, such as a splash screen's timer,
            // before checking for a started screen.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // the answers to requests on their way come in real time
            for (long end = System.currentTimeMillis() + 3000; next == null && System.currentTimeMillis() < end; ) {
                // Polls every 100 ms for at most 3 s of wall time before deciding that no screen
                // is coming.
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Typing happens only when no screen opened. A field not on this screen stays for a
            // later one, and a typed field is removed so its text goes in once.
            for (Iterator<Map.Entry<String, String>> it = typing.entrySet().iterator(); next == null && it.hasNext(); ) {
                Map.Entry<String, String> field = it.next();
                View view = find(screen, field.getKey());
                if (view instanceof TextView) {
                    System.out.println("  type " + field.getKey());
                    ((TextView) view).setText(field.getValue());
                    it.remove();
                }
            }
            // Only the first name is tried. If it is not on this screen and nothing opened, the
            // run ends below and the rest stay untapped.
            if (next == null && !clicks.isEmpty()) {
                View view = find(screen, clicks.get(0));
                if (view != null) {
                    System.out.println("  tap " + clicks.remove(0));
                    view.performClick();
                    // Skips the end check so the tap's new screen or requests get the next step's
                    // waits.
                    continue;
                }
            }
            if (next == null) {
                break;
            }
            // Each started intent gets a fresh activity, as the system would build it; earlier
            // screens are not finished here.
            screen = show(Class.forName(next.getComponent().getClassName()), next);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect. The target directory must
            // already exist, or the stream fails to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    private static Activity show(Class<?> type, Intent intent) {
        // setup() runs create, start, resume and makes the window visible; the idle then runs what
        // those steps posted before the texts are read.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("screen: " + type.getSimpleName());
        texts(activity.getWindow().getDecorView());
        for (View window : windows()) {
            texts(window);
        }
        return activity;
    }

    /** The root views of the dialogs of screens that are still up. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            // mViews is a private field of the framework class, read by reflection. If it goes
            // missing, the catch below turns that into an IllegalStateException.
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View root : (List<View>) views.get(instance)) {
                Context context = root.getContext();
                // Dialogs hold their activity wrapped in theme contexts, so the wrappers are
                // peeled off. Roots whose chain never reaches an Activity are left out.
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                // the screens' own windows stay in Robolectric's list when they finish: only dialogs of live screens
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    shown.add(root);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown view of this id name, on the screen or on one of its dialogs. */
    private static View find(Activity current, String name) {
        int id = current.getResources().getIdentifier(name, "id", "com.privodor.cloud");
        // getIdentifier gives 0 when the resources have no id of that name.
        if (id == 0) {
            return null;
        }
        List<View> all = windows();
        all.add(0, current.getWindow().getDecorView());
        // Searched from the last window back, so a dialog above the screen wins. The screen's
        // decor, put at index 0, is tried last, and hidden views are passed over.
        for (int i = all.size() - 1; i >= 0; i--) {
            View view = all.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void texts(View view) {
        // A hidden view hides its whole subtree, so none of it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, and a view with neither prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  | " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
