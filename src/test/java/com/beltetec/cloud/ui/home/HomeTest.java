/*
 * Robolectric tests drive the Home tab of the main screen against the backend that TestApp
 * provides. Each test gets a HomeFragment, changes backend data or taps views, and then uses await
 * to poll until the list, tabs or dialogs reach the expected state. Phones reads the list: the
 * card names in order, one card, the list view itself. Phones.opened checks started screens
 * through the intents Robolectric records, so no target screen is ever created. Backend changes,
 * such as HomeData.addPhones or removing phones, must come before the load or refresh that reads
 * them.
 */
package com.beltetec.cloud.ui.home;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.buy.BuyActivity;
import com.beltetec.cloud.ui.dialog.DeviceViewFragment;
import com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.beltetec.cloud.util.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HomeData;
import backend.PayData;
import backend.StubBackend;

/** The Home tab: the list of phones, search with history, sort, group filter and grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The backend TestApp hands out, kept so a test can add or remove phones and pay channels
     * before the screen asks for them.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    @Test
    public void listShowsEachPhoneWithItsTimeLeftAndScreenPicture() {
        HomeFragment home = TestApp.home();
        // The account starts with three phones, listed alphabetically by name: "one" < "three" <
        // "two". The sort test depends on this starting order.
        assertEquals(Arrays.asList("Phone one", "Phone three", "Phone two"), Phones.names(home));
        View card = Phones.cardOf(home, "Phone one");
        // Only checks that the expiry text is not empty, so the test does not depend on the exact
        // time left.
        assertFalse(((TextView) card.findViewById(R.id.tv_expire)).getText().toString().isEmpty());
        // the timer asks for the screen pictures; the card then loads its phone's picture
        await(() -> ((ImageView) Phones.cardOf(home, "Phone one").findViewById(R.id.iv_sl_icon)).getDrawable() instanceof BitmapDrawable);

        // the add card closes the list; with the user's pay channels it opens buying
        RecyclerView list = Phones.list(home);
        // The add card is always the last adapter item, at itemCount - 1; with three phones that
        // is index 3.
        TestApp.item(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.ll_add_item).performClick();
        // The account here has pay channels, so the add card leads to buying;
        // emptyAccountShowsTheAddCardWhichOpensRedemption removes them to get the redemption path.
        Phones.opened(BuyActivity.class);
    }

    @Test
    public void pullToRefreshShowsNewPhonesAndLoadMoreBringsTheNextPage() {
        HomeFragment home = TestApp.home();
        // Twenty phones are added on top of the three, giving 23, so the refreshed first page is
        // full and a second page exists.
        HomeData.addPhones(backend, 20);
        SmartRefreshLayout refresh = home.requireView().findViewById(R.id.refreshLayout);

        // each starts once the layout is at rest
        await(refresh::autoRefresh);
        // a page is 20 phones, then the add card
        await(() -> Phones.list(home).getAdapter().getItemCount() == 21);

        // Load more asks for page two, which holds the remaining 3 of the 23 phones.
        await(refresh::autoLoadMore);
        // 20 + 3 phones plus the add card gives 24 items.
        await(() -> Phones.list(home).getAdapter().getItemCount() == 24);
        // names leaves out the add card, so 24 items give 23 names.
        assertEquals(23, Phones.names(home).size());
    }

    @Test
    public void emptyAccountShowsTheAddCardWhichOpensRedemption() {
        // Phones and pay channels are both removed before the screen starts, so its first load
        // already sees an empty account with no pay channel.
        HomeData.removePhones(backend);
        PayData.takePayChannels(backend);
        HomeFragment home = Phones.start();
        View empty = home.requireView().findViewById(R.id.ll_item);
        // The empty view only appears once the load is answered, so it is polled; the refresh
        // layout holding the list stays hidden for an empty account.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.requireView().findViewById(R.id.refreshLayout).getVisibility());

        // no pay channel here, so adding a phone goes through a redemption code
        home.requireView().findViewById(R.id.btn_add).performClick();
        // The add button is tapped before any pay channel exists, so it must lead to redemption.
        Phones.opened(RedemptionAddActivity.class);
        // with a pay channel, adding a phone is buying one
        SpUtils.putString(home.requireContext(), "payChannelList", "[{\"code\":\"alipay\"}]");
        // The test depends on the screen reading the payChannelList preference at click time,
        // because the preference was written after the screen loaded.
        home.requireView().findViewById(R.id.iv_experience).performClick();
        // The redemption intent was already taken off the queue by the earlier opened call, so
        // this call sees the buy intent.
        Phones.opened(BuyActivity.class);
    }

    @Test
    public void gridChoiceLaysTheListOutInColumns() {
        HomeFragment home = TestApp.home();
        home.requireView().findViewById(R.id.bv_grid_type).performClick();
        DeviceViewFragment grid = Phones.dialog(home.requireActivity().getSupportFragmentManager(), DeviceViewFragment.class);
        // clickItem picks the batch_list row by its label, the 16-grid string; the choice only
        // takes effect on confirm.
        TestApp.clickItem(grid.requireView().findViewById(R.id.batch_list), home.getString(R.string.home_16_grid));
        grid.requireView().findViewById(R.id.confirm).performClick();

        RecyclerView list = Phones.list(home);
        // The 16-grid choice gives a GridLayoutManager with 4 columns.
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(home.getString(R.string.home_16_grid), ((TextView) home.requireView().findViewById(R.id.bv_grid_type)).getText().toString());
        // The column count is stored under HomeFragment_lines; the default of 1 passed here would
        // show up if the choice had not been saved.
        assertEquals(4, SpUtils.getInt(home.requireContext(), "HomeFragment_lines", 1));
        // Changing the layout keeps all three phones.
        assertEquals(3, Phones.names(home).size());
    }

    @Test
    public void searchFiltersByNameAndKeepsHistoryNewestFirst() {
        HomeFragment home = TestApp.home();
        View view = home.requireView();
        // The search bar is opened first so its clear-history button can be reached.
        view.findViewById(R.id.iv_search).performClick();
        // history from earlier runs goes first
        view.findViewById(R.id.iv_search_del).performClick();
        assertEquals(0, history(home).size());

        search(home, "two");
        await(() -> Phones.names(home).equals(Arrays.asList("Phone two")));
        // "THREE" finds "Phone three", so the name filter ignores case.
        search(home, "THREE");
        await(() -> Phones.names(home).equals(Arrays.asList("Phone three")));
        search(home, "two");
        await(() -> Phones.names(home).equals(Arrays.asList("Phone two")));

        view.findViewById(R.id.iv_search).performClick();
        // A second search for "two" moves it to the front and does not add a duplicate, giving two
        // entries with the newest first.
        assertEquals(Arrays.asList("two", "THREE"), history(home));
        // a history tag searches again and moves to the front
        TestApp.clickItem(view.findViewById(R.id.recycler_search), "THREE");
        await(() -> Phones.names(home).equals(Arrays.asList("Phone three")));
        view.findViewById(R.id.iv_search).performClick();
        assertEquals(Arrays.asList("THREE", "two"), history(home));

        view.findViewById(R.id.iv_search_del).performClick();
        assertEquals(0, history(home).size());

        // a quote is kept like any text; the back arrow leaves the search and shows all the phones again
        search(home, "Bob's phone");
        // No name change follows this search, so settle lets it finish before the history is read.
        TestApp.settle();
        view.findViewById(R.id.iv_search).performClick();
        assertEquals(Arrays.asList("Bob's phone"), history(home));
        view.findViewById(R.id.iv_search_back).performClick();
        // Leaving the search drops the filter and brings back all 3 phones.
        await(() -> Phones.names(home).size() == 3);
    }

    /**
     * Opens the search bar on every call, then types and taps the search button.
     */
    private static void search(HomeFragment home, String text) {
        View view = home.requireView();
        view.findViewById(R.id.iv_search).performClick();
        ((EditText) view.findViewById(R.id.search_value)).setText(text);
        view.findViewById(R.id.search_btn).performClick();
    }

    /**
     * Reads the tv_tag text of every history tag in adapter order, which is newest first.
     */
    private static List<String> history(HomeFragment home) {
        RecyclerView tags = home.requireView().findViewById(R.id.recycler_search);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tags.getAdapter().getItemCount(); i++) {
            out.add(((TextView) TestApp.item(tags, i).findViewById(R.id.tv_tag)).getText().toString());
        }
        return out;
    }

    @Test
    public void sortByNameAgainReversesTheOrder() {
        HomeFragment home = TestApp.home();
        home.requireView().findViewById(R.id.bv_order_by).performClick();
        // the list is in name order: choosing it again turns it round
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_order_by_name).performClick();
        // Name order was already active, so choosing it again reverses it: two, three, one.
        await(() -> Phones.names(home).equals(Arrays.asList("Phone two", "Phone three", "Phone one")));

        home.requireView().findViewById(R.id.bv_order_by).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_order_by_add_time).performClick();
        // Add-time order is the order the three phones were created in: one, two, three.
        await(() -> Phones.names(home).equals(Arrays.asList("Phone one", "Phone two", "Phone three")));
    }

    @Test
    public void groupTabsShowOnlyTheirPhones() {
        HomeFragment home = TestApp.home();
        TabLayout tabs = home.requireView().findViewById(R.id.tab_group);
        // Group tabs appear only after the groups load, so the count is polled. Tab 1 holds phones
        // in no group and tab 2 is the Work group.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Work", tabs.getTabAt(2).getText().toString());

        tabs.getTabAt(2).select();
        await(() -> Phones.names(home).equals(Arrays.asList("Phone one", "Phone two")));
        // the phones in no group
        tabs.getTabAt(1).select();
        await(() -> Phones.names(home).equals(Arrays.asList("Phone three")));

        // the filter dialog lists the same groups
        home.requireView().findViewById(R.id.iv_group_manager).performClick();
        GroupFilterDialogFragment filter = Phones.dialog(home.requireActivity().getSupportFragmentManager(), GroupFilterDialogFragment.class);
        // Picking Work in the filter dialog must select the matching tab, position 2, and filter
        // the list to its phones.
        TestApp.clickItem(filter.requireView().findViewById(R.id.recyclerView), "Work");
        await(() -> tabs.getSelectedTabPosition() == 2);
        await(() -> Phones.names(home).equals(Arrays.asList("Phone one", "Phone two")));
        // The dialog counts as closed whether it is still being removed, has no dialog, or is
        // hidden.
        assertTrue(filter.isRemoving() || filter.getDialog() == null || !filter.getDialog().isShowing());
    }
}
