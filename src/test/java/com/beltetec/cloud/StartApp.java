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
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;

/**
 * The start command (README): starts the stand-in backend, then runs the app from its manifest's launcher activity,
 * letting the main looper run and following each screen that opens. Prints each screen and its visible texts, and
 * saves a PNG of the last one to target/screen.png. With -Dstart.clicks=id1,id2,... it taps those views (by id
 * name) in turn, one on each screen that has it; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend.start(Integer.getInteger("stub.port", 18765));
        // autobahn's websocket (the play screen's signalling) takes its Android classes only on Android's VM
        System.setProperty("java.vendor", "The Android Project");
        List<String> clicks = new ArrayList<>(List.of(System.getProperty("start.clicks", "").split(",")));
        clicks.removeIf(String::isEmpty);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(Class.forName(launch.getComponent().getClassName()), launch);
        for (int step = 0; step < 20; step++) {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !clicks.isEmpty()) {
                int id = screen.getResources().getIdentifier(clicks.get(0), "id", "com.privodor.cloud");
                View view = id == 0 ? null : find(screen, id);
                if (view != null) {
                    System.out.println("  tap " + clicks.remove(0));
                    view.performClick();
                    continue;
                }
            }
            if (next == null) {
                break;
            }
            screen = show(Class.forName(next.getComponent().getClassName()), next);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    private static Activity show(Class<?> type, Intent intent) {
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
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> shown = new ArrayList<>();
            for (View root : (List<View>) views.get(instance)) {
                Context context = root.getContext();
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

    private static View find(Activity current, int id) {
        List<View> all = windows();
        all.add(0, current.getWindow().getDecorView());
        for (int i = all.size() - 1; i >= 0; i--) {
            View view = all.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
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
