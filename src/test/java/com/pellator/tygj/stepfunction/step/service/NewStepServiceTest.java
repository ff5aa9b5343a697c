/*
 * Checks that the step service, fed readings from a shadow step-counter sensor, stores the steps
 * walked since its first reading as today's record once it is destroyed.
 */
package com.pellator.tygj.stepfunction.step.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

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

    /**
     * The steps counted since the first reading are kept as today's StepData when the service stops; the sport
     * history reads them from there. (The main screen's step query: MealMedicineStepJobsTest.)
     */
    @Test
    public void countedStepsAreStoredWhenTheServiceStops() throws Exception {
        // The shadow sensor manager has no sensors until one is added, so the service would find
        // no step counter without these three lines.
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensorManager).addSensor(counter);
        // The service is created before any reading is sent, because sendSensorEventToListeners
        // reaches only the listeners registered at that moment.
        ServiceController<NewStepService> controller = Robolectric.buildService(NewStepService.class).create();

        // the counter counts since boot: only what is walked after the first reading is today's
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {5000f}).build());
        // The second reading minus the first gives the expected count: 5012 - 5000 = 12.
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[] {5012f}).build());

        // The steps are written out on destroy, so the stored value is read only after this call.
        controller.destroy();
        // The record is keyed by today's formatted date and read back as a string, hence "12"
        // rather than 12.
        assertEquals("12", DaoManager.getDao(StepDataDao.class, app).getTodayStep(DateUtil.format(new Date())));
    }
}
