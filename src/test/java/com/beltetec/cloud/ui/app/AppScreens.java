package com.beltetec.cloud.ui.app;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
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
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the drive and the lending/transfer tests share: Home's card and batch menus, lists, dialogs and toasts. */
public final class AppScreens {

    private AppScreens() {
    }

    /** Signs in and shows Home with the user's phones. */
    public static HomeFragment home() {
        TestApp.signIn();
        MainActivity main = TestApp.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getFragment(HomeFragment.class);
        assertNotNull(home);
        RecyclerView list = home.requireView().findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return home;
    }

    /** Home, the card menu of the named phone, and its row with this text. */
    public static void cardMenu(String phone, String row) {
        HomeFragment home = home();
        RecyclerView list = home.requireView().findViewById(R.id.list);
        View card = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && card == null; i++) {
            View item = item(list, i);
            if (phone.equals(((TextView) item.findViewById(R.id.tv_sl_name)).getText().toString())) {
                card = item;
            }
        }
        assertNotNull("no card " + phone, card);
        card.findViewById(R.id.ll_sl_setting).performClick();
        clickItem(dialog(home.getChildFragmentManager(), "InstanceSettingDialogFragment").requireView()
                .findViewById(R.id.batch_list), row);
    }

    /** Home, the batch sheet, and its row with this text. */
    public static void batchMenu(String row) {
        HomeFragment home = home();
        TestApp.click(home.requireActivity(), R.id.iv_batch);
        DialogFragment sheet = dialog(home.requireActivity().getSupportFragmentManager(), "batchOperationFragment");
        clickItem(sheet.getDialog().findViewById(R.id.batch_list), row);
    }

    /**
     * On the phone chooser: waits for the group tabs and the first tab's phones (phones in no group: phone three),
     * then shows the "Work" group's.
     */
    public static RecyclerView workGroup(ChooseInstanceActivity choose) {
        TabLayout tabs = choose.findViewById(R.id.tab_group);
        RecyclerView list = choose.findViewById(R.id.rv_device_manager);
        await(() -> tabs.getTabCount() == 2 && list.getAdapter().getItemCount() == 1);
        tabs.getTabAt(1).select();
        return list;
    }

    /** The item at a place in the list, scrolled into view and laid out by the list itself. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        await(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Waits for the item of a list whose text shows, and clicks it: the item, or its first view that takes clicks. */
    public static void clickItem(RecyclerView list, String text) {
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View item = item(list, i);
                if (find(item, text) != null) {
                    found[0] = item;
                    return true;
                }
            }
            return false;
        });
        clickable(found[0]).performClick();
    }

    /** Clicks the view showing this text on the screen (a toolbar action, say). */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentManager manager, String tag) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            manager.executePendingTransactions();
            found[0] = manager.findFragmentByTag(tag);
            return found[0] != null && found[0].getView() != null;
        });
        return (T) found[0];
    }

    /** The latest dialog once it shows a view with this id. */
    public static Dialog shownDialog(int id) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the latest CommonDialog. */
    public static void confirm() {
        shownDialog(R.id.positive).findViewById(R.id.positive).performClick();
    }

    public static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = clickable(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
