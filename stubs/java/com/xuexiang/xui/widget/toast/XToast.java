/* Stand-in for XUI's XToast (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.toast;

/**
 * Global toast settings; {@link com.xuexiang.xui.utils.XToastUtils} reads them.
 */
public final class XToast {

    private XToast() {
    }

    public static final class Config {

        private static final Config INSTANCE = new Config();

        /** 0 means the system default position. */
        private volatile int gravity = 0;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        public Config setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public int getGravity() {
            return gravity;
        }
    }
}
