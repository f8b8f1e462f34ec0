/*
 * Drives the main screen under Robolectric against the in-process test backend, which setUp
 * fetches and signs in to before each test. Tests start the activity and then poll with await
 * until asynchronous calls have landed. They read results through views, shared preferences,
 * recorded dialogs and the backend's JSON data. Several tests edit that data first, for example
 * serving the app's own version code to silence the update prompt. Helpers find tabs by label,
 * read the My tab badge and collect texts from dialog views.
 */
package com.beltetec.cloud;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.beltetec.cloud.ui.buy.OrderManagerActivity;
import com.beltetec.cloud.ui.find.FindFragment;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.beltetec.cloud.ui.my.MyFragment;
import com.beltetec.cloud.ui.setting.DeviceManagerActivity;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

/** The main screen as sign-in opens it: tabs, start-up calls, pop-up notices, update check, the My and Find tabs, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // The backend is taken before sign-in so that each test can edit the same data the app
        // later requests.
        backend = TestApp.backend();
        TestApp.signIn();
    }

    /** The stand-in's data, for a test that changes what the server holds. */
    static JsonObject data(StubBackend backend) {
        // Returns the private data field by reflection as the live object, so an edit made through
        // it changes what later requests answer.
        return ReflectionHelpers.getField(backend, "data");
    }

    /**
     * Matches tab labels against the given string resource. It returns null when no tab has that
     * label, which the first test relies on to show that Find is absent.
     */
    static TabLayout.Tab tab(MainActivity main, int text) {
        TabLayout tabs = main.findViewById(R.id.nav_view);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(text).equals(tabs.getTabAt(i).getText())) {
                return tabs.getTabAt(i);
            }
        }
        return null;
    }

    /** The number on the My tab, "" when the badge is hidden. */
    static String badge(MainActivity main) {
        // The badge field is read reflectively. A missing badge or any visibility other than
        // VISIBLE counts as empty, so await can poll for a number before the badge exists.
        BadgeView badge = ReflectionHelpers.getField(main, "mBadge");
        return badge == null || badge.getVisibility() != View.VISIBLE ? "" : badge.getText().toString();
    }

    private static boolean shown(Fragment fragment) {
        // Accepts null so that getFragment results can be passed straight in.
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /**
     * Depth-first walk that collects every TextView's text in child order whatever its visibility;
     * other leaf views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first AlertDialog still showing among those Robolectric recorded, or null;
     * dismissed dialogs and other Dialog types are skipped.
     */
    private static AlertDialog updatePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirPagesAndSwitchHomeBringsHomeBack() {
        // setup() runs create, start and resume, so the fragments exist before the assertions.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(shown(main.getFragment(HomeFragment.class)));
        // On a first start there is no Find tab, because no find link has been stored yet.
        assertEquals(null, tab(main, R.string.main_find));

        tab(main, R.string.main_my).view.performClick();
        assertTrue(shown(main.getFragment(MyFragment.class)));
        assertFalse(shown(main.getFragment(HomeFragment.class)));

        // Delivers the is_switch_home intent to the running activity, which must bring Home back
        // and reselect its tab.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("is_switch_home", true));
        assertTrue(shown(main.getFragment(HomeFragment.class)));
        assertFalse(shown(main.getFragment(MyFragment.class)));
        assertTrue(tab(main, R.string.main_home).isSelected());
    }

    @Test
    public void startUpCallsStorePayChannelsSecurityPasswordAndTenantConfig() {
        // Seeds a security password on the first user so that start-up can store hasSecurityPwd.
        // The wx channel must be unknown before the start.
        data(backend).getAsJsonArray("users").get(0).getAsJsonObject().addProperty("securityPassword", "246810");
        assertFalse(AsyncRequestUtil.checkSupportPayChannel(RuntimeEnvironment.getApplication(), "wx"));

        TestApp.start(MainActivity.class);
        // The three results arrive asynchronously, so one await covers the pay channels, the
        // password flag and the find URL built from BASE_URL.
        await(() -> AsyncRequestUtil.checkSupportPayChannel(RuntimeEnvironment.getApplication(), "wx")
                && SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "hasSecurityPwd", false)
                && (BuildConfig.BASE_URL + "/infra/file/get?key=find/index.html").equals(CommonUtil.getFindUrl(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void popUpNoticesShowOneAfterAnotherAndTheMyTabBadgeFalls() {
        // Serving the app's own version code keeps the update prompt away, so the latest dialog is
        // the notice dialog.
        data(backend).getAsJsonObject("androidVersion").addProperty("versionCode", BuildConfig.VERSION_CODE);
        // Counting from the current size lets the later await check for exactly two new read
        // marks.
        int read = data(backend).getAsJsonArray("noticeReads").size();
        MainActivity main = TestApp.start(MainActivity.class);
        // 4 unread notices (2 of them pop-ups) and 3 unread notifications
        await(() -> "7".equals(badge(main)));

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tips = ShadowDialog.getLatestDialog();
        TextView title = tips.findViewById(R.id.tv_title);
        assertEquals("Service terms updated", title.getText().toString());
        // Confirm advances the same dialog to the next pop-up notice instead of closing it.
        tips.findViewById(R.id.bt_confirm).performClick();
        assertEquals("Spring offer: one month free", title.getText().toString());
        // the user reads the second notice before closing, so both read marks land first
        await(() -> data(backend).getAsJsonArray("noticeReads").size() == read + 2);
        tips.findViewById(R.id.bt_confirm).performClick();
        assertFalse(tips.isShowing());

        // The badge falls from 7 to 5, because the two pop-up notices just read no longer count.
        await(() -> "5".equals(badge(main)));
    }

    @Test
    public void aNewerVersionShowsTheUpdatePromptAndTheSameVersionNothing() {
        TestApp.start(MainActivity.class);
        // The default data serves a newer version, so the prompt appears with the release notes.
        await(() -> updatePrompt() != null);
        assertTrue(texts(updatePrompt().getWindow().getDecorView())
                .contains("Faster start of your phones. Group filter on the home screen."));
        updatePrompt().dismiss();

        data(backend).getAsJsonObject("androidVersion").addProperty("versionCode", BuildConfig.VERSION_CODE);
        // Clears the recorded dialogs so that the earlier prompt cannot match in the second half.
        ShadowDialog.reset();
        TestApp.start(MainActivity.class);
        // the pop-up notices ask at the same moment as the update check
        await(() -> ShadowDialog.getLatestDialog() != null);
        // After the first dialog shows, the test waits one more second of real time so that a late
        // update prompt would have appeared; none may.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(null, updatePrompt());
    }

    @Test
    public void myTabShowsTheUserAndItsRowsOpenTheirScreens() {
        MainActivity main = TestApp.start(MainActivity.class);
        tab(main, R.string.main_my).view.performClick();
        TextView name = main.findViewById(R.id.tv_name);
        TextView mobile = main.findViewById(R.id.tv_mobile);
        assertEquals("Demo user", name.getText().toString());
        // The mobile number is shown with its middle four digits masked.
        assertEquals("138****8000", mobile.getText().toString());

        main.findViewById(R.id.rl_my_order).performClick();
        next(OrderManagerActivity.class);
        main.findViewById(R.id.rl_manager).performClick();
        next(DeviceManagerActivity.class);
    }

    @Test
    public void findTabLoadsTheTenantsFindLink() {
        // the first start fetches the tenant config; the tab shows from the next start on
        TestApp.start(MainActivity.class);
        await(() -> !CommonUtil.getFindUrl(RuntimeEnvironment.getApplication()).isEmpty());

        MainActivity main = TestApp.start(MainActivity.class);
        tab(main, R.string.main_find).view.performClick();
        Fragment find = main.getFragment(FindFragment.class);
        assertTrue(shown(find));
        WebView web = find.getView().findViewById(R.id.webView);
        // The WebView must load exactly the URL that start-up stored from the tenant config.
        assertEquals(BuildConfig.BASE_URL + "/infra/file/get?key=find/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backOnceShowsTheToastAndTwiceLeaves() {
        MainActivity main = TestApp.start(MainActivity.class);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the exit toast and leaves the activity running; the
        // second press finishes it.
        assertEquals(main.getString(R.string.main_toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
