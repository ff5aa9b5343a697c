/*
 * Checks the health screen's current-disease lists built from a map of stored answers keyed by
 * archive-item code. allNo builds a map whose get answers "N" for any code not put, and value
 * wraps a string in a CustArchiveValueOld, so each test only sets the codes it cares about. The
 * first test reads HealthDiseaseUtils.getCurrentDisease for names, order and one enum value; the
 * second reads HealthCurrentDiseaseUtils.getCurrentDiseaseAll for the gout kidney row's symptom
 * text.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.adapter.CurrentDisease;
import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The health screen's current-disease list: which stored answers count, grouped by body part.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDiseaseUtilsTest {

    @Test
    public void keepsDiseasesWhoseAnswerMatchesGroupedByPart() {
        // Starting from allNo means every code the utility reads but the test never sets counts as
        // a "no" answer rather than a missing one.
        HashMap<String, CustArchiveValueOld> values = allNo();
        values.put("AI-00001150", value("2"));  // foot: the second enum row
        values.put("AI-00000543", value("N"));  // "N" means 无腹痛, not 腹痛
        values.put("AI-00001131", value("3"));  // insomnia grade 3
        values.put("AI-00000002", value("Y"));
        List<HealthDisease> list = new HealthDiseaseUtils(values).getCurrentDisease();
        List<String> names = new ArrayList<>();
        for (HealthDisease d : list) {
            names.add(d.getName());
        }
        // The assertion compares whole lists, so it fixes the order of the groups as well as which
        // diseases are kept; a change in grouping order fails here even if membership is right.
        assertEquals(Arrays.asList("冠心病", "失眠", "无腹痛",
                "足部有较浅的伤口，无红肿热痛、流脓等感染；或者足部无伤口，但有水疱、血疱"), names);
        // Index 1 is 失眠 in the expected order, and its enum value must be the stored "3" passed
        // through unchanged.
        assertEquals("3", list.get(1).getEnumValue());
    }

    @Test
    public void goutKidneyDiseaseShowsEdemaOnlyFromItsOwnAnswer() {
        // deformed joints with nodules, but no edema, oliguria or proteinuria
        HashMap<String, CustArchiveValueOld> values = allNo();
        values.put("AI-00000428", value("Y"));
        values.put("AI-00000433", value("Y"));
        List<CurrentDisease> list = new HealthCurrentDiseaseUtils(values).getCurrentDiseaseAll();
        assertEquals("痛风性肾病", list.get(0).getDiseaseName());
        // The symptom name must be the empty string, not null, when only the joint answers are
        // yes.
        assertEquals("", list.get(0).getSymptomName());
    }

    /** every code not put here reads as "N" */
    private static HashMap<String, CustArchiveValueOld> allNo() {
        return new HashMap<String, CustArchiveValueOld>() {
            @Override
            public CustArchiveValueOld get(Object key) {
                // Only get is overridden, so containsKey, size, values and entrySet still see just
                // the entries put; code that iterates the map instead of calling get would not see
                // the default "N".
                return containsKey(key) ? super.get(key) : value("N");
            }
        };
    }

    private static CustArchiveValueOld value(String v) {
        CustArchiveValueOld value = new CustArchiveValueOld();
        value.setValue(v);
        return value;
    }
}
