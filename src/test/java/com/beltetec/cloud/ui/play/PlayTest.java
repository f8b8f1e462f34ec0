/*
 * Drives the phone play screen against the local signaling server and a data-channel peer that
 * records every message the app sends. Helpers open Home, tap a card, build the started
 * PlayActivity with its intent and wait until the splash is gone. Assertions then read the room
 * state held by SignalingServer, the messages collected in sent, and the StubBackend's phone data,
 * which tests also change directly to mimic the server side. Menus are found by polling the
 * fragment manager for a showing dialog, and list rows are laid out by hand so that they can be
 * tapped. Every screen a test opens is destroyed in tearDown, which lets the client leave its
 * room.
 */
package com.beltetec.cloud.ui.play;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.app.UploadAppActivity;
import com.beltetec.cloud.ui.dialog.MenuClipboardFragment;
import com.beltetec.cloud.ui.dialog.MenuDialogFragment;
import com.beltetec.cloud.ui.dialog.MenuGroupFragment;
import com.beltetec.cloud.ui.dialog.MenuMoreDialogFragment;
import com.beltetec.cloud.ui.dialog.MenuSwitchIspDialogFragment;
import com.beltetec.cloud.ui.setting.MediaConfigSettingActivity;
import com.beltetec.cloud.ui.setting.LendAndTransferTest;
import com.beltetec.cloud.ui.setting.SettingActivity;
import com.beltetec.cloud.util.SpUtils;
import com.dalviza.cstreamingsdk.api.CStreamingClient;
import com.dalviza.cstreamingsdk.api.CStreamingRender;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.DataChannel;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import backend.SignalingServer;
import backend.StubBackend;

