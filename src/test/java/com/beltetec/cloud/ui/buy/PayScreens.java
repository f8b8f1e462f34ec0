package com.beltetec.cloud.ui.buy;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;


/** What the buying, paying and redemption tests share: Home and My as the main screen shows them, lists and dialogs. */
public final class PayScreens {

    private PayScreens() {
    }

    /** Home's batch sheet, then its row of this id. */
    public static void batchRow(int row) {
        HomeFragment home = TestApp.home();
        // The sheet is found by its tag in the activity's manager, and the row by its view id.
        click(home.requireActivity(), R.id.iv_batch);
        dialog(home.requireActivity().getSupportFragmentManager(), "batchOperationFragment").findViewById(row).performClick();
    }

    /** Home's card of the phone with this name, its menu, and the menu's renew button. */
    public static void renewFromCard(String name) {
        HomeFragment home = TestApp.home();
        // Clicks the card's setting view, which opens the card's menu.
        TestApp.clickItem(home.requireView().findViewById(R.id.list), name, R.id.ll_sl_setting);
        // The card menu lives in Home's child fragment manager, not the activity's.
        dialog(home.getChildFragmentManager(), "InstanceSettingDialogFragment").findViewById(R.id.bt_renew).performClick();
    }

    /** Signs in, starts the main screen and opens its My tab. */
    public static View my() {
        TestApp.signIn();
        MainActivity main = TestApp.start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.nav_view);
        // The My tab is found by its label rather than its position. If no tab has that label,
        // none is selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(R.string.main_my).equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        return main.getFragment(com.beltetec.cloud.ui.my.MyFragment.class).requireView();
    }

    /** Waits for the dialog of a dialog fragment with this tag (or of the class of that name) to show. */
    public static Dialog dialog(FragmentManager manager, String tag) {
        // A one-element array, so the lambda can hand the dialog out.
        Dialog[] found = new Dialog[1];
        await(() -> {
            // Runs committed but pending transactions, so a dialog fragment just shown is in the
            // list.
            manager.executePendingTransactions();
            for (Fragment fragment : manager.getFragments()) {
                // A dialog fragment matches by tag or by class name. It counts only once its
                // dialog exists and is showing.
                if ((tag.equals(fragment.getTag()) || tag.equals(fragment.getClass().getSimpleName()))
                        && fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    found[0] = ((DialogFragment) fragment).getDialog();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Whether a row of the list shows this text. */
    public static boolean listShows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (TestApp.find(TestApp.item(list, i), text) != null) {
                return true;
            }
        }
        return false;
    }

    public static String text(View view, int id) {
        // The view of this id must be a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
