/*
 * Robolectric tests for the rows of a Home phone card's settings menu, run against the stub
 * backend. Each test signs in through TestApp.home(), opens a card's menu by the phone's name and
 * taps a row found by its string resource. The outcome is checked in the backend's record of the
 * phone, in a toast, in the clipboard, in a saved file, or in which screen opens next. Phones one,
 * two and three are read back through HomeData by ids 1, 2 and 3. setUp resets the backend before
 * every test, so each one starts from the same three phones.
 */
package com.beltetec.cloud.ui.home;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.app.CloudDriveActivity;
import com.beltetec.cloud.ui.common.RenewActivity;
import com.beltetec.cloud.ui.common.ReplaceDeviceActivity;
import com.beltetec.cloud.ui.dialog.ComBottomDialogFragment;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.ui.dialog.ExtensionFeatureBottomSheetFragment;
import com.beltetec.cloud.ui.dialog.InstanceSettingDialogFragment;
import com.beltetec.cloud.ui.dialog.MobileBrandDialogFragment;
import com.beltetec.cloud.ui.dialog.MobileCategoryDialogFragment;
import com.beltetec.cloud.ui.dialog.UpdateSLNameDialogFragment;
import com.beltetec.cloud.ui.setting.AuthorizedDeviceActivity;
import com.beltetec.cloud.ui.setting.RedemptionRenewActivity;
import com.beltetec.cloud.ui.setting.TransferDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.HomeData;
import backend.PayData;
import backend.StubBackend;

