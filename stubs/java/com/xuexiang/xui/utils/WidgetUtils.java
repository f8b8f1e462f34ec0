/* Stand-in for XUI's WidgetUtils (the library is not served): only what this app calls. */
package com.xuexiang.xui.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * Clears the window background and the sheet container background of a BottomSheetDialog,
     * so that the content layout's own background (e.g. rounded corners) shows.
     */
    public static void transparentBottomSheetDialogBackground(BottomSheetDialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View sheet = findBottomSheet(window.getDecorView());
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * XUI applies its configured custom typeface to the tab texts here. The app configures no
     * custom font, so the tabs keep their typeface.
     */
    public static void setTabLayoutTextFont(TabLayout tabLayout) {
        // No custom font is configured: nothing to apply.
    }

    /** The sheet is the CoordinatorLayout child whose behavior is a BottomSheetBehavior. */
    private static View findBottomSheet(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof CoordinatorLayout.LayoutParams
                && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof BottomSheetBehavior) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findBottomSheet(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
