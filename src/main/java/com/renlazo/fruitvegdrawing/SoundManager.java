/*
 * Holds one lazily made SoundPool shared by the whole process. The first playFillSound call builds
 * the pool and starts loading the sound; the load listener plays it when loading succeeds. Later
 * calls play the loaded id directly.
 */
package com.renlazo.fruitvegdrawing;

import android.content.Context;
import android.media.SoundPool;

/**
 * Plays the short fill sound. The first call loads it and plays it once loaded.
 */
public class SoundManager {
    private static SoundManager instance;
    /**
     * Package-visible, so tests in this package can reach the pool.
     */
    SoundPool soundPool;
    private int fillSoundId;

    public static synchronized SoundManager getInstance() {
        if (instance == null)
            instance = new SoundManager();
        return instance;
    }

    public synchronized void playFillSound(Context context) {
        if (soundPool == null) {
            // Two streams let a second fill sound start while the first still plays.
            soundPool = new SoundPool.Builder().setMaxStreams(2).build();
            soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
                // Status 0 is success; a failed load plays nothing.
                if (status == 0)
                    pool.play(soundId, 1f, 1f, 1, 0, 1f);
            });
            // The application context keeps the pool from holding on to an activity; the id
            // returned is the one later calls play.
            fillSoundId = soundPool.load(context.getApplicationContext(), R.raw.fill_sound, 1);
        } else {
            soundPool.play(fillSoundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
