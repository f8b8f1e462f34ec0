/*
 * Tests Home's batch sheet and the phone chooser each of its rows opens. The chooser helper taps a
 * row and waits until the chooser lists the ungrouped phone. chooseWork then switches to the Work
 * tab, checks all and presses the option button, which leads to a confirm sheet, the model screen
 * or the extension sheet depending on the row's type. Results are read back from the StubBackend
 * through HomeData, where only phones 1 and 2, the Work group, may change and phone 3 must not.
 * The last test checks which screen and type each remaining row opens.
 */
package com.beltetec.cloud.ui.common;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.app.CloudDriveActivity;
import com.beltetec.cloud.ui.dialog.BatchOperationFragment;
import com.beltetec.cloud.ui.dialog.ComBottomDialogFragment;
import com.beltetec.cloud.ui.dialog.ExtensionFeatureBottomSheetFragment;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.beltetec.cloud.ui.home.Phones;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.HomeData;
import backend.PayData;
import backend.StubBackend;

/** Batch operations: Home's batch sheet, then the phone chooser of the operation's type. */
@RunWith(RobolectricTestRunner.class)
public class BatchOperationTest {

    /**
     * Taken fresh per test so that flags such as rebootTime start absent on every phone.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestApp.backend();
    }

    private static BatchOperationFragment batch(HomeFragment home) {
        home.requireView().findViewById(R.id.iv_batch).performClick();
        // The sheet is shown through the activity's fragment manager, so it is looked up there
        // rather than in Home's own child fragments.
        return Phones.dialog(home.requireActivity().getSupportFragmentManager(), BatchOperationFragment.class);
    }

    /** Home's batch sheet, one of its rows, and the chooser it opens, showing the phones in no group. */
    private static ChooseInstanceActivity chooser(int row) {
        HomeFragment home = TestApp.home();
        BatchOperationFragment sheet = batch(home);
        TestApp.clickItem(sheet.requireView().findViewById(R.id.batch_list), home.getString(row));
        ChooseInstanceActivity chooser = TestApp.next(ChooseInstanceActivity.class);
        // The chooser first shows the ungrouped tab, where only Phone three lives. Waiting for
        // exactly that list means its load has finished.
        await(() -> names(chooser).equals(Arrays.asList("Phone three")));
        return chooser;
    }

    private static java.util.List<String> names(ChooseInstanceActivity chooser) {
        RecyclerView rows = chooser.findViewById(R.id.rv_device_manager);
        // Before the adapter is set, this gives an empty list rather than failing, so await can
        // poll from the moment the chooser opens.
        return rows.getAdapter() == null ? Arrays.asList() : Phones.texts(rows, R.id.tv_instance_name);
    }

