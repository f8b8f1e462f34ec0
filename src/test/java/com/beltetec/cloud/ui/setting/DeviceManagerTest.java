/*
 * Drives the device manager screen through the app's own UI and checks both the rows it shows and
 * the records StubBackend holds. The devices helper opens the screen from the main screen's last
 * tab and its rl_manager row, then waits until three phones are listed, so each test starts from a
 * loaded list. The rows and rename helpers are shared by the tests. Backend phone ids 1, 2 and 3
 * are the phones named one, two and three.
 */
package com.beltetec.cloud.ui.setting;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.dialog.UpdateSLNameDialogFragment;
import com.beltetec.cloud.ui.home.Phones;
import com.beltetec.cloud.ui.my.MyFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HomeData;
import backend.StubBackend;

/** The device list, from the My tab: list, search, copy codes, rename several. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    /**
     * Taken from TestApp in setUp before each test; the assertions read its phone records after
     * the UI acts.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    /** The My tab's device row, as the user opens it; the list loaded. */
    private DeviceManagerActivity devices() {
        MainActivity main = Phones.main();
        TabLayout tabs = main.findViewById(R.id.nav_view);
        // The My tab is taken to be the last tab, so a tab added after it would send this to
        // another screen.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        MyFragment my = (MyFragment) main.getFragment(MyFragment.class);
        // The fragment's view exists only after its transaction runs, so the row click has to wait
        // for it.
        await(() -> my.getView() != null);
        my.requireView().findViewById(R.id.rl_manager).performClick();
        // TestApp.next returns the screen the click started; waiting for three rows keeps the
        // tests from reading a half-loaded list.
        DeviceManagerActivity devices = TestApp.next(DeviceManagerActivity.class);
        await(() -> rows(devices).getAdapter().getItemCount() == 3);
        return devices;
    }

    private static RecyclerView rows(DeviceManagerActivity devices) {
        return devices.findViewById(R.id.rv_device_manager);
    }

    /**
     * Clicks rename for whatever rows are selected, fills the dialog's name field and confirms
     * with tv_right, so callers must select rows first.
     */
    private static void rename(DeviceManagerActivity devices, String name) {
        devices.findViewById(R.id.btn_update_name).performClick();
        UpdateSLNameDialogFragment dialog = Phones.dialog(devices.getSupportFragmentManager(), UpdateSLNameDialogFragment.class);
        ((EditText) dialog.requireView().findViewById(R.id.et_sl_name)).setText(name);
        dialog.requireView().findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void choosingTwoPhonesRenamesBothAtOnce() {
        DeviceManagerActivity devices = devices();
        // Rows come in name order: "Phone three" sorts before "Phone two", so the second row is
        // phone three.
        assertEquals(Arrays.asList("Phone one", "Phone three", "Phone two"), Phones.texts(rows(devices), R.id.tv_instance_name));
        TestApp.clickItem(rows(devices), "Phone one");
        TestApp.clickItem(rows(devices), "Phone two");

        rename(devices, "Lab phone");
        // The renamed rows sort ahead as "Lab phone", and the wait covers the list reloading from
        // the backend.
        await(() -> Phones.texts(rows(devices), R.id.tv_instance_name).equals(Arrays.asList("Lab phone", "Lab phone", "Phone three")));
        // Ids 1 and 2 are the two chosen rows; id 3 keeping its name shows that only the selection
        // was renamed.
        assertEquals("Lab phone", HomeData.phone(backend, 1).get("userInstanceName").getAsString());
        assertEquals("Lab phone", HomeData.phone(backend, 2).get("userInstanceName").getAsString());
        assertEquals("Phone three", HomeData.phone(backend, 3).get("userInstanceName").getAsString());
    }

    @Test
    public void searchFindsPhonesByName() {
        DeviceManagerActivity devices = devices();
        Phones.toolbarAction(devices);
        // toolbarAction opens the search view before the query is typed into it.
        Phones.search(devices.findViewById(R.id.search_view), "three");
        await(() -> Phones.texts(rows(devices), R.id.tv_instance_name).equals(Arrays.asList("Phone three")));
    }

    @Test
    public void copyPutsTheChosenPhonesCodesOnTheClipboard() {
        DeviceManagerActivity devices = devices();
        // Check-all selects all three rows, so the copy covers every phone in the list.
        devices.findViewById(R.id.cb_check_all).performClick();
        devices.findViewById(R.id.btn_copy).performClick();
        // the short codes, in list order
        assertEquals("A1,C3,B2", Phones.clipboard());
        // The copy is also confirmed by the common copy-success toast.
        assertEquals(devices.getString(R.string.common_copy_success), ShadowToast.getTextOfLatestToast());
    }
}
