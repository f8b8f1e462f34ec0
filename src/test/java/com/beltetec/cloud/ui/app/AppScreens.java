package com.beltetec.cloud.ui.app;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowToast;

/** What the drive and the lending/transfer tests share: Home's card and batch menus, lists, dialogs and toasts. */
public final class AppScreens {

    private AppScreens() {
    }

    /** Home, the card menu of the named phone, and its row with this text. */
    public static void cardMenu(String phone, String row) {
        // Each call signs in and starts Home anew.
        HomeFragment home = TestApp.home();
        TestApp.clickItem(home.requireView().findViewById(R.id.list), phone, R.id.ll_sl_setting);
        // The card menu lives in Home's child fragment manager, and the batch sheet in the
        // activity's manager.
        TestApp.clickItem(dialog(home.getChildFragmentManager(), "InstanceSettingDialogFragment").requireView()
                .findViewById(R.id.batch_list), row);
    }

    /** Home, the batch sheet, and its row with this text. */
    public static void batchMenu(String row) {
        HomeFragment home = TestApp.home();
        TestApp.click(home.requireActivity(), R.id.iv_batch);
        DialogFragment sheet = dialog(home.requireActivity().getSupportFragmentManager(), "batchOperationFragment");
        TestApp.clickItem(sheet.getDialog().findViewById(R.id.batch_list), row);
    }

    /**
     * On the phone chooser: waits for the group tabs and the first tab's phones (phones in no group: phone three),
     * then shows the "Work" group's.
     */
    public static RecyclerView workGroup(ChooseInstanceActivity choose) {
        TabLayout tabs = choose.findViewById(R.id.tab_group);
        RecyclerView list = choose.findViewById(R.id.rv_device_manager);
        // The first load must be in before the Work tab is chosen, or its answer could refill the
        // list after the switch.
        await(() -> tabs.getTabCount() == 2 && list.getAdapter().getItemCount() == 1);
        tabs.getTabAt(1).select();
        return list;
    }

    /** Clicks the view showing this text on the screen (a toolbar action, say). */
    public static void clickText(Activity activity, String text) {
        View view = TestApp.find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentManager manager, String tag) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            // Runs a pending show() commit so the tag can be found. A non-null view means the
            // dialog's content is built.
            manager.executePendingTransactions();
            found[0] = manager.findFragmentByTag(tag);
            return found[0] != null && found[0].getView() != null;
        });
        return (T) found[0];
    }

    public static void toast(String text) {
        // Only the latest toast counts: a matching one followed by another will not satisfy this.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
