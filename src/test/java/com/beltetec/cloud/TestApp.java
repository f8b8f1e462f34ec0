package com.beltetec.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.http.OkHttpManage;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.beltetec.cloud.util.SettingSPUtils;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the tests share: the stand-in backend, signing in, following screens and waiting for answers. */
public final class TestApp {

    public static final String MOBILE = "13800138000";
    public static final String PASSWORD = "abc12345";

    private TestApp() {
    }

    /** The screens the tests started, closed before the next test so that no timer or request of theirs runs on. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /**
     * The stand-in backend, started once and put back to its seed data, after what the last test left running has
     * ended: its screens closed, its requests answered and their answers run.
     */
    public static StubBackend backend() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed by the test
            }
        }
        STARTED.clear();
        long end = System.currentTimeMillis() + 10_000;
        while (!idle() && System.currentTimeMillis() < end) {
            pause();
        }
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // its screen is gone already
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        ShadowDialog.reset();
        try {
            StubBackend backend = StubBackend.start(Integer.getInteger("stub.port", 18765));
            backend.reset();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A signed-in user past the guide and privacy, stored as LoginActivity stores it. */
    public static void signIn() {
        SettingSPUtils.getInstance().isFirstOpen();
        SettingSPUtils.getInstance().setIsAgreePrivacy(true);
        SettingSPUtils.getInstance().setIsFirstAgreePrivacy(true);
        JsonObject user = login(MOBILE, PASSWORD);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userId", user.get("userId").getAsString());
        SpUtils.putString(RuntimeEnvironment.getApplication(), "nickName", user.get("nickName").getAsString());
        SpUtils.putString(RuntimeEnvironment.getApplication(), "phone", user.get("phone").getAsString());
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "hasPayChannel", user.get("hasPayChannel").getAsBoolean());
        TokenUtils.setToken(user.get("accessToken").getAsString());
    }

    /** The stand-in's answer to a password sign-in: the user and its token. */
    public static JsonObject login(String mobile, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("username", mobile);
        body.addProperty("password", password);
        return call("", "/system/auth/login", body).getAsJsonObject("data");
    }

    /** A call to the stand-in as a signed-in user (with the token given); its answer's code must be 0. */
    public static JsonObject call(String token, String path, JsonObject body) {
        Request request = new Request.Builder().url(BuildConfig.BASE_URL + path).header("Authorization", token)
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
            return answer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run until the answers already on their way (of both HTTP clients) are in. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        await(() -> System.currentTimeMillis() > end && idle());
        ShadowLooper.idleMainLooper();
    }

    private static boolean idle() {
        return Arrays.asList(OkHttpManage.getInstance().getOkHttpClient(), OkHttpUtils.getInstance().getOkHttpClient()).stream()
                .allMatch(c -> c.dispatcher().runningCallsCount() + c.dispatcher().queuedCallsCount() == 0);
    }

    /** The code the stand-in sent to the mobile, once the app has had the send's answer too, as a user waits for the SMS. */
    public static String sentCode(StubBackend backend, String mobile) {
        await(() -> backend.smsCode(mobile) != null);
        settle();
        return backend.smsCode(mobile);
    }

    /** Runs the main looper until the condition holds, while the HTTP answers come in. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen that the app last started, as the system would, after checking which it is. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return launch(Robolectric.buildActivity(expected, intent[0]));
    }

    public static <T extends Activity> T start(Class<T> type) {
        return launch(Robolectric.buildActivity(type));
    }

    private static <T extends Activity> T launch(ActivityController<T> controller) {
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Destroys and recreates a started screen with its saved state, as a rotation does; the new screen. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<?> controller : STARTED) {
            if (controller.get() == activity) {
                return controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    public static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Signs in, starts the main screen and waits for Home to show the user's phones (and the add card). */
    public static HomeFragment home() {
        signIn();
        HomeFragment home = (HomeFragment) start(MainActivity.class).getFragment(HomeFragment.class);
        assertNotNull(home);
        // the group tabs come in and the first is chosen, which loads the list once more: let that settle
        TabLayout tabs = home.requireView().findViewById(R.id.tab_group);
        await(() -> tabs.getSelectedTabPosition() == 0);
        settle();
        RecyclerView list = home.requireView().findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return home;
    }

    /** The item view at a place in a list, scrolled into view and laid out by the list itself. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        await(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Waits for the item of a list whose text shows, and clicks it: the item, or its first view that takes clicks. */
    public static void clickItem(RecyclerView list, String text) {
        clickable(itemShowing(list, text)).performClick();
    }

    /** Waits for the item of a list whose text shows, and clicks its view of this id. */
    public static void clickItem(RecyclerView list, String text, int id) {
        itemShowing(list, text).findViewById(id).performClick();
    }

    /** Waits for the item of a list whose text shows, and returns it. */
    public static View itemShowing(RecyclerView list, String text) {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (find(found[0] = item(list, i), text) != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The view under this one (or itself) that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that takes the click: this one or the first under it that has a listener. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = clickable(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The latest dialog once it shows a view with this id. */
    public static Dialog shownDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the latest CommonDialog. */
    public static void confirm() {
        shownDialog(R.id.positive).findViewById(R.id.positive).performClick();
    }
}
