/*
 * Builds a BloodGlucoseDetailBean for a blood-glucose report from readings grouped by indicator
 * code in blood_glucose_map, which the caller supplies through setBloodGlucoseMap before calling
 * getDetailBean. getDetailBean fetches the indicator standards and reason logics through
 * getBaseLogic and loads the meal readings of the last getTian() days, at most 28. It then fills
 * the bean in a fixed order: top text, met-rate and fluctuation analysis, reason analysis, and
 * numbered suggestions. The analysis steps share the bean's mlv_data_analyze list: setGap replaces
 * it, and the two fluctuation steps append to it and number their titles after what is already
 * there. Readings are classified by passing their string values to the FBG standard for
 * before-meal codes and the PBG standard for after-meal codes, then comparing the returned labels
 * such as 达标, 轻中度升高 and 重度升高.
 */
package com.pellator.tygj.utilLogic.healthStatus;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.BaseDisease;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.evaluateNew.Drug;
import com.pellator.tygj.utilLogic.evaluateNew.Eat;
import com.pellator.tygj.utilLogic.evaluateNew.Other;
import com.pellator.tygj.utilLogic.evaluateNew.Sport;
import com.pellator.tygj.utilLogic.standard.BBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per-report state lives in fields. The four standards and before_and_after_List are set at the
 * start of getDetailBean and read by the private steps, so those steps only work after
 * getDetailBean has begun. days comes from appStartDate and limits the analysis span through
 * getTian.
 */
public class BloodGlucoseDetailUtil extends BaseFastLogic implements IBloodGlucoseDetail  {

    /**
     * Passed to several Eat.isExist checks in setReasonAnalyze; it stays null unless
     * setAllCookbooks is called first.
     */
    private List<Cookbook> allCookbooks = null;
    /**
     * When true, the sport suggestion is dropped from setStewardSuggest, and both the Sport and
     * the Other checks are skipped in setReasonAnalyze.
     */
    private boolean is_taboo_sports = false; //是否禁忌运动
    /**
     * The four standards stay null until getDetailBean assigns them from getBaseLogic; any private
     * step that uses one before then throws NullPointerException.
     */
    private FBGIndicatorStandard fbg_indicator;
    private PBGIndicatorStandard pbg_indicator;
    private BBGIndicatorStandard bbg_indicator;
    private BMIIndicatorStandard bmi_indicator;
    /**
     * Recomputed by setAppStartDate, capped to 28 by getTian, and compared with 28 again in
     * getStartDateHistory.
     */
    private int days = 0;//用户使用时长
    /**
     * getDataByCode only reads these lists and copies their elements into new lists, so the map is
     * never changed here; it must be set before getDetailBean.
     */
    private Map<String, List<CustArchiveValueOld>> blood_glucose_map;
    private Date appStartDate;
    /**
     * Loaded once in getDetailBean. setGap walks it twice: once for the overall rate and again for
     * the period with the largest effect.
     */
    private List<CustArchiveValueOld> before_and_after_List;

    @Override
    public ILogic[] getLogicForParams() {
        // Each class that this file later requests through getBaseLogic has an instance here: the
        // four standards, Drug, Eat, Sport, Other and Tz.
        return new ILogic[]{
                new FBGIndicatorStandard(),
                new PBGIndicatorStandard(),
                new BBGIndicatorStandard(),
                new BMIIndicatorStandard(),

                new Drug(),
                new Eat(),
                new Sport(),
                new Other(),
                new Tz(),
        };
    }

    /**
     * days is computed against the clock at construction, so a long-lived instance keeps the same
     * count until setAppStartDate is called again.
     */
    public BloodGlucoseDetailUtil(Date appStartDate) {
        super();
        this.appStartDate = appStartDate;
        days = DateUtil.getBetweenDay(appStartDate, new Date());
    }

    @Override
    public BloodGlucoseDetailBean getDetailBean(String level) {
        BloodGlucoseDetailBean bloodGlucoseDetailBean = new BloodGlucoseDetailBean();
        // The standards are cached in fields here because setGap, setStewardSuggest and
        // setSingleBloodGlucose read the fields instead of fetching them again.
        fbg_indicator = getBaseLogic(FBGIndicatorStandard.class);
        pbg_indicator = getBaseLogic(PBGIndicatorStandard.class);
        bbg_indicator = getBaseLogic(BBGIndicatorStandard.class);
        bmi_indicator = getBaseLogic(BMIIndicatorStandard.class);
        // Covers tian days back to today across all six meal codes. setGap iterates this list, so
        // it must be filled before setGapAndFluctuate runs. When days is 0, both offsets are 0.
        int tian = getTian();
        before_and_after_List = getDataByCode(-tian, 0, "AI-00000079", "AI-00000083",
                "AI-00000084", "AI-00000080", "AI-00000081", "AI-00000082");
        //1、顶部描述
        setTopDesc(bloodGlucoseDetailBean, level);
        //1.1、达标率及血糖波动分析
        setGapAndFluctuate(bloodGlucoseDetailBean);
        //2、原因分析
        setReasonAnalyze(bloodGlucoseDetailBean, level);
        //3、管家建议
        setStewardSuggest(bloodGlucoseDetailBean);
        return bloodGlucoseDetailBean;
    }

