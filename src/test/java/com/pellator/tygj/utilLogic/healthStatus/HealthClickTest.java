package com.pellator.tygj.utilLogic.healthStatus;

import com.pellator.tygj.db.entity.CustArchiveValueOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The small-item principles: the fear behaviours a user shows for each item, with their targets.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthClickTest {

    @Test
    public void listsTheBehavioursShownForEachItemWithTheirTargets() {
        HashMap<String, CustArchiveValueOld> latest = new HashMap<>();
        latest.put("AI-00000958", value("1"));  // smokes
        // built from the latest records alone, as when the screens' queries fail
        HealthClick healthClick = new HealthClick(latest);
        healthClick.setItemValueHistory(new HashMap<String, List<CustArchiveValueOld>>());

        List<SmallBean> list = healthClick.getSmall(new String[]{"末梢神经炎", "血糖_"}, new String[]{null, "优秀"}).list;

        assertEquals("末梢神经炎", list.get(0).name);
        assertEquals(1, list.get(0).twoBeanList.size());
        assertEquals("吸烟", list.get(0).twoBeanList.get(0).two_left);
        assertEquals("不吸烟", list.get(0).twoBeanList.get(0).two_right);
        // an indicator: shown without its "_", with its level, and no fear behaviours
        assertEquals("血糖优秀", list.get(1).name);
        assertTrue(list.get(1).twoBeanList.isEmpty());

        SmallPrincipleBeanV2 bean = healthClick.getSmallPrinciple_v2("末梢神经炎", null, false);
        assertEquals("吸烟", bean.you_behavior_indicator.get(0));
        assertTrue(bean.other_behavior_indicator.contains("饮酒超量"));
        assertNull(bean.str_list);
    }

    private static CustArchiveValueOld value(String v) {
        CustArchiveValueOld value = new CustArchiveValueOld();
        value.setValue(v);
        return value;
    }
}
