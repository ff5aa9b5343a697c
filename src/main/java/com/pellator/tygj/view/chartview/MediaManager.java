/*
 * The singleton owns one MediaPlayer at a time. playSound always releases the previous player
 * first, then builds a new one and prepares it asynchronously. onPrepared starts playback and
 * begins a progress loop on the main looper that repeats every 200 ms. The loop ends only when
 * completion, release or destory removes it.
 */
package com.pellator.tygj.view.chartview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * 语音消息播放：同一时间只播放一条，播放新的一条会停掉上一条。While playing it reports the
 * duration, the play state and, every PROGRESS_INTERVAL ms, the position to the MediaPlayStutas
 * listener.
 */
public class MediaManager {

    private static final String TAG = "MediaManager";
    private static final int PROGRESS_INTERVAL = 200;

    private static MediaManager instance;

    private MediaPlayer mediaPlayer;
    private MediaPlayStutas mediaPlayStutas;
    /**
     * Bound to the main looper so progress reports reach the listener on the UI thread, wherever
     * playSound was called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself unconditionally, so it stops only through removeCallbacks; every path
     * that ends playback must remove it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayStutas != null) {
                mediaPlayStutas.call_back(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private MediaManager() {
    }

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    public void setMediaPlayStutas(MediaPlayStutas mediaPlayStutas) {
        this.mediaPlayStutas = mediaPlayStutas;
    }

    /**
     * Plays the sound at path (a URL or a file). Loading happens in the background; a path that
     * cannot be opened is logged and nothing plays.
     */
    public void playSound(String path, final MediaPlayer.OnCompletionListener onCompletionListener) {
        // Releasing first cancels the progress loop and frees the old player, which keeps only one
        // sound playing. The old sound's completion listener is not called when it is cut off this
        // way.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (mediaPlayStutas != null) {
                    mediaPlayStutas.prepared_play(mp.getDuration());
                    mediaPlayStutas.play_status(1);
                }
                // post rather than postDelayed gives an immediate first report, with a position
                // near 0.
                handler.post(progressTask);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                if (mediaPlayStutas != null) {
                    // Reports the full duration as the final position so a progress display ends
                    // at its end, even if the last tick fell short.
                    mediaPlayStutas.call_back(mp.getDuration());
                    mediaPlayStutas.play_status(0);
                }
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + path, e);
            // Frees the half-built player so the next call starts clean. No listener is told of
            // the failure; it only reaches the log.
            release();
        }
    }

    /**
     * 释放播放器（页面销毁时调用）
     */
    public void destory() {
        release();
        // Dropping the listener also stops callbacks into the closed screen; setMediaPlayStutas
        // must be called again before the next sound reports anything.
        mediaPlayStutas = null;
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 播放状态回调
     */
    public interface MediaPlayStutas {
        /** duration_num: the sound's length in ms, once it is loaded and starts. */
        void prepared_play(int duration_num);

        /** isPlay: 1 playing, 0 finished. */
        void play_status(int isPlay);

        /** currentPostion: the play position in ms. */
        void call_back(int currentPostion);
    }
}
