package com.pelvador.player.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 通话音频设置：start 时切换到通话模式并选择输出设备，stop 时恢复原来的模式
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
