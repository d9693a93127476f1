/*
 * Reports headset-type audio outputs, either as a one-shot static query or as a live feed to a
 * Listener. start registers an AudioDeviceCallback. Each added or removed batch gives per-device
 * connect or disconnect calls for headset types, then one full snapshot rebuilt from getDevices.
 * start also sends one snapshot itself. The lifecycle is start, stop (which may repeat), then
 * release (final), guarded by started and released inside synchronized methods. The static helpers
 * classify AudioDeviceInfo without needing an instance.
 */
package com.tutk.util;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects headsets/headphones connected to the device, using
 * {@link AudioManager#registerAudioDeviceCallback} and {@link AudioManager#getDevices} (API 23+).
 */
public final class HeadsetPlugMonitor {

    public interface Listener {
        /**
         * Called when a headset-related device becomes available.
         */
        void onHeadsetConnected(@NonNull Device device);

        /**
         * Called when a headset-related device becomes unavailable.
         */
        void onHeadsetDisconnected(@NonNull Device device);

        /**
         * Called with the currently connected devices on start and after each change.
         */
        void onHeadsetSnapshot(@NonNull List<Device> connected);
    }

    /**
     * Device does not override equals, and toDevice builds a new object every time. To match a
     * disconnect with an earlier connect, compare id, not the references.
     */
    public static final class Device {
        public enum Kind {
            /** Legacy 3.5mm wired headset (has microphone). */
            WIRED_HEADSET,
            /** Legacy 3.5mm wired headphones (no microphone). */
            WIRED_HEADPHONES,
            /** Bluetooth A2DP (stereo output/media). Usually no mic. */
            BLUETOOTH_A2DP,
            /** Bluetooth SCO (often has mic). */
            BLUETOOTH_SCO,
            /** USB device or USB headset. */
            USB_HEADSET,
            /** Other/unknown headset-ish device. */
            OTHER
        }

        @NonNull public final String name;
        @NonNull public final Kind kind;
        public final int id; // AudioDeviceInfo#getId

        public Device(@NonNull String name, @NonNull Kind kind, int id) {
            this.name = name;
            this.kind = kind;
            this.id = id;
        }

        @Override
        public String toString() {
            // Example: a USB headset with no product name prints as "USB_HEADSET (Unknown, id=5)".
            return kind + " (" + name + ", id=" + id + ")";
        }
    }

    public final AudioManager audioManager;
    /**
     * Device callbacks are posted to the main looper whatever thread created the monitor. The
     * snapshot sent from start runs on the caller's thread instead.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These flags and the listener are volatile because the callback thread reads them while the
     * synchronized lifecycle methods write them.
     */
    public volatile boolean started = false;
    public volatile boolean released = false;
    public volatile Listener listener;

    public AudioDeviceCallback audioDeviceCallback;

    public HeadsetPlugMonitor(@NonNull Context context, @Nullable Listener listener) {
        // Only the application context's AudioManager is kept, not the Context passed in.
        this.audioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    @RequiresApi(api = 23)
    public synchronized void start() {
        // Calling start again while started, or at any time after release, does nothing, so the
        // callback is never registered twice.
        if (released || started) return;

        audioDeviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                for (AudioDeviceInfo info : addedDevices) {
                    if (!isHeadset(info)) continue;
                    // The listener is copied to a local before the check, so a concurrent release
                    // that sets it to null cannot cause a null call between the check and the
                    // call.
                    Listener l = listener;
                    if (l != null) l.onHeadsetConnected(toDevice(info));
                }
                // A snapshot is sent for every batch, even one with no headset-type device in it.
                notifySnapshot();
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                for (AudioDeviceInfo info : removedDevices) {
                    if (!isHeadset(info)) continue;
                    Listener l = listener;
                    if (l != null) l.onHeadsetDisconnected(toDevice(info));
                }
                notifySnapshot();
            }
        };

        // The callback is registered before started is set, and both happen under the lock.
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, mainHandler);
        started = true;

        // Snapshot once on start
        notifySnapshot();
    }

    @RequiresApi(api = 23)
    public synchronized void stop() {
        // stop on a monitor that was never started returns at once. Errors from unregistering are
        // swallowed, and finally always clears the callback and the flag so a later start can
        // register again.
        if (!started) return;
        try {
            if (audioDeviceCallback != null) {
                audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
            }
        } catch (Exception ignored) {
        } finally {
            audioDeviceCallback = null;
            started = false;
        }
    }

    @RequiresApi(api = 23)
    public synchronized void release() {
        if (released) return;
        // release calls stop first. This works because the same thread re-enters the synchronized
        // lock. Clearing the listener afterwards silences any event still in flight.
        stop();
        listener = null;
        released = true;
    }

    // ---------------- Helpers ----------------

    public final void notifySnapshot() {
        // notifySnapshot is public and runs on whichever thread calls it. With no listener it
        // skips querying devices at all.
        Listener l = listener;
        if (l == null) return;

        List<Device> list = new ArrayList<>();
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo info : devices) {
            if (isHeadset(info)) list.add(toDevice(info));
        }
        l.onHeadsetSnapshot(list);
    }

    /**
     * Only output (sink) devices count. TYPE_USB_DEVICE qualifies along with TYPE_USB_HEADSET, so
     * any USB output sink counts as a headset here.
     */
    public static boolean isHeadset(@NonNull AudioDeviceInfo info) {
        // We care about "headset-ish" outputs (with or without mic).
        if (!info.isSink()) return false;

        int type = info.getType();
        switch (type) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return true;
            default:
                return false;
        }
    }

    /**
     * A missing product name becomes "Unknown", and both USB types map to USB_HEADSET. Every type
     * isHeadset accepts has its own case, so OTHER is reached only when a caller passes a device
     * that isHeadset would reject.
     */
    public static Device toDevice(@NonNull AudioDeviceInfo info) {
        String name = info.getProductName() != null ? info.getProductName().toString() : "Unknown";
        int type = info.getType();
        Device.Kind kind;

        switch (type) {
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                kind = Device.Kind.WIRED_HEADSET;
                break;
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                kind = Device.Kind.WIRED_HEADPHONES;
                break;
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                kind = Device.Kind.BLUETOOTH_A2DP;
                break;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                kind = Device.Kind.BLUETOOTH_SCO;
                break;
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                kind = Device.Kind.USB_HEADSET;
                break;
            default:
                kind = Device.Kind.OTHER;
        }
        return new Device(name, kind, info.getId());
    }

    @RequiresApi(api = 23)
    public static Device getAnyHeadsetConnected(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // 获取所有输出设备
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            if (isHeadset(device)) {
                return toDevice(device);
            }
        }
        return null;
    }

}
