/*
 * Parses an eating-task value, a ';'-separated list of food entries whose first ','-field is a
 * food id, and loads the matching Cookbook rows through its own BloodSugerModel. getEatFoodString
 * joins the names of foods at one level, and getCalString rates the entered calories against the
 * recommended range. hasJInji is true when every food has level "1" or "2". An empty or null value
 * gives each method its empty result without touching the model.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;

import java.util.ArrayList;
import java.util.List;

public class SugerEatLogic {
    private BloodSugerModel bloodSugerModel = new BloodSugerModel();

    public String getEatFoodString(String eatTaskValue, String eatName){
        String eatString = "";
        if(!TextUtils.isEmpty(eatTaskValue)){
            List<Cookbook> allEatData = getCookbooks(eatTaskValue);
            if(allEatData!=null){
                for(int k=0;k<allEatData.size();k++){
                    Cookbook cookbook = allEatData.get(k);
                    // Names are joined with no separator, in the order the model returns them.
                    // eatName is compared against the food's level, so it must be non-null.
                    if(cookbook != null && eatName.equals(cookbook.getLevel())){
                        eatString += cookbook.getName();
                    }
                }
            }
        }
        return eatString;
    }

    // entries are "id,recommendW,actualW,minW-maxW" separated by ';'
    private List<Cookbook> getCookbooks(String eatTaskValue) {
        String[] sfs = eatTaskValue.split(";");
        List<Long> ids = new ArrayList<>();
        for(int k=0;k<sfs.length;k++){
            // The id goes through Double, so the entry "12.0,100,90,80-120" gives id 12.
            long id = (long)Double.parseDouble(sfs[k].split(",")[0]);
            ids.add(id);
        }
        Long[] longs = ids.toArray(new Long[ids.size()]);
        return bloodSugerModel.getAllEatData(longs);
    }

    public String getCalString(String eatTaskValue){
        double totalKcal = 0;
        double totalMinKcal = 0;
        double totalMaxKcal = 0;
        // These widen the range by 5% on each side: minimums totalling 500 and maximums totalling
        // 700 give limits of 475 and 735.
        double leastEat = 0.95;
        double mostEat = 1.05;
        String judgment = "";
        if(!TextUtils.isEmpty(eatTaskValue)){
            String[] sfs = eatTaskValue.split(";");
            List<Long> ids = new ArrayList<>();
            for(int k=0;k<sfs.length;k++){
                long id = (long)Double.parseDouble(sfs[k].split(",")[0]);
                ids.add(id);
            }
            Long[] longs = ids.toArray(new Long[ids.size()]);
            List<Cookbook> allEatData = bloodSugerModel.getAllEatData(longs);
            if(allEatData!=null){
                for(int k=0;k<allEatData.size();k++){
                    Cookbook cb = allEatData.get(k);
                    if(cb!=null) {
                        // Assumes the k-th returned row belongs to the k-th entry. Fields 1, 2 and
                        // 3 are the recommended weight, the actual weight and the "min-max" range.
                        cb.setRecommendW(Integer.parseInt(sfs[k].split(",")[1]));
                        cb.setActualW(Integer.parseInt(sfs[k].split(",")[2]));
                        cb.setRecommendRange(sfs[k].split(",")[3]);
                        totalKcal += cb.getActualW() / cb.getAllWeight() * cb.getEnergyKcal();//千卡
                        //计算此任务下，这些食物推荐热量的最小值、最大值
                        int minW = Integer.parseInt(cb.getRecommendRange().split("-")[0]);
                        int maxW = Integer.parseInt(cb.getRecommendRange().split("-")[1]);
                        totalMinKcal += minW / cb.getAllWeight() * cb.getEnergyKcal();//千卡
                        totalMaxKcal += maxW / cb.getAllWeight() * cb.getEnergyKcal();//千卡
                    }
                }
            }
            // With limits of 475 and 735, a total of 400 gives "不足" and 800 gives "超量". All-zero
            // totals pass both tests and reach the empty result.
            if(totalKcal<leastEat*totalMinKcal){
                judgment = "不足";
            }else if(totalKcal>mostEat*totalMaxKcal){
                judgment = "超量";
            }else if(totalKcal==0 && totalMinKcal==0 && totalMaxKcal==0){
                judgment = "";
            }else{
                // The lower gap is checked first: a total of 500 is 25 over 475 and gives
                // "合理,有减量区间". A total of 480 is only 5 over, and 735 - 480 = 255, so it gives
                // "合理,有增量区间".
                if(totalKcal - leastEat*totalMinKcal>10){
                    judgment = "合理,有减量区间";
                }else if(mostEat*totalMaxKcal- totalKcal>10){
                    judgment = "合理,有增量区间";
                }else if(totalKcal>=leastEat*totalMinKcal && totalKcal<=mostEat*totalMinKcal){
                    judgment = "正常偏低";
                }else{
                    judgment = "合理";
                }

            }
        }
        return judgment;
    }

    public boolean hasJInji(String eatTaskValue){
        boolean isSend = false;
        if(!TextUtils.isEmpty(eatTaskValue)){
            List<Cookbook> cookbooks = getCookbooks(eatTaskValue);
            int countJinji = 0;
            for(int h=0;h<cookbooks.size();h++){
                Cookbook cb = cookbooks.get(h);
                if(!"1".equals(cb.getLevel()) && !"2".equals(cb.getLevel())){
                    countJinji++;
                }
            }
            // Also true when the model returns no foods, since nothing is counted.
            if(countJinji<=0){
                isSend = true;
            }
        }
        return isSend;
    }
}
