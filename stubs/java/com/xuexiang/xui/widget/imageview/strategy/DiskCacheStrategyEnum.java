/* Stand-in for XUI's DiskCacheStrategyEnum (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.imageview.strategy;

/**
 * Cache strategy for {@link com.xuexiang.xui.widget.imageview.ImageLoader}; AUTOMATIC keeps
 * loaded URL bitmaps in a memory cache.
 */
public enum DiskCacheStrategyEnum {
    AUTOMATIC
}