    /**
     * 管家建议
     * @param bloodGlucoseDetailBean
     */
    private void setStewardSuggest(BloodGlucoseDetailBean bloodGlucoseDetailBean) {
        List<BloodGlucoseDetailBean.SimpleBean> mlv_steward_suggest = new ArrayList<>();
        // index numbers the suggestions and only advances when one is added, so the numbering
        // stays continuous. Example: with is_taboo_sports true, the drug item becomes 2 instead of
        // 3.
        int index = 1;
        BloodGlucoseDetailBean.SimpleBean sb_can = new BloodGlucoseDetailBean.SimpleBean();
        // This meal suggestion is always first and always present.
        sb_can.sb_title = (index++) + "、按时就餐，每餐使用主食把关，并按推荐量吃。";
        mlv_steward_suggest.add(sb_can);
        if(!is_taboo_sports){
            BloodGlucoseDetailBean.SimpleBean sb_yundong = new BloodGlucoseDetailBean.SimpleBean();
            sb_yundong.sb_title = (index++) + "、按要求完成运动任务。";
            mlv_steward_suggest.add(sb_yundong);
        }

        // True when none of these codes has a non-empty latest value in the inherited
        // itemValuesLatest map.
        boolean is_all_empty = isAllEmpty("AI-00001113", "AI-00001114", "AI-00001115", "AI-00001116", "AI-00001117", "AI-00001118",
                "AI-00001119", "AI-00001120", "AI-00001121", "AI-00001122", "AI-00001123", "AI-00001124", "AI-00001125",
             "AI-00001126", "AI-00001127", "AI-00001128", "AI-00001129", "AI-00001130");
        //AI-00000090为N且以上各项均无记录时建议规律使用降糖药，否则建议规律注射胰岛素
        if("N".equals(itemValuesLatest.get("AI-00000090"))&&
                is_all_empty ){
            // Exactly one of the two drug suggestions is always added, so this position is never
            // empty.
            BloodGlucoseDetailBean.SimpleBean sb_yundong = new BloodGlucoseDetailBean.SimpleBean();
            sb_yundong.sb_title = (index++) + "、规律使用降糖药";
            mlv_steward_suggest.add(sb_yundong);
        }else{
            BloodGlucoseDetailBean.SimpleBean sb_yundong = new BloodGlucoseDetailBean.SimpleBean();
            sb_yundong.sb_title = (index++) + "、规律注射胰岛素";
            mlv_steward_suggest.add(sb_yundong);
        }

        BloodGlucoseDetailBean.SimpleBean sb_ajhzxt = new BloodGlucoseDetailBean.SimpleBean();
        // Always added, so the list holds at least three items: meals, one drug item and glucose
        // testing.
        sb_ajhzxt.sb_title = (index++) + "、按计划测血糖，并完成主食把关后的血糖监测任务";
        mlv_steward_suggest.add(sb_ajhzxt);

        // getReason keeps only those of the three names that Tz reports among its managed
        // diseases. Matching is exact string equality, including the trailing full-width
        // exclamation mark.
        List<String> tz_list = getReason(Tz.class,
                "轻中度肥胖！", "重度肥胖！", "极重度肥胖！");
        // getReason returns null only for an empty name list, so the null check matters only if
        // the arguments are removed.
        if(tz_list!=null&&tz_list.size()>0){
            BloodGlucoseDetailBean.SimpleBean sb_kztz = new BloodGlucoseDetailBean.SimpleBean();
            sb_kztz.sb_title = (index++) + "、控制体重，减轻胰岛负担。";
            mlv_steward_suggest.add(sb_kztz);
        }

        // Collects meal periods judged persistently high by the five window checks below. Being a
        // Set, a period found by several windows is listed once. HashSet iteration does not follow
        // insertion order, so the order of periods in the final sentence is not fixed.
        Set<String> m_n_n = new HashSet<>();

        // After-meal readings from 83 days back to today. A period qualifies when it has more than
        // 3 readings, every non-empty reading is rated 轻中度升高 or 重度升高, and the mean itself is rated
        // 轻中度升高.
        List<CustArchiveValueOld> data_12 = getDataByCode(-83, 0, "AI-00000080",
                "AI-00000081", "AI-00000082");
        if(data_12!=null&&data_12.size()>0){
            boolean is_all_meet_morning = true;
            boolean is_all_meet_noon = true;
            boolean is_all_meet_night = true;
            int morning_count = 0;
            int noon_count = 0;
            int night_count = 0;
            double morning_sum = 0.0;
            double noon_sum = 0.0;
            double night_sum = 0.0;
            for (int i = 0; i < data_12.size(); i++) {
                CustArchiveValueOld old = data_12.get(i);
                String code = old.getArchiveItem().getCode();
                String value = old.getValue();
                // Empty values are skipped before parsing. Any other non-numeric value makes
                // Double.parseDouble throw NumberFormatException, which propagates out of
                // getDetailBean.
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                // The flags start true and are only ever cleared. A period with no readings
                // therefore keeps its flag true and is excluded only by the count test below.
                String result = pbg_indicator.getRelust(value);
                if("AI-00000080".equals(code)){
                    morning_sum += Double.parseDouble(value);
                    morning_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_morning = false;
                    }
                }else if("AI-00000081".equals(code)){
                    noon_sum += Double.parseDouble(value);
                    noon_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_noon = false;
                    }
                }else if("AI-00000082".equals(code)){
                    night_sum += Double.parseDouble(value);
                    night_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_night = false;
                    }
                }
            }

            if(is_all_meet_morning&&morning_count>3){
                // Mean taken with MathContext.DECIMAL64, then rated again from the string form of
                // its double. Example: 11.0, 12.0, 11.5 and 12.5 sum to 47.0, giving a mean of
                // 11.75. If every reading was rated as raised and the PBG standard rates 11.75 as
                // 轻中度升高, 早餐后 is added.
                BigDecimal bd_morning_jun = new BigDecimal(morning_sum).divide(new BigDecimal(morning_count), MathContext.DECIMAL64);
                String result = pbg_indicator.getRelust(bd_morning_jun.doubleValue()+"");
                if("轻中度升高".equals(result)){
                    m_n_n.add("早餐后");
                }
            }

            // Same rule as breakfast for the lunch after-meal code; it needs at least 4 readings.
            if(is_all_meet_noon&&noon_count>3){
                BigDecimal bd_noon_jun = new BigDecimal(noon_sum).divide(new BigDecimal(noon_count), MathContext.DECIMAL64);
                String result = pbg_indicator.getRelust(bd_noon_jun.doubleValue()+"");
                if("轻中度升高".equals(result)){
                    m_n_n.add("午餐后");
                }
            }

            // Same rule for the dinner after-meal code.
            if(is_all_meet_night&&night_count>3){
                BigDecimal bd_night_jun = new BigDecimal(night_sum).divide(new BigDecimal(night_count), MathContext.DECIMAL64);
                String result = pbg_indicator.getRelust(bd_night_jun.doubleValue()+"");
                if("轻中度升高".equals(result)){
                    m_n_n.add("晚餐后");
                }
            }
        }


        // After-meal readings from 27 days back. One reading is enough here, but the mean must be
        // rated 重度升高 and stay below 16.7. Means of 16.7 and above are left to the 13-day check.
        List<CustArchiveValueOld> data_4 = getDataByCode(-27, 0, "AI-00000080",
                "AI-00000081", "AI-00000082");
        if(data_4!=null&&data_4.size()>0){
            boolean is_all_meet_morning = true;
            boolean is_all_meet_noon = true;
            boolean is_all_meet_night = true;
            int morning_count = 0;
            int noon_count = 0;
            int night_count = 0;
            double morning_sum = 0.0;
            double noon_sum = 0.0;
            double night_sum = 0.0;
            for (int i = 0; i < data_4.size(); i++) {
                CustArchiveValueOld old = data_4.get(i);
                String code = old.getArchiveItem().getCode();
                String value = old.getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                String result = pbg_indicator.getRelust(value);
                if("AI-00000080".equals(code)){
                    morning_sum += Double.parseDouble(value);
                    morning_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_morning = false;
                    }
                }else if("AI-00000081".equals(code)){
                    noon_sum += Double.parseDouble(value);
                    noon_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_noon = false;
                    }
                }else if("AI-00000082".equals(code)){
                    night_sum += Double.parseDouble(value);
                    night_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_night = false;
                    }
                }
            }

            if(is_all_meet_morning&&morning_count>0){
                double jun = new BigDecimal(morning_sum).divide(new BigDecimal(morning_count), MathContext.DECIMAL64).doubleValue();
                String result = pbg_indicator.getRelust(jun+"");
                // Example: a mean of 15.0 qualifies here if the standard rates it 重度升高. A mean of
                // 17.0 fails jun<16.7 and can only be caught by the 13-day window.
                if("重度升高".equals(result)&&jun<16.7){
                    m_n_n.add("早餐后");
                }
            }

            if(is_all_meet_noon&&noon_count>0){
                double jun = new BigDecimal(noon_sum).divide(new BigDecimal(noon_count), MathContext.DECIMAL64).doubleValue();
                String result = pbg_indicator.getRelust(jun+"");
                if("重度升高".equals(result)&&jun<16.7){
                    m_n_n.add("午餐后");
                }
            }

            if(is_all_meet_night&&night_count>0){
                double jun = new BigDecimal(night_sum).divide(new BigDecimal(night_count), MathContext.DECIMAL64).doubleValue();
                String result = pbg_indicator.getRelust(jun+"");
                if("重度升高".equals(result)&&jun<16.7){
                    m_n_n.add("晚餐后");
                }
            }
        }


        // After-meal readings from 13 days back. Every reading must still be rated 轻中度升高 or 重度升高,
        // but the mean is tested only against the raw limit of 16.7, not rated again.
        List<CustArchiveValueOld> data_2 = getDataByCode(-13, 0, "AI-00000080",
                "AI-00000081", "AI-00000082");
        if(data_2!=null&&data_2.size()>0){
            boolean is_all_meet_morning = true;
            boolean is_all_meet_noon = true;
            boolean is_all_meet_night = true;
            int morning_count = 0;
            int noon_count = 0;
            int night_count = 0;
            double morning_sum = 0.0;
            double noon_sum = 0.0;
            double night_sum = 0.0;
            for (int i = 0; i < data_2.size(); i++) {
                CustArchiveValueOld old = data_2.get(i);
                String code = old.getArchiveItem().getCode();
                String value = old.getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                String result = pbg_indicator.getRelust(value);
                if("AI-00000080".equals(code)){
                    morning_sum += Double.parseDouble(value);
                    morning_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_morning = false;
                    }
                }else if("AI-00000081".equals(code)){
                    noon_sum += Double.parseDouble(value);
                    noon_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_noon = false;
                    }
                }else if("AI-00000082".equals(code)){
                    night_sum += Double.parseDouble(value);
                    night_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_night = false;
                    }
                }
            }

            if(is_all_meet_morning&&morning_count>0){
                // Example: readings 16.0 and 18.0, both rated as raised, average 17.0. That is at
                // least 16.7, so 早餐后 is added.
                if(new BigDecimal(morning_sum).divide(new BigDecimal(morning_count), MathContext.DECIMAL64).doubleValue()>=16.7){
                    m_n_n.add("早餐后");
                }
            }

            if(is_all_meet_noon&&noon_count>0){
                if(new BigDecimal(noon_sum).divide(new BigDecimal(noon_count), MathContext.DECIMAL64).doubleValue()>=16.7){
                    m_n_n.add("午餐后");
                }
            }

            if(is_all_meet_night&&night_count>0){
                if(new BigDecimal(night_sum).divide(new BigDecimal(night_count), MathContext.DECIMAL64).doubleValue()>=16.7){
                    m_n_n.add("晚餐后");
                }
            }
        }

        // Before-meal readings from 27 days back, rated by the FBG standard. A period needs more
        // than 2 readings, all rated as raised, and a mean rated 轻中度升高. The labels used for
        // AI-00000079, 83 and 84 are 空腹, 午餐前 and 晚餐前.
        List<CustArchiveValueOld> data_4_before = getDataByCode(-27, 0, "AI-00000079",
                "AI-00000083", "AI-00000084");
        if(data_4_before!=null&&data_4_before.size()>0){
            boolean is_all_meet_morning = true;
            boolean is_all_meet_noon = true;
            boolean is_all_meet_night = true;
            int morning_count = 0;
            int noon_count = 0;
            int night_count = 0;
            double morning_sum = 0.0;
            double noon_sum = 0.0;
            double night_sum = 0.0;
            for (int i = 0; i < data_4_before.size(); i++) {
                CustArchiveValueOld old = data_4_before.get(i);
                String code = old.getArchiveItem().getCode();
                String value = old.getValue();
                if(TextUtils.isEmpty(value)){
                    continue;
                }
                String result = fbg_indicator.getRelust(value);
                if("AI-00000079".equals(code)){
                    morning_sum += Double.parseDouble(value);
                    morning_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_morning = false;
                    }
                }else if("AI-00000083".equals(code)){
                    noon_sum += Double.parseDouble(value);
                    noon_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_noon = false;
                    }
                }else if("AI-00000084".equals(code)){
                    night_sum += Double.parseDouble(value);
                    night_count++;
                    if(!"轻中度升高".equals(result)&&!"重度升高".equals(result)){
                        is_all_meet_night = false;
                    }
                }
            }

            // Example: three fasting readings all rated as raised, whose mean is rated 轻中度升高, add
            // 空腹; two such readings are not enough.
            if(is_all_meet_morning&&morning_count>2){
                double jun = new BigDecimal(morning_sum).divide(new BigDecimal(morning_count), MathContext.DECIMAL64).doubleValue();
                String result = fbg_indicator.getRelust(jun+"");
                if("轻中度升高".equals(result)){
                    m_n_n.add("空腹");
                }
            }

            if(is_all_meet_noon&&noon_count>2){
                double jun = new BigDecimal(noon_sum).divide(new BigDecimal(noon_count), MathContext.DECIMAL64).doubleValue();
                String result = fbg_indicator.getRelust(jun+"");
                if("轻中度升高".equals(result)){
                    m_n_n.add("午餐前");
                }
            }

            if(is_all_meet_night&&night_count>2){
                double jun = new BigDecimal(night_sum).divide(new BigDecimal(night_count), MathContext.DECIMAL64).doubleValue();
                String result = fbg_indicator.getRelust(jun+"");
                if("轻中度升高".equals(result)){
                    m_n_n.add("晚餐前");
                }
            }
        }

        // 7-day pre-meal window with no count check. A period qualifies if it has at least one
        // reading and none of its readings is other than 重度升高.
        List<CustArchiveValueOld> data_6 = getDataByCode(-6, 0, "AI-00000079",
                "AI-00000083", "AI-00000084");
        // Unlike the windows above, this loop passes each value to getRelust without first
        // checking whether it is empty.
        if(data_6!=null&&data_6.size()>0){
            boolean is_all_meet_morning = true;
            boolean is_all_meet_noon = true;
            boolean is_all_meet_night = true;
            boolean has_morning = false;
            boolean has_noon = false;
            boolean has_night = false;
            for (int i = 0; i < data_6.size(); i++) {
                CustArchiveValueOld old = data_6.get(i);
                String code = old.getArchiveItem().getCode();
                String value = old.getValue();
                String result = fbg_indicator.getRelust(value);
                // The has_* flags only record that a code occurred, regardless of its value. They
                // stop a period with no readings from passing on its untouched true flag.
                has_morning |= "AI-00000079".equals(code);
                has_noon |= "AI-00000083".equals(code);
                has_night |= "AI-00000084".equals(code);
                if("AI-00000079".equals(code)&&!"重度升高".equals(result)){
                    is_all_meet_morning = false;
                }else if("AI-00000083".equals(code)&&!"重度升高".equals(result)){
                    is_all_meet_noon = false;
                }else if("AI-00000084".equals(code)&&!"重度升高".equals(result)){
                    is_all_meet_night = false;
                }
            }
            // Example: two 空腹 readings both rated 重度升高 add 空腹; one 重度升高 plus one 轻中度升高 clears the
            // flag.
            if(is_all_meet_morning&&has_morning){
                m_n_n.add("空腹");
            }
            if(is_all_meet_noon&&has_noon){
                m_n_n.add("午餐前");
            }
            if(is_all_meet_night&&has_night){
                m_n_n.add("晚餐前");
            }
        }

        // Joins the periods with 、 and drops the leading separator. Example: {早餐后, 空腹} gives
        // 、早餐后、空腹, then 早餐后、空腹, in whatever order the set yields. The result is placed inside
        // 您…血糖持续高，请您尽早就医。
        if(m_n_n!=null&&m_n_n.size()>0){
            String title = "";
            for (String item : m_n_n) {
                title += "、"+item;
            }
            title = title.substring(1);
            BloodGlucoseDetailBean.SimpleBean sb_kztz = new BloodGlucoseDetailBean.SimpleBean();
            sb_kztz.sb_title = (index++) + "、您"+title+"血糖持续高，请您尽早就医。";
            mlv_steward_suggest.add(sb_kztz);
        }

        // Always assigned and never empty, because the meal, drug and testing items are
        // unconditional.
        bloodGlucoseDetailBean.mlv_steward_suggest = mlv_steward_suggest;
    }

    private boolean isAllEmpty(String... codes) {
        // Returns true for an empty or null code list. Otherwise it returns false as soon as one
        // code has a non-empty latest value, and true when every code is missing or empty.
        boolean result = true;
        if(codes==null||codes.length==0){
            return  result;
        }
        for (int i = 0; i < codes.length; i++) {
            String value = itemValuesLatest.get(codes[i]);
            if(!TextUtils.isEmpty(value)){
                return false;
            }
        }
        return result;
    }

    /**
     * Order matters. setGap starts a fresh mlv_data_analyze list, and the next two steps append
     * and number after it. Example: one entry from setGap makes the single-point item 2、 and the
     * pair item 3、. If the single-point step adds nothing, the pair item becomes 2、.
     */
    private void setGapAndFluctuate( BloodGlucoseDetailBean bloodGlucoseDetailBean ){
        setGap(bloodGlucoseDetailBean );
        //1.1.2、单点血糖波动大
        setSingleBloodGlucose( bloodGlucoseDetailBean );
        //1.1.3、配对血糖波动大
        setPaitBloodGlucose( bloodGlucoseDetailBean );
    }


    /**
     * 2、原因分析
     * @param bloodGlucoseDetailBean
     */
    private void setReasonAnalyze( BloodGlucoseDetailBean bloodGlucoseDetailBean ,String level) {
        // For these two grades the section is published as null rather than as an empty list.
        if("优秀".equals(level)||"良好".equals(level)){
            bloodGlucoseDetailBean.mlv_reason_analyze = null;
            return;
        }
        // The top-level items 肥胖, 药物原因 and 其他原因 are numbered in this order, and only added items
        // use up a number.
        int index = 1;
        List<BloodGlucoseDetailBean.SimpleBean> mlv_reason_analyze = new ArrayList<>();
        // This getRelust call takes no argument, so the BMI rating comes from the standard's own
        // inputs rather than from any reading in this class. Any of the three obesity labels adds
        // 肥胖.
        String result = bmi_indicator.getRelust();
        if("轻中度肥胖".equals(result)||"重度肥胖".equals(result)||"极重度肥胖".equals(result)){
            BloodGlucoseDetailBean.SimpleBean sb_feipang = new BloodGlucoseDetailBean.SimpleBean();
            sb_feipang.sb_title = (index++) + "、肥胖";
            mlv_reason_analyze.add(sb_feipang);
        }
        Drug drug = getBaseLogic(Drug.class);
        // 药物相关的因素
        List<BloodGlucoseDetailBean.DetailBean> sb_yw_content = new ArrayList<>();
        // Three different drug findings collapse into one displayed title, so that title appears
        // at most once.
        if(drug.isExist("降糖药量不足或种类不当")||drug.isExist("空腹血糖高，餐后血糖正常，但未用中长效降糖药及中长效胰岛素")||drug.isExist("只靠【**】降糖")){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "降糖药量不足或种类不当";
            sb_yw_content.add(bean);
        }
        // The 10-year finding takes precedence. The 5-year finding is checked only when the
        // 10-year one is absent, so at most one of the two titles is shown.
        if(drug.isExist("病程＞10年，空腹血糖高，但仍未用胰岛素")){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "糖龄长，血糖高，未用胰岛素";
            sb_yw_content.add(bean);
        }else if(drug.isExist("病程＞5年，空腹餐后均高，却未用促泌剂及胰岛素")){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "糖龄长，血糖高，未用促泌剂或胰岛素";
            sb_yw_content.add(bean);
        }

        if(drug.isExist("该用二甲双胍而未用")){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title ="该用二甲双胍而未用";
            sb_yw_content.add(bean);
        }
        if(drug.isExist("服药时间不正确")){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title ="服药时间不正确";
            sb_yw_content.add(bean);
        }
        // 药物原因 is added only when at least one drug finding matched, and it carries the findings
        // as its sub-items.
        if(sb_yw_content!=null&&sb_yw_content.size()>0){
            BloodGlucoseDetailBean.SimpleBean yw_feipang = new BloodGlucoseDetailBean.SimpleBean();
            yw_feipang.sb_title = (index++) + "、药物原因";
            yw_feipang.sb_content = sb_yw_content;
            mlv_reason_analyze.add(yw_feipang);
        }

        // Checks that take allCookbooks pass it on; the rest pass null for both extra arguments.
        Eat eat = getBaseLogic(Eat.class);
        List<BloodGlucoseDetailBean.DetailBean> sb_qt_content = new ArrayList<>();

        if(eat.isExist("经常在外就餐", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "经常在外就餐";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("吃饭不节制，每餐十分饱", allCookbooks, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "吃饭不节制，每餐十分饱";
            sb_qt_content.add(bean);
        }

        // Builds one combined title for the three meals. Example: findings for breakfast and
        // dinner give 、早、晚, which is trimmed to 早、晚 and shown as 早、晚餐主食吃的多.
        String z_w_w = "";
        if(eat.isExist("早餐主食吃的多", allCookbooks, null)){
            z_w_w+="、早";
        }
        if(eat.isExist("午餐主食吃的多", allCookbooks, null)){
            z_w_w+="、午";
        }
        if(eat.isExist("晚餐主食吃的多", allCookbooks, null)){
            z_w_w+="、晚";
        }
        // With no meal finding the string stays empty and no combined title is added.
        if(!TextUtils.isEmpty(z_w_w)){
            z_w_w = z_w_w.substring(1);
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = z_w_w+"餐主食吃的多";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("吃甜食", allCookbooks, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "吃甜食";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("吃油炸食品", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "吃油炸食品";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("饮酒超量", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "饮酒超量";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("吃饭快", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "吃饭快";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("粗粮吃的少", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "粗粮吃的少";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("蔬菜吃的少", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "蔬菜吃的少";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("油超标", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "油超标";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("喝水少", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "喝水少";
            sb_qt_content.add(bean);
        }

        if(eat.isExist("喝碳酸饮料", null, null)){
            BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
            bean.title = "喝碳酸饮料";
            sb_qt_content.add(bean);
        }

        // Sport and all four Other checks sit inside this block, so with is_taboo_sports true none
        // of them can contribute to 其他原因.
        if(!is_taboo_sports){
            Sport sport = getBaseLogic(Sport.class);
            if(sport.isExist("运动量少")){
                BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
                bean.title = "运动量少";
                sb_qt_content.add(bean);
            }

            if(sport.isExist("运动天数少")){
                BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
                bean.title = "运动天数少";
                sb_qt_content.add(bean);
            }

            Other other = getBaseLogic(Other.class);
            if(other.isExist("熬夜")){
                BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
                bean.title = "熬夜";
                sb_qt_content.add(bean);
            }

            if(other.isExist("过度劳累")){
                BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
                bean.title = "过度劳累";
                sb_qt_content.add(bean);
            }

            if(other.isExist("不良情绪")){
                BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
                bean.title = "不良情绪";
                sb_qt_content.add(bean);
            }

            if(other.isExist("工作生活压力大")){
                BloodGlucoseDetailBean.DetailBean bean = new BloodGlucoseDetailBean.DetailBean();
                bean.title = "工作生活压力大";
                sb_qt_content.add(bean);
            }
        }


        // Eating, sport and other findings share the single 其他原因 item, listed in the order they
        // were checked.
        if(sb_qt_content!=null&&sb_qt_content.size()>0){
            BloodGlucoseDetailBean.SimpleBean bean = new BloodGlucoseDetailBean.SimpleBean();
            bean.sb_title = (index++) + "、其他原因";
            bean.sb_content = sb_qt_content;
            mlv_reason_analyze.add(bean);
        }


        // This list may be empty if nothing applied; unlike the 优秀 and 良好 case, it is not replaced
        // by null.
        bloodGlucoseDetailBean.mlv_reason_analyze = mlv_reason_analyze;
    }

    /**
     * 1.2、配对血糖波动大
     */
    private void setPaitBloodGlucose(BloodGlucoseDetailBean bloodGlucoseDetailBean ){
       // 同一天同一餐的餐前与餐后配对，餐后减餐前的增量超过3.3为大血糖波动
        int tian = getTian();
        // Same six codes and span as before_and_after_List, fetched again through getDataByCode
        // rather than reused.
        List<CustArchiveValueOld> oldList = getDataByCode( -tian, 0,
                "AI-00000079", "AI-00000083", "AI-00000084",
                "AI-00000080", "AI-00000081", "AI-00000082");

        // Numbering continues after the entries already in mlv_data_analyze. When the list is
        // missing or empty, a new list is started and numbering begins at 1.
        int index = 1;
        List<BloodGlucoseDetailBean.SimpleBean> mlv_data_analyze = bloodGlucoseDetailBean.mlv_data_analyze;
        if (mlv_data_analyze!=null&&mlv_data_analyze.size()>0){
            index+=mlv_data_analyze.size();
        }else{
            mlv_data_analyze = new ArrayList<>();
        }
        BloodGlucoseDetailBean.SimpleBean simpleBean = new BloodGlucoseDetailBean.SimpleBean();
        simpleBean.sb_title = (index++)+"、配对血糖波动大";
        //1、按早、午、晚餐将餐前餐后数据配对
        Map<String, Double[]>[] sum_map_arr = filtrByMorningBeforeAfter(oldList);
        // null means there were no readings at all. The list is still written back, so the bean
        // holds a list after this step.
        if (sum_map_arr == null) {
            bloodGlucoseDetailBean.mlv_data_analyze = mlv_data_analyze;
            return;
        }
        // Indices 0 to 2 hold every complete before/after pair per day for breakfast, lunch and
        // dinner. Indices 3 to 5 hold the subset whose rise exceeds 3.3.
        Map<String, Double[]> cd_morning_map = sum_map_arr[0];
        Map<String, Double[]> cd_noon_map = sum_map_arr[1];
        Map<String, Double[]> cd_night_map = sum_map_arr[2];

        //2、增量超过3.3的配对
        Map<String, Double[]> bdd_morning_map = sum_map_arr[3];
        Map<String, Double[]> bdd_noon_map = sum_map_arr[4];
        Map<String, Double[]> bdd_night_map = sum_map_arr[5];
        List<BloodGlucoseDetailBean.DetailBean> mlv_blood_glucose_pair_fluctuate = new ArrayList<>();

        if (bdd_morning_map!=null&&bdd_morning_map.size()>0){
            BloodGlucoseDetailBean.DetailBean morning_detailBean = new BloodGlucoseDetailBean.DetailBean();
            // Example: if 2 of 5 complete breakfast pairs rise by more than 3.3, the line reads
            // 早餐前后：2对    （共测5对）.
            morning_detailBean.title = "早餐前后："+bdd_morning_map.size()+"对    （共测"+cd_morning_map.size()+"对）";
            mlv_blood_glucose_pair_fluctuate.add(morning_detailBean);
        }

        if (bdd_noon_map!=null&&bdd_noon_map.size()>0){
            BloodGlucoseDetailBean.DetailBean morning_detailBean = new BloodGlucoseDetailBean.DetailBean();
            morning_detailBean.title = "午餐前后："+bdd_noon_map.size()+"对    （共测"+cd_noon_map.size()+"对）";
            mlv_blood_glucose_pair_fluctuate.add(morning_detailBean);
        }

        if (bdd_night_map!=null&&bdd_night_map.size()>0){
            BloodGlucoseDetailBean.DetailBean morning_detailBean = new BloodGlucoseDetailBean.DetailBean();
            morning_detailBean.title = "晚餐前后："+bdd_night_map.size()+"对    （共测"+cd_night_map.size()+"对）";
            mlv_blood_glucose_pair_fluctuate.add(morning_detailBean);
        }

        // The heading is added only when at least one meal had a large rise; otherwise the list is
        // written back unchanged.
        if (mlv_blood_glucose_pair_fluctuate!=null&&mlv_blood_glucose_pair_fluctuate.size()>0){
            simpleBean.sb_content = mlv_blood_glucose_pair_fluctuate;
            mlv_data_analyze.add(simpleBean);
        }
        bloodGlucoseDetailBean.mlv_data_analyze = mlv_data_analyze;
    }


    /**
     * 1.1、达标率，以及对不达标率影响最大的血糖时段
     */
    private void  setGap(BloodGlucoseDetailBean bloodGlucoseDetailBean){
        // A fresh list. Anything already in mlv_data_analyze is replaced when it is assigned at
        // the end, which is why setGap runs before the fluctuation steps.
        List<BloodGlucoseDetailBean.SimpleBean> mlv_data_analyze = new ArrayList<>();
        // canqian and canhou count every record, including those with empty values. The sums and
        // *_time counters include only parsed values.
        int canhou = 0;
        int canqian = 0;
        int canhou_dabiao = 0;//餐后达标次数
        int canqian_dabiao = 0;//餐前达标次数
        int zhongdugao = 0;//重度升高次数
        int qingzhongdu = 0;//轻中度升高

        int piangao = 0;//偏高
        int di = 0;//低
        int piandi = 0;//偏低

        double canqian_zong = 0.0;
        double canhou_zong = 0.0;
        double zao_qian = 0.0;
        double zao_hou = 0.0;
        double wu_qian = 0.0;
        double wu_hou = 0.0;
        double wan_qian = 0.0;
        double wan_hou = 0.0;

        int zao_qian_time = 0;
        int zao_hou_time = 0;
        int wu_qian_time = 0;
        int wu_hou_time = 0;
        int wan_qian_time = 0;
        int wan_hou_time = 0;
        // Records with codes 79, 83 and 84 are treated as before-meal and rated by FBG; every
        // other code in the list is treated as after-meal and rated by PBG.
        for (int i = 0; i < before_and_after_List.size(); i++) {
            CustArchiveValueOld old = before_and_after_List.get(i);
            String code = old.getArchiveItem().getCode();
            String value = old.getValue();
            if ("AI-00000079".equals(code)||"AI-00000083".equals(code)
                    ||"AI-00000084".equals(code)) {
                canqian++;
                if(!TextUtils.isEmpty(value)){
                    if(value!=null&&!"".equals(value)){
                        canqian_zong = canqian_zong+
                                Double.parseDouble(value);
                        if("AI-00000079".equals(code)){
                            zao_qian = zao_qian+ Double.parseDouble(value);
                            zao_qian_time++;
                        }else if("AI-00000083".equals(code)){
                            wu_qian = wu_qian+ Double.parseDouble(value);
                            wu_qian_time++;
                        }else{
                            wan_qian = wan_qian+ Double.parseDouble(value);
                            wan_qian_time++;
                        }
                    }
                    // Labels other than the six listed here add to no category counter, but the
                    // record still counts toward the total.
                    String result = fbg_indicator.getRelust(value);
                    if("达标".equals(result)){
                        canqian_dabiao++;
                    }else if("重度升高".equals(result)){
                        zhongdugao++;
                    }else if("轻中度升高".equals(result)){
                        qingzhongdu++;
                    }else if("低".equals(result)){
                        di++;
                    }else if("正常偏低".equals(result)){
                        piandi++;
                    }else if("偏高".equals(result)){
                        piangao++;
                    }
                }
            }else {
                canhou++;
                if(!TextUtils.isEmpty(value)){
                    if(value!=null&&!"".equals(value)){
                        canhou_zong = canhou_zong+ Double.parseDouble(value);
                        if("AI-00000080".equals(code)){
                            zao_hou = zao_hou+ Double.parseDouble(value);
                            zao_hou_time++;
                        }else if("AI-00000081".equals(code)){
                            wu_hou = wu_hou+ Double.parseDouble(value);
                            wu_hou_time++;
                        }else{
                            wan_hou = wan_hou+ Double.parseDouble(value);
                            wan_hou_time++;
                        }
                    }
                    String result = pbg_indicator.getRelust(value);
                    if("达标".equals(result)){
                        canhou_dabiao++;
                    }else if("重度升高".equals(result)){
                        zhongdugao++;
                    }else if("轻中度升高".equals(result)){
                        qingzhongdu++;
                    }else if("低".equals(result)){
                        di++;
                    }else if("正常偏低".equals(result)){
                        piandi++;
                    }else if("偏高".equals(result)){
                        piangao++;
                    }
                }
            }
        }
        // Met rate is met readings divided by all records, to 3 decimals with rounding mode 6
        // (HALF_EVEN). With no records it stays 0.0.
        double dabiao = 0.0;
        if((canhou+canqian)!=0){
            BigDecimal bd_meat_all_result = new BigDecimal(canhou_dabiao+canqian_dabiao)
                    .divide(new BigDecimal(canhou+canqian), 3,6);
            dabiao = bd_meat_all_result.doubleValue();;
        }
        if(Double.isNaN(dabiao)||Double.isInfinite(dabiao)){
            dabiao = 0.0;
        }

        // Converts the met rate into the percentage not met and truncates it to one decimal.
        // Example: 3 met of 4 gives 0.750, and (1 − 0.750) × 100 = 25.0, shown as 血糖25.0%不达标. With
        // no records the rate is 0.0, so the text reads 100.0%.
        dabiao = new BigDecimal("1").subtract(new BigDecimal(dabiao+"")).
                multiply(new BigDecimal("100")).doubleValue();

        dabiao = new BigDecimal(dabiao).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();

        // The count lines appear only when non-zero, while the two mean lines below are always
        // added.
        List<String> dabiao_list = new ArrayList<>();

       if((canqian+canhou)>0){
           dabiao_list.add("共测："+(canqian+canhou)+"次");
       }

        if(zhongdugao>0){
            dabiao_list.add("重度高："+zhongdugao+"次");
        }

        if(qingzhongdu>0){
            dabiao_list.add("轻中度："+qingzhongdu+"次");
        }

        if(piangao>0){
            dabiao_list.add("偏高："+piangao+"次");
        }

        if(di>0){
            dabiao_list.add("低："+di+"次");
        }
        if(piandi>0){
            dabiao_list.add("正常偏低："+piandi+"次");
        }

        // Plain double division. With no before-meal records this is 0.0/0, which is NaN and is
        // reset to 0.0. The divisor also counts empty records. Example: 6.0, 6.0 and 7.0 give
        // 6.333…, truncated to 6.3.
        double canqian_jun = canqian_zong/canqian;
        if(Double.isNaN(canqian_jun)||Double.isInfinite(canqian_jun)){
            canqian_jun = 0.0;
        }
        canqian_jun = new BigDecimal(canqian_jun).setScale(1,BigDecimal.ROUND_DOWN).doubleValue();
        // Elements [0] and [1] are printed as the standard range and reused below as the lower and
        // upper bounds for the distance test.
        float[] qian_stard_arr = fbg_indicator.getStard_arr();
        dabiao_list.add("餐前均值："+canqian_jun+"  "+
               fbg_indicator.getRelust( canqian_jun+"")+
                "（标准："+qian_stard_arr[0]+"~"+qian_stard_arr[1]+"）");
        // Same mean rule for after-meal records, with the PBG range.
        double canhou_jun = canhou_zong/canhou;
        if(Double.isNaN(canhou_jun)||Double.isInfinite(canhou_jun)){
            canhou_jun = 0.0;
        }
        canhou_jun = new BigDecimal(canhou_jun).setScale(1,BigDecimal.ROUND_DOWN).doubleValue();
        float[] hou_stard_arr = pbg_indicator.getStard_arr();
        dabiao_list.add("餐后均值："+canhou_jun+"  "+
                pbg_indicator.getRelust( canhou_jun+"")+
                "（标准："+hou_stard_arr[0]+"~"+hou_stard_arr[1]+"）");

        int index = 1;
        BloodGlucoseDetailBean.SimpleBean simpleBean = new BloodGlucoseDetailBean.SimpleBean();
        // The rate item is always the first data-analysis entry, so it is always numbered 1.
        simpleBean.sb_title = (index++)+"、达标率";
        List<BloodGlucoseDetailBean.DetailBean> detailBeanList = new ArrayList<>();
        BloodGlucoseDetailBean.DetailBean dbl_detail_bean = new BloodGlucoseDetailBean.DetailBean();
        dbl_detail_bean.title = "血糖"+dabiao+"%不达标";
        dbl_detail_bean.contentList = dabiao_list;
        detailBeanList.add(dbl_detail_bean);
        simpleBean.sb_content = detailBeanList;
        mlv_data_analyze.add(simpleBean);

        //有未达标的数据时，计算哪一段血糖对不达标率的影响最大
        if(canqian_dabiao!=canqian||canhou_dabiao!=canhou){
            List<String> yingxiang_list = new ArrayList<>();
            Double zao_qian_jun = null;
            if(zao_qian_time>0){
                // Per-period mean: divided to 2 decimals with HALF_EVEN, then truncated to 1
                // decimal. It stays null when the period has no parsed values. Example: a sum of
                // 20.0 over 3 readings gives 6.67, then 6.6.
                zao_qian_jun = new BigDecimal(zao_qian+"").divide(new BigDecimal(zao_qian_time+""),2,6).doubleValue();
                zao_qian_jun = new BigDecimal(zao_qian_jun).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            }
            Double zao_hou_jun = null;
            if(zao_hou_time>0){
                zao_hou_jun = new BigDecimal(zao_hou+"").divide(new BigDecimal(zao_hou_time+""),2,6).doubleValue();
                zao_hou_jun = new BigDecimal(zao_hou_jun).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            }

            Double wu_qian_jun = null;
            if(wu_qian_time>0){
                wu_qian_jun = new BigDecimal(wu_qian+"").divide(new BigDecimal(wu_qian_time+""),2,6).doubleValue();
                wu_qian_jun = new BigDecimal(wu_qian_jun).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            }

            Double wu_hou_jun = null;
            if(wu_hou_time>0){
                wu_hou_jun = new BigDecimal(wu_hou+"").divide(new BigDecimal(wu_hou_time+""),2,6).doubleValue();
                wu_hou_jun = new BigDecimal(wu_hou_jun).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            }

            Double wan_qian_jun = null;
            if(wan_qian_time>0){
                wan_qian_jun = new BigDecimal(wan_qian+"").divide(new BigDecimal(wan_qian_time+""),2,6).doubleValue();
                wan_qian_jun = new BigDecimal(wan_qian_jun).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            }

            Double wan_hou_jun = null;
            if(wan_hou_time>0){
                wan_hou_jun = new BigDecimal(wan_hou+"").divide(new BigDecimal(wan_hou_time+""),2,6).doubleValue();
                wan_hou_jun = new BigDecimal(wan_hou_jun).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
            }
            //早餐前
            Double zao_qian_cha = null;
            //早餐后
            Double zao_hou_cha = null;

            //午餐前
            Double wu_qian_cha = null;
            //午餐后
            Double wu_hou_cha = null;

            //晚餐前
            Double wan_qian_cha = null;
            //晚餐后
            Double wan_hou_cha = null;

            //0为低于标准，1为高于标准
            double zao_qian_type = 0.0;
            double zao_hou_type = 0.0;

            double wu_qian_type = 0.0;
            double wu_hou_type = 0.0;

            double wan_qian_type = 0.0;
            double wan_hou_type = 0.0;

            // cha is the distance from the mean to the bound it crosses. It stays null when the
            // mean is inside the range, bounds included. type becomes 1.0 only for means above the
            // upper bound. Bounds go through their float string form, so 4.4f becomes 4.4 rather
            // than 4.400000095367432. Example: range 4.4~7.0 and mean 8.2 give type 1.0 and cha
            // 1.2.
            if(zao_qian_jun!=null){
                if(zao_qian_jun<qian_stard_arr[0]||zao_qian_jun>qian_stard_arr[1]){
                    if(zao_qian_jun<qian_stard_arr[0]){
                        zao_qian_cha = Math.abs(new BigDecimal(qian_stard_arr[0]+"").subtract(new BigDecimal(zao_qian_jun+"")).doubleValue());
                    }else{
                        zao_qian_type = 1.0;
                        zao_qian_cha = Math.abs(new BigDecimal(qian_stard_arr[1]+"").subtract(new BigDecimal(zao_qian_jun+"")).doubleValue());
                    }
                }
            }

            if(wu_qian_jun!=null){
                if(wu_qian_jun<qian_stard_arr[0]||wu_qian_jun>qian_stard_arr[1]){
                    if(wu_qian_jun<qian_stard_arr[0]){
                        wu_qian_cha = Math.abs(new BigDecimal(qian_stard_arr[0]+"").subtract(new BigDecimal(wu_qian_jun+"")).doubleValue());
                    }else{
                        wu_qian_type = 1.0;
                        wu_qian_cha = Math.abs(new BigDecimal(qian_stard_arr[1]+"").subtract(new BigDecimal(wu_qian_jun+"")).doubleValue());
                    }
                }
            }

            if(wan_qian_jun!=null){
                if(wan_qian_jun<qian_stard_arr[0]||wan_qian_jun>qian_stard_arr[1]){

                    if(wan_qian_jun<qian_stard_arr[0]){
                        wan_qian_cha =Math.abs(new BigDecimal(qian_stard_arr[0]+"").subtract(new BigDecimal(wan_qian_jun+"")).doubleValue());
                    }else{
                        wan_qian_type = 1.0;
                        wan_qian_cha =Math.abs(new BigDecimal(qian_stard_arr[1]+"").subtract(new BigDecimal(wan_qian_jun+"")).doubleValue());
                    }
                    }
            }

            if(zao_hou_jun!=null){
                if(zao_hou_jun<hou_stard_arr[0]||zao_hou_jun>hou_stard_arr[1]){

                    if(zao_hou_jun<hou_stard_arr[0]){
                        zao_hou_cha = Math.abs(new BigDecimal(hou_stard_arr[0]+"").subtract(new BigDecimal(zao_hou_jun+"")).doubleValue());
                    }else{
                        zao_hou_type = 1.0;
                        zao_hou_cha = Math.abs(new BigDecimal(hou_stard_arr[1]+"").subtract(new BigDecimal(zao_hou_jun+"")).doubleValue());
                    }

                }
            }

            if(wu_hou_jun!=null){
                if( wu_hou_jun<hou_stard_arr[0]||wu_hou_jun>hou_stard_arr[1]){

                    if(wu_hou_jun<hou_stard_arr[0]){
                        wu_hou_cha  =Math.abs(new BigDecimal(hou_stard_arr[0]+"").subtract(new BigDecimal(wu_hou_jun+"")).doubleValue());
                    }else{
                        wu_hou_type = 1.0;
                        wu_hou_cha  =Math.abs(new BigDecimal(hou_stard_arr[1]+"").subtract(new BigDecimal(wu_hou_jun+"")).doubleValue());
                    }

                }
            }

            if(wan_hou_jun!=null){
                if( wan_hou_jun<hou_stard_arr[0]||wan_hou_jun>hou_stard_arr[1]){
                    if(wan_hou_jun<hou_stard_arr[0]){
                        wan_hou_cha = Math.abs(new BigDecimal(hou_stard_arr[0]+"").subtract(new BigDecimal(wan_hou_jun+"")).doubleValue());
                    }else{
                        wan_hou_type = 1.0;
                        wan_hou_cha = Math.abs(new BigDecimal(hou_stard_arr[1]+"").subtract(new BigDecimal(wan_hou_jun+"")).doubleValue());
                    }
                }
            }
            // Largest distance over the six periods, scanned in a fixed order. It stays null when
            // every mean is in range or missing. Strict > keeps the first value on ties; ties are
            // handled by the flags below.
            Double max_blood_glucose = null;
             if(zao_qian_cha!=null){
                 max_blood_glucose = zao_qian_cha;
             }

            if(max_blood_glucose==null){
                if(zao_hou_cha!=null){
                    max_blood_glucose = zao_hou_cha;
                }
            }else{
                if(zao_hou_cha!=null&&zao_hou_cha>max_blood_glucose){
                    max_blood_glucose = zao_hou_cha;
                }
            }

            if(max_blood_glucose==null){
                if(wu_qian_cha!=null){
                    max_blood_glucose = wu_qian_cha;
                }
            }else{
                if(wu_qian_cha!=null&&wu_qian_cha>max_blood_glucose){
                    max_blood_glucose = wu_qian_cha;
                }
            }

            if(max_blood_glucose==null){
                if(wu_hou_cha!=null){
                    max_blood_glucose = wu_hou_cha;
                }
            }else{
                if(wu_hou_cha!=null&&wu_hou_cha>max_blood_glucose){
                    max_blood_glucose = wu_hou_cha;
                }
            }

            if(max_blood_glucose==null){
                if(wan_qian_cha!=null){
                    max_blood_glucose = wan_qian_cha;
                }
            }else{
                if(wan_qian_cha!=null&&wan_qian_cha>max_blood_glucose){
                    max_blood_glucose = wan_qian_cha;
                }
            }

            if(max_blood_glucose==null){
                if(wan_hou_cha!=null){
                    max_blood_glucose = wan_hou_cha;
                }
            }else{
                if(wan_hou_cha!=null&&wan_hou_cha>max_blood_glucose){
                    max_blood_glucose = wan_hou_cha;
                }
            }

            // max_count counts how many periods share the largest distance; it is 0 when no period
            // mean is out of range.
            int max_count = 0;

            boolean is_zaoqian = false;
            boolean is_zaohou = false;
            boolean is_wuqian = false;
            boolean is_wuhou = false;
            boolean is_wanqian = false;
            boolean is_wanhou = false;
            // max_blood_glucose holds the largest distance. Every period whose cha has that same
            // value is flagged, so ties are counted.
            if(zao_qian_cha!=null&&(zao_qian_cha.equals(max_blood_glucose))){
                max_count++;
                is_zaoqian = true;
            }
            if(zao_hou_cha!=null&&(zao_hou_cha.equals(max_blood_glucose))){
                max_count++;
                is_zaohou = true;
            }
            if(wu_qian_cha!=null&&(wu_qian_cha.equals(max_blood_glucose))){
                max_count++;
                is_wuqian = true;
            }
            if(wu_hou_cha!=null&&(wu_hou_cha.equals(max_blood_glucose))){
                max_count++;
                is_wuhou = true;
            }
            if(wan_qian_cha!=null&&(wan_qian_cha.equals(max_blood_glucose))){
                max_count++;
                is_wanqian = true;
            }

            if(wan_hou_cha!=null&&(wan_hou_cha.equals(max_blood_glucose))){
                max_count++;
                is_wanhou = true;
            }
            int yingxiang_zuida = -1;//0早餐前  1早餐后  2午餐前  3午餐后  4晚餐前  5晚餐后
            // A single maximum selects its period directly.
            if(max_count==1){
                if(is_zaoqian){
                    yingxiang_zuida = 0;
                }else if(is_zaohou){
                    yingxiang_zuida = 1;
                }else if(is_wuqian){
                    yingxiang_zuida = 2;
                }else if(is_wuhou){
                    yingxiang_zuida = 3;
                }else if(is_wanqian){
                    yingxiang_zuida = 4;
                }else if(is_wanhou){
                    yingxiang_zuida = 5;
                }
            }else{
                // Ties are settled by walking 早餐后, 早餐前, 午餐后, 午餐前, 晚餐后, 晚餐前 in that order. A
                // below-range period (type 0.0) sets pre_is_di, after which above-range periods no
                // longer take over. No after-meal period replaces a before-meal choice (0, 2 or 4)
                // already made.
                boolean pre_is_di = false;

                // Example: a tie between above-range 早餐后 and above-range 午餐前 sets 1, then 2,
                // giving 午餐前. A tie between below-range 早餐前 and above-range 晚餐前 keeps 0.
                if(is_zaohou){
                    if(zao_hou_type==0.0){
                        pre_is_di = true;
                        yingxiang_zuida = 1;
                    }else if(!pre_is_di&&yingxiang_zuida!=0&&yingxiang_zuida!=2&&yingxiang_zuida!=4){
                        yingxiang_zuida = 1;
                    }
                }
                if(is_zaoqian){
                    if(zao_qian_type==0.0){
                        pre_is_di = true;
                        yingxiang_zuida = 0;
                    }else if(!pre_is_di){
                        yingxiang_zuida = 0;
                    }
                }

                if(is_wuhou){
                    if(wu_hou_type==0.0){
                        pre_is_di = true;
                        // A below-range lunch after-meal period still yields to an already chosen
                        // breakfast before-meal period.
                        if(yingxiang_zuida==0){

                        }else{
                            yingxiang_zuida = 3;
                        }

                    }else if(!pre_is_di&&yingxiang_zuida!=0&&yingxiang_zuida!=2&&yingxiang_zuida!=4){
                        yingxiang_zuida = 3;
                    }
                }
                if(is_wuqian){
                    if(wu_qian_type==0.0){
                        pre_is_di = true;
                        yingxiang_zuida = 2;
                    }else if(!pre_is_di){
                        yingxiang_zuida = 2;
                    }
                }
                if(is_wanhou){
                    if(wan_hou_type==0.0){
                        pre_is_di = true;
                        // A below-range dinner after-meal period yields to an already chosen
                        // breakfast or lunch before-meal period.
                        if(yingxiang_zuida==0||yingxiang_zuida==2){

                        }else {
                            yingxiang_zuida = 5;
                        }
                    }else if(!pre_is_di&&yingxiang_zuida!=0&&yingxiang_zuida!=2&&yingxiang_zuida!=4){
                        yingxiang_zuida = 5;
                    }
                }
                if(is_wanqian){
                    if(wan_qian_type==0.0){
                        // Checked last, and it does not set pre_is_di, since no later period reads
                        // it.
                        yingxiang_zuida = 4;
                    }else if(!pre_is_di){
                        yingxiang_zuida = 4;
                    }
                }
            }

            String zuida_blood_glucose = "";
            List<CustArchiveValueOld> zuida_list = new ArrayList<>();
            String max_code = "";
            double current_jun = 0.0;
            // Maps the chosen index to its label and code, using the same label-to-code pairs as
            // setSingleBloodGlucose. A chosen period always has a non-null mean, so unboxing into
            // current_jun only happens with a value. With index -1, all three keep their defaults.
            if(yingxiang_zuida==0){
                zuida_blood_glucose = "早餐前";
                max_code = "AI-00000079";
                current_jun = zao_qian_jun;
            }else if(yingxiang_zuida==1){
                zuida_blood_glucose = "早餐后";
                max_code = "AI-00000080";
                current_jun = zao_hou_jun;
            }else if(yingxiang_zuida==2){
                zuida_blood_glucose = "午餐前";
                max_code = "AI-00000083";
                current_jun = wu_qian_jun;
            }else if(yingxiang_zuida==3){
                zuida_blood_glucose = "午餐后";
                max_code = "AI-00000081";
                current_jun = wu_hou_jun;
            }else if(yingxiang_zuida==4){
                zuida_blood_glucose = "晚餐前";
                max_code = "AI-00000084";
                current_jun = wan_qian_jun;
            }else if(yingxiang_zuida==5){
                zuida_blood_glucose = "晚餐后";
                max_code = "AI-00000082";
                current_jun = wan_hou_jun;
            }

            //影响最大时段的各结果次数
            int zhongdugao_count = 0;//重度高
            int qingzhongdugao_count = 0;//轻中度高
            int piangao_count = 0;//偏高
            int di_count = 0;//低
            int piandi_count = 0;//偏低
            // Counts the chosen period's records by label, rating before-meal codes with FBG and
            // the rest with PBG. 共测 includes records with empty values, because zuida_list
            // receives every matching record.
            if(before_and_after_List!=null&&before_and_after_List.size()>0){
                for (int i = 0; i < before_and_after_List.size(); i++) {
                    CustArchiveValueOld old = before_and_after_List.get(i);
                    String code = old.getArchiveItem().getCode();
                    String value = old.getValue();
                    if(max_code.equals(code)){
                        zuida_list.add(old);
                        if(!TextUtils.isEmpty(value)){
                            String result ;
                            if("AI-00000079".equals(code ) ||
                                    "AI-00000083".equals(code ) ||  "AI-00000084".equals(code ) ){
                                result = fbg_indicator.getRelust(value);
                            }else{
                                result = pbg_indicator.getRelust(value);
                            }
                            if("重度升高".equals(result)){
                                zhongdugao_count++;
                            }else if("轻中度升高".equals(result)){
                                qingzhongdugao_count++;
                            }else if("偏高".equals(result)){
                                piangao_count++;
                            }else if("低".equals(result)){
                                di_count++;
                            }else if("正常偏低".equals(result)){
                                piandi_count++;
                            }
                        }
                    }
                }
            }

           // The mean is rated with the same standard as its code. With max_code empty it falls
           // through to PBG, but the entry is then dropped below.
           String current_result;
            if("AI-00000079".equals(max_code) ||
                    "AI-00000083".equals(max_code) ||  "AI-00000084".equals(max_code) ){
                current_result = fbg_indicator.getRelust(current_jun+"");
            }else{
                current_result = pbg_indicator.getRelust(current_jun+"");
            }

            List<String> contentList = new ArrayList<>();
            // Unlike the overall rate list, every count line is shown here, including zeros.
            contentList.add("共测："+zuida_list.size()+"次");
            contentList.add("重度高："+zhongdugao_count+"次");
            contentList.add("轻中度高："+qingzhongdugao_count+"次");
            contentList.add("偏高："+piangao_count+"次");
            contentList.add("低："+di_count+"次");
            contentList.add("正常偏低："+piandi_count+"次");
            contentList.add("均值："+current_jun+"mmol/L      "+current_result);
            BloodGlucoseDetailBean.DetailBean dbl_yingxiang_bean = new BloodGlucoseDetailBean.DetailBean();
            dbl_yingxiang_bean.title = "对不达标率影响最大的是"+zuida_blood_glucose+"血糖";


            dbl_yingxiang_bean.contentList = contentList;
            // When no period mean is out of range, max_count is 0: the entry is built but not
            // shown, and the rate item keeps only its first detail.
            if(max_count>0){
                detailBeanList.add(dbl_yingxiang_bean);
            }
        }




        bloodGlucoseDetailBean.mlv_data_analyze = mlv_data_analyze;
    }

    /**
     * 1.1.2、单点血糖波动大
     * 以14天为一个窗口逐日滑动，同一时段在窗口内既出现偏高又出现偏低，即视为该时段波动大。
     *
     * @param bloodGlucoseDetailBean
     */
    private void setSingleBloodGlucose(BloodGlucoseDetailBean bloodGlucoseDetailBean ) {
        // Needs at least 14 days. Below that it returns without touching mlv_data_analyze, so the
        // pair item is numbered right after setGap's item.
        int tian = getTian();
        if(tian<14){
            return;
        }

        int index = 1;
        // Numbering continues after setGap's entry, so this title is normally 2、.
        List<BloodGlucoseDetailBean.SimpleBean> mlv_data_analyze = bloodGlucoseDetailBean.mlv_data_analyze;
        if (mlv_data_analyze!=null&&mlv_data_analyze.size()>0){
            index+=mlv_data_analyze.size();
        }else{
            mlv_data_analyze = new ArrayList<>();
        }

        List<BloodGlucoseDetailBean.DetailBean> detailBeanList = new ArrayList<>();
        BloodGlucoseDetailBean.SimpleBean simpleBean = new BloodGlucoseDetailBean.SimpleBean();
        simpleBean.sb_title = (index++)+"、单点血糖波动大";

        // A Set, so a code flagged in several windows or by both passes produces only one detail
        // line.
        Set<String> bodongda_data = new HashSet<>();
        // Window i covers day offsets -(i+13) to -i. Example: tian 28 gives qingkuang 14 and 15
        // windows, the last running from -27 to -14. tian 14 gives the single window -13 to 0.
        int qingkuang  =  tian-14;
        for (int i = 0; i <= qingkuang; i++) {
          int end  =  i+13;
            // Besides the six meal codes, each window also loads AI-00000085 and AI-00000359,
            // which the output labels 睡前 and 夜间.
            List<CustArchiveValueOld> all_14_list  = getDataByCode( -end, -i,
                    "AI-00000079",
                    "AI-00000083",
                    "AI-00000084",
                    "AI-00000080",
                    "AI-00000081",
                    "AI-00000082",
                    "AI-00000085",
                    "AI-00000359");

            //按指标标准判断高低
            if(all_14_list!=null&&all_14_list.size()>0){

                // First pass: a code is flagged when, within one window, the standard rates one
                // reading 偏高, 轻中度升高 or 重度升高 and another reading 低 or 正常偏低.
                boolean zao_qian_gao = false;
                boolean zao_qian_di = false;
                boolean zao_hou_gao = false;
                boolean zao_hou_di = false;
                boolean wu_qian_gao = false;
                boolean wu_qian_di = false;
                boolean wu_hou_gao = false;
                boolean wu_hou_di = false;
                boolean wan_qian_gao = false;
                boolean wan_qian_di = false;
                boolean wan_hou_gao = false;
                boolean wan_hou_di = false;

                boolean shui_qian_gao = false;
                boolean shui_qian_di = false;

                boolean ye_jian_gao = false;
                boolean ye_jian_di = false;

                for (int y = 0; y < all_14_list.size() ;  y++) {
                    CustArchiveValueOld old = all_14_list.get(y);
                    String code = old.getArchiveItem().getCode();
                    String value = old.getValue();
                    if(!TextUtils.isEmpty(value)){
                        String result ;
                        if("AI-00000079".equals(code)){
                            result = fbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                zao_qian_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                zao_qian_di = true;
                            }
                        }else if("AI-00000083".equals(code)){
                            result = fbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                wu_qian_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                wu_qian_di = true;
                            }
                        }else if("AI-00000084".equals(code)){
                            result = fbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                wan_qian_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                wan_qian_di = true;
                            }
                        }else if("AI-00000080".equals(code)){
                            result = pbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                zao_hou_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                zao_hou_di = true;
                            }
                        }else if("AI-00000081".equals(code)){
                            result = pbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                wu_hou_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                wu_hou_di = true;
                            }
                        }else if("AI-00000082".equals(code)){
                            result = pbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                wan_hou_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                wan_hou_di = true;
                            }
                        }else if("AI-00000085".equals(code)){
                            // AI-00000085 is rated with the BBG standard, and AI-00000359 with the
                            // FBG standard.
                            result = bbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                shui_qian_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                shui_qian_di = true;
                            }
                        }else if("AI-00000359".equals(code)){
                            result = fbg_indicator.getRelust(value);
                            if("偏高".equals(result)||
                                    "轻中度升高".equals(result)||
                                    "重度升高".equals(result)){
                                ye_jian_gao = true;
                            }else if("低".equals(result)||"正常偏低".equals(result)){
                                ye_jian_di = true;
                            }
                        }
                    }
                }

                if(zao_qian_gao&&zao_qian_di){
                    bodongda_data.add("AI-00000079");
                }
                if(zao_hou_gao&&zao_hou_di){
                    bodongda_data.add("AI-00000080");
                    }

                if(wu_qian_gao&&wu_qian_di){
                    bodongda_data.add("AI-00000083");
                }
                if(wu_hou_gao&&wu_hou_di){
                    bodongda_data.add("AI-00000081");
                }

                if(wan_qian_gao&&wan_qian_di){
                    bodongda_data.add("AI-00000084");
                }
                if(wan_hou_gao&&wan_hou_di){
                    bodongda_data.add("AI-00000082");
                }

                if(shui_qian_gao&&shui_qian_di){
                    bodongda_data.add("AI-00000085");
                }

                if(ye_jian_gao&&ye_jian_di){
                    bodongda_data.add("AI-00000359");
                }
            }

            //按固定阈值判断高低
            if(all_14_list!=null&&all_14_list.size()>0){
                boolean zao_qian_gao = false;
                boolean zao_qian_di = false;
                boolean zao_hou_gao = false;
                boolean zao_hou_di = false;
                boolean wu_qian_gao = false;
                boolean wu_qian_di = false;
                boolean wu_hou_gao = false;
                boolean wu_hou_di = false;
                boolean wan_qian_gao = false;
                boolean wan_qian_di = false;
                boolean wan_hou_gao = false;
                boolean wan_hou_di = false;

                for (int y = 0; y < all_14_list.size() ;  y++) {
                    CustArchiveValueOld old = all_14_list.get(y);
                    String code = old.getArchiveItem().getCode();
                    String value = old.getValue();
                    if(!TextUtils.isEmpty(value)){
                        // Parsed without a try block, so a non-numeric non-empty value throws
                        // NumberFormatException here.
                        double val_dou = Double.parseDouble(value);
                        if("AI-00000079".equals(code)){
                            if( val_dou>7.0){
                                zao_qian_gao = true;
                            }else if(val_dou<4.4){
                                zao_qian_di = true;
                            }
                        }else if("AI-00000083".equals(code)){
                            if( val_dou>7.0){
                                wu_qian_gao = true;
                            }else if(val_dou<4.4){
                                wu_qian_di = true;
                            }
                        }else if("AI-00000084".equals(code)){
                            if( val_dou>7.0){
                                wan_qian_gao = true;
                            }else if(val_dou<4.4){
                                wan_qian_di = true;
                            }
                        }else if("AI-00000080".equals(code)){
                            if( val_dou>10){
                                zao_hou_gao = true;
                            }else if(val_dou<5.5){
                                zao_hou_di = true;
                            }
                        }else if("AI-00000081".equals(code)){
                            if( val_dou>10){
                                wu_hou_gao = true;
                            }else if(val_dou<5.5){
                                wu_hou_di = true;
                            }
                        }else if("AI-00000082".equals(code)){
                            if( val_dou>10){
                                wan_hou_gao = true;
                            }else if(val_dou<5.5){
                                wan_hou_di = true;
                            }
                        }
                    }
                }

                // Example: 空腹 readings of 7.5 and 4.0 in the same window set both flags and flag
                // AI-00000079.
                if(zao_qian_gao&&zao_qian_di){
                    bodongda_data.add("AI-00000079");
                }
                if(zao_hou_gao&&zao_hou_di){
                    bodongda_data.add("AI-00000080");
                }

                if(wu_qian_gao&&wu_qian_di){
                    bodongda_data.add("AI-00000083");
                }
                if(wu_hou_gao&&wu_hou_di){
                    bodongda_data.add("AI-00000081");
                }

                if(wan_qian_gao&&wan_qian_di){
                    bodongda_data.add("AI-00000084");
                }
                if(wan_hou_gao&&wan_hou_di){
                    bodongda_data.add("AI-00000082");
                }
            }
        }

        // One detail line per flagged code, in HashSet iteration order, so the order of the lines
        // is not fixed.
        if(bodongda_data!=null&&bodongda_data.size()>0){
            for (String code : bodongda_data) {
                BloodGlucoseDetailBean.DetailBean detailBean =
                        new BloodGlucoseDetailBean.DetailBean();
                if ("AI-00000079".equals(code)) {
                    detailBean.title = "空腹：";
                } else if ("AI-00000080".equals(code)) {
                    detailBean.title = "早餐后：";
                } else if ("AI-00000083".equals(code)) {
                    detailBean.title = "午餐前：";
                } else if ("AI-00000081".equals(code)) {
                    detailBean.title = "午餐后：";
                } else if ("AI-00000084".equals(code)) {
                    detailBean.title = "晚餐前：";
                } else if ("AI-00000082".equals(code)) {
                    detailBean.title = "晚餐后：";
                } else if ("AI-00000085".equals(code)) {
                    detailBean.title = "睡前：";
                } else if ("AI-00000359".equals(code)) {
                    detailBean.title = "夜间：";
                }

                // Min and max are taken over the full analysis span for the code, not
                // the 14-day window that flagged the period.
                double[] min_max = getMinAndMax(getDataByCode(-tian, 0, code), code);
                List<String> contentList = new ArrayList<>();
                contentList.add("最低值：" + min_max[0] );
                contentList.add("最高值：" + min_max[1]);
                detailBean.contentList = contentList;
                detailBeanList.add(detailBean);
            }
        }
        // The heading is added only when some code was flagged; otherwise the list is written back
        // unchanged.
        if (detailBeanList!=null&&detailBeanList.size()>0){
            simpleBean.sb_content = detailBeanList;
            mlv_data_analyze.add(simpleBean);
        }
        bloodGlucoseDetailBean.mlv_data_analyze = mlv_data_analyze;
    }


    /**
     * 按早餐前+早餐后、午餐前+午餐后、晚餐前+晚餐后 配对，存入Map中；列表为空时返回null
     * @param all_list
     */
    private Map<String, Double[]>[] filtrByMorningBeforeAfter(List<CustArchiveValueOld> all_list) {
        if(all_list==null||all_list.size()==0){
            return null;
        }
        // Each cd map holds one Double[2] per day string from DateUtil.format of the measure date:
        // slot 0 is the before-meal value and slot 1 the after-meal value. The map holds the array
        // itself, so later writes update it in place.
        HashMap<String, Double[]> cd_morningMap = new HashMap<>();
        HashMap<String, Double[]> cd_noonMap = new HashMap<>();
        HashMap<String, Double[]> cd_nightMap= new HashMap<>();
        HashMap<String, Double[]> bdd_morning_map = new HashMap<>();
        HashMap<String, Double[]> bdd_noon_map = new HashMap<>();
        HashMap<String, Double[]> bdd_night_map = new HashMap<>();

        for (int i = 0; i < all_list.size(); i++) {
            CustArchiveValueOld old = all_list.get(i);
            Date measure_date = old.getMeasureDate();
            String date_format = DateUtil.format(measure_date);
            String code = old.getArchiveItem().getCode();
            String value = old.getValue();
            if(TextUtils.isEmpty(value)){
                continue;
            }
            // The meal map is chosen by code. A code outside the six leaves data_arr null, gets a
            // blank array, and is never stored.
            Double[] data_arr = null;
            if("AI-00000079".equals(code)||"AI-00000080".equals(code)){
                data_arr = cd_morningMap.get(date_format);
            }
            if("AI-00000083".equals(code)||"AI-00000081".equals(code)){
                data_arr = cd_noonMap.get(date_format);
            }
            if("AI-00000084".equals(code)||"AI-00000082".equals(code)){
                data_arr = cd_nightMap.get(date_format);
            }
            if(data_arr==null){
                data_arr = new Double[2];
                if("AI-00000079".equals(code)||"AI-00000083".equals(code)||"AI-00000084".equals(code)){
                    data_arr[0] = Double.parseDouble(value);
                }else if("AI-00000080".equals(code)||"AI-00000081".equals(code)||"AI-00000082".equals(code)){
                    data_arr[1] = Double.parseDouble(value);
                }

                if("AI-00000079".equals(code)||"AI-00000080".equals(code)){
                    cd_morningMap.put(date_format, data_arr);
                }
                if("AI-00000083".equals(code)||"AI-00000081".equals(code)){
                    cd_noonMap.put(date_format, data_arr);
                }
                if("AI-00000084".equals(code)||"AI-00000082".equals(code)){
                    cd_nightMap.put(date_format, data_arr);
                }
            }else{
                // A second reading in the same slot on the same day overwrites the first, so each
                // day keeps the last before-meal and last after-meal value in list order.
                if("AI-00000079".equals(code)||"AI-00000083".equals(code)||"AI-00000084".equals(code)){
                    data_arr[0] = Double.parseDouble(value);
                }else if("AI-00000080".equals(code)||"AI-00000081".equals(code)||"AI-00000082".equals(code)){
                    data_arr[1] = Double.parseDouble(value);
                }
            }
        }

        if(cd_morningMap!=null&&cd_morningMap.size()>0){
            Iterator<Map.Entry<String, Double[]>> iterator = cd_morningMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Double[] > entry = iterator.next();
                Double[] value = entry.getValue();
                // Days missing either side are removed, so each cd map's size is its number of
                // complete pairs. Removal goes through the iterator to avoid
                // ConcurrentModificationException.
                if(value==null||value[0]==null||value[1]==null){
                    iterator.remove();
                }else{
                   // Example: before 6.0 and after 9.5 rise by 3.5 and are counted. After 9.0
                   // rises by only 3.0 and is not; a fall gives a negative rise and is never
                   // counted.
                   if(value[1]-value[0]>3.3){
                            bdd_morning_map.put(entry.getKey(), value);
                    }
                }
            }
        }

        if(cd_noonMap!=null&&cd_noonMap.size()>0){
            Iterator<Map.Entry<String, Double[]>> iterator = cd_noonMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Double[] > entry = iterator.next();
                Double[] value = entry.getValue();
                if(value==null||value[0]==null||value[1]==null){
                    iterator.remove();
                }else{
                    if(value[1]-value[0]>3.3){
                        bdd_noon_map.put(entry.getKey(), value);
                    }
                }
            }
        }

        if(cd_nightMap!=null&&cd_nightMap.size()>0){
            Iterator<Map.Entry<String, Double[]>> iterator = cd_nightMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Double[] > entry = iterator.next();
                Double[] value = entry.getValue();
                if(value==null||value[0]==null||value[1]==null){
                    iterator.remove();
                }else{
                    if(value[1]-value[0]>3.3){
                        bdd_night_map.put(entry.getKey(), value);
                    }
                }
            }
        }

        // A raw-typed array is used because Java cannot create generic arrays. setPaitBloodGlucose
        // relies on this exact index order.
        Map<String, Double[]>[] result_map_arr = new Map[6];
        result_map_arr[0] = cd_morningMap;
        result_map_arr[1] = cd_noonMap;
        result_map_arr[2] = cd_nightMap;
        result_map_arr[3] = bdd_morning_map;
        result_map_arr[4] = bdd_noon_map;
        result_map_arr[5] = bdd_night_map;
        return result_map_arr;
    }
    /**
     * 获取指定指标的最小值和最大值
     * @param all_14_list
     * @param code
     * @return
     */
    private double[] getMinAndMax(List<CustArchiveValueOld> all_14_list, String code) {
        // Returns {0.0, 0.0} when no record of the code has a value; otherwise the first matching
        // value seeds both min and max.
        double min = 0.0;
        double max = 0.0;

        if(all_14_list!=null&&all_14_list.size()>0){
            boolean is_xun = false;
            for (int i = 0; i < all_14_list.size(); i++) {
                CustArchiveValueOld old = all_14_list.get(i);
                String current_code = old.getArchiveItem().getCode();
                String current_value = old.getValue();
                // Skips empty values, then parses every other record's value, including records
                // for other codes, so any non-numeric value throws.
                if(TextUtils.isEmpty(current_value)){
                    continue;
                }
                double current_val_dou = Double.parseDouble(current_value);
                // Only records whose code matches take part, even when the list holds other codes.
                if(code.equals(current_code)){
                    if(is_xun==false){
                        min = current_val_dou;
                        max = current_val_dou;
                        is_xun = true;
                    }else{
                        if(current_val_dou<min){
                            min = current_val_dou;
                        }

                        if(current_val_dou>max){
                            max = current_val_dou;
                        }
                    }
                }
            }
        }
        return  new double[]{min,max};
    }

    /**
     * 获取天数，这里最多只取28天来分析
     * @return
     */
    public int getTian() {
        int tian;
        // Example: days 40 gives 28, days 10 gives 10, and days 0 gives 0, which makes the
        // tian-based windows start and end at offset 0.
        if(days>=28){
            tian = 28;
        }else{
            tian = days;
        }
        return tian;
    }

    /**
     * 根据指标编码获得指定天数范围内的指标数据
     * @param start_day
     * @param end_day
     * @param codes
     * @return
     */
    private List<CustArchiveValueOld> getDataByCode(int start_day, int end_day, String... codes){
        // end_day and start_day are day offsets passed to DateUtil.getSomeDate, and callers pass
        // zero or negative values. The upper bound is end_date itself. The lower bound comes from
        // a copy of end_date run through the DateUtil format and parse helpers, then shifted by
        // start_day.
        Date end_date =  DateUtil.getSomeDate(new Date(), end_day);
        Date d = DateUtil.parse5(DateUtil.format5(DateUtil.parse(DateUtil.format(end_date))));
        Date pre_date = DateUtil.getSomeDate(d, start_day);
        List<CustArchiveValueOld> allList = new ArrayList<>();
        // Copies references into a new list, so the removals below do not change the lists held in
        // blood_glucose_map. A code with no list contributes nothing.
        for (String code : codes) {
            List<CustArchiveValueOld> list = blood_glucose_map.get(code);
            if(list!=null&&list.size()>0){
                allList.addAll(list);
            }
        }

        // Returns the empty list, never null, so callers' null checks never trigger from here.
        if(allList==null||allList.size()==0){
           return allList;
        }

        // Walks backwards so that removing index i does not shift the elements still to be
        // checked. Records whose times fall exactly on either bound are kept.
        for (int i = allList.size()-1; i >=0; i--) {
            CustArchiveValueOld old = allList.get(i);
            Date measureDate = old.getMeasureDate();
            long time_long = measureDate.getTime();
            if(time_long>end_date.getTime()||time_long<pre_date.getTime()){
                allList.remove(i);
            }
        }
        return allList;
    }

    /**
     * 根据疾病名称获得患者实际上拥有的疾病
     * @param clazz
     * @param arr
     * @return
     */
    private <T extends BaseDisease> List<String> getReason(Class<T> clazz, String ... arr) {
        // Returns null only for an empty name list. Otherwise it returns a list, possibly empty,
        // of the names in arr order that equal an entry of getManagerDiseases; repeated entries
        // there produce repeats here.
        List<String> list = null;
        if(arr==null||arr.length==0){
            return list;
        }
        list = new ArrayList<>();
        BaseDisease baseDisease = getBaseLogic(clazz);
        String[] managerDiseases = baseDisease.getManagerDiseases();
        if (managerDiseases != null && managerDiseases.length > 0) {
            for (String disease : arr) {
                for (String m_disease : managerDiseases) {
                    if (disease.equals(m_disease)) {
                        list.add(m_disease);
                    }
                }
            }
        }
        return list;
    }


    public void setAllCookbooks(List<Cookbook> allCookbooks) {
        this.allCookbooks = allCookbooks;
    }

    /**
     * 优秀, 良好 and 及格 all get the same encouragement text; every other level, including null, gets
     * the warning text. The remark is always set.
     */
    public void setTopDesc(BloodGlucoseDetailBean bloodGlucoseDetailBean, String level) {
        if("优秀".equals(level)||"良好".equals(level)){
            bloodGlucoseDetailBean.tv_assess_txt = "继续加油，控制血糖是防治糖尿病并发症的根本。";
        }else if("及格".equals(level)){
            bloodGlucoseDetailBean.tv_assess_txt ="继续加油，控制血糖是防治糖尿病并发症的根本。";
        }else{
            bloodGlucoseDetailBean.tv_assess_txt ="血糖长期不达标，会加速神经、血管、免疫系统病变，导致各种并发症过早发生或病情加重，甚至还会发生酮症酸中毒等急性并发症，危及生命。";
        }
        bloodGlucoseDetailBean.tv_assess_remark = "备注：如果数据不足，评估有偏差，请您按计划检测血糖，数据越多，评估越准！";
        // The title shows the capped span, for example 近28天数据分析 for any account at least 28 days
        // old.
        int tian = getTian();
        bloodGlucoseDetailBean.tv_judge_according_title = "近"+tian+"天数据分析";
    }

    @Override
    public Set<String> getHistoryParams() {
        return  super.getHistoryParams();
    }

    /**
     * Overwritten by getStartDateHistory and getEndDateHistory each time they run.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Keeps days consistent with the new start date, so that getTian and getStartDateHistory
     * agree.
     */
    public void setAppStartDate(Date appStartDate) {
        this.appStartDate = appStartDate;
        this.days = DateUtil.getBetweenDay(appStartDate, new Date());
    }

    @Override
    public String getStartDateHistory() {
        // The history span matches getTian. Under 28 days it starts at appStartDate; otherwise it
        // starts 27 days before today, which together with today makes 28 days. A null
        // appStartDate falls back to the inherited value.
        if(days<28){
            startDate = appStartDate;
        }else{
            startDate = DateUtil.getDateByDay(new Date(),-27);
        }
        return startDate==null?super.getStartDateHistory(): togetherDate(false, DateUtil.format(startDate));
    }

    @Override
    public String getEndDateHistory() {
        // Today's date through DateUtil.getDateByDay with offset 0, passed to togetherDate with
        // true.
        endDate = DateUtil.getDateByDay(new Date(), 0);
        return endDate==null?super.getEndDateHistory():togetherDate(true, DateUtil.format(endDate));
    }

    /**
     * Must be set before getDetailBean, since setStewardSuggest and setReasonAnalyze read it
     * there.
     */
    public void setIs_taboo_sports(boolean is_taboo_sports) {
        this.is_taboo_sports = is_taboo_sports;
    }

    /**
     * Required before getDetailBean, because getDataByCode reads this map without a null check.
     */
    public void setBloodGlucoseMap(Map<String, List<CustArchiveValueOld>> blood_glucose_map) {
        this.blood_glucose_map = blood_glucose_map;
    }

}
