package com.pellator.tygj.utilLogic;

import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.fat.FatImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The day counts of the cooking-oil judgement.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilLogicRulesTest {

    @Test
    public void eachRecordedDayIsJudgedOnItsOwnCookingRecords() {
        // two days ago stir-fried 1 and cold-dressed 1 (half oily), yesterday cold-dressed 0 only
        Date twoDaysAgo = DateUtil.getSomeDate(new Date(), -2);
        Date yesterday = DateUtil.getSomeDate(new Date(), -1);
        HashMap<String, List<CustArchiveValueOld>> history = new HashMap<>();
        record(history, "AI-00001416", "1", twoDaysAgo);
        record(history, "AI-00001418", "1", twoDaysAgo);
        record(history, "AI-00001418", "0", yesterday);
        HashMap<String, String> latest = new HashMap<>();
        latest.put("AI-00000330", "1");
        latest.put("AI-00000388", "1960-01-01");
        FatImpl fat = new FatImpl();
        fat.setItemValuesLatest(latest);
        fat.setItemValueHistory(history);
        assertEquals(0, fat.isExistTimes("油超标"));
    }

    private static void record(HashMap<String, List<CustArchiveValueOld>> history, String code, String v, Date date) {
        CustArchiveValueOld value = new CustArchiveValueOld();
        value.setValue(v);
        value.setMeasureDate(date);
        ArchiveItem item = new ArchiveItem();
        item.setCode(code);
        value.setArchiveItem(item);
        if (history.get(code) == null) {
            history.put(code, new ArrayList<CustArchiveValueOld>());
        }
        history.get(code).add(value);
    }
}
