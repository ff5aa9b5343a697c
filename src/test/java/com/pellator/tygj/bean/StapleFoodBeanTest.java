package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.GTASuggestionEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The staple food guard's verdict on a meal, for a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class StapleFoodBeanTest {

    @Test
    public void aMealBelowTheRecommendationButInRangeGetsASnackSuggestion() {
        Cookbook rice = new Cookbook();
        rice.setLevel("1");
        rice.setRecommendKcal("25%-50%");
        rice.setEnergyKcal(116.0);
        rice.setAllWeight(100.0);
        List<Cookbook> foods = new ArrayList<>();
        foods.add(rice);
        StapleFoodBean bean = new StapleFoodBean();
        bean.setStapleFoods(foods, 0);
        bean.setTotalKcal(1800);
        // 1800 kcal a day: 150-300 kcal for breakfast, so 129-259 g, recommended 259 g
        bean.getRecommendWOfNew(0);
        rice.setActualW(200);

        List<GTASuggestionEntry> list = bean.getStapleFoodSuggestion(0);

        // 232 kcal: under 95% of the 300 recommended, yet inside the range
        assertEquals(-1, bean.getThisExceedInfo0());
        assertEquals(0, bean.getThisExceedInfo());
        assertEquals(232.0, bean.getAllAcKcalThis(), 0.001);
        assertEquals(2, list.size());
        assertEquals("测餐后2小时血糖", list.get(0).getTitle());
        assertEquals(3, list.get(1).getType());
        assertEquals(false, bean.isForecastBs());
    }
}