    /** Shows the "Work" group's phones and chooses them all. */
    private static void chooseWork(ChooseInstanceActivity chooser) {
        TabLayout tabs = chooser.findViewById(R.id.tab_group);
        // Tab 1 must be the Work group, or the check-all step below would choose the wrong phones.
        assertEquals("Work", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        await(() -> names(chooser).equals(Arrays.asList("Phone one", "Phone two")));
        chooser.findViewById(R.id.cb_check_all).performClick();
        chooser.findViewById(R.id.btn_option).performClick();
    }

    private static void confirmBottom(ChooseInstanceActivity chooser) {
        ComBottomDialogFragment confirm = Phones.dialog(chooser.getSupportFragmentManager(), ComBottomDialogFragment.class);
        View button = confirm.requireView().findViewById(R.id.tv_button);
        // The confirm button starts disabled and becomes usable later, so clicking at once could
        // do nothing.
        await(button::isEnabled);
        button.performClick();
    }

    @Test
    public void restartTheChosenPhones() {
        ChooseInstanceActivity chooser = chooser(R.string.common_batch_reboot);
        chooseWork(chooser);
        confirmBottom(chooser);
        // Only the two Work phones gain rebootTime, and phone 3 is left alone.
        await(() -> HomeData.phone(backend, 1).has("rebootTime") && HomeData.phone(backend, 2).has("rebootTime"));
        assertFalse(HomeData.phone(backend, 3).has("rebootTime"));
        // the chooser stays to show the outcome
        await(() -> chooser.getString(R.string.common_reboot_cloud_phone_tips).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void modelSettingForSeveralPhonesPicksAModelForEach() {
        ChooseInstanceActivity chooser = chooser(R.string.common_batch_modelset);
        chooseWork(chooser);
        RenewActivity model = TestApp.next(RenewActivity.class);
        // The model screen counts the phones it will set, and the label is expected to include 2.
        assertTrue(((TextView) model.findViewById(R.id.tv_auth_select)).getText().toString().contains("2"));
        // no brand and no model chosen: any
        model.findViewById(R.id.renew).performClick();
        // TestApp.confirm answers the confirmation that the renew button raises. The model screen
        // finishes once the change has been sent.
        TestApp.confirm();
        await(model::isFinishing);
        assertTrue(HomeData.phone(backend, 1).has("mobileCategory"));
        assertTrue(HomeData.phone(backend, 2).has("mobileCategory"));
        assertFalse(HomeData.phone(backend, 3).has("mobileCategory"));
    }

    @Test
    public void extensionRunsOnEachChosenPhone() {
        ChooseInstanceActivity chooser = chooser(R.string.common_extension_feature);
        chooseWork(chooser);
        ExtensionFeatureBottomSheetFragment sheet = Phones.dialog(chooser.getSupportFragmentManager(), ExtensionFeatureBottomSheetFragment.class);
        View list = sheet.requireView().findViewById(R.id.rv_list);
        // The extension list appears only once its data has loaded, so the row is not tapped
        // earlier.
        await(() -> list.getVisibility() == View.VISIBLE);
        TestApp.clickItem(sheet.requireView().findViewById(R.id.rv_list), "New device identity");
        await(() -> HomeData.phone(backend, 1).has("extensions") && HomeData.phone(backend, 2).has("extensions"));
        // Each chosen phone records the extension it ran, for example one-key-new as phone 2's
        // first entry.
        assertEquals("one-key-new", HomeData.phone(backend, 2).getAsJsonArray("extensions").get(0).getAsString());
    }

    @Test
    public void nothingChosenIsRefused() {
        ChooseInstanceActivity chooser = chooser(R.string.common_batch_reboot);
        chooser.findViewById(R.id.btn_option).performClick();
        assertEquals(chooser.getString(R.string.common_select_device_tip), ShadowToast.getTextOfLatestToast());
        // With no phones chosen, the option button only toasts, and no confirm sheet is created.
        assertTrue(Phones.dialogs(chooser.getSupportFragmentManager(), ComBottomDialogFragment.class).isEmpty());
        // a phone chosen and let go again is nothing chosen too
        TestApp.clickItem(chooser.findViewById(R.id.rv_device_manager), "Phone three");
        TestApp.clickItem(chooser.findViewById(R.id.rv_device_manager), "Phone three");
        // Tapping the same row twice unchecks it again, and the option button is then disabled.
        assertFalse(chooser.findViewById(R.id.btn_option).isEnabled());
    }

    @Test
    public void rowsOfOtherScreensOpenThem() {
        // The pay channels are removed first, which is why the renew row opens the chooser with
        // type renew-redeem.
        PayData.takePayChannels(backend);
        HomeFragment home = TestApp.home();
        // the cloud drive first asks whether there is a phone to use it on
        TestApp.clickItem(batch(home).requireView().findViewById(R.id.batch_list), home.getString(R.string.common_batch_app_manager));
        // A fresh sheet is opened for every row because tapping a row leaves the sheet.
        // Phones.opened checks the class of the activity started.
        Phones.opened(CloudDriveActivity.class);
        TestApp.clickItem(batch(home).requireView().findViewById(R.id.batch_list), home.getString(R.string.common_batch_authorize));
        assertEquals("authorize", Phones.opened(ChooseInstanceActivity.class).getStringExtra("type"));
        TestApp.clickItem(batch(home).requireView().findViewById(R.id.batch_list), home.getString(R.string.common_batch_transfer));
        assertEquals("transfer", Phones.opened(ChooseInstanceActivity.class).getStringExtra("type"));
        batch(home).requireView().findViewById(R.id.ll_batch_option_renew).performClick();
        assertEquals("renew-redeem", Phones.opened(ChooseRenewInstanceActivity.class).getStringExtra("type"));
        batch(home).requireView().findViewById(R.id.ll_batch_option_add).performClick();
        Phones.opened(RedemptionAddActivity.class);
    }
}
