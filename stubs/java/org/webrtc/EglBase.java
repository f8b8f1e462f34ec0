/*
 * Stand-in for WebRTC's EglBase (WebRTC is native code with no use on the JVM): only what the
 * streaming SDK calls. There is no EGL here; the object only carries the shared context handle.
 */
package org.webrtc;

public class EglBase {
    /**
     * Handle of a shared rendering context, handed to renderers.
     */
    public interface Context {
    }

    private final Context context = new Context() {
    };
    private boolean released;

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        if (released) {
            throw new IllegalStateException("EglBase has been released");
        }
        return context;
    }

    public void release() {
        released = true;
    }
}
