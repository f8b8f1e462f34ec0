/*
 * Drives the settings screen and the screens its rows open: preference switches, cache clearing,
 * about and update check, language, fault reports, logout and account deletion. setUp signs in the
 * test user, and openSettings reaches SettingActivity through the main screen's My tab as a user
 * would. Results are checked in SharedPreferences through SpUtils, in toasts and started screens,
 * and in StubBackend's private "data" and "tokens" fields, which are read by reflection. The
 * static helpers handle the waits and Robolectric plumbing: fragments shown as dialogs, toasts,
 * picture picks, and unwrapping a dialog's context.
 */
package com.beltetec.cloud.ui.setting;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;
import static com.beltetec.cloud.TestApp.next;
import static com.beltetec.cloud.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.UnRegisterDialogFragment;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.StubBackend;

/** The settings screen, opened from the My tab, and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Read by reflection for users, tokens and fault reports.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
        // Signed in before each test, so the My tab and the settings act for TestApp.MOBILE.
        TestApp.signIn();
    }

    /**
     * Main screen, My tab, then the row the id names; the main screen is left (stopped, so Home's
     * picture timer stops) as the row's screen opens.
     */
    static void openFromMyTab(int row) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.nav_view);
        // The tab is chosen by clicking its view, the way a user does, rather than by select().
        tabs.getTabAt(tabs.getTabCount() - 1).view.performClick();
        // Clicks the row by id in the main screen's layout; TestApp.next then picks up the screen
        // it started.
        click(main.get(), row);
        main.pause().stop();
    }

    static SettingActivity openSettings() {
        // ll_my_setting is the My tab's settings row.
        openFromMyTab(R.id.ll_my_setting);
        return next(SettingActivity.class);
    }

    static JsonObject user(StubBackend backend, String mobile) {
        // Scans the backend's private users array and returns the first user with the mobile, or
        // null, which the deletion tests read as removed.
        JsonObject data = ReflectionHelpers.getField(backend, "data");
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The dialog fragment of the type the screen shows. */
    static <T extends DialogFragment> T shown(FragmentActivity activity, Class<T> type) {
        // Idling the main looper first commits pending fragment transactions, so a dialog shown by
        // a click is already in the manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // The first fragment of the type wins; if there is none, the test fails with this error.
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static void awaitToast(String text) {
        // Waits for the latest toast, since some toasts follow a background reply.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A picture file as a gallery would hand it over. */
    static Uri picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A 64×64 solid red PNG in the app's files dir, small but decodable; the file Uri is what
        // a gallery result would carry.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the pick the screen asked for with the file. */
    static void pickResult(Activity activity, Uri uri) {
        ShadowActivity shadow = shadowOf(activity);
        // The request the screen made with startActivityForResult; null means the click asked for
        // nothing, and the test fails at once.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        // Answers RESULT_OK with the Uri as the data, the shape of a picker's reply.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static Activity activityOf(Context context) {
        // Unwraps wrapper contexts, such as a dialog's themed one, until an Activity; returns null
        // if the chain ends elsewhere.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void switchesAreKeptWhereThePlayScreenAndHomeReadThem() {
        SettingActivity settings = openSettings();
        // Defaults: full screen off, real monitor on.
        assertFalse(checked(settings, R.id.sc_full_screen));
        assertTrue(checked(settings, R.id.sc_real_monitor));
        click(settings, R.id.sc_full_screen);
        click(settings, R.id.sc_mute);
        click(settings, R.id.sc_real_monitor);
        click(settings, R.id.sc_levitated_sphere);
        // Each getBoolean default is the opposite of the expected value, so a pass proves the key
        // was written and not just defaulted.
        assertTrue(SpUtils.getBoolean(settings, "cloud_full_screen", false));
        assertTrue(SpUtils.getBoolean(settings, "cloud_mute", false));
        assertFalse(SpUtils.getBoolean(settings, "cloud_real_monitor", true));
        assertFalse(SpUtils.getBoolean(settings, "cloud_levitated_sphere", true));
        // without the virtual keys the floating ball has to stay, as in the play screen's menu
        click(settings, R.id.sc_virtual_key);
        assertFalse(SpUtils.getBoolean(settings, "cloud_virtual_key", true));
        assertTrue(SpUtils.getBoolean(settings, "cloud_levitated_sphere", false));

        // A fresh SettingActivity reads the stored values back into its switches.
        SettingActivity again = TestApp.start(SettingActivity.class);
        assertTrue(checked(again, R.id.sc_full_screen));
        assertFalse(checked(again, R.id.sc_real_monitor));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        SettingActivity settings = openSettings();
        File cached = new File(settings.getCacheDir(), "avatar_1.png");
        // createNewFile returns true only if it made the file, so the check proves the file
        // existed before clearing.
        assertTrue(cached.createNewFile());
        click(settings, R.id.rl_clear_cache);
        assertFalse(cached.exists());
        assertEquals(settings.getString(R.string.setting_cleaning_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionTheAgreementAndChecksForAnUpdate() {
        click(openSettings(), R.id.rl_about);
        AboutActivity about = next(AboutActivity.class);
        // The version text must contain the build's version string.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().contains("1.0.0.33"));
        click(about, R.id.tv_check_version);
        // the stand-in's newest version is newer than this build: the update prompt, on this screen
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && activityOf(d.getContext()) == about));
        click(about, R.id.tv_agree_privacy);
        ProtocolPreviewActivity preview = next(ProtocolPreviewActivity.class);
        TextView text = preview.findViewById(R.id.tv_protocol_text);
        // The agreement text loads after the preview opens, so the test waits for it.
        await(() -> text.getText().toString().contains("Privacy"));
    }

    @Test
    public void chosenLanguageAppliesAndIsChosenNextTime() {
        click(openSettings(), R.id.rl_language);
        LanguageSettingActivity language = next(LanguageSettingActivity.class);
        // Auto is the default choice.
        assertTrue(checked(language, R.id.rb_auto));
        click(language, R.id.rb_chinese);
        click(language, R.id.btn_confirm);
        // Confirming restarts the main screen; its My tab label in Chinese shows that the locale
        // took effect.
        assertEquals("我的", myTabAfterRestart());

        LanguageSettingActivity again = TestApp.start(LanguageSettingActivity.class);
        // The choice is stored: a new language screen opens with it checked.
        assertTrue(checked(again, R.id.rb_chinese));
        click(again, R.id.rb_english);
        click(again, R.id.btn_confirm);
        assertEquals("Me", myTabAfterRestart());
    }

    /** The main screen that the language setting restarts, and its My tab's label. */
    private static String myTabAfterRestart() {
        // The restart is the app's next started activity, and it must target MainActivity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Built from the restart intent so it starts as the app would, then paused and stopped
        // before returning so it does not keep running.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, restart).setup();
        TabLayout tabs = main.get().findViewById(R.id.nav_view);
        String label = String.valueOf(tabs.getTabAt(tabs.getTabCount() - 1).getText());
        main.pause().stop();
        return label;
    }

    @Test
    public void faultReportWithAPictureIsSentForTheChosenPhone() throws IOException {
        click(openSettings(), R.id.rl_fault);
        FaultReportActivity first = next(FaultReportActivity.class);
        click(first, R.id.rl_select_device);
        ChooseInstanceActivity choose = next(ChooseInstanceActivity.class);
        RecyclerView list = choose.findViewById(R.id.rv_device_manager);
        await(() -> list.getChildCount() > 0);
        // Clicking the first row's ll_gp_item chooses a single phone.
        list.getChildAt(0).findViewById(R.id.ll_gp_item).performClick();
        click(choose, R.id.btn_option);
        FaultReportActivity report = next(FaultReportActivity.class);

        click(report, R.id.btn_upload_images);
        // The click asked for a picture; answering it puts one preview into rv_image_preview.
        pickResult(report, picture("fault.png"));
        RecyclerView pictures = report.findViewById(R.id.rv_image_preview);
        await(() -> pictures.getAdapter().getItemCount() == 1);

        click(report, R.id.spinner_fault_type);
        // The spinner's dropdown is the latest popup window, and its ListView content is clicked
        // directly.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 shows common_fault_disconnect and is sent as faultReportType 2.
        options.performItemClick(null, 1, 1);
        assertEquals(report.getString(R.string.common_fault_disconnect),
                ((TextView) report.findViewById(R.id.spinner_fault_type)).getText().toString());
        type(report, R.id.et_fault_description, "The screen freezes");
        click(report, R.id.submit);
        // Success shows as the toast, the screen finishing, and the report stored first in the
        // backend's faultReports.
        awaitToast(report.getString(R.string.common_report_success));
        assertTrue(report.isFinishing());

        JsonObject data = ReflectionHelpers.getField(backend, "data");
        JsonObject sent = data.getAsJsonArray("faultReports").get(0).getAsJsonObject();
        assertEquals(2, sent.get("faultReportType").getAsInt());
        assertEquals("The screen freezes", sent.get("faultDesc").getAsString());
    }

    @Test
    public void faultReportRefusesAnEmptyDescription() {
        click(openSettings(), R.id.rl_fault);
        FaultReportActivity report = next(FaultReportActivity.class);
        click(report, R.id.rl_select_device);
        ChooseInstanceActivity choose = next(ChooseInstanceActivity.class);
        RecyclerView list = choose.findViewById(R.id.rv_device_manager);
        await(() -> list.getChildCount() > 0);
        // Here check-all chooses the phones, where the previous test picked a single row.
        click(choose, R.id.cb_check_all);
        click(choose, R.id.btn_option);
        FaultReportActivity chosen = next(FaultReportActivity.class);
        click(chosen, R.id.spinner_fault_type);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        click(chosen, R.id.submit);
        // With no description the field gets an error and the screen stays open.
        assertNotNull(((EditText) chosen.findViewById(R.id.et_fault_description)).getError());
        assertFalse(chosen.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndGoesToSignIn() {
        // The token is kept so the test can check that the backend no longer holds it after
        // logout.
        String token = TokenUtils.getToken();
        click(openSettings(), R.id.logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logout confirmation is the latest dialog, and positive confirms it.
        dialog.findViewById(R.id.positive).performClick();
        next(LoginActivity.class);
        assertFalse(TokenUtils.hasToken());
        // Logout clears the local token and removes it from the backend's private "tokens" map.
        assertFalse(ReflectionHelpers.<java.util.Map<String, String>>getField(backend, "tokens").containsKey(token));
    }

    private static DialogFragment unregisterDialog(FragmentActivity settings) {
        // logoff opens an UnRegisterDialogFragment, which shown then finds.
        click(settings, R.id.logoff);
        DialogFragment dialog = shown(settings, UnRegisterDialogFragment.class);
        Button confirm = dialog.getDialog().findViewById(R.id.bt_confirm);
        // The confirm button starts out disabled.
        assertFalse(confirm.isEnabled());
        // the confirm button opens after a five-second countdown
        await(confirm::isEnabled);
        return dialog;
    }

    @Test
    public void deletingTheAccountRemovesItAndGoesToSignIn() {
        SettingActivity settings = openSettings();
        DialogFragment dialog = unregisterDialog(settings);
        ((CheckBox) dialog.getDialog().findViewById(R.id.rb_agree)).setChecked(true);
        // With the agreement ticked, confirm deletes the user in the backend, clears the token and
        // opens sign-in.
        dialog.getDialog().findViewById(R.id.bt_confirm).performClick();
        next(LoginActivity.class);
        assertNull(user(backend, TestApp.MOBILE));
        assertFalse(TokenUtils.hasToken());
    }

    @Test
    public void deletingTheAccountNeedsTheAgreementTicked() {
        SettingActivity settings = openSettings();
        DialogFragment dialog = unregisterDialog(settings);
        // Confirming without the tick only brings a toast asking for agreement; the user and the
        // token stay.
        dialog.getDialog().findViewById(R.id.bt_confirm).performClick();
        assertEquals(settings.getString(R.string.setting_un_register_no_revert_agree), ShadowToast.getTextOfLatestToast());
        assertNotNull(user(backend, TestApp.MOBILE));
        assertTrue(TokenUtils.hasToken());
    }
}
