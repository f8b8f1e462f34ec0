/*
 * Switches the device to communication mode for a call and chooses the output, then undoes it.
 * start() saves the current mode and speakerphone state before changing them, and stop() restores
 * exactly those saved values. The running flag pairs the two calls, so a second start() cannot
 * overwrite the saved state and a stop() without a start() changes nothing. The chosen device and
 * the available set are reported once, from start().
 */
package com.dalviza.cstreamingsdk.rtc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Sets up audio for a call: communication mode, and the output device, a wired headset if one is
 * plugged in, else the earpiece when asked for and present, else the speaker. stop() puts the mode
 * and speaker setting back as they were.
 */
public class CStreamingAudioManager {
    private static final String TAG = "CSAudioManager";

    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, NONE
    }

    /**
     * Told which device is in use and which are available.
     */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Context context;
    private final AudioManager audioManager;
    private final boolean useEarPiece;
    private boolean running;
    /**
     * Only valid while running is true; start() captures them before touching the AudioManager.
     */
    private int savedAudioMode;
    private boolean savedIsSpeakerPhoneOn;

    private CStreamingAudioManager(Context context, boolean useEarPiece) {
        this.context = context;
        this.useEarPiece = useEarPiece;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static CStreamingAudioManager create(Context context, boolean useEarPiece) {
        return new CStreamingAudioManager(context, useEarPiece);
    }

    public void start(AudioManagerEvents events) {
        // Returning here keeps the first saved mode. A second save would record the in-call mode
        // and stop() would then restore that.
        if (running) {
            Log.w(TAG, "AudioManager is already running");
            return;
        }
        running = true;
        // These must be read before setMode below, otherwise the in-call values would be saved.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        Set<AudioDevice> available = new HashSet<>();
        available.add(AudioDevice.SPEAKER_PHONE);
        // The earpiece is treated as present when the device has the telephony feature; no output
        // device is checked for it.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            available.add(AudioDevice.EARPIECE);
        }
        // Wired headsets and wired headphones are both reported as WIRED_HEADSET, and the set
        // keeps only one entry.
        for (AudioDeviceInfo info : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || info.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                available.add(AudioDevice.WIRED_HEADSET);
            }
        }

        AudioDevice selected;
        if (available.contains(AudioDevice.WIRED_HEADSET)) {
            selected = AudioDevice.WIRED_HEADSET;
        } else if (useEarPiece && available.contains(AudioDevice.EARPIECE)) {
            selected = AudioDevice.EARPIECE;
        } else {
            selected = AudioDevice.SPEAKER_PHONE;
        }
        // Routing is set only through the speakerphone flag. The earpiece and a wired headset both
        // leave it off, which leaves the system to route to the earpiece or the headset.
        audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
        Log.d(TAG, "Audio device: " + selected + " of " + available);
        // events may be null; the devices are then set up but not reported.
        if (events != null) {
            events.onAudioDeviceChanged(selected, available);
        }
    }

    public void stop() {
        // A stop() without a start(), or a second stop(), does nothing, so it never restores
        // values that were not saved.
        if (!running) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMode(savedAudioMode);
    }
}
