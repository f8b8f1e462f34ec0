/* Stand-in for XUI's MaterialSpinner (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A TextView that opens a list popup of its items (from android:entries) when clicked and shows
 * the item picked.
 */
public class MaterialSpinner extends AppCompatTextView {

    private CharSequence[] mItems = new CharSequence[0];

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) {
                mItems = entries;
            }
        }
        if (mItems.length > 0 && getText().length() == 0) {
            setText(mItems[0]);
        }
        setClickable(true);
        setOnClickListener(v -> showPopup());
    }

    private void showPopup() {
        if (mItems.length == 0) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(mItems[position]);
            popup.dismiss();
        });
        popup.show();
    }
}
