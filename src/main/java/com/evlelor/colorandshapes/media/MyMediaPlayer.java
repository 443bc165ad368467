/*
 * Keeps at most one MediaPlayer: playSound stops and releases the current one before creating the
 * next, and a finished sound releases itself. The random helpers pick one sound from a fixed list
 * with even chance and play it the same way.
 */
package com.evlelor.colorandshapes.media;

import android.content.Context;
import android.media.MediaPlayer;

import com.evlelor.colorandshapes.R;

import java.util.Random;

/**
 * Plays one short sound at a time; a new sound stops the one before it.
 */
public class MyMediaPlayer {

    private static final int[] FISH_SOUNDS = {R.raw.random_squeaky_pop, R.raw.random_whish,
            R.raw.random_sticky, R.raw.random_peeking, R.raw.random_gone};
    private static final int[] MONSTER_SOUNDS = {R.raw.random_comical, R.raw.random_anim_boing,
            R.raw.random_twitch, R.raw.random_whiparound, R.raw.random_effect_sparkle};
    private static final int[] APPLAUSE_SOUNDS = {R.raw.clap, R.raw.yupi};

    private Context context;
    private MediaPlayer mp;
    private Random random = new Random();

    public MyMediaPlayer(Context context) {
        this.context = context;
    }

    public void playSound(int rawId) {
        StopMp();
        mp = MediaPlayer.create(context, rawId);
        // create returns null when the sound cannot be prepared.
        if (mp == null) {
            return;
        }
        // Each player releases itself when it finishes. mp is cleared only if it still points at
        // that player, so a newer sound started in the meantime is kept.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                if (mp == player) {
                    mp = null;
                }
            }
        });
        mp.start();
    }

    /**
     * StopMp does nothing when no sound is held, so it can be called more than once, as on both
     * exit and stop.
     */
    public void StopMp() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    public void playClickSound() {
        playSound(R.raw.click);
    }

    public void playFishRandomSound() {
        // nextInt(length) returns 0 to length-1, so any of the five sounds can play.
        playSound(FISH_SOUNDS[random.nextInt(FISH_SOUNDS.length)]);
    }

    public void playMonsterRandomSound() {
        playSound(MONSTER_SOUNDS[random.nextInt(MONSTER_SOUNDS.length)]);
    }

    /**
     * Applause is either the clap sound or the yupi sound, each with even chance.
     */
    public void speakApplause() {
        playSound(APPLAUSE_SOUNDS[random.nextInt(APPLAUSE_SOUNDS.length)]);
    }
}
