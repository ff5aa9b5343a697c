/*
 * Decides a user's water-drinking plan from three reason maps supplied by DrinkModel, checked in a
 * fixed priority: a non-empty "less" map beats "more", which beats "common". getDrinkTip,
 * getDrinkTimes and getifshowIcon each query the model in that same order, so for the same model
 * data they apply the same tier. Archive answers come from the cached string values of
 * CustArchiveValueOldDao, keyed by indicator code, where "Y" means yes. Helper methods turn a uric
 * acid value into a grade and pick the largest reason value to size the reminder schedule.
 */
package com.pellator.tygj.fragment.drink;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.WaterTimeBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.DiseaseManagerUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 饮水计划逻辑判断
 */
public class DrinkUtil {
    /**
     * One model instance shared by every instance method; it supplies the reason maps and builds
     * the reminder lists.
     */
    private DrinkModel drinkModel=new DrinkModel();

    /**
     * Returns the DAO's cached map of archive code to string value; getDrinkTip reads all yes/no
     * answers and the uric acid value from it.
     */
    public HashMap<String,String> getAllData(){
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
        return dao.getStrValuesAllCache();
    }

    /**
     * 获取饮水计划提示
     */
     public String getDrinkTip(){
         // Fetched once up front, so every check below reads the same snapshot.
         HashMap<String,String> allData = getAllData();
         String tip;
         //【1】需控制饮水时
         HashMap<String, Integer> lessHashMap = drinkModel.getlessReasonAndwaterDrinking();
         // Any entry in the less map ends the method with the control-intake tip, before any
         // disease check runs.
         if(lessHashMap!=null&&lessHashMap.size()>0){
             tip = "控制饮水量";
             return tip;
         }
        //【2】需多饮水时
         HashMap<String, Integer> moreHashMap = drinkModel.getmoreReasonAndwaterDrinking();
         if(moreHashMap!=null&&moreHashMap.size()>0)  {
             Gns gns = DiseaseManagerUtil.getDiseaseUtil(Gns.class);
             //是否处于痛风发作期
             boolean gnsfaqi = gns.isDisease("痛风发作期");
             //是否处于痛风缓解期
             boolean gnshuanjie = gns.isDisease("痛风缓解期");
             // May be null, which the constant-first equals calls below simply treat as no match.
             String uaStand = getUaStand(allData);
             //痛风发作期
             if(gnsfaqi){
                 tip = "按计划多饮水，促进尿酸排泄，能缩短您痛风发作的持续时间。";
                 return tip;
             }
             //【AI-00000318】是否存在高尿酸血症，或尿酸升高
             if(!gnsfaqi&&isCodeYes("AI-00000318",allData)||"轻度升高".equals(uaStand)||"中度升高".equals(uaStand)||"重度升高".equals(uaStand)){
                  tip = "多饮水有助于尿酸的排泄，降低您体内血尿酸水平！";
                return tip;
             }
             //痛风缓解期
             if(gnshuanjie&&("正常".equals(uaStand)||"达标".equals(uaStand))||(gnshuanjie&&"正常偏高".equals(uaStand))||(gnshuanjie&&"轻度升高".equals(uaStand))||(gnshuanjie&&"中度升高".equals(uaStand))||(gnshuanjie&&"重度升高".equals(uaStand))){
                 tip="按计划多饮水有助于尿酸的排泄，降低您体内血尿酸水平，避免痛风的再次发作！";
                 return tip;
             }

        }
         //【3】常规定时定量饮水
         HashMap<String, Integer> commonHashMap = drinkModel.getcommonReasonAndwaterDrinking();
         if(commonHashMap!=null&&commonHashMap.size()>0){
             tip="定时定量饮水,";
             // One of these two is picked at random on each call, so repeated calls may return
             // different text.
             String[] bianmitips = {"可湿润肠道，促进大便排泄，防治便秘！","尤其是晨起一杯水，可刺激肠道蠕动，对您的便秘帮助很大！"};
             //A. 脑血管意外：(包括脑中风后遗症,短暂性脑缺血发作,脑动脉硬化,脑动脉供血不足,脑出血,脑梗塞,脑血管病）
             String brainTip = "";
             //B. 冠心病：（包括：心肌缺血,冠心病）
             String gxTip = "";
             //AI-00001228  是否存在脑中风后遗症
             //AI-00001176  是否存在短暂性脑缺血发作
             //AI-00001179  是否存在脑动脉硬化
             //AI-00000271  是否曾发生脑动脉供血不足
             //AI-00000270  是否曾发生脑出血
             //AI-00000003  是否曾发生脑梗塞
             //AI-00000013  是否患有脑血管病
             if(isCodeYes("AI-00001228",allData)){
                 brainTip="脑中风后遗症";
             }else if(isCodeYes("AI-00001176",allData)){
                 brainTip="短暂性脑缺血发作";
             }else if(isCodeYes("AI-00001179",allData)){
                 brainTip="脑动脉硬化";
             }else if(isCodeYes("AI-00000271",allData)){
                 brainTip="脑动脉供血不足";
             }else if(isCodeYes("AI-00000270",allData)){
                 brainTip="脑出血";
             }else if(isCodeYes("AI-00000003",allData)){
                 brainTip="脑梗塞";
             }else if(isCodeYes("AI-00000013",allData)){
                 brainTip="脑血管病";
             }
             //AI-00000794  有无心肌缺血疾病
             //AI-00000002  是否存在冠心病
             if(isCodeYes("AI-00000794",allData)){
                 gxTip="心肌缺血";
             }else if(isCodeYes("AI-00000002",allData)){
                 gxTip="冠心病";
             }
             //有便秘时，且A、B类疾病都不存在
             if(commonHashMap.containsKey("便秘")&&TextUtils.isEmpty(brainTip)&&TextUtils.isEmpty(gxTip)){
                 // nextInt(2) yields 0 or 1, an index into bianmitips.
                 String randomChoice = bianmitips[new Random().nextInt(bianmitips.length)];
                 tip = tip+randomChoice;
                 return tip;
             }
             //有便秘时，且A、B类疾病都存在
             if(commonHashMap.containsKey("便秘")&&!TextUtils.isEmpty(brainTip)&&!TextUtils.isEmpty(gxTip)){
                 String randomChoice = bianmitips[new Random().nextInt(bianmitips.length)];
                 // E.g. brainTip 脑出血 and gxTip 冠心病 give "定时定量饮水,可降低血液粘稠度，对您的【脑出血,冠心病】有帮助！"
                 // followed by the random constipation tip.
                 tip = tip +"可降低血液粘稠度，对您的"+"【"+brainTip+","+gxTip+"】"+"有帮助！"+randomChoice;
                 return tip;
             }
             if(!commonHashMap.containsKey("便秘")&&!TextUtils.isEmpty(brainTip)&&!TextUtils.isEmpty(gxTip)){
                 tip = tip +"可降低血液粘稠度，对您的"+"【"+brainTip+","+gxTip+"】"+"有帮助！";
                 return tip;
             }
             //有A类疾病，无便秘和B类疾病
             if(!commonHashMap.containsKey("便秘")&&!TextUtils.isEmpty(brainTip)&&TextUtils.isEmpty(gxTip)){
                 tip = tip +"可降低血液粘稠度，对您的"+"【"+brainTip+"】"+"有帮助！";
                 return tip;
             }
             if(!commonHashMap.containsKey("便秘")&&TextUtils.isEmpty(brainTip)&&!TextUtils.isEmpty(gxTip)){
                 tip = tip +"可降低血液粘稠度，对您的"+"【"+gxTip+"】"+"有帮助！";
                 return tip;
             }
         }
         // Reached when no tier applies or when the common tier's combinations did not match.
         tip="根据指导，定时定量饮水！";

        return tip;
    }
    /**
     *获取饮水时间
     */
    public List<WaterTimeBean> getDrinkTimes(){
        // Stays null, not an empty list, when no tier applies, so callers must check for null.
        List<WaterTimeBean> chooses =null;
        //【1】需控制饮水时
        HashMap<String, Integer> lessHashMap = drinkModel.getlessReasonAndwaterDrinking();
        if(lessHashMap!=null&&lessHashMap.size()>0){
            chooses = new ArrayList<>();
            // Reads the same cached map that getAllData returns.
            CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
            HashMap<String,String> map = dao.getStrValuesAllCache();
            String code = "AI-00001137";
            String morningEatTime = map.get(code);
            // Default first reminder at 07:00 when breakfast time AI-00001137 is empty; e.g. a
            // breakfast time of "07:30" moves it to 06:30.
            Date date = DateUtil.parse4("07:00");
            if(!TextUtils.isEmpty(morningEatTime)){
                //吃早饭前一小时
                //1.解析时间
                Date dateBefore = DateUtil.parse4(morningEatTime);
                //2.获取一个小时前的时间
                date = DateUtil.getTimeByHour(dateBefore, -1);
            }
            // The less tier gets exactly two reminders: record yesterday's urine in the morning
            // and today's intake at 20:00.
            WaterTimeBean bean = new WaterTimeBean();
            bean.setDate(date);
            bean.setPushContent("请记录昨日尿量");
            chooses.add(bean);
            //20点
            WaterTimeBean beanLast = new WaterTimeBean();
            beanLast.setDate(DateUtil.parse4("20:00"));
            beanLast.setPushContent("请记录今日饮水量");
            chooses.add(beanLast);
            return  chooses ;
        }

        //【2】需多饮水时，按最大饮水量生成
        HashMap<String, Integer> moreHashMap = drinkModel.getmoreReasonAndwaterDrinking();
        if(moreHashMap!=null&&moreHashMap.size()>0){
            // The schedule is sized by the largest more-reason value, e.g. {A:2000, B:2500} gives
            // getListData(2500); the map is non-empty here, so getMaxValue has a value to return.
            int maxValue = (Integer) getMaxValue(moreHashMap);
            chooses = drinkModel.getListData(maxValue);
            return  chooses;
        }
        //【3】常规定时定量饮水，按1500ml生成
        HashMap<String, Integer> commonHashMap = drinkModel.getcommonReasonAndwaterDrinking();
        if(commonHashMap!=null&&commonHashMap.size()>0){
            // The common tier ignores the map's values and always plans 1500.
            int custBasicSeg = 1500;
            chooses = drinkModel.getListData(custBasicSeg);
            return  chooses;
        }
        return chooses;
    }

