package com.beltetec.cloud.component;

import java.util.Timer;
import java.util.TimerTask;

/**
 * java.util.Timer 的简单封装；cancel 之后不能再次使用，需要重新创建。
 */
public class CommonTimer {

    private final Timer timer = new Timer("CommonTimer", true);

    /**
     * 延迟 delay 毫秒后，每隔 period 毫秒执行一次 task（在计时器线程上）。
     */
    public void scheduleRepeatedly(long delay, long period, TimerTask task) {
        // Fixed delay: a late run pushes later ones back. Scheduling after cancel, or the same
        // task twice, throws IllegalStateException.
        timer.schedule(task, delay, period);
    }

    public void cancel() {
        timer.cancel();
    }
}
