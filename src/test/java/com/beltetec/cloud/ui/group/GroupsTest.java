/*
 * Robolectric tests that drive the group screens against the stub backend. Each test starts from
 * the backend's seed data, because setUp calls TestApp.backend(). The helpers reach a screen the
 * way a user does: sign in through TestApp.home(), open the Home group filter, then the group
 * manager, then one group's phones. The tests check both what the lists show and what the backend
 * holds afterwards. The expected seed, as the assertions read it, has two groups: Work, which
 * holds Phone one and Phone two, and Ungrouped, which holds Phone three.
 */
package com.beltetec.cloud.ui.group;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.AddGroupDialogFragment;
import com.beltetec.cloud.ui.dialog.GroupChangeDialogFragment;
import com.beltetec.cloud.ui.dialog.GroupFilterDialogFragment;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.beltetec.cloud.ui.home.Phones;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.HomeData;
import backend.StubBackend;

/** Groups of phones: create, manage, a group's phones, rename and delete, add and move phones. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Reset by setUp before every test, so no test sees another test's groups or moves.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // backend() first closes the screens, dialogs and requests left by the previous test, so
        // stale answers cannot land on this test's screens.
        backend = TestApp.backend();
    }

    /**
     * The filter dialog is looked up in the activity's fragment manager, not in Home's child
     * manager.
     */
    private static GroupFilterDialogFragment filter(HomeFragment home) {
        home.requireView().findViewById(R.id.iv_group_manager).performClick();
        return Phones.dialog(home.requireActivity().getSupportFragmentManager(), GroupFilterDialogFragment.class);
    }

    /** The group manager, from the Home filter's manage row, its list loaded. */
    private static GroupManagerActivity manager() {
        HomeFragment home = TestApp.home();
        // The manage row of the filter opens GroupManagerActivity, which TestApp.next checks by
        // class and then starts.
        filter(home).requireView().findViewById(R.id.rl_filter_group_manager).performClick();
        GroupManagerActivity manager = TestApp.next(GroupManagerActivity.class);
        // The group list loads asynchronously. Waiting for Work keeps later assertions from
        // reading an adapter that is still empty.
        await(() -> groups(manager).contains("Work"));
        return manager;
    }

    private static List<String> groups(GroupManagerActivity manager) {
        RecyclerView rows = manager.findViewById(R.id.rv_device_manager);
        // An empty adapter yields an empty list without calling Phones.texts, so await conditions
        // can compare against it while the list is still loading.
        return rows.getAdapter().getItemCount() == 0 ? new ArrayList<>() : Phones.texts(rows, R.id.tv_group_name);
    }

    /** A group's phones, opened from the manager. */
    private static GroupInstanceActivity group(String name) {
        // Each call signs in and starts a new Home screen. A test that calls group twice therefore
        // gets two separate managers.
        GroupManagerActivity manager = manager();
        TestApp.clickItem(manager.findViewById(R.id.rv_device_manager), name);
        return TestApp.next(GroupInstanceActivity.class);
    }

    private static List<String> phones(FragmentActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.rv_device_manager);
        // The same row id serves GroupInstanceActivity and ChooseInstanceActivity, which is why
        // the parameter is any FragmentActivity.
        return rows.getAdapter().getItemCount() == 0 ? new ArrayList<>() : Phones.texts(rows, R.id.tv_instance_name);
    }

    private static void enterName(FragmentActivity screen, String name) {
        // The same dialog serves both creating and renaming a group. tv_right submits the text
        // just set.
        AddGroupDialogFragment dialog = Phones.dialog(screen.getSupportFragmentManager(), AddGroupDialogFragment.class);
        ((EditText) dialog.requireView().findViewById(R.id.et_group_name)).setText(name);
        dialog.requireView().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void groupCreatedFromTheHomeFilterShowsInTheTabs() {
        HomeFragment home = TestApp.home();
        filter(home).requireView().findViewById(R.id.rl_filter_group_add).performClick();
        enterName(home.requireActivity(), "Games");

        TabLayout tabs = home.requireView().findViewById(R.id.tab_group);
        // Three tabs before the add become four, and the new group is appended last at index 3.
        await(() -> tabs.getTabCount() == 4 && "Games".equals(tabs.getTabAt(3).getText().toString()));
        assertNotNull(HomeData.group(backend, "Games"));
    }

    @Test
    public void groupCreatedInTheManagerShowsInItsList() {
        GroupManagerActivity manager = manager();
        assertEquals(Arrays.asList("Ungrouped", "Work"), groups(manager));
        // These counts match the seed: Ungrouped holds one phone and Work holds two, as
        // aGroupShowsItsPhonesAndTheUngroupedTheRest confirms.
        assertEquals(Arrays.asList("(1)", "(2)"), Phones.texts(manager.findViewById(R.id.rv_device_manager), R.id.tv_instance_cnt));

        Phones.toolbarAction(manager);
        enterName(manager, "Games");
        await(() -> groups(manager).equals(Arrays.asList("Ungrouped", "Work", "Games")));
    }

    @Test
    public void managerSearchListsTheGroupsByName() {
        GroupManagerActivity manager = manager();
        TestApp.settle(); // the lists asked for on start come back before the search's
        // The lowercase query wo is expected to match Work, so the search ignores case. Ungrouped
        // contains no wo and drops out.
        Phones.search(manager.findViewById(R.id.search_view), "wo");
        await(() -> groups(manager).equals(Arrays.asList("Work")));
    }

    @Test
    public void anEmptyNameIsRefused() {
        GroupManagerActivity manager = manager();
        Phones.toolbarAction(manager);
        // Two spaces count as empty, so the name is trimmed before it is checked.
        enterName(manager, "  ");
        // The toast is read right after the click without waiting, so the refusal happens locally
        // before any request is sent.
        assertEquals(manager.getString(R.string.group_dialog_add_group_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupShowsItsPhonesAndTheUngroupedTheRest() {
        GroupInstanceActivity work = group("Work");
        await(() -> phones(work).equals(Arrays.asList("Phone one", "Phone two")));
        GroupInstanceActivity none = group("Ungrouped");
        await(() -> phones(none).equals(Arrays.asList("Phone three")));
    }

    @Test
    public void renameThenDeleteAGroup() {
        GroupInstanceActivity work = group("Work");
        Phones.toolbarAction(work);
        // The edit menu is a plain Dialog, not a fragment, so it is reached through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_group).performClick();
        AddGroupDialogFragment rename = Phones.dialog(work.getSupportFragmentManager(), AddGroupDialogFragment.class);
        // Rename opens the add dialog prefilled with the current name.
        assertEquals("Work", ((EditText) rename.requireView().findViewById(R.id.et_group_name)).getText().toString());
        enterName(work, "Office");
        await(() -> HomeData.group(backend, "Office") != null);
        assertNull(HomeData.group(backend, "Work"));

        Phones.toolbarAction(work);
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.tv_del_group).performClick();
        // Deleting asks for a CommonDialog confirmation, and after that the group's screen
        // finishes itself.
        TestApp.confirm();
        await(work::isFinishing);
        assertNull(HomeData.group(backend, "Office"));
        // its phones are in no group now
        assertTrue(HomeData.phone(backend, 1).get("groupId").isJsonNull());
    }

    @Test
    public void addPhonesToAGroup() {
        GroupInstanceActivity work = group("Work");
        await(() -> phones(work).size() == 2);
        work.findViewById(R.id.btn_add_instance).performClick();
        ChooseInstanceActivity chooser = TestApp.next(ChooseInstanceActivity.class);
        // the phones not yet in the group
        await(() -> phones(chooser).equals(Arrays.asList("Phone three")));
        TestApp.clickItem(chooser.findViewById(R.id.rv_device_manager), "Phone three");
        chooser.findViewById(R.id.btn_option).performClick();
        TestApp.confirm();
        await(chooser::isFinishing);
        // Work's id in the backend is 1, so Phone three now points at Work.
        assertEquals("1", HomeData.phone(backend, 3).get("groupId").getAsString());
    }

    @Test
    public void moveOnePhoneOutOfItsGroup() {
        GroupInstanceActivity work = group("Work");
        await(() -> phones(work).size() == 2);
        TestApp.clickItem(work.findViewById(R.id.rv_device_manager), "Phone two");
        GroupChangeDialogFragment change = Phones.dialog(work.getSupportFragmentManager(), GroupChangeDialogFragment.class);
        RecyclerView groups = change.requireView().findViewById(R.id.group_list);
        // The move sheet lists both groups: Ungrouped and Work.
        await(() -> groups.getAdapter().getItemCount() == 2);
        TestApp.clickItem(groups, "Ungrouped");
        TestApp.confirm();
        // The moved phone leaves the open group's list without the screen being reopened.
        await(() -> phones(work).equals(Arrays.asList("Phone one")));
        assertTrue(HomeData.phone(backend, 2).get("groupId").isJsonNull());
    }

    @Test
    public void theMoveSheetShowingWhenTheScreenIsRecreatedCloses() {
        GroupInstanceActivity work = group("Work");
        await(() -> phones(work).size() == 2);
        TestApp.clickItem(work.findViewById(R.id.rv_device_manager), "Phone two");
        Phones.dialog(work.getSupportFragmentManager(), GroupChangeDialogFragment.class);
        GroupInstanceActivity again = (GroupInstanceActivity) TestApp.recreate(work);
        TestApp.settle();
        // The recreated screen must not restore the move sheet, because it was tied to the phone
        // that was picked.
        assertTrue(again.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof GroupChangeDialogFragment));
    }
}
