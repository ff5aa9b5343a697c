package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.DbTestSupport;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.entity.AddTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The blood sugar input screen lists the reasons the analysis offers for a reading as options.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarAnalyzeUtilNewTest {

    @Test
    public void optionNumbersAreOneBasedAndChosenOnesAreMarked() {
        BloodSugarAnalyzeUtilNew util = new BloodSugarAnalyzeUtilNew(App.mApp, null, null, null);
        List<BloodSugerOptionsBean> options = util.getOptions("AI-00001255", "3,12", "12");
        assertEquals(2, options.size());
        assertEquals("晚餐主食过少", options.get(0).getName());
        assertFalse(options.get(0).isChoosed());
        assertEquals("未按时用药", options.get(1).getName());
        assertEquals("12", options.get(1).getValue());
        assertTrue(options.get(1).isChoosed());
        // "empty" in the chosen answer means nothing was chosen yet
        assertFalse(util.getOptions("AI-00001255", "12", "empty").get(0).isChoosed());
    }

    /** A low reading before dinner or after lunch adds tomorrow's extra measurement at the same point. */
    @Test
    public void lowReadingAddsTomorrowsMeasurementAtTheSamePoint() throws Exception {
        DbTestSupport.reset();
        // the low cases play a sound, which Robolectric plays only when told its length
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        BloodSugarAnalyzeUtilNew util = new BloodSugarAnalyzeUtilNew(App.mApp, null, null, null);
        util.getAllData(3.5f, "晚餐前", "低", "", new Date());
        util.getAllData(3.5f, "午餐后", "低", "", new Date());
        List<String> added = new ArrayList<String>();
        for (AddTask task : DaoManager.getDao(AddTaskDao.class, App.mApp).getDao().queryForAll()) {
            added.add(task.getTaskName() + " " + task.getArchiveItemCode());
        }
        assertEquals("[晚餐前 AI-00000084, 午餐后 AI-00000081]", added.toString());
    }
}
