/*
 * Plays one bundled asset clip at a time through a single lazily created instance and reports
 * progress, trial cutoff, completion and errors to one registered AudioCallback. play() releases
 * any previous MediaPlayer before preparing and starting a new one from the asset's file
 * descriptor. A Runnable on the main looper then polls the position every 10 ms while audio plays.
 * Whoever called setAudioCallback last receives every later event, including the playComplete that
 * play() sends for the clip it replaces.
 */
package com.rallalio.zangyu.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.rallalio.zangyu.App;

import java.io.IOException;

public class AudioPlayer {

    /**
     * volatile lets the unsynchronised first null check in getPlayer see a fully constructed
     * instance.
     */
    private static volatile AudioPlayer sPlayer;
    private MediaPlayer mPlayer;//音频播放实体
    private int mDurationTime;//音频总时长
    private String path;

    private boolean isLooping = false;//是否循环
    /**
     * Milliseconds, compared with getCurrentPosition; -1 switches the check off, and the default
     * of 100000000 ms is about 27.8 hours.
     */
    private int maxPlayTime = 100000000;//最大试听时长, 默认不生效(不限制)
    private AudioCallback mCallback;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            int now = mPlayer.getCurrentPosition();
            // With maxPlayTime 30000, the first tick that reads 30000 or more pauses playback and
            // sends playTrial; since nothing is playing then, the isPlaying check below ends the
            // polling.
            if (maxPlayTime != -1 && now >= maxPlayTime) {
                pause();
                trialComplete();
            } else {
                progress(now);
            }
            // playComplete can also arrive from the OnCompletionListener set in initMediaPlayer.
            if (now >= mDurationTime) {
                complete();
            }
            if (isPlaying()) {
                mHandler.postDelayed(this, 10);
            }
        }
    };

    public void setMaxPlayTime(int maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    private void initMediaPlayer(String path) {
        // The player and the polling of the previous play end here, so one clip plays at a time.
        release();
        mPlayer = new MediaPlayer();
        AssetManager assetManager = App.getInstance().getAssets();
        try {
            // openFd needs the asset stored uncompressed; an IOException here is only printed, so
            // no playError is sent and the new player is never started.
            AssetFileDescriptor descriptor = assetManager.openFd(path);
            mPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mPlayer.prepare();
            mDurationTime = mPlayer.getDuration();
            mPlayer.setLooping(isLooping);
            mPlayer.start();
            mHandler.post(mRunnable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AudioPlayer.this.complete();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mCallback != null) mCallback.playError("error");
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    public static AudioPlayer getPlayer() {
        if (sPlayer == null) {
            synchronized (AudioPlayer.class) {
                if (sPlayer == null) {
                    sPlayer = new AudioPlayer();
                }
            }
        }
        return sPlayer;
    }

    private AudioPlayer() {
    }

    public void setAudioCallback(AudioCallback callback) {
        mCallback = callback;
    }

    public void play(String path) {
        try {
            this.path = path;
            // The clip started before ends here, so its caller clears its playing mark.
            complete();
            initMediaPlayer(path);
        } catch (Exception e) {
            if (mCallback != null) mCallback.playError(e.getMessage());
        }
    }

    public void pause() {
        if (mPlayer != null && isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * Only a playing player is reset; a paused one stays as it is until play() releases it.
     */
    public void reset() {
        if (mPlayer != null && isPlaying()) {
            mPlayer.reset();
        }
    }


    public void setLooping(boolean looping) {
        isLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    /**
     * Polling has to be restarted here because it ended when playback paused.
     */
    public void resume() {
        if (mPlayer != null && !isPlaying()) {
            mPlayer.start();
            mHandler.post(mRunnable);
        }
    }

    public String getPath() {
        return path;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    public void release() {
        if (mHandler != null) {
            // Clearing every message drops the pending polling runnable before the player is
            // released and set to null.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void complete() {
        if (mCallback != null) {
            mCallback.playComplete();
        }
    }

    private void trialComplete() {
        if (mCallback != null) {
            mCallback.playTrial();
        }
    }

    private void progress(int now) {
        if (mCallback != null) {
            mCallback.playProgress(now, mDurationTime);
        }
    }

    public interface AudioCallback {
        void playDuration(int durationTime);

        void playProgress(int progressTime, int durationTime);

        void playComplete();

        void playError(String errorMsg);

        void playTrial();
    }
}
