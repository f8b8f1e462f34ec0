/*
 * Classifies link quality from a stream of RTT and loss samples. Each updateNetworkMetrics call
 * appends to two bounded queues, and once both hold at least two samples it takes a percentile of
 * each and picks NORMAL, WARNING or CRITICAL. The listener is called only when that class changes,
 * with a localized message built from the percentile values. close sets a flag that turns later
 * updates into no-ops and empties both windows.
 */
package com.beltetec.cloud.component;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.QualityMonitor;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class NetworkQualityMonitor implements AutoCloseable {
    private final ConcurrentLinkedQueue<Integer> rttWindow = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<Double> lossWindow = new ConcurrentLinkedQueue<>();
    /**
     * Starts at NORMAL, so a first evaluation that also yields NORMAL fires no event.
     */
    private NetworkState currentState = NetworkState.NORMAL;

    private final NetworkQualityConfig config;

    private boolean disposed;


    private java.util.function.Consumer<QualityMonitor> onRecommendLineSwitch;

    public NetworkQualityMonitor(NetworkQualityConfig config) {
        // A null config falls back to the defaults, so config is never null afterwards.
        this.config = config != null ? config : new NetworkQualityConfig();
    }

    public void setOnRecommendLineSwitch(java.util.function.Consumer<QualityMonitor> listener) {
        this.onRecommendLineSwitch = listener;
    }

    public void updateNetworkMetrics(int rtt, double loss) {
        if (disposed) return;

        updateWindow(rttWindow, rtt, config.getWindowSize());
        updateWindow(lossWindow, loss, config.getWindowSize());

        // With a single sample any percentile is just that sample, so evaluation waits for two.
        if (rttWindow.size() >= 2 && lossWindow.size() >= 2) {
            XLog.d("NetworkQualityMonitor rttWindow:" + rttWindow.size() + " lossWindow:" + lossWindow.size());
            double rttSamplePercentile = 0.9;
            // With two samples the median is their midpoint: 80 and 120 give index 0.5 and 100,
            // where 0.9 would give 116.
            if (rttWindow.size() == 2) {
                rttSamplePercentile = 0.5;
            }

            double lossSamplePercentile = 0.9;
            if (lossWindow.size() == 2) {
                lossSamplePercentile = 0.5;
            }
            double rttAvg = calculatePercentile(rttWindow, rttSamplePercentile);
            double lossAvg = calculatePercentile(lossWindow, lossSamplePercentile);
            // The cast truncates the RTT percentile toward zero before comparison and display.
            evaluateNetworkCondition((int) rttAvg, lossAvg);
        }
    }

    /**
     * Linear-interpolation percentile over a sorted copy: eight samples at 0.9 give index 6.3, so
     * the result is s6 + 0.3 × (s7 − s6).
     */
    private static <T extends Number & Comparable<T>> double calculatePercentile(Collection<T> values, double percentile) {
        if (values.isEmpty()) return 0;

        List<T> sorted = values.stream().sorted().collect(Collectors.toList());

        double index = percentile * (sorted.size() - 1);
        int lower = (int) Math.floor(index);
        int upper = (int) Math.ceil(index);

        if (lower == upper) {
            return sorted.get(lower).doubleValue();
        } else {
            double lowerValue = sorted.get(lower).doubleValue();
            double upperValue = sorted.get(upper).doubleValue();
            return lowerValue + (upperValue - lowerValue) * (index - lower);
        }
    }

    /**
     * Adds first, then drops the oldest entries, so the queue keeps at most the newest windowSize
     * values; a windowSize of zero or less empties it on every call.
     */
    private <T> void updateWindow(ConcurrentLinkedQueue<T> queue, T value, int windowSize) {
        queue.add(value);

        while (queue.size() > windowSize) {
            queue.poll();
        }
    }

    /**
     * Listener exceptions are logged and swallowed, so currentState keeps its new value and the
     * caller of updateNetworkMetrics is not interrupted.
     */
    private void safeInvokeEvent(java.util.function.Consumer<QualityMonitor> eventHandler, String message, NetworkState networkState) {
        try {
            if (eventHandler != null) eventHandler.accept(new QualityMonitor(networkState, message));
        } catch (Exception e) {
            XLog.e("事件触发失败: " + e.getMessage());
        }
    }

    private void evaluateNetworkCondition(int rtt, double loss) {
        NetworkState newState = NetworkState.NORMAL;
        // Either percentile over its critical limit is enough for CRITICAL, checked before any
        // WARNING test.
        if (rtt > config.getRttCriticalThreshold() || loss > config.getLossCriticalThreshold()) {
            newState = NetworkState.CRITICAL;
        } else if (rttWindow.size() == config.getWindowSize()) {
            long poorCount = rttWindow.stream().filter(r -> r > config.getRttPoorThreshold()).count();

            double avgLoss = lossWindow.stream().mapToDouble(d -> d).average().orElse(0.0);

            // Integer division: with 8 samples, at least 5 must exceed the poor RTT, or the mean
            // loss (not the percentile) must exceed the poor loss.
            if (poorCount > config.getWindowSize() / 2 || avgLoss > config.getLossPoorThreshold()) {
                newState = NetworkState.WARNING;
            }
        }
        XLog.d("NetworkQualityMonitor newState:" + newState + " oldState:" + currentState);
        XLog.d("NetworkQualityMonitor rtt:" + rtt + " loss:" + loss);
        // Events fire only on transitions, so a state that persists is reported once.
        if (newState != currentState) {
            currentState = newState;
            String message = null;
            switch (currentState) {
                case NORMAL:
                    // Returning to NORMAL notifies the listener with a null message.
                    message = null;
                    break;
                case WARNING:
                    // Zero loss picks the RTT-only message; otherwise loss is shown to three
                    // decimals.
                    if (loss > 0) {
                        message = String.format(ResUtils.getString(R.string.menu_switch_isp_list), rtt + "ms", String.format("%.3f", loss) + "%");
                    } else {
                        message = String.format(ResUtils.getString(R.string.menu_switch_isp_list_1), rtt + "ms");
                    }

                    break;
                case CRITICAL:
                    message = ResUtils.getString(R.string.menu_switch_isp_list_2);
                    break;
            }
            XLog.d("NetworkQualityMonitor currentState " + currentState);
            if (onRecommendLineSwitch != null) {
                safeInvokeEvent(onRecommendLineSwitch, message, currentState);
            }
        }
    }

    @Override
    public void close() {
        disposed = true;
        rttWindow.clear();
        lossWindow.clear();
    }

    public static enum NetworkState {
        NORMAL, WARNING, CRITICAL
    }
}
