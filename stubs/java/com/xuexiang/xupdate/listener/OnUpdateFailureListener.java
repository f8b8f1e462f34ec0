/* Stand-in for XUpdate's OnUpdateFailureListener (the library is not served): only what this app calls. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Told about every check or download failure, on the main thread.
 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
