/*
 * Tells whether the device has either hardware step sensor, checking the same two types
 * NewStepService registers.
 */
package com.pellator.tygj.stepfunction.step.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * 计步方式判断
 */
public class StepCountModeDispatcher {

	/**
	 * 设备有计步传感器（总步数或单步）时返回 true，NewStepService 就用它计步
	 */
	public static boolean isSupportStepCountSensor(Context context) {
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// A missing SensorManager counts as no support rather than an error.
		return sensorManager != null
				&& (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null
				|| sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null);
	}
}
