/* Stand-in for XUI's MaterialDialog (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/**
 * A dialog holding one input field (the app only reads that field).
 */
public class MaterialDialog extends Dialog {

    private final EditText mInputEditText;

    public MaterialDialog(Context context) {
        super(context);
        mInputEditText = new EditText(context);
        setContentView(mInputEditText);
    }

    /**
     * Never null in this stub. In MaterialDialog it is null unless the dialog was built with an
     * input field.
     */
    public EditText getInputEditText() {
        return mInputEditText;
    }
}
