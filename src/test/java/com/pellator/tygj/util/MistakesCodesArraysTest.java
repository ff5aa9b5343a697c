/*
 * Checks that answers saved under the codes OtherMistakesUtil and SportMistakesUtil test are
 * loaded through the archive tables and come back as reported mistakes. answer() stores an item
 * and its value for today, and codesOf flattens a MistakeBean into the codes it reports.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MistakeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.entity.ArchiveItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * otherMistakesCodes and sportMistakesCodes: an answer saved under a code the rules test is
 * loaded by the util's lookup and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class MistakesCodesArraysTest {

    @Test
    public void smokingIsReportedThroughOtherMistakesCodes() throws Exception {
        answer("AI-00000958", "1"); // 吸烟
        MistakeBean habit = new OtherMistakesUtil(App.mApp).otherMistakesHabit();
        assertTrue(codesOf(habit).contains("AI-00000958"));
    }

    /** The rule needs AI-00000012 (糖尿病足) as well, a code read only by isValueY. */
    @Test
    public void loadBearingExerciseWithDiabeticFootIsReportedThroughSportMistakesCodes() throws Exception {
        answer("AI-00000012", "Y");
        answer("AI-00000996", "1");
        // Both answers are stored first, because the sport rule reports the exercise only together
        // with the diabetic-foot answer.
        MistakeBean other = new SportMistakesUtil(App.mApp).getSportMistakes_other();
        assertTrue(codesOf(other).contains("AI-00000996"));
    }

    private static void answer(String code, String value) throws Exception {
        ArchiveItem item = new ArchiveItem();
        // The id is taken from the digits after the three-character prefix: "AI-00000958" gives
        // "00000958", which is 958.
        item.setId(Long.parseLong(code.substring(3)));
        item.setCode(code);
        // createOrUpdate means a second answer under the same code reuses the same item row.
        DaoManager.getDao(ArchiveItemDao.class, App.mApp).getDao().createOrUpdate(item);
        new SaveValueOldUtil().saveToValueOldTable(code, value, new Date());
    }

    /**
     * Walks the second-level mistakes map, then each explanation's list, and collects every
     * behaviour's code.
     */
    private static List<String> codesOf(MistakeBean bean) {
        List<String> codes = new ArrayList<>();
        for (HashMap<String, List<MistakeBean.BehaveBean>> explains : bean.getSecondMistakesMap().values()) {
            for (List<MistakeBean.BehaveBean> behaves : explains.values()) {
                for (MistakeBean.BehaveBean behave : behaves) {
                    codes.add(behave.getCode());
                }
            }
        }
        return codes;
    }
}
