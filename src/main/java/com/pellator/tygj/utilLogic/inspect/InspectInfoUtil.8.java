package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Xgn;
import com.pellator.tygj.utilLogic.disease.Yw;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * Each disease array is fetched on first use and then reused for the life of this instance, so
 * later changes to the underlying disease data are not seen here.
 */
public class InspectInfoUtil extends BaseInspectInfo {

        private String[] gxbArray;
        private String[] tnbArray;
        private String[] ywArray;
        private String[] tnbsbArray;
        private String[] xgnArray;
        private int age;

        /**
         * 血脂异常
         */
        private List<InspectInfoBean> getBloodFatByGxb(String projectName){

            // The earliest matching branch wins, so a post-surgery entry outranks every other
            // coronary condition. Returns null rather than an empty list when nothing matches.
            if(gxbArray == null) {
                Gxb gxb = getBaseLogic(Gxb.class);
                gxbArray = gxb.getManagerDiseases();
            }
            String name = "";
            String cycle = "";

            if(isContain("冠心病术后", gxbArray)) {
                name = "冠心病术后";
                cycle = "1次/180天";
            } else if (isContain("心肌梗死", gxbArray) || isContain("心肌梗死！", gxbArray))   {
                // The middle age band gets the longer interval: age 60 gives 90 days, 61 to 80
                // gives 180 days, and over 80 goes back to 90 days.
                if (age <= 60) {
                    name = "心肌梗死";
                    cycle = "1次/90天";
                } else if (age <= 80) {
                    name = "心肌梗死";
                    cycle = "1次/180天";
                } else {
                    name = "心肌梗死";
                    cycle = "1次/90天";
                }
            } else if (isContain("心肌缺血", gxbArray) || isContain("心肌缺血！", gxbArray)) {
                name = "心肌缺血";
                cycle = "1次/180天";
            } else if (isContain("心绞痛", gxbArray) || isContain("心绞痛！", gxbArray)) {
                // This check is strictly below 60, unlike the myocardial infarction branch, so at
                // age 60 angina gives 180 days while infarction gives 90.
                if (age < 60) {
                    name = "心绞痛";
                    cycle = "1次/90天";
                } else {
                    name = "心绞痛";
                    cycle = "1次/180天";
                }
            } else if (isContain("冠心病", gxbArray)) {
                name = "冠心病";
                cycle = "1次/180天";
            } else if (isContain("冠心病？", gxbArray)) {
                name = "冠心病风险极高";
                cycle = "1次/180天";
            } else if (isContain("冠心病高危", gxbArray)) {
                name = "冠心病风险高";
                cycle = "1次/180天";
            }

            List<InspectInfoBean> list = null;
            if(!TextUtils.isEmpty(cycle)) {
                list = new ArrayList<InspectInfoBean>();
                InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
                list.add(item);
            }
            return list;
        }
        /**
         *
         * @方法名：getHBALCInspectInfo
         * @功能描述：糖尿病及糖尿病前期
         */
        private List<InspectInfoBean> getHBALCInspectInfo(String projectName){
            if(tnbArray == null) {
                Tnb tnbUtil = getBaseLogic(Tnb.class);
                tnbArray = tnbUtil.getManagerDiseases();
            }
            List<InspectInfoBean> list = null;
            // A null or empty array yields null. Diabetes is checked before prediabetes, so
            // diabetes wins when both are listed.
            if(tnbArray != null && tnbArray.length != 0) {
                String name = "";
                String cycle = "";
                if(isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray) || isContain("糖尿病！", tnbArray)) {
                    name = "糖尿病";
                    cycle = "1次/90天";
                } else if(isContain("糖尿病前期", tnbArray) || isContain("糖尿病前期！", tnbArray)) {
                    name = "糖尿病前期";
                    cycle = "1次/90天";
                }
                if(!TextUtils.isEmpty(cycle)) {
                    list = new ArrayList<InspectInfoBean>();
                    InspectInfoBean item =  getInspectInfoBean(cycle, name, projectName);
                    list.add(item);
                }
            }
            return list;
        }
        /**
         * 腰围
         */
        private List<InspectInfoBean> getWaistlineInspectInfo(String projectName){

            List<InspectInfoBean> list = null;
            if(ywArray == null) {
               Yw ywUtil = getBaseLogic(Yw.class);
                ywArray = ywUtil.getManagerDiseases();
            }
            String name = "";
            String cycle = "";
            String explain = "";
            if(isContain("腹型肥胖1级！", ywArray)) {
                cycle = "1次/30天";
                name = "腹型肥胖1级";
            } else if(isContain("腹型肥胖2级！", ywArray)) {
                cycle = "1次/30天";
                name = "腹型肥胖2级";
            } else if(isContain("腹型肥胖3级！",ywArray)){
                cycle = "1次/30天";
                name = "腹型肥胖3级";
            } else {
                cycle = "1次/90天";
                name = "无腹型肥胖";
            }

            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cycle)) {
                list = new ArrayList<>();
                InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
                item.setExplain(explain);
                list.add(item);
            }
            return list;
        }
    /**
     * 体重
     */
    private List<InspectInfoBean> getWeightInspectInfo(String projectName){

        if(tnbsbArray == null) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if(xgnArray == null) {
            Xgn xgn = getBaseLogic(Xgn.class);
            xgnArray =  xgn.getManagerDiseases();
        }
        List<InspectInfoBean> list = null;
        //<editor-fold desc="心功能4级或3级">
        if(isContain("心功能4级", xgnArray) || isContain("心功能3级", xgnArray)) {
            String name = "";
            String xinStr = "";
            // Grade 4 takes precedence when both grades are listed.
            if(isContain("心功能4级", xgnArray)) {
                xinStr = "心功能4级";
            } else if(isContain("心功能3级", xgnArray)) {
                xinStr = "心功能3级";
            }

            if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
                name = "尿毒症";
            } else if (isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
                name = "糖尿病肾病5期";
            } else if (isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
                name = "糖尿病肾病4期";
            }

            if(!TextUtils.isEmpty(name)) {
                String cycle = "1次/1天";
                String explain = "心功能异常、糖尿病肾病或尿毒症时，常有水钠潴留、水肿，体重会明显增加。密切监测体重，有助于及时了解病情变化。";
                name = xinStr+"、"+name;
                list = new ArrayList<InspectInfoBean>();
                InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
                item.setExplain(explain);
                list.add(item);
                return list;
            }
        }
        //</editor-fold>
        //<editor-fold desc="按肾病、心功能及BMI确定周期">
        String cycle = "";
        String name = "";
        String explain = "";
        // Priority order is uremia, nephropathy stage 5, heart grade 4, heart grade 3, then
        // nephropathy stage 4. All of these use a daily cycle, and only the name and explanation
        // differ.
        if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
            name = "尿毒症";
            cycle = "1次/1天";
            explain = "尿毒症时，肾脏衰竭，水液及毒素不能排出，必须透析，监测体重可以了解水钠潴留情况，有助于制定透析间隔周期，防止病情加重。";
        } else if(isContain("糖尿病肾病5期", tnbsbArray) || isContain("糖尿病肾病5期！", tnbsbArray)) {
            explain = "肾病5期，肾功能逐渐衰竭，尿量减少、水钠潴留，导致体重明显增加，密切监测体重，可及时了解病情变化情况，防止病情继续恶化！";
            cycle = "1次/1天";
            name = "糖尿病肾病5期";
        } else if(isContain("心功能4级", xgnArray)) {
            explain = "心衰严重时，常有水钠潴留、水肿，使体重明显增加。密切监测体重，有助于及时了解病情变化，防止心衰恶化。";
            cycle = "1次/1天";
            name = "心功能4级";
        } else if(isContain("心功能3级", xgnArray)) {
            explain = "心功能不全，易引发水肿，使体重增加。密切监测体重，可及时发现体内水钠潴留情况，利于早期控制，防止病情加重。";
            cycle = "1次/1天";
            name = "心功能3级";
        } else if(isContain("糖尿病肾病4期", tnbsbArray) || isContain("糖尿病肾病4期！", tnbsbArray)) {
            explain = "肾病4期，肾功能进一步下降，易引发水钠潴留，出现水肿、体重增加，监测体重有助于早期发现，及时治疗。";
            cycle = "1次/1天";
            name = "糖尿病肾病4期";
        } else {
            // BMI is consulted only when none of the kidney or heart conditions apply. A missing
            // BMI logic object leaves the result empty, which falls to the normal-weight branch.
            BMIIndicatorStandard bmiLogic = getBaseLogic(BMIIndicatorStandard.class);
            String relust = "";
            if(bmiLogic != null) {
                relust = bmiLogic.getRelust();
            }
            if("轻中度肥胖".equals(relust)) {
                explain = "肥胖是“万病之源”，与糖尿病、心血管疾病高度相关，定期测体重，可早发现、治疗相关疾病。";
                cycle = "1次/3天";
                name = "轻中度肥胖";
            } else if("重度肥胖".equals(relust)) {
                explain = "肥胖是“万病之源”，与糖尿病、心血管疾病高度相关，定期测体重，可早发现、治疗相关疾病。";
                cycle = "1次/3天";
                name = "重度肥胖";
            } else if("极重度肥胖".equals(relust)) {
                explain = "肥胖是“万病之源”，与糖尿病、心血管疾病高度相关，定期测体重，可早发现、治疗相关疾病。";
                cycle = "1次/3天";
                name = "极重度肥胖";
            } else if("超重".equals(relust)) {
                explain = "体重超标者，发生慢性病的风险高，定期测体重，有利于体重控制、早发现和治疗相关疾病。";
                cycle = "1次/7天";
                name = "超重";
            } else if("消瘦".equals(relust)){
                explain = "体重偏低者体力差、免疫力弱，容易患多种疾病，定期测体重，可监测健康状态，早发现疾病。";
                cycle = "1次/7天";
                name = "消瘦";
            } else {
                explain = "体重是健康的风向标，体重过低、过高都不健康。定期测体重，可早发现身体异常，预防疾病。";
                cycle = "1次/30天";
                name = "体重正常";
            }
        }
        //</editor-fold>

        if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cycle)) {
            list = new ArrayList<InspectInfoBean>();
            InspectInfoBean item = getInspectInfoBean(cycle, name, projectName);
            item.setExplain(explain);
            list.add(item);
        }
        return list;
    }
}
