/*
 * Shows the alarm text, then rings in a loop and/or vibrates in a repeating pattern. Both are
 * started in onCreate and stopped only in onDestroy, so they last until the activity is destroyed,
 * whether by the button or otherwise.
 */
package com.pellator.tygj.clock;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;

/**
 * 闹钟响起时的提醒页：显示提示语，按 flag 响铃和/或振动，点"知道了"停止并关闭
 */
public class ClockAlarmActivity extends AutoLayoutActivity {

	private MediaPlayer mediaPlayer;
	private Vibrator vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_alarm);
		String msg = getIntent().getStringExtra("msg");
		// 与 AlarmManagerUtil.setAlarm 的 soundOrVibrator 一致：0 响铃，1 响铃并振动，2 振动
		int flag = getIntent().getIntExtra("flag", 0);

		TextView tv_alarm_msg = (TextView) findViewById(R.id.tv_alarm_msg);
		tv_alarm_msg.setText(msg);
		findViewById(R.id.tv_alarm_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// A missing flag extra defaults to 0, which means sound only.
		if (flag == 0 || flag == 1) {
			// 没有可播放的铃声时 create 返回 null，只是不响
			mediaPlayer = MediaPlayer.create(this, R.raw.big_message);
			if (mediaPlayer != null) {
				mediaPlayer.setLooping(true);
				mediaPlayer.start();
			}
		}
		if (flag == 1 || flag == 2) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				// Pattern of 500 ms off and 1000 ms on; repeat index 0 loops it from the start
				// until cancel is called.
				vibrator.vibrate(new long[] { 500, 1000 }, 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the player can no longer be used, which is why the field is cleared too.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
	}
}
