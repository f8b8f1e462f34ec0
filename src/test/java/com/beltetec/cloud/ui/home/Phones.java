package com.beltetec.cloud.ui.home;

import static com.beltetec.cloud.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.TestApp;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** What the Home, phone operation, device list and group tests share: Home as MainActivity shows it, list items, dialogs, the clipboard. */
public final class Phones {

    private Phones() {
    }

    /** Signs in and starts the main screen; its Home tab. */
    public static HomeFragment start() {
        // Fails here rather than later if the main screen holds no Home tab.
        HomeFragment home = (HomeFragment) main().getFragment(HomeFragment.class);
        assertNotNull(home);
        return home;
    }

    /** Signs in and starts the main screen. */
    public static MainActivity main() {
        // A session is stored first so the main screen does not send the user to sign in.
        TestApp.signIn();
        return TestApp.start(MainActivity.class);
    }

    /** Checks that the app asked to open this screen, without opening it. */
    public static Intent opened(Class<?> screen) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // screen started; the array carries it out of the lambda.
        await(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if some other screen was started first.
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    public static RecyclerView list(HomeFragment home) {
        return home.requireView().findViewById(R.id.list);
    }

    /** The names on the phone cards, in list order (the add card left out). */
    public static List<String> names(HomeFragment home) {
        RecyclerView list = list(home);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = TestApp.item(list, i);
            // Items whose cl_view_item is hidden, such as the add card, are left out.
            if (card.findViewById(R.id.cl_view_item).getVisibility() == View.VISIBLE) {
                names.add(((TextView) card.findViewById(R.id.tv_sl_name)).getText().toString());
            }
        }
        return names;
    }

    /** The card of the phone with this name. */
    public static View cardOf(HomeFragment home, String name) {
        return TestApp.itemShowing(list(home), name);
    }

    /** Waits for a dialog of this class to show in the fragment manager, and returns it. */
    public static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        await(() -> {
            // Pending transactions are run so a dialog shown with commit() is in getFragments().
            manager.executePendingTransactions();
            for (Fragment fragment : manager.getFragments()) {
                // A view is required and a removing dialog is skipped, so a dialog dismissed in an
                // earlier step is not returned.
                if (type.isInstance(fragment) && fragment.getView() != null && !fragment.isRemoving()) {
                    found.add(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        // Only the first match is returned.
        return found.get(0);
    }

    /** The dialogs of this class the fragment manager holds now. */
    public static <T extends DialogFragment> List<T> dialogs(FragmentManager manager, Class<T> type) {
        // Unlike dialog(), this neither waits nor needs a view.
        manager.executePendingTransactions();
        List<T> found = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && !fragment.isRemoving()) {
                found.add(type.cast(fragment));
            }
        }
        return found;
    }

    /** The texts of one view (by id) in each item of a list, in list order. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) TestApp.item(list, i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Taps the first action a screen added to its title bar. */
    public static void toolbarAction(Activity screen) {
        ViewGroup bar = screen.findViewById(R.id.toolbar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
    }

    /** Types into a search view and submits it from the keyboard. */
    public static void search(View searchView, String text) {
        EditText field = first(searchView, EditText.class);
        field.setText(text);
        // Submitting through the keyboard action runs the screen's editor-action listener.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Depth-first, first match in child order; null when there is none.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text on the clipboard. */
    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if the clipboard is empty.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
