/*
 * Stand-in for WebRTC's StatsReport (WebRTC is native code with no use on the JVM): the SDK only
 * names the type in a callback; this stand-in never gathers statistics.
 */
package org.webrtc;

/**
 * This is empty, while a real report carries an id, type, timestamp and values.
 */
public class StatsReport {
}
