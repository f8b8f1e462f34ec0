package com.beltetec.cloud.ui.buy;

import static com.beltetec.cloud.TestApp.await;
import static com.beltetec.cloud.TestApp.click;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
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

import org.robolectric.shadows.ShadowDialog;

/** What the buying, paying and redemption tests share: Home and My as the main screen shows them, lists and dialogs. */
public final class PayScreens {

    private PayScreens() {
    }

    /** Signs in, starts the main screen and waits for Home's list of phones. */
    public static HomeFragment home() {
        TestApp.signIn();
        MainActivity main = TestApp.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getFragment(HomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return home;
    }

    /** Home's batch sheet, then its row of this id. */
    public static void batchRow(int row) {
        HomeFragment home = home();
        click(home.requireActivity(), R.id.iv_batch);
        dialog(home.requireActivity().getSupportFragmentManager(), "batchOperationFragment").findViewById(row).performClick();
    }

    /** Home's card of the phone with this name, its menu, and the menu's renew button. */
    public static void renewFromCard(String name) {
        HomeFragment home = home();
        clickItem(home.requireView().findViewById(R.id.list), name, R.id.ll_sl_setting);
        dialog(home.getChildFragmentManager(), "InstanceSettingDialogFragment").findViewById(R.id.bt_renew).performClick();
    }

    /** Signs in, starts the main screen and opens its My tab. */
    public static View my() {
        TestApp.signIn();
        MainActivity main = TestApp.start(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.nav_view);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.getString(R.string.main_my).equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        return main.getFragment(com.beltetec.cloud.ui.my.MyFragment.class).requireView();
    }

    /** Waits for the dialog of a dialog fragment with this tag (or of the class of that name) to show. */
    public static Dialog dialog(FragmentManager manager, String tag) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            manager.executePendingTransactions();
            for (Fragment fragment : manager.getFragments()) {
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

    /** Waits for the latest dialog to show with a view of this id. */
    public static Dialog latestDialogWith(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The row at a place in a list, as the list shows it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        await(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Clicks the view of this id (or the row itself, for 0) in the list's row that shows the text. */
    public static void clickItem(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (shows(row, text)) {
                View target = id == 0 ? clickable(row) : row.findViewById(id);
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Whether a row of the list shows this text. */
    public static boolean listShows(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(list, i), text)) {
                return true;
            }
        }
        return false;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = clickable(((ViewGroup) view).getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
