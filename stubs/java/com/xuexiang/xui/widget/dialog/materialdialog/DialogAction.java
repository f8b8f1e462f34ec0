/* Stand-in for XUI's DialogAction (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.dialog.materialdialog;

/**
 * Which button of a MaterialDialog was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