/** The menu of a phone card on Home: each operation, against the stand-in's phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMenuTest {

    /**
     * Reset by setUp before every test, so one test's renames, resets or moves never carry into
     * the next.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        // This closes the screens and requests of the previous test before restoring the seed
        // data.
        backend = TestApp.backend();
    }

    /** Opens the card menu of a phone. */
    private static InstanceSettingDialogFragment menu(HomeFragment home, String phone) {
        // ll_sl_setting is the card's menu button. The menu is then looked up in Home's child
        // fragment manager.
        Phones.cardOf(home, phone).findViewById(R.id.ll_sl_setting).performClick();
        return Phones.dialog(home.getChildFragmentManager(), InstanceSettingDialogFragment.class);
    }

    /** Opens the card menu of a phone and taps one of its rows. */
    private static void choose(HomeFragment home, String phone, int row) {
        InstanceSettingDialogFragment menu = menu(home, phone);
        // Rows are matched by their resource text, so the tests follow whatever the strings say.
        TestApp.clickItem(menu.requireView().findViewById(R.id.batch_list), home.getString(row));
    }

    private static void confirmBottom(HomeFragment home) {
        // Both reboot and factory reset confirm through this bottom dialog in Home's child
        // fragment manager.
        ComBottomDialogFragment confirm = Phones.dialog(home.getChildFragmentManager(), ComBottomDialogFragment.class);
        View button = confirm.requireView().findViewById(R.id.tv_button);
        // a factory reset counts down before it can be confirmed
        await(button::isEnabled);
        button.performClick();
    }

    @Test
    public void renameShowsTheNewNameInTheList() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone two", R.string.common_batch_edit);
        // Unlike the menu, the rename dialog lives in the activity's fragment manager.
        UpdateSLNameDialogFragment dialog = Phones.dialog(home.requireActivity().getSupportFragmentManager(), UpdateSLNameDialogFragment.class);
        assertEquals("Phone two", ((TextView) dialog.requireView().findViewById(R.id.et_sl_name)).getText().toString());
        ((EditText) dialog.requireView().findViewById(R.id.et_sl_name)).setText("Alpha phone");
        dialog.requireView().findViewById(R.id.tv_right).performClick();

        // The expected order is alphabetical, so the renamed phone moves to the top of the list.
        await(() -> Phones.names(home).equals(Arrays.asList("Alpha phone", "Phone one", "Phone three")));
        assertEquals("Alpha phone", HomeData.phone(backend, 2).get("userInstanceName").getAsString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone two", R.string.common_batch_edit);
        UpdateSLNameDialogFragment dialog = Phones.dialog(home.requireActivity().getSupportFragmentManager(), UpdateSLNameDialogFragment.class);
        ((EditText) dialog.requireView().findViewById(R.id.et_sl_name)).setText("");
        dialog.requireView().findViewById(R.id.tv_right).performClick();
        assertEquals(home.getString(R.string.home_dialog_hint_empty_text), ShadowToast.getTextOfLatestToast());
        // settle lets any request that might have gone out come back before the backend is
        // checked, so the unchanged name is final.
        TestApp.settle();
        assertEquals("Phone two", HomeData.phone(backend, 2).get("userInstanceName").getAsString());
    }

    @Test
    public void restartAfterItsConfirmRestartsThePhone() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone one", R.string.common_batch_reboot);
        confirmBottom(home);
        // The backend marks a reboot by adding rebootTime to the phone.
        await(() -> HomeData.phone(backend, 1).has("rebootTime"));
        await(() -> ShadowToast.showedToast(home.getString(R.string.common_reboot_cloud_phone_tips)));
    }

    @Test
    public void factoryResetAfterItsCountdownResetsThePhone() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone three", R.string.common_batch_restore);
        confirmBottom(home);
        // The reset is only sent once the countdown has enabled the confirm button.
        await(() -> HomeData.phone(backend, 3).has("resetTime"));
    }

    @Test
    public void closingTheResetConfirmDuringItsCountdownStopsIt() throws InterruptedException {
        HomeFragment home = TestApp.home();
        choose(home, "Phone three", R.string.common_batch_restore);
        ComBottomDialogFragment confirm = Phones.dialog(home.getChildFragmentManager(), ComBottomDialogFragment.class);
        // a tick of the countdown waits on the main thread while the confirm is closed
        Thread.sleep(1100);
        confirm.requireView().findViewById(R.id.iv_close).performClick();
        // The close must be fully applied before settle runs the pending tick. Otherwise the tick
        // could still reach the confirm.
        home.getChildFragmentManager().executePendingTransactions();
        TestApp.settle();
        // No resetTime means the closed confirm never sent the reset.
        assertTrue(!HomeData.phone(backend, 3).has("resetTime"));
    }

    @Test
    public void aMenuOrConfirmShowingWhenTheScreenIsRecreatedCloses() {
        HomeFragment home = TestApp.home();
        menu(home, "Phone two");
        // recreate returns a new MainActivity, so Home has to be looked up again in it.
        home = (HomeFragment) ((MainActivity) TestApp.recreate(home.requireActivity())).getFragment(HomeFragment.class);
        TestApp.settle();
        assertTrue(home.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InstanceSettingDialogFragment));

        // The second half signs in again on a fresh Home, so the first half's recreated screen
        // plays no part.
        home = TestApp.home();
        choose(home, "Phone one", R.string.common_batch_reboot);
        Phones.dialog(home.getChildFragmentManager(), ComBottomDialogFragment.class);
        home = (HomeFragment) ((MainActivity) TestApp.recreate(home.requireActivity())).getFragment(HomeFragment.class);
        TestApp.settle();
        assertTrue(home.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ComBottomDialogFragment));
    }

    @Test
    public void screenshotIsSavedToThePictures() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        HomeFragment home = TestApp.home();
        choose(home, "Phone one", R.string.common_batch_screenshot);
        await(() -> ShadowToast.showedToast(home.getString(R.string.home_screenshot_success)));
        // Names are filtered by the screenshot_ prefix and the .png extension, and exactly one
        // match is expected.
        File[] shots = pictures.listFiles((dir, name) -> name.startsWith("screenshot_") && name.endsWith(".png"));
        assertEquals(1, shots.length);
        byte[] png = readAll(shots[0]);
        // A PNG file begins with a signature whose bytes 1 to 3 are the letters P, N and G.
        assertTrue(png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    private static byte[] readAll(File file) {
        try {
            // IOException is wrapped unchecked, so the test method needs no throws clause.
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void extensionRunsOnThePhone() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone two", R.string.common_extension_feature);
        ExtensionFeatureBottomSheetFragment sheet = Phones.dialog(home.getChildFragmentManager(), ExtensionFeatureBottomSheetFragment.class);
        View list = sheet.requireView().findViewById(R.id.rv_list);
        // The extension list becomes visible once it has loaded. Clicking earlier would find no
        // rows.
        await(() -> list.getVisibility() == View.VISIBLE);
        TestApp.clickItem(sheet.requireView().findViewById(R.id.rv_list), "Clear the app caches");
        await(() -> ShadowToast.showedToast(home.getString(R.string.extension_execute_success)));
        // The backend records each run extension in the phone's extensions array, and this is the
        // first entry.
        assertEquals("clear-cache", HomeData.phone(backend, 2).getAsJsonArray("extensions").get(0).getAsString());
    }

    @Test
    public void modelSettingAppliesTheChosenBrandAndModel() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone one", R.string.common_batch_modelset);
        RenewActivity model = TestApp.next(RenewActivity.class);
        // The model screen opens with the chosen phone's name already filled in.
        assertEquals("Phone one", ((TextView) model.findViewById(R.id.tv_auth_select)).getText().toString());

        model.findViewById(R.id.rl_mobile_brand).performClick();
        MobileBrandDialogFragment brands = Phones.dialog(model.getSupportFragmentManager(), MobileBrandDialogFragment.class);
        TestApp.clickItem(brands.requireView().findViewById(R.id.batch_list), "HUAWEI");
        // btn_random applies the chosen brand, which then shows on the model screen.
        brands.requireView().findViewById(R.id.btn_random).performClick();
        assertEquals("HUAWEI", ((TextView) model.findViewById(R.id.tv_mobile_brand)).getText().toString());

        // the models offered are the brand's
        model.findViewById(R.id.rl_mobile_category).performClick();
        MobileCategoryDialogFragment models = Phones.dialog(model.getSupportFragmentManager(), MobileCategoryDialogFragment.class);
        // Two models are listed, both for the chosen brand.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) models.requireView().findViewById(R.id.batch_list)).getAdapter().getItemCount());
        TestApp.clickItem(models.requireView().findViewById(R.id.batch_list), "P60");
        models.requireView().findViewById(R.id.btn_random).performClick();
        assertEquals("P60", ((TextView) model.findViewById(R.id.tv_mobile_category)).getText().toString());

        model.findViewById(R.id.renew).performClick();
        // The model change is only sent after the CommonDialog confirmation, and then the screen
        // finishes.
        TestApp.confirm();
        await(model::isFinishing);
        assertEquals("HUAWEI", HomeData.phone(backend, 1).get("mobileBrand").getAsString());
        assertEquals("P60", HomeData.phone(backend, 1).get("mobileCategory").getAsString());
    }

    @Test
    public void modelSettingDialogsShowingWhenTheScreenIsRecreatedClose() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone one", R.string.common_batch_modelset);
        RenewActivity model = TestApp.next(RenewActivity.class);
        model.findViewById(R.id.tv_detail).performClick();
        Phones.dialog(model.getSupportFragmentManager(), DeviceDetailDialogFragment.class);
        // Each recreate returns a new RenewActivity. Reassigning model keeps the next clicks off
        // the destroyed one.
        model = (RenewActivity) TestApp.recreate(model);
        TestApp.settle();
        assertTrue(model.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DeviceDetailDialogFragment));

        model.findViewById(R.id.rl_mobile_brand).performClick();
        Phones.dialog(model.getSupportFragmentManager(), MobileBrandDialogFragment.class);
        model = (RenewActivity) TestApp.recreate(model);
        TestApp.settle();
        assertTrue(model.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MobileBrandDialogFragment));

        model.findViewById(R.id.rl_mobile_category).performClick();
        Phones.dialog(model.getSupportFragmentManager(), MobileCategoryDialogFragment.class);
        model = (RenewActivity) TestApp.recreate(model);
        TestApp.settle();
        assertTrue(model.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MobileCategoryDialogFragment));
    }

    @Test
    public void replaceMovesThePhoneToAnotherMachine() {
        HomeFragment home = TestApp.home();
        choose(home, "Phone three", R.string.common_batch_replace);
        ReplaceDeviceActivity replace = TestApp.next(ReplaceDeviceActivity.class);
        // The screen shows C3 for Phone three.
        assertEquals("C3", ((TextView) replace.findViewById(R.id.tv_sl_id)).getText().toString());
        replace.findViewById(R.id.btn_replace).performClick();
        TestApp.confirm();
        await(replace::isFinishing);
        // After the replace, the backend keeps the old code in replacedFrom and gives the phone a
        // different instanceCode.
        assertEquals("GD-0003-C3", HomeData.phone(backend, 3).get("replacedFrom").getAsString());
        assertTrue(!"GD-0003-C3".equals(HomeData.phone(backend, 3).get("instanceCode").getAsString()));
    }

    @Test
    public void copyPutsThePhonesCodeOnTheClipboard() {
        HomeFragment home = TestApp.home();
        InstanceSettingDialogFragment menu = menu(home, "Phone two");
        menu.requireView().findViewById(R.id.iv_copy).performClick();
        // The copy icon puts the phone's displayed code B2 on the clipboard, not its name.
        assertEquals("B2", Phones.clipboard());
    }

    @Test
    public void rowsOfOtherScreensOpenThem() {
        // This runs before home(), because signIn stores hasPayChannel from the login answer.
        PayData.takePayChannels(backend);
        HomeFragment home = TestApp.home();
        // Each row opens another screen, so the menu is opened again before every choice.
        choose(home, "Phone one", R.string.common_batch_app_manager);
        Phones.opened(CloudDriveActivity.class);
        choose(home, "Phone one", R.string.common_batch_authorize);
        Phones.opened(AuthorizedDeviceActivity.class);
        choose(home, "Phone one", R.string.common_batch_transfer);
        Phones.opened(TransferDeviceActivity.class);
        // no pay channel here: renewing goes through a redemption code
        menu(home, "Phone one").requireView().findViewById(R.id.bt_renew_now).performClick();
        Phones.opened(RedemptionRenewActivity.class);
    }
}
