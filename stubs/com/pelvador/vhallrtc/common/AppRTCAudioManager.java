package com.pelvador.vhallrtc.common;

import android.content.Context;
import android.media.AudioManager;

/*
 * Stand-in for the live-video SDK's interactive RTC client (com.pelvador.vhallrtc; not available):
 * audio routing for a call. start switches the system audio to communication mode and routes to
 * the chosen device, stop restores the previous mode.
 */
public class AppRTCAudioManager {

    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
    }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice);
    }

    private final AudioManager audioManager;
    private AudioDevice defaultDevice = AudioDevice.SPEAKER_PHONE;
    private int savedMode = AudioManager.MODE_NORMAL;
    private boolean savedSpeakerphone;
    private boolean running;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public void start(AudioManagerEvents events) {
        if (running || audioManager == null) {
            return;
        }
        running = true;
        savedMode = audioManager.getMode();
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(defaultDevice == AudioDevice.SPEAKER_PHONE);
        if (events != null) {
            events.onAudioDeviceChanged(defaultDevice);
        }
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        defaultDevice = device == null ? AudioDevice.SPEAKER_PHONE : device;
        if (running && audioManager != null) {
            audioManager.setSpeakerphoneOn(defaultDevice == AudioDevice.SPEAKER_PHONE);
        }
    }

    public void stop() {
        if (!running || audioManager == null) {
            return;
        }
        running = false;
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        audioManager.setMode(savedMode);
    }
}
