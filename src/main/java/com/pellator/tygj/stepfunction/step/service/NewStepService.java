/*
 * Counts today's steps in a long-running service: onCreate resumes from the stored total and
 * registers one hardware sensor, onSensorChanged raises currentStep, a handler task writes a
 * StepData row every minute once the total has grown, and onDestroy writes the last one. Sensor
 * callbacks, the save task and the Messenger handler all run on the main looper, so the counters
 * they share need no locking.
 */
package com.pellator.tygj.stepfunction.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;

/**
 * 计步服务：用计步传感器统计今天的步数，定时存成 StepData（step 今日总步数，dStep 与上一条相比新增的步数）。
 * 绑定者发送 what 0 的消息，服务回复 what 1，Bundle 中的 "step" 为今日步数。
 */
public class NewStepService extends Service implements SensorEventListener {

	private static final String TAG = "NewStepService";
	/** 步数有变化时，每隔这么久存一条记录 */
	private static final long SAVE_INTERVAL = 60 * 1000;

	private SensorManager sensorManager;
	private StepDataDao stepDataDao;
	/** 当前计数的日期 yyyy-MM-dd */
	private String currentDate;
	/** 今日步数 */
	private int currentStep;
	/** 已存入数据库的今日步数 */
	private int lastSavedStep;
	/** 上一次总步数传感器的读数（开机以来的总步数），-1 表示还没有读数 */
	private float lastCounterValue = -1;

	private final Handler saveHandler = new Handler();
	private final Runnable saveRunnable = new Runnable() {
		@Override
		public void run() {
			save();
			// Reposting from run repeats the save every minute until onDestroy removes the
			// callback; a minute without new steps writes no row.
			saveHandler.postDelayed(this, SAVE_INTERVAL);
		}
	};

	private final Messenger messenger = new Messenger(new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Other message types, or a request without a reply Messenger, are swallowed with no
			// answer.
			if (msg.what == 0 && msg.replyTo != null) {
				try {
					Message reply = Message.obtain(null, 1);
					Bundle bundle = new Bundle();
					// The in-memory count, which can be up to a minute of steps ahead of the last
					// stored row.
					bundle.putInt("step", currentStep);
					reply.setData(bundle);
					msg.replyTo.send(reply);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			return true;
		}
	}));

	@Override
	public void onCreate() {
		super.onCreate();
		stepDataDao = DaoManager.getDao(StepDataDao.class, this);
		currentDate = DateUtil.format(new Date());
		// 服务重启后接着今天已存的步数计
		currentStep = readSavedStep(currentDate);
		// Starting lastSavedStep at the restored total keeps the next save from writing those
		// steps again as new dStep.
		lastSavedStep = currentStep;
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		// Only one sensor is registered, the counter first, so a step is never counted from both.
		if (counter != null) {
			sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
		} else if (detector != null) {
			sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			// With neither sensor the count stays at the restored value and saves write nothing.
			Log.i(TAG, "没有计步传感器");
		}
		saveHandler.postDelayed(saveRunnable, SAVE_INTERVAL);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after killing it; onCreate then
		// resumes from the stored total.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A date change is noticed only when the next sensor event arrives; until then the minute
		// saves still file steps under the previous date.
		String today = DateUtil.format(new Date());
		if (!today.equals(currentDate)) {
			// 跨天：先存好昨天的步数，再从0开始计今天的
			save();
			currentDate = today;
			currentStep = 0;
			lastSavedStep = 0;
		}
		if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
			float value = event.values[0];
			// 读数变小说明设备重启过，从新读数开始算
			if (lastCounterValue >= 0 && value > lastCounterValue) {
				// The first reading only sets the baseline, so steps from before the service
				// started are not added; readings 5000 then 5012 add 12.
				currentStep += (int) (value - lastCounterValue);
			}
			// Updated after a drop too, so later readings are measured from the new, lower
			// baseline.
			lastCounterValue = value;
		} else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
			// 单步传感器每走一步报一次
			if (event.values[0] == 1.0f) {
				currentStep++;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sensorManager.unregisterListener(this);
		saveHandler.removeCallbacks(saveRunnable);
		save();
	}

	/**
	 * A missing row or an SQLException gives 0, so counting for the date starts over from zero.
	 */
	private int readSavedStep(String date) {
		try {
			String step = stepDataDao.getTodayStep(date);
			if (step != null) {
				return Integer.parseInt(step);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 步数比上次保存时多了才存一条
	 */
	private void save() {
		if (currentStep <= lastSavedStep) {
			return;
		}
		StepData data = new StepData();
		data.setDate(currentDate);
		data.setStep(String.valueOf(currentStep));
		data.setdStep(String.valueOf(currentStep - lastSavedStep));
		data.setSaveDate(new Date());
		try {
			stepDataDao.insert(data);
			// Advanced only after a successful insert, so after a failure the next save retries
			// with the larger difference.
			lastSavedStep = currentStep;
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