    //判断今日饮水量
    public int getTodayTotalWater(){
        return drinkModel.getTodayTotalWater();
    }

    /**
     * 判断是否显示“饮水计划”按钮
     * @return
     */
    public boolean getifshowIcon(){
        // True when any of the three tiers has an entry.
        boolean ifShow = false;
        HashMap<String, Integer> lessHashMap = drinkModel.getlessReasonAndwaterDrinking();
        if(lessHashMap!=null&&lessHashMap.size()>0){
            ifShow = true;
        }else {
            HashMap<String, Integer> moreHashMap = drinkModel.getmoreReasonAndwaterDrinking();
            if (moreHashMap!=null&&moreHashMap.size()>0){
                ifShow = true;
            }else {
                HashMap<String, Integer> commonHashMap = drinkModel.getcommonReasonAndwaterDrinking();
                if(commonHashMap!=null&&commonHashMap.size()>0){
                    ifShow =true;
                }
            }
        }
        return ifShow;
    }
    //判断code是否存在 且值为Y
    private boolean isCodeYes(String code,HashMap<String,String> codemap){
        // A missing code also gives false, since get returns null; the match is case-sensitive.
        if(codemap==null){
            return false;
        }
        return "Y".equals(codemap.get(code));
    }
    //获取尿酸水平
    private String getUaStand(HashMap<String,String> codemap){
        // Returns null at each missing step (no AI-00000381 value, no standard found, empty
        // grade); otherwise returns the grade text from getRelust.
        String uaStandard = null;
        //尿酸值 AI-00000381
        String uaVal = codemap.get("AI-00000381");
        //判断是否为空
        if(TextUtils.isEmpty(uaVal)){
            return uaStandard ;
        }
        //获取尿酸的等级结果
        UAIndicatorStandard standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
        if(standard==null){
            return uaStandard ;
        }
        String result = standard.getRelust(uaVal);
        if(TextUtils.isEmpty(result)){
            return uaStandard ;
        }
        uaStandard = result ;
        return uaStandard;
    }
    //获取年龄
    private int getAge(HashMap<String,String> codemap){
        // Passes the raw birthday string under AI-00000330, which may be null, to AgeUtil.getAge.
        String code = "AI-00000330";
        //获取年龄
        String birthDay = codemap.get(code);
        //计算年龄
        return AgeUtil.getAge(birthDay);
    }
    /**
     * 获取Map的最大值
     *
     * @param map Map<String, Integer>形式,数值为整型
     * @return obj 最大值,类型为map的values的类型
     */
    public static Object getMaxValue(Map<String, Integer> map) {
        // Sorts the values ascending and takes the last; e.g. {a:1500, b:2000} gives 2000. An
        // empty map makes the index -1 and throws ArrayIndexOutOfBoundsException.
        if (map == null) return null;
        Collection<Integer> c = map.values();
        Object[] obj = c.toArray();
        Arrays.sort(obj);
        return obj[obj.length - 1];
    }
    /**
     * 获取Map的最小值
     *
     * @param map Map<String, Integer>形式,数值为整型
     * @return obj 最小值,类型为map的values的类型
     */
    public static Object getMinValue(Map<String, Integer> map) {
        // Same sort, taking the first element; an empty map throws here too.
        if (map == null) return null;
        Collection<Integer> c = map.values();
        Object[] obj = c.toArray();
        Arrays.sort(obj);
        return obj[0];
    }
    //对Dates排序
    public static void ListSort(List<Date> list) {
        // Sorts in place by ascending epoch milliseconds; Collections.sort is stable, so equal
        // times keep their order.
        Collections.sort(list, new Comparator<Date>() {
            @Override
            public int compare(Date o1, Date o2) {
                int flag = 0;
                try {
                    if (o1.getTime()>o2.getTime()) {
                        flag = 1;
                    } else if (o1.getTime() < o2.getTime()) {
                        flag = -1;
                    } else {
                        flag = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return flag;
            }
        });

    }


}
