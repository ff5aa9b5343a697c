/*
 * Plays one audio source at a time through a single shared instance. Calling play with a new URL
 * releases the previous player and its timer, builds a new MediaPlayer and prepares it
 * asynchronously; playback starts in the prepared callback. Calling play again with the same URL
 * toggles pause and resume once preparation is done. While a source is active, a timer posts the
 * current position through the handler to the registered MediaPlayStutas. The status codes are 0
 * for paused or replaced, 1 for playing and 2 for completed.
 */
package com.pellator.tygj.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaUtils {

	private MediaPlayer mediaPlayer = null;
	private MediaPlayStutas mediaPlayStutas;
	private String media_url;
	private Timer timer;
	/**
	 * Set true only in onPrepared. It gates the stop call when switching sources and the
	 * pause/resume toggle.
	 */
	private boolean prepared;
	/**
	 * While true, the timer task skips position updates.
	 */
	private boolean isSeekBarChanging;
	/**
	 * Read only when a new player is built, so changing it affects the next new URL, not the one
	 * already playing.
	 */
	private boolean looping = true;// 默认循环

	private MediaUtils() {
	}

	/**
	 * Created eagerly when the class loads. The handler field below is therefore also created on
	 * that thread.
	 */
	private static MediaUtils mediaUtils = new MediaUtils();

	public static MediaUtils getInstance() {
		return mediaUtils;
	}

	public void play(String media_url) {
		// 判断点击的是否为当前url
		if (!media_url.equals(this.media_url)) {
			this.media_url = media_url;

			if (mediaPlayer != null) {

				if (mediaPlayStutas != null) {
					// The listener is told the old source is paused before it is torn down.
					mediaPlayStutas.play_status(0);
				}

				if (timer != null) {
					timer.cancel();
				}
				// stop is only called once preparation has finished. The old player is released in
				// either case.
				if (prepared) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
			}

			try {
				File media_file = new File(media_url);
				// Cleared before the new player exists, so repeated taps on this URL do nothing
				// until onPrepared runs.
				prepared = false;
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Sources beginning with http, including https, are passed as URLs. Anything else
				// is treated as a local file path.
				if (!TextUtils.isEmpty(media_url) && media_url.startsWith("http")) {
					mediaPlayer.setDataSource(media_url);
				} else {
					mediaPlayer.setDataSource(media_file.getAbsolutePath());
				}
				// 设置循环
				mediaPlayer.setLooping(looping);
				mediaPlayer.prepareAsync();

				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer mp) {
						prepared = true;
						mp.start();

						if (mediaPlayStutas != null) {
							mediaPlayStutas.play_status(1);
							// 用于总时长展示
							mediaPlayStutas.prepared_play(mediaPlayer.getDuration());
						}
					}
				});

				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						if (mediaPlayStutas != null) {
							mediaPlayStutas.play_status(2);
						}
					}
				});

				// A daemon timer first fires after 50 ms and then every 100 ms. Positions are
				// routed through the handler so the callback runs on the handler's thread instead
				// of the timer thread.
				timer = new Timer(true);
				timer.schedule(new TimerTask() {

					@Override
					public void run() {
						if (isSeekBarChanging) {
							return;
						}

						if (mediaPlayStutas != null) {
							Message message = handler.obtainMessage();
							message.what = 1;
							Bundle bundle = new Bundle();
							bundle.putInt("current_position", mediaPlayer.getCurrentPosition());
							message.setData(bundle);
							handler.sendMessage(message);
						}
					}
				}, 50, 100);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (prepared) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();

				if (mediaPlayStutas != null) {
					mediaPlayStutas.play_status(0);
				}
			} else {
				mediaPlayer.start();

				if (mediaPlayStutas != null) {
					mediaPlayStutas.play_status(1);
				}
			}
		}
	}

	/**
	 * Created with no explicit Looper, so it uses the Looper of the thread that initialised
	 * MediaUtils.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				int current_position = msg.getData().getInt("current_position");
				// 用于进度条实时监测
				mediaPlayStutas.call_back(current_position);
				break;
			}
		}
	};

	/**
	 * Clearing media_url means the next play call, even with the same URL, builds a fresh player.
	 * This does not report a status to the listener.
	 */
	public void destory() {
		media_url = null;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void setMediaPlayStutas(MediaPlayStutas mediaPlayStutas) {
		this.mediaPlayStutas = mediaPlayStutas;
	}

	public interface MediaPlayStutas {
		/**
		 * 暂停 0 播放 1 完成 2
		 */
		public void play_status(int status);

		/**
		 * 播放回调
		 * 
		 * @param current_position
		 */
		public void call_back(int current_position);

		/**
		 * 准备完毕，可以播放
		 * 
		 * @param duration
		 */
		public void prepared_play(int duration);
	}

	/**
	 * 转换时间
	 * 
	 * @param duration_num
	 * @return
	 */
	public String getDate_str(int duration_num) {
		// Converts milliseconds to zero-padded mm:ss. Example: 125000 ms is 125 s, which gives
		// minute 2 and second 5, so the result is 02:05. Minutes above 99 are shown in full, for
		// example 100:00.
		String date_str = "";
		int num_s = duration_num / 1000;
		int minute = num_s / 60;
		int second = num_s % 60;

		String minute_str = "";
		String second_str = "";

		if (minute <= 9) {
			minute_str = "0" + minute;
		} else {
			minute_str = "" + minute;
		}

		if (second <= 9) {
			second_str = "0" + second;
		} else {
			second_str = "" + second;
		}

		date_str = minute_str + ":" + second_str;

		return date_str;
	}

	// 是否循环播放
	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

}
