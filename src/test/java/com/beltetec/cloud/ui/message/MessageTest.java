/*
 * Robolectric tests follow the message centre from the My tab of MainActivity into the notice and
 * notification lists and a notice's detail, then back out, checking the unread badges at each
 * level. The test keeps ActivityController objects for the main screen and each list. This lets a
 * screen be paused and stopped when the next one opens, and restarted and resumed when the user
 * comes back, which is when the badges are checked again. The backend's JSON data is read and
 * edited through its private data field. A read call counts as answered once MessageViewModel
 * holds a result.
 */
package com.beltetec.cloud.ui.message;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.adapter.NoticeViewAdapter;
import com.beltetec.cloud.adapter.NotifyMessageViewAdapter;
import com.beltetec.cloud.data.model.NotifyMessage;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Iterator;

import backend.StubBackend;

/** The message centre, notices and notifications, opened from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private StubBackend backend;
    /**
     * Set by openCentre and kept so a test can bring the main screen back and check the My tab
     * badge.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        backend = TestApp.backend();
        TestApp.signIn();
        // the two pop-up notices are read already, so the main screen's pop-up does not change the counts under the test
        for (int id : new int[]{11, 12}) {
            JsonObject read = new JsonObject();
            read.addProperty("userId", 1);
            read.addProperty("noticeId", id);
            data().getAsJsonArray("noticeReads").add(read);
        }
    }

    private JsonObject data() {
        // Reads the backend's private data object with ReflectionHelpers; editing it changes what
        // the backend answers.
        return ReflectionHelpers.getField(backend, "data");
    }

    /** The screen the app last started, with its controller, so a test can leave it and come back. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // The target screen is built from the recorded intent with setup, which runs create
        // through resume. Returning the controller, unlike TestApp.next, lets the caller stop and
        // restart that screen.
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /** Main screen, My tab, message-centre row; the main screen is left (stopped) as the centre opens. */
    private ActivityController<MessageCenterActivity> openCentre() {
        // MainActivity is built here rather than through TestApp.start so the controller can later
        // restart it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.nav_view);
        // The My tab is the last tab, at tabCount - 1.
        tabs.getTabAt(tabs.getTabCount() - 1).view.performClick();
        main.get().findViewById(R.id.rl_message_center).performClick();
        // Pausing and stopping the main screen gives it the lifecycle of a screen that was left,
        // so the later restart and resume take it through its return path.
        main.pause().stop();
        return next(MessageCenterActivity.class);
    }

    private static String badge(Object owner, String field) {
        BadgeView badge = ReflectionHelpers.getField(owner, field);
        // A hidden badge reads as "", so "" means no unread count is shown.
        return badge.getVisibility() != View.VISIBLE ? "" : badge.getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        // Both list screens use the rv_device_manager id.
        return activity.findViewById(R.id.rv_device_manager);
    }

    private static void loadMore(Activity activity) {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
    }

    /** The screen's read / all-read call has been answered. */
    private static boolean recorded(AppCompatActivity activity) {
        // A new ViewModelProvider for the same activity returns its existing MessageViewModel, so
        // a non-null result means the call was answered.
        return new ViewModelProvider(activity).get(MessageViewModel.class).getComOperationResult().getValue() != null;
    }

    @Test
    public void messageCentreShowsTheUnreadCountOfEachRow() {
        MessageCenterActivity centre = openCentre().get();
        // 2 unread notices and 3 unread notifications.
        await(() -> "2".equals(badge(centre, "noticeBadge")) && "3".equals(badge(centre, "notifyBadge")));
    }

    @Test
    public void noticesPageByPageAndAReadNoticeLowersTheCounts() {
        ActivityController<MessageCenterActivity> centre = openCentre();
        await(() -> "2".equals(badge(centre.get(), "noticeBadge")));
        centre.get().findViewById(R.id.stv_notice).performClick();
        centre.pause().stop();
        ActivityController<NoticeActivity> notices = next(NoticeActivity.class);
        RecyclerView rv = list(notices.get());
        // The first page holds 10 of the 12 notices, and load more brings the last 2.
        await(() -> rv.getAdapter().getItemCount() == 10);
        loadMore(notices.get());
        await(() -> rv.getAdapter().getItemCount() == 12);

        // newest first: 12 and 11 are read, 10 is not
        NoticeViewAdapter adapter = (NoticeViewAdapter) rv.getAdapter();
        // Newest first, index 2 is notice 10, the first one not marked read in setUp.
        assertEquals("Planned network upgrade", adapter.getNoticeList().get(2).getTitle());
        assertEquals(false, adapter.getNoticeList().get(2).getReadStatus());
        rv.scrollToPosition(2);
        // Scrolling creates the view holder for position 2, which the click needs.
        await(() -> rv.findViewHolderForAdapterPosition(2) != null);
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_auth_item).performClick();
        notices.pause().stop();
        NoticeDetailActivity detail = next(NoticeDetailActivity.class).get();
        TextView title = detail.findViewById(R.id.tv_title);
        TextView time = detail.findViewById(R.id.tv_time);
        WebView content = detail.findViewById(R.id.tv_content);
        await(() -> "Planned network upgrade".equals(title.getText().toString()));
        // Only the date prefix is checked, not the time of day.
        assertTrue(time.getText().toString().startsWith("2026-01-"));
        // The body goes into a WebView through loadDataWithBaseURL, and the shadow records the
        // last data passed.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Notice 10 of the cloud phone service."));

        // The detail's read call must be answered before leaving, or the counts checked below
        // could still be the old ones.
        await(() -> recorded(detail));

        // back: the list shows it read, the centre and the My tab count one less
        detail.finish();
        // Restarting and resuming the list must show the notice as read.
        notices.restart().resume();
        await(() -> Boolean.TRUE.equals(((NoticeViewAdapter) rv.getAdapter()).getNoticeList().get(2).getReadStatus()));
        notices.get().finish();
        centre.restart().resume();
        // One notice was read, so 2 - 1 = 1 unread notice.
        await(() -> "1".equals(badge(centre.get(), "noticeBadge")));
        centre.get().finish();
        main.restart().resume();
        // The My tab badge adds both kinds: 2 notices + 3 notifications = 5 before, 1 + 3 = 4 now.
        await(() -> "4".equals(badge(main.get(), "mBadge")));
    }

    @Test
    public void notificationsPageByPageAndAreMarkedAllRead() {
        ActivityController<MessageCenterActivity> centre = openCentre();
        await(() -> "3".equals(badge(centre.get(), "notifyBadge")));
        centre.get().findViewById(R.id.stv_notify_message).performClick();
        centre.pause().stop();
        NotifyMessageActivity messages = next(NotifyMessageActivity.class).get();
        RecyclerView rv = list(messages);
        await(() -> rv.getAdapter().getItemCount() == 10);
        // shown as they came: the three newest unread
        NotifyMessageViewAdapter adapter = (NotifyMessageViewAdapter) rv.getAdapter();
        // Index 0 is the newest notification, one of the three unread.
        assertEquals("Phone three expires tomorrow", adapter.getNoticeList().get(0).getTemplateContent());
        int unread = 0;
        for (NotifyMessage message : adapter.getNoticeList()) {
            unread += message.getReadStatus() ? 0 : 1;
        }
        // All 3 unread notifications are on the first page.
        assertEquals(3, unread);
        loadMore(messages);
        // Both the second page and the all-read answer are awaited before leaving.
        await(() -> rv.getAdapter().getItemCount() == 12 && recorded(messages));

        messages.finish();
        centre.restart().resume();
        // All notifications are read, so the badge is hidden; the notice count stays at 2 because
        // only notifications were marked.
        await(() -> "".equals(badge(centre.get(), "notifyBadge")));
        assertEquals("2", badge(centre.get(), "noticeBadge"));
    }

    @Test
    public void aNoticeGoneFromTheServerShowsItsError() {
        ActivityController<MessageCenterActivity> centre = openCentre();
        centre.get().findViewById(R.id.stv_notice).performClick();
        NoticeActivity notices = next(NoticeActivity.class).get();
        RecyclerView rv = list(notices);
        await(() -> rv.getAdapter().getItemCount() == 10 && rv.findViewHolderForAdapterPosition(0) != null);
        // Notice 12 is deleted in the backend after the list has shown it, so its row stays on
        // screen. Iterator.remove deletes while iterating without a
        // ConcurrentModificationException.
        for (Iterator<JsonElement> it = data().getAsJsonArray("notices").iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsInt() == 12) {
                it.remove();
            }
        }
        // Position 0 is notice 12, the newest.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_auth_item).performClick();
        next(NoticeDetailActivity.class);
        // The detail request for the deleted notice fails, and the server's error text is shown as
        // a toast.
        await(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
