/*
 * Requests and releases music-stream audio focus through the system AudioManager and turns each
 * focus-change code into one of three listener callbacks: gain, lose (for permanent or transient
 * loss) or duck. The listener passed to requestAudioFocus is stored and read by the single change
 * handler, so a later request replaces which listener hears future changes. If the audio service
 * lookup yields null, request and abandon both do nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.os;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusChecker {

    public interface AudioFocusListener {
        void onGain();
        void onLose();
        void onDuck();
    }

    private final AudioManager audioManager;
    private AudioFocusListener listener;

    public AudioFocusChecker(Context context) {
        audioManager = (AudioManager)  context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestAudioFocus(AudioFocusListener audioFocusListener) {
        if (audioManager == null) {
            return;
        }
        this.listener = audioFocusListener;
        audioManager.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        audioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    /**
     * The same handler instance is passed to both request and abandon, which lets abandon match
     * the earlier request.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (listener == null) {
                return;
            }
            // Any focus code not listed below is ignored without a callback.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    listener.onGain();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    listener.onLose();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    listener.onDuck();
                    break;
            }
        }
    };
}
