package com.pellator.tygj.stepfunction.step.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.StepDataDao;
import com.pellator.tygj.utilLogic.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NewStepServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private int repliedWhat;
    private int repliedStep;

    /** The main screen's query (what 0) is answered with what 1 and today's steps; they are kept as StepData. */
    @Test
    public void answersStepQueryAndStoresTheSteps() throws Exception {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager).addSensor(counter);
        ServiceController<NewStepService> controller = Robolectric.buildService(NewStepService.class).create();

        // the counter counts since boot: only what is walked after the first reading is today's
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {5000f}).build());
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {5012f}).build());

        Message query = Message.obtain(null, 0);
        query.replyTo = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                repliedWhat = msg.what;
                repliedStep = msg.getData().getInt("step");
                return true;
            }
        }));
        new Messenger(controller.get().onBind(new Intent(app, NewStepService.class))).send(query);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, repliedWhat);
        assertEquals(12, repliedStep);

        controller.destroy();
        assertEquals("12", DaoManager.getDao(StepDataDao.class, app).getTodayStep(DateUtil.format(new Date())));
    }
}
