/*
 * Checks how getOptions turns a reading's offered reason numbers and the user's chosen answer into
 * options: their names, their values and which ones are marked as chosen.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerOptionsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // Only the context is given; the other three arguments are null, and getOptions does not
        // need them here.
        BloodSugarAnalyzeUtilNew util = new BloodSugarAnalyzeUtilNew(App.mApp, null, null, null);
        // Two reasons are offered, "3" and "12", and "12" is the chosen answer, so the list has
        // two entries and only the second is marked.
        List<BloodSugerOptionsBean> options = util.getOptions("AI-00001255", "3,12", "12");
        assertEquals(2, options.size());
        assertEquals("晚餐主食过少", options.get(0).getName());
        assertFalse(options.get(0).isChoosed());
        assertEquals("未按时用药", options.get(1).getName());
        // The option keeps the offered number itself as its value, "12", so it can be matched
        // against the chosen answer.
        assertEquals("12", options.get(1).getValue());
        assertTrue(options.get(1).isChoosed());
        // "empty" in the chosen answer means nothing was chosen yet
        assertFalse(util.getOptions("AI-00001255", "12", "empty").get(0).isChoosed());
    }
}
