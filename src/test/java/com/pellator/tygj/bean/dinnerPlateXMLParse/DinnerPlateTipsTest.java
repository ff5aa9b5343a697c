/*
 * Parses the bundled dinner_plate.xml asset with TipsParserImpl and checks that the third group,
 * index 2, holds exactly ten tips, none of them blank.
 */
package com.pellator.tygj.bean.dinnerPlateXMLParse;

import com.pellator.tygj.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * assets/dinner_plate.xml through TipsParserImpl: WeekAssessActivity reads tips 0 to 9 of the
 * third group.
 */
@RunWith(RobolectricTestRunner.class)
public class DinnerPlateTipsTest {

    @Test
    public void weekAssessmentGroupHoldsTheTenTipsWeekAssessActivityReads() throws Exception {
        List<DinnerPlateTips> tips = new TipsParserImpl().parse(App.mApp.getAssets().open("dinner_plate.xml"));
        List<TipEntity> week = tips.get(2).getTipList();
        assertEquals(10, week.size());
        for (TipEntity tip : week) {
            // Trimming first means a tip made only of whitespace also fails.
            assertFalse(tip.getTip().trim().isEmpty());
        }
    }
}
