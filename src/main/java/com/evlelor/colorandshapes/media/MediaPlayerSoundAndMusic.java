/*
 * Holds one looping MediaPlayer for menu music. Starting or pausing does nothing when no player
 * exists or when it is already in that state.
 */
package com.evlelor.colorandshapes.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Looping background music of a menu screen.
 */
public class MediaPlayerSoundAndMusic {

    private MediaPlayer music;

    public void instializeMusic(Context context, int rawId) {
        // Any earlier track is released first, so only one player is held at a time.
        destroyMusic();
        music = MediaPlayer.create(context, rawId);
        // create returns null when the sound cannot be prepared, and start and pause then stay
        // no-ops.
        if (music != null) {
            music.setLooping(true);
        }
    }

    public void startMainMusic() {
        if (music != null && !music.isPlaying()) {
            music.start();
        }
    }

    public void pauseMainMusic() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public void destroyMusic() {
        if (music != null) {
            music.stop();
            music.release();
            music = null;
        }
    }
}
