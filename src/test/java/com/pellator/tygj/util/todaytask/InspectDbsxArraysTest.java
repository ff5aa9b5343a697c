/*
 * Checks that the three to-do inspection arrays line up by index through TaskDeclareUtil. Each
 * name must have item codes, must get a tip that is not empty and not used by any other name, and
 * that tip must map back to the explanation at the same index.
 */
package com.pellator.tygj.util.todaytask;

import android.content.res.Resources;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.utilLogic.inspect.InspectInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * inspectDBSX_name, _Tip and _Explain through TaskDeclareUtil, which pairs them by index.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectDbsxArraysTest {

    @Test
    public void eachToDoInspectionGetsItsOwnTipAndTheExplanationBesideIt() {
        Resources res = App.mApp.getResources();
        // Names and explanations are read as parallel arrays, so explanation i belongs to name i.
        String[] names = res.getStringArray(R.array.inspectDBSX_name);
        String[] explains = res.getStringArray(R.array.inspectDBSX_Explain);
        TaskDeclareUtil util = new TaskDeclareUtil();
        InspectInfoUtil inspect = new InspectInfoUtil();
        Set<String> tips = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            // a name the inspection logic produces (it has item codes)
            assertFalse(names[i], inspect.getInspectCode(names[i]).isEmpty());
            // The name is passed alone in a one-element set, so the tip returned is that name's
            // tip only.
            String tip = util.getDBSXTaskTip(Collections.singleton(names[i]));
            assertFalse(names[i], tip.isEmpty());
            // distinct, so DBSXFragment can turn the tip back into this name
            assertTrue(tip, tips.add(tip));
            assertEquals(explains[i], util.getDBSXTaskExplain(tip));
        }
    }
}
