/* Stand-in for XUI's XUISimplePopup (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.popupwindow.popup;

/**
 * Type only: the app declares a field of this type and never uses it.
 */
public class XUISimplePopup<T extends XUISimplePopup<T>> {
}