/** A phone opened from its card on Home: the stream, its keys and settings, and the menus inside it. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * The instance code of Phone one. It names the room joined, the key of the cached streaming
     * parameters and the backend entry edited here.
     */
    private static final String PHONE = "GD-0001-A1";

    private StubBackend backend;
    private Application app;
    /** What the app sent to the phone on the data channel. */
    private final List<JsonObject> sent = new CopyOnWriteArrayList<>();
    /** The play screens a test opened: closed after it, so that no client stays in its room. */
    private final List<ActivityController<PlayActivity>> screens = new ArrayList<>();

    /**
     * The property is set once per class, before any websocket is created, and stays set for the
     * rest of the JVM.
     */
    @BeforeClass
    public static void autobahn() {
        // autobahn's websocket checks that it runs on Android
        System.setProperty("java.vendor", "The Android Project");
    }

    @Before
    public void setUp() {
        backend = TestApp.backend();
        TestApp.signIn();
        app = RuntimeEnvironment.getApplication();
        // Camera and microphone are granted up front so that the play screen's permission checks
        // do not stop the stream.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        DataChannel.setRemotePeer(new DataChannel.RemotePeer() {
            @Override
            public void onOpen(DataChannel channel) {
            }

            @Override
            public void onMessage(DataChannel channel, DataChannel.Buffer buffer) {
                // duplicate() reads the bytes without moving the buffer's own position. Every
                // message is expected to be a JSON object in UTF-8.
                byte[] bytes = new byte[buffer.data.remaining()];
                buffer.data.duplicate().get(bytes);
                sent.add(JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        });
    }

    @After
    public void tearDown() {
        // Screens a test already destroyed are skipped. Destroying the others makes their clients
        // leave the room before the next test starts.
        for (ActivityController<PlayActivity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        DataChannel.setRemotePeer(null);
        // rtt and lost are changed by the network test. They go back to 20 and 0 so that later
        // tests see the usual readings.
        if (signaling() != null) {
            signaling().rtt = 20;
            signaling().lost = 0;
        }
    }

    // ---------- helpers ----------

    /** Home's card of a phone, tapped; the no-Wi-Fi prompt is answered "enter". */
    private View tapCard(String name) {
        MainActivity main = TestApp.start(MainActivity.class);
        View card = TestApp.itemShowing(main.findViewById(R.id.list), name);
        card.findViewById(R.id.cl_view_item).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt is answered only if it is showing and has a positive button. On a card with
        // no prompt, the latest dialog may be some other or older one.
        if (prompt != null && prompt.isShowing() && prompt.findViewById(R.id.positive) != null) {
            prompt.findViewById(R.id.positive).performClick();
        }
        return card;
    }

    /** The play screen that the card tap started, run as the system would (TestApp.next, keeping its controller). */
    private ActivityController<PlayActivity> opened() {
        Intent[] intent = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. Waiting covers a start
        // that only happens after the prompt or a backend call.
        await(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PlayActivity.class.getName(), intent[0].getComponent().getClassName());
        // The screen is built from the exact intent the card started, so it receives the same
        // extras as on a device.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent[0]).setup();
        screens.add(controller);
        return controller;
    }

    /** Phone one opened from its card, with the stream up. */
    private ActivityController<PlayActivity> playing() {
        tapCard("Phone one");
        ActivityController<PlayActivity> controller = opened();
        try {
            // A gone splash is the sign that the stream is up. On a timeout the error adds the
            // latest toast and at most the last four signaling messages, with Math.max keeping the
            // skip at zero when fewer than four arrived.
            await(() -> controller.get().findViewById(R.id.cl_splash).getVisibility() == View.GONE);
        } catch (AssertionError e) {
            throw new AssertionError("no stream; toast " + ShadowToast.getTextOfLatestToast() + ", signalling got "
                    + (signaling() == null ? null : signaling().received().stream().skip(Math.max(0, signaling().received().size() - 4)).collect(Collectors.toList())), e);
        }
        return controller;
    }

    private PlayActivity play() {
        return playing().get();
    }

    private static SignalingServer signaling() {
        return SignalingServer.current();
    }

    private static JsonObject lastJoin() {
        // The last message received with code 1001 supplies the roomID. The room's state object is
        // then read from the server, so a later join replaces an earlier one.
        List<JsonObject> joins = signaling().received(1001);
        return signaling().room(joins.get(joins.size() - 1).get("roomID").getAsString());
    }

    private List<Integer> keysSent() {
        // Key presses are data-channel messages of type 2 that carry a keyCode, kept here in the
        // order they were sent.
        return sent.stream().filter(m -> m.get("type").getAsInt() == 2)
                .map(m -> m.get("keyCode").getAsInt()).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // The array again carries the result out of the lambda. Only a dialog that is currently
        // showing counts, so a dismissed menu is not returned.
        T[] found = (T[]) new DialogFragment[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = (T) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View view(DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id);
    }

    /** The play menu, opened from the floating button (once the phone's streaming modes are in). */
    private static MenuDialogFragment menu(PlayActivity play) {
        // The menu is opened only after the phone's streaming parameters have been cached under
        // cache_streaming_params_ plus the phone's code, because the menu's mode rows depend on
        // them.
        await(() -> !SpUtils.getString(play, "cache_streaming_params_" + PHONE, "").isEmpty());
        click(play, R.id.bt_menu);
        return dialog(play, MenuDialogFragment.class);
    }

    /** The row of a list inside a dialog (its tappable ll_sp_item), laid out so that it can be tapped. */
    private static View row(DialogFragment dialog, int listId, int position) {
        RecyclerView list = (RecyclerView) view(dialog, listId);
        View[] row = new View[1];
        await(() -> {
            // findViewHolderForAdapterPosition only finds holders that have been laid out.
            // Measuring at a width of 1080 and up to 1920 high, then laying out, creates the row
            // before each check.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView.findViewById(R.id.ll_sp_item)) != null;
        });
        return row[0];
    }

    private static List<String> rowTexts(DialogFragment dialog, int listId, int textId) {
        RecyclerView list = (RecyclerView) view(dialog, listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only the children present after this layout are read. Rows beyond the 1920-pixel height
        // would be missing from the result.
        return IntStream.range(0, list.getChildCount())
                .mapToObj(i -> ((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())
                .collect(Collectors.toList());
    }

    /** A phone of the stand-in backend's data, to change it as the server side would. */
    private JsonObject phone(String instanceCode) {
        try {
            // The backend's private data field is read by reflection. The object returned is the
            // one inside that data, so edits change what the backend answers next.
            Field data = StubBackend.class.getDeclaredField("data");
            data.setAccessible(true);
            for (var e : ((JsonObject) data.get(backend)).getAsJsonArray("instances")) {
                if (instanceCode.equals(e.getAsJsonObject().get("instanceCode").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            throw new AssertionError("no phone " + instanceCode);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- open a phone and use it ----------

    @Test
    public void cardTapJoinsTheRoomAndShowsTheStream() {
        // a picture size saved on the settings' media screen goes with the join
        click(TestApp.start(SettingActivity.class), R.id.rl_media_config_setting);
        MediaConfigSettingActivity media = TestApp.next(MediaConfigSettingActivity.class);
        TestApp.type(media, R.id.et_width, "540");
        TestApp.type(media, R.id.et_height, "960");
        // a start bitrate under the floor is worked out from the size: 540 x 960 x 60 fps x 0.07 bps, in kbps
        TestApp.type(media, R.id.et_start_bitrate, "30");
        click(media, R.id.btn_save);

        PlayActivity play = play();
        JsonObject room = lastJoin();
        assertEquals(PHONE, room.get("containerId").getAsString());
        assertTrue(room.get("joined").getAsBoolean());
        assertTrue(play.findViewById(R.id.cs_render).isShown());
        assertEquals(540, room.getAsJsonObject("mediaConfig").getAsJsonObject("screen").get("width").getAsInt());
        // 30 is under the floor, so the start bitrate is derived: 540 × 960 × 60 × 0.07 =
        // 2,177,280 bps, which is about 2177 kbps.
        assertEquals(2177, room.getAsJsonObject("mediaConfig").getAsJsonObject("screen").get("startBitrate").getAsInt());
    }

    @Test
    public void aPhoneLentToTheUserShowsOnHomeAndOpens() {
        // A helper from the lending tests puts Phone three in this user's list as a lent phone.
        // The card then shows the passive-authorized label.
        LendAndTransferTest.phoneThreeLentToTheTestUser(backend, 6);
        View card = tapCard("Phone three");
        assertEquals(app.getString(R.string.authorized_tab_passive), ((TextView) card.findViewById(R.id.tv_share)).getText().toString());
        ActivityController<PlayActivity> controller = opened();
        await(() -> controller.get().findViewById(R.id.cl_splash).getVisibility() == View.GONE);
        assertEquals("GD-0003-C3", lastJoin().get("containerId").getAsString());
    }

    @Test
    public void joinRefusedByTheServerShowsItsMessageAndCloses() {
        tapCard("Phone one");
        // the phone went into maintenance after the list was shown
        phone(PHONE).add("maintStatus", null);
        PlayActivity play = opened().get();
        await(play::isFinishing);
        assertEquals("云手机维护中，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomBarKeysReachThePhoneAndExitLeavesTheRoom() {
        ActivityController<PlayActivity> controller = playing();
        PlayActivity play = controller.get();
        click(play, R.id.cs_btm_back);
        click(play, R.id.cs_btm_home);
        view(menu(play), R.id.ll_menu).performClick();
        await(() -> keysSent().size() == 3);
        // Back and home come from the bottom bar and app switch from the menu's ll_menu row, and
        // they are sent in that order.
        assertEquals(List.of(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_APP_SWITCH), keysSent());

        JsonObject room = lastJoin();
        click(play, R.id.cs_btm_exit);
        assertTrue(play.isFinishing());
        // Finishing alone does not leave the room. The room only reports left after the destroy
        // that the system would run.
        controller.pause().stop().destroy(); // as the system does with a finished screen
        await(() -> room.get("left").getAsBoolean());
    }

    @Test
    public void storedSettingsTakeEffectWhenTheScreenComesBack() {
        ActivityController<PlayActivity> controller = playing();
        PlayActivity play = controller.get();
        CStreamingRender render = play.findViewById(R.id.cs_render);
        render.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // In a 1000 × 1000 box, fitting 720 × 1280 by its height gives a width of about 1000 × 720
        // / 1280 ≈ 562.
        assertTrue(render.getImplementation().getMeasuredWidth() < 1000); // fit: the phone's 720x1280 keeps its shape

        // as the settings screen stores them
        SpUtils.putBoolean(app, "cloud_full_screen", true);
        SpUtils.putBoolean(app, "cloud_virtual_key", false);
        SpUtils.putBoolean(app, "cloud_levitated_sphere", false);
        SpUtils.putBoolean(app, "cloud_mute", true);
        // Pausing and resuming makes the screen read the stored values again. Full screen then
        // fills the width of 1000, the key bar hides, the floating ball stays and the speaker is
        // muted.
        controller.pause().resume();

        render.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        assertEquals(1000, render.getImplementation().getMeasuredWidth());
        assertEquals(View.GONE, play.findViewById(R.id.cs_bottom).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.bt_menu).getVisibility()); // no keys: the ball stays
        assertTrue(client(play).isSpeakerMute());
    }

    private static CStreamingClient client(PlayActivity play) {
        try {
            // The client is read from the private mClient field because its mute state is not
            // shown in any view.
            Field field = PlayActivity.class.getDeclaredField("mClient");
            field.setAccessible(true);
            return (CStreamingClient) field.get(play);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- the menus ----------

    @Test
    public void streamingModeIsSentToThePhoneAndShownChosenNextTime() {
        PlayActivity play = play();
        MenuDialogFragment menu = menu(play);
        ViewGroup modes = (ViewGroup) view(menu, R.id.ll_streaming_mode_container);
        // The third mode row is Ultra HD. Tapping it sends signaling messages 1015 and 1513, which
        // the test awaits.
        assertEquals("Ultra HD", ((TextView) modes.getChildAt(2)).getText().toString());
        modes.getChildAt(2).performClick();

        await(() -> !signaling().received(1015).isEmpty() && !signaling().received(1513).isEmpty());
        JsonObject room = lastJoin();
        // The room now records image quality 3, a width of 1080 and a maximum bitrate of 12000.
        // The backend's phone gains refreshRateMode 2.
        assertEquals(3, room.get("imageQuality").getAsInt());
        JsonObject screen = room.getAsJsonObject("mediaConfig").getAsJsonObject("screen");
        assertEquals(1080, screen.get("width").getAsInt());
        assertEquals(12000, screen.get("maxBitrate").getAsInt());
        await(() -> phone(PHONE).has("refreshRateMode"));
        assertEquals(2, phone(PHONE).get("refreshRateMode").getAsInt());

        menu.dismiss();
        // The menu is awaited until removed, so that the next lookup finds a freshly built menu
        // showing the stored choice as checked.
        await(() -> !menu.isAdded());
        ViewGroup again = (ViewGroup) view(menu(play), R.id.ll_streaming_mode_container);
        assertEquals(R.drawable.bg_line_item_checked, shadowOf(again.getChildAt(2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void clipboardPastesToThePhoneKeepsAHistoryAndClearsIt() {
        PlayActivity play = play();
        view(menu(play), R.id.ll_clipboard).performClick();
        MenuClipboardFragment clipboard = dialog(play, MenuClipboardFragment.class);
        for (String text : new String[]{"hello", "world", "hello"}) {
            addClipboard(clipboard, text);
        }
        // Every add is pasted at once as a type-7 message, duplicates included. The history keeps
        // each text once.
        assertEquals(List.of("hello", "world", "hello"), pasted());
        assertEquals(List.of("hello", "world"), rowTexts(clipboard, R.id.clipboard_list, R.id.tv_item_label));

        // Tapping a history row pastes its text again and closes the dialog.
        row(clipboard, R.id.clipboard_list, 1).performClick(); // "world" again
        await(() -> pasted().size() == 4);
        assertEquals("world", pasted().get(3));
        await(() -> !clipboard.isAdded());

        view(menu(play), R.id.ll_clipboard).performClick();
        MenuClipboardFragment again = dialog(play, MenuClipboardFragment.class);
        // On reopening, the pasted world comes first, so using an entry moves it to the top of the
        // history.
        assertEquals(List.of("world", "hello"), rowTexts(again, R.id.clipboard_list, R.id.tv_item_label));
        row(again, R.id.clipboard_list, 0).findViewById(R.id.iv_item_delete).performClick();
        // Each delete shrinks the list, and row 0 is looked up again after the first one. Two
        // deletes leave no rows.
        row(again, R.id.clipboard_list, 0).findViewById(R.id.iv_item_delete).performClick();
        assertEquals(0, ((RecyclerView) view(again, R.id.clipboard_list)).getAdapter().getItemCount());
    }

    private static void addClipboard(MenuClipboardFragment clipboard, String text) {
        view(clipboard, R.id.ll_add_clipboard).performClick();
        // The add dialog is a plain Dialog rather than a fragment, so it is taken as the latest
        // dialog shown.
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.et_clipboard)).setText(text);
        add.findViewById(R.id.positive).performClick();
    }

    private List<String> pasted() {
        return sent.stream().filter(m -> m.get("type").getAsInt() == 7)
                .map(m -> m.get("text").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void switchLineReconnectsThroughTheChosenLine() {
        PlayActivity play = play();
        view(menu(play), R.id.iv_sl_change).performClick();
        MenuSwitchIspDialogFragment lines = dialog(play, MenuSwitchIspDialogFragment.class);
        // Picking the second row reconnects with lineId 2, and the server also receives message
        // 1027.
        row(lines, R.id.group_list, 1).performClick(); // China Unicom, line 2
        await(() -> lastJoin().has("lineId") && !signaling().received(1027).isEmpty());
        assertEquals("2", lastJoin().get("lineId").getAsString());
    }

    @Test
    public void switchPhoneLeavesThisRoomAndOpensTheChosenPhone() {
        PlayActivity play = play();
        JsonObject first = lastJoin();
        click(play, R.id.cs_btm_switch);
        MenuGroupFragment phones = dialog(play, MenuGroupFragment.class);
        await(() -> rowTexts(phones, R.id.group_list, R.id.tv_item_label).contains("Phone two"));
        row(phones, R.id.group_list, rowTexts(phones, R.id.group_list, R.id.tv_item_label).indexOf("Phone two")).performClick();

        // The new phone's room must be joined and the first room left, with the stream up again in
        // the same screen.
        await(() -> "GD-0002-B2".equals(lastJoin().get("containerId").getAsString()) && lastJoin().get("joined").getAsBoolean());
        await(() -> first.get("left").getAsBoolean());
        await(() -> play.findViewById(R.id.cl_splash).getVisibility() == View.GONE);
    }

    @Test
    public void virtualKeysToggleIsStoredAndHidesTheKeyBarAtOnce() {
        PlayActivity play = play();
        MenuDialogFragment menu = menu(play);
        view(menu, R.id.ll_xnj).performClick();
        // The toggle is stored at once, and the key bar hides without a resume. The floating ball
        // stays visible as the only way back to the menu.
        assertFalse(SpUtils.getBoolean(app, "cloud_virtual_key", true));
        assertEquals(View.GONE, play.findViewById(R.id.cs_bottom).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.bt_menu).getVisibility());
        assertEquals(play.getString(R.string.home_menu_hidden), ((TextView) view(menu, R.id.tv_xnj)).getText().toString());

        // A second tap shows the key bar again.
        view(menu, R.id.ll_xnj).performClick();
        assertEquals(View.VISIBLE, play.findViewById(R.id.cs_bottom).getVisibility());
    }

    @Test
    public void moreMenuShakesBlowsAndOpensTheSettingsScreen() {
        PlayActivity play = play();
        view(menu(play), R.id.ll_setting).performClick();
        // Each row of the more menu closes it, so the menu is reopened before every row. Shake and
        // blow are checked through signaling messages 1507 and 1535.
        view(dialog(play, MenuMoreDialogFragment.class), R.id.ll_more_shake).performClick();
        await(() -> !signaling().received(1507).isEmpty());
        view(menu(play), R.id.ll_setting).performClick();
        view(dialog(play, MenuMoreDialogFragment.class), R.id.ll_more_blow).performClick();
        await(() -> !signaling().received(1535).isEmpty());
        view(menu(play), R.id.ll_setting).performClick();
        view(dialog(play, MenuMoreDialogFragment.class), R.id.ll_more_setting).performClick();
        assertEquals("com.beltetec.cloud.ui.setting.SettingActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadOpensTheUploadScreenAndExitLeavesTheRoom() {
        ActivityController<PlayActivity> controller = playing();
        PlayActivity play = controller.get();
        MenuDialogFragment menu = menu(play);
        view(menu, R.id.ll_upload).performClick();
        assertEquals(UploadAppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        JsonObject room = lastJoin();
        // The menu must be gone before it is opened again for logout, or the lookup could return
        // the old menu.
        await(() -> !menu.isAdded());
        view(menu(play), R.id.ll_logout).performClick();
        assertTrue(play.isFinishing());
        controller.pause().stop().destroy();
        await(() -> room.get("left").getAsBoolean());
    }

    @Test
    public void networkReadoutShowsTheRoundTripAndLossTheSdkReports() {
        PlayActivity play = play();
        String roomID = lastJoin().get("roomID").getAsString();
        signaling().rtt = 300; // the heartbeat answers say the same
        signaling().lost = 8;
        // Both the heartbeat values and the notified ones report a round trip of 300 and a loss of
        // 8. The tip bar then shows the switch-line hint.
        signaling().notifyNetworkInfo(roomID, 300, 8.0);
        signaling().notifyNetworkInfo(roomID, 300, 8.0);
        await(() -> play.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE);
        assertEquals(play.getString(R.string.menu_switch_isp_list_2), ((TextView) play.findViewById(R.id.tv_tips)).getText().toString());

        MenuDialogFragment menu = menu(play);
        // The menu formats the same numbers as 300ms and 8.0%.
        assertTrue(((TextView) view(menu, R.id.tv_sl_ttr)).getText().toString().endsWith(" 300ms"));
        assertTrue(((TextView) view(menu, R.id.tv_sl_loss)).getText().toString().endsWith(" 8.0%"));
    }

    // ---------- rules ----------

    @Test
    public void phoneInMaintenanceIsRefusedOnItsCardWithTheAppsMessage() {
        // Here maintenance is set before the tap, so the card itself refuses with the app's own
        // string and no screen is started, unlike the server's refusal after a join.
        phone(PHONE).add("maintStatus", null);
        tapCard("Phone one");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cloud_phone_maintain_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void blankClipboardTextIsRefused() {
        PlayActivity play = play();
        view(menu(play), R.id.ll_clipboard).performClick();
        MenuClipboardFragment clipboard = dialog(play, MenuClipboardFragment.class);
        // Text made only of spaces is refused with a toast, and nothing is pasted.
        addClipboard(clipboard, "   ");
        assertEquals(play.getString(R.string.clipboard_message_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(pasted().isEmpty());
    }

    @Test
    public void switchToAPhoneTheServerRefusesKeepsTheCurrentStream() {
        PlayActivity play = play();
        JsonObject first = lastJoin();
        // The second phone is marked with validStatus 1 before switching, so the server refuses
        // that join.
        phone("GD-0002-B2").addProperty("validStatus", 1); // expired, nothing retained
        click(play, R.id.cs_btm_switch);
        MenuGroupFragment phones = dialog(play, MenuGroupFragment.class);
        await(() -> rowTexts(phones, R.id.group_list, R.id.tv_item_label).contains("Phone two"));
        row(phones, R.id.group_list, rowTexts(phones, R.id.group_list, R.id.tv_item_label).indexOf("Phone two")).performClick();

        await(() -> "云手机已到期，请续费".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the screen stays open and the first room is not left. A home key
        // still reaches the current phone.
        assertFalse(play.isFinishing());
        assertFalse(first.get("left").getAsBoolean());
        click(play, R.id.cs_btm_home);
        await(() -> keysSent().contains(KeyEvent.KEYCODE_HOME));
    }
}
