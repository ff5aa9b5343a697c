/*
 * Chooses one Chinese advice string about snacks between meals from glucose readings, stored
 * archive values and the verdicts of the helper logic objects fetched with getBaseLogic. Each
 * public method tests its conditions in a fixed order and returns the first message that matches,
 * so the order of the blocks is their priority. When nothing matches, getNormalEducation returns
 * an empty string and the other education methods return null. getAverage turns the history lists
 * into per-code averages, and only getPriorityEducation uses those averages.
 * getTemporaryEatEducation reads today's values straight from the database through DaoManager
 * instead of taking a map from the caller.
 */
package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseFastLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.ILogic;
import com.pellator.tygj.utilLogic.disease.Bm;
import com.pellator.tygj.utilLogic.disease.BmFxJT;
import com.pellator.tygj.utilLogic.disease.Fx;
import com.pellator.tygj.utilLogic.disease.Tz;
import com.pellator.tygj.utilLogic.disease.Xz;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 加餐参数
 */
public class AddMealEducation extends BaseFastLogic {
    /**
     * Lists seven logic objects: FBGIndicatorStandard, PBGIndicatorStandard, Fx, BmFxJT, Bm, Tz
     * and Xz. The methods below fetch each of these types with getBaseLogic, and no other types.
     */
    @Override
    public ILogic[] getLogicForParams() {

        return new ILogic[]{new FBGIndicatorStandard(), new PBGIndicatorStandard(),
                new Fx(), new BmFxJT(), new Bm(),
                new Tz(), new Xz()
        };
    }

    //一般宣教加餐
    public String getNormalEducation(Map<String,String> map){
        // Starts as an empty string, not null, so a caller gets "" when no rule fires. The checks
        // run in order: the Tz and Xz labels, then the four AI-0000189x flags, then a random tip.
        String str = "";
        // The Tz and Xz checks run only when at least one of the three AI-00000901/904/907 values
        // is exactly "0". A missing key yields null, which never equals "0".
        if ("0".equals(map.get("AI-00000901"))||
                "0".equals(map.get("AI-00000904"))||
                "0".equals(map.get("AI-00000907"))){
            //体重 超重
            //肥胖
            Tz obesityDisease = getBaseLogic(Tz.class);
            Xz lipidDisease = getBaseLogic(Xz.class);
            // isDisease is given exact label strings, including the trailing full-width "！". A
            // label that differs by one character will not match.
            if (obesityDisease.isDisease("超重！") || obesityDisease.isDisease("轻中度肥胖！")
            		 || obesityDisease.isDisease("重度肥胖！") || obesityDisease.isDisease("极重度肥胖！")) {
                // 加餐过量，热量过剩，加重肥胖
                str = "按管家推荐的量去吃！以免加餐过量，造成热量过剩，加重您的肥胖！";
                return str;
                // 有高血脂，高甘油三酯，高胆固醇，表明血脂异常，有高胆固醇，纯高甘油三酯血症
            } else if (lipidDisease.isDisease("高血脂（血脂异常）") || lipidDisease.isDisease("胆固醇轻度升高！") ||
            		lipidDisease.isDisease("胆固醇中重度升高！") || lipidDisease.isDisease("甘油三酯轻度升高！") ||
            		lipidDisease.isDisease("甘油三酯中度升高！") || lipidDisease.isDisease("甘油三酯重度升高！") ||
            		lipidDisease.isDisease("低密度脂蛋白正常偏高！") || lipidDisease.isDisease("低密度脂蛋白轻度升高！") ||
            		lipidDisease.isDisease("低密度脂蛋白中重度升高！") || lipidDisease.isDisease("高密度脂蛋白低！ ")) {
                // The Xz checks are reached only when none of the four Tz labels matched, so the
                // weight message wins over this one.
                str = "按管家推荐的量去吃！以免加餐过量，造成热量过剩，加重您的高血脂！";
                return str;
            }
        }

        // These four values are compared only with "Y". Any other value, or a missing key, counts
        // as not set.
        String zc2hxt = map.get("AI-00001890");
        String wc2hxt = map.get("AI-00001891");
        String xc2hxt = map.get("AI-00001892");
        String yj2hxt = map.get("AI-00001893");

        // This block runs whether or not the "0" flags are present. It returns before the random
        // tips can be chosen.
        if ("Y".equals(zc2hxt) || "Y".equals(wc2hxt) ||
                "Y".equals(xc2hxt) || "Y".equals(yj2hxt)){
            String time = "";
            if ("Y".equals(zc2hxt)){
                time += "、空腹";
            }
            if ("Y".equals(wc2hxt)){
                time += "、午餐前";
            }
            if ("Y".equals(xc2hxt)){
                time += "、晚餐前";
            }
            if ("Y".equals(yj2hxt)){
                time += "、夜间";
            }
            // Each part was added with a leading "、", and substring(1) removes the first one.
            // Example: 1890 and 1893 set to "Y" gives "、空腹、夜间", which becomes "空腹、夜间". The outer
            // check guarantees at least one part, so the string is never empty here.
            time = time.substring(1);
            str = "及时加餐，并养成加餐习惯，以免" +time+"发生低血糖！";
            return str;
        }

        //加餐
        if ("0".equals(map.get("AI-00000901"))||
                "0".equals(map.get("AI-00000904"))||
                "0".equals(map.get("AI-00000907"))){
            // A new Random is made on each call, so repeated calls can return different tips for
            // the same input.
            Random random = new Random();
            // nextInt(4) returns 0 to 3 and each value has a case, so str is always set inside
            // this branch.
            int num = random.nextInt(4);
            switch (num){
                case 0:
                    str = "合理的加餐时间为餐后3-4小时，请您正确把握！";
                    break;
                case 1:
                    str = "您加餐的习惯很好，建议您长期坚持，并按照管家推荐的食物种类及量去吃！";
                    break;
                case 2:
                    str = "“少食多餐，定时定量加餐”既可缓解餐后高血糖，又可避免餐前低血糖的发生！";
                    break;
                case 3:
                    str = "加餐量不可过多，否则会造成下一餐前血糖的升高，您要按照管家推荐的量去吃";
                    break;
            }
        }
        return str;
    }

    //优先级宣教
    public String getPriorityEducation(int userDay,HashMap<String,List<CustArchiveValueOld>> history_data,Map<String,String> map){
        // null is the "no advice" result. Every early exit and the final fall-through return it.
        String education = null;
        // Fewer than seven days of use gives no advice, whatever the data holds.
        if (userDay < 7){
            return education;
        }
        if (history_data == null || history_data.size() == 0){
            return education;
        }
        // The keys of map2 are the history codes and the values are their averages as strings. A
        // code with an empty or null list has no entry, so map2.get returns null and the
        // TextUtils.isEmpty guards skip it.
        Map<String,String> map2 = getAverage(history_data);
        //慢性腹泻
        Fx df = getBaseLogic(Fx.class);
        // This block gives fruit advice when an average is not high. For FBG-rated codes that
        // means 低, 正常偏低, 达标, or 轻中度升高 at or below 8.1; for PBG-rated codes the limit is 11.2.
        // Example: an average of 7.5 for AI-00000079, if rated 轻中度升高, passes 7.5 ≤ 8.1 and returns
        // the diarrhoea message.
        if (df.isDisease("腹泻")){
            if ("0".equals(map.get("AI-00000901"))){
                String pczao30 = map2.get("AI-00000079");
                String pczao60 = map2.get("AI-00000080");
                String pcwu30 = map2.get("AI-00000083");
                if (!TextUtils.isEmpty(pczao30)){
                    FBGIndicatorStandard fbgIndicator = getBaseLogic(FBGIndicatorStandard.class);
                    // Averages above the limit fall out of this block to the later checks.
                    // Double.parseDouble cannot fail on these values because getAverage wrote them
                    // as doubles.
                    String pczao30Result = fbgIndicator.getRelust(pczao30);
                    if ("低".equals(pczao30Result) || "正常偏低".equals(pczao30Result) ||
                            "达标".equals(pczao30Result) || ("轻中度升高".equals(pczao30Result) && Double.parseDouble(pczao30)<=8.1)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
                if (!TextUtils.isEmpty(pczao60)){
                    PBGIndicatorStandard pbgIndicator = getBaseLogic(PBGIndicatorStandard.class);
                    String pczao60Result = pbgIndicator.getRelust(pczao60);
                    if ("低".equals(pczao60Result) || "正常偏低".equals(pczao60Result) ||
                            "达标".equals(pczao60Result) || ("轻中度升高".equals(pczao60Result) && Double.parseDouble(pczao60)<=11.2)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
                if (!TextUtils.isEmpty(pcwu30)){
                    FBGIndicatorStandard fbgIndicator = getBaseLogic(FBGIndicatorStandard.class);
                    String pcwu30Result = fbgIndicator.getRelust(pcwu30);
                    if ("低".equals(pcwu30Result) || "正常偏低".equals(pcwu30Result) ||
                            "达标".equals(pcwu30Result) || ("轻中度升高".equals(pcwu30Result) && Double.parseDouble(pcwu30)<=8.1)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
            }
            // Codes are grouped by the same three flags as in getNormalEducation. Each group is
            // checked only when its flag is "0".
            if ("0".equals(map.get("AI-00000904"))){
                String pcwu60 = map2.get("AI-00000081");
                String pcwan30 = map2.get("AI-00000084");
                if (!TextUtils.isEmpty(pcwu60)){
                    PBGIndicatorStandard pbgIndicator = getBaseLogic(PBGIndicatorStandard.class);
                    String pcwu60Result = pbgIndicator.getRelust(pcwu60);
                    if ("低".equals(pcwu60Result) || "正常偏低".equals(pcwu60Result) ||
                            "达标".equals(pcwu60Result) || ("轻中度升高".equals(pcwu60Result) && Double.parseDouble(pcwu60)<=11.2)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
                if (!TextUtils.isEmpty(pcwan30)){
                    FBGIndicatorStandard fbgIndicator = getBaseLogic(FBGIndicatorStandard.class);
                    String pcwan30Result = fbgIndicator.getRelust(pcwan30);
                    if ("低".equals(pcwan30Result) || "正常偏低".equals(pcwan30Result) ||
                            "达标".equals(pcwan30Result) || ("轻中度升高".equals(pcwan30Result) && Double.parseDouble(pcwan30)<=8.1)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
            }
            if ("0".equals(map.get("AI-00000907"))){
                String pcwan60 = map2.get("AI-00000082");
                String pcshuiqian30 = map2.get("AI-00000085");
                String pcyejian30 = map2.get("AI-00000359");
                if (!TextUtils.isEmpty(pcwan60)){
                    PBGIndicatorStandard pbgIndicator = getBaseLogic(PBGIndicatorStandard.class);
                    String pcwan60Result = pbgIndicator.getRelust(pcwan60);
                    if ("低".equals(pcwan60Result) || "正常偏低".equals(pcwan60Result) ||
                            "达标".equals(pcwan60Result) || ("轻中度升高".equals(pcwan60Result) && Double.parseDouble(pcwan60)<=11.2)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
                if (!TextUtils.isEmpty(pcshuiqian30)){
                    FBGIndicatorStandard fbgIndicator = getBaseLogic(FBGIndicatorStandard.class);
                    String pcshuiqian30Result = fbgIndicator.getRelust(pcshuiqian30);
                    if ("低".equals(pcshuiqian30Result) || "正常偏低".equals(pcshuiqian30Result) ||
                            "达标".equals(pcshuiqian30Result) || ("轻中度升高".equals(pcshuiqian30Result) && Double.parseDouble(pcshuiqian30)<=8.1)){
                        return "腹泻期间，吃水果时一定要选推荐的种类及量，以免加重腹泻！";
                    }
                }
            }
        }

        //便秘腹泻
        BmFxJT c_d_altneration = getBaseLogic(BmFxJT.class);
        // The remaining blocks test the opposite direction, averages strictly above 8.1 or 11.2.
        // An average of exactly 8.1 does not trigger them.
        if (c_d_altneration.isDisease("便秘腹泻交替")){
            if ("0".equals(map.get("AI-00000901"))){
                String pczao30 = map2.get("AI-00000079");
                String pczao60 = map2.get("AI-00000080");
                String pcwu30 = map2.get("AI-00000083");
                // The || chain stops at the first code that is over its limit. Each operand checks
                // isEmpty first, so a missing average never reaches parseDouble.
                if(( !TextUtils.isEmpty(pczao30) && Double.parseDouble(pczao30)>8.1 )||
                        ( !TextUtils.isEmpty(pczao60) && Double.parseDouble(pczao60)>11.2) ||
                        ( !TextUtils.isEmpty(pcwu30) && Double.parseDouble(pcwu30)>8.1)){
                    return "您近期血糖较高，且合并腹泻便秘交替，建议您加餐时不选择水果";
                }
            }
            if ("0".equals(map.get("AI-00000904"))){
                String pcwu60 = map2.get("AI-00000081");
                String pcwan30 = map2.get("AI-00000084");
                if((!TextUtils.isEmpty(pcwu60) && Double.parseDouble(pcwu60)>11.2) ||
                        (!TextUtils.isEmpty(pcwan30) && Double.parseDouble(pcwan30)>8.1)){
                    return "您近期血糖较高，且合并腹泻便秘交替，建议您加餐时不选择水果";
                }
            }
            if ("0".equals(map.get("AI-00000907"))){
                String pcwan60 = map2.get("AI-00000082");
                String pcshuiqian30 = map2.get("AI-00000085");
                String pcyejian30 = map2.get("AI-00000359");
                if((!TextUtils.isEmpty(pcwan60) && Double.parseDouble(pcwan60)>11.2) ||
                        (!TextUtils.isEmpty(pcshuiqian30) && Double.parseDouble(pcshuiqian30)>8.1)||
                        (!TextUtils.isEmpty(pcyejian30) && Double.parseDouble(pcyejian30)>8.1)){
                    return "您近期血糖较高，且合并腹泻便秘交替，建议您加餐时不选择水果";
                }
            }
        }

        //便秘
        Bm constipation = getBaseLogic(Bm.class);
        // Reached only when neither Fx nor BmFxJT returned a message. The thresholds are the same,
        // only the wording differs.
        if (constipation.isDisease("便秘")){
            if ("0".equals(map.get("AI-00000901"))){
                String pczao30 = map2.get("AI-00000079");
                String pczao60 = map2.get("AI-00000080");
                String pcwu30 = map2.get("AI-00000083");
                if(( !TextUtils.isEmpty(pczao30) && Double.parseDouble(pczao30)>8.1 )||
                        ( !TextUtils.isEmpty(pczao60) && Double.parseDouble(pczao60)>11.2) ||
                        ( !TextUtils.isEmpty(pcwu30) && Double.parseDouble(pcwu30)>8.1)){
                    return "您近期血糖较高，且合并便秘，建议您加餐时不选择水果";
                }
            }
            if ("0".equals(map.get("AI-00000904"))){
                String pcwu60 = map2.get("AI-00000081");
                String pcwan30 = map2.get("AI-00000084");
                if((!TextUtils.isEmpty(pcwu60) && Double.parseDouble(pcwu60)>11.2) ||
                        (!TextUtils.isEmpty(pcwan30) && Double.parseDouble(pcwan30)>8.1)){
                    return "您近期血糖较高，且合并便秘，建议您加餐时不选择水果";
                }
            }
            if ("0".equals(map.get("AI-00000907"))){
                String pcwan60 = map2.get("AI-00000082");
                String pcshuiqian30 = map2.get("AI-00000085");
                String pcyejian30 = map2.get("AI-00000359");
                if((!TextUtils.isEmpty(pcwan60) && Double.parseDouble(pcwan60)>11.2) ||
                        (!TextUtils.isEmpty(pcshuiqian30) && Double.parseDouble(pcshuiqian30)>8.1)||
                        (!TextUtils.isEmpty(pcyejian30) && Double.parseDouble(pcyejian30)>8.1)){
                    return "您近期血糖较高，且合并便秘，建议您加餐时不选择水果";
                }
            }
        }

        //血糖
        if ("0".equals(map.get("AI-00000901"))){
            // These plain high-glucose checks apply with no Bm, Fx or BmFxJT verdict. They run
            // last, so a matching condition label above takes priority.
            String pczao30 = map2.get("AI-00000079");
            String pczao60 = map2.get("AI-00000080");
            String pcwu30 = map2.get("AI-00000083");
            if(( !TextUtils.isEmpty(pczao30) && Double.parseDouble(pczao30)>8.1 )||
                    ( !TextUtils.isEmpty(pczao60) && Double.parseDouble(pczao60)>11.2) ||
                    ( !TextUtils.isEmpty(pcwu30) && Double.parseDouble(pcwu30)>8.1)){
                return "您近期血糖较高，要避免吃水果，待血糖平稳后再选择！";
            }
        }
        if ("0".equals(map.get("AI-00000904"))){
            String pcwu60 = map2.get("AI-00000081");
            String pcwan30 = map2.get("AI-00000084");
            if((!TextUtils.isEmpty(pcwu60) && Double.parseDouble(pcwu60)>11.2) ||
                    (!TextUtils.isEmpty(pcwan30) && Double.parseDouble(pcwan30)>8.1)){
                return "您近期血糖较高，要避免吃水果，待血糖平稳后再选择！";
            }
        }
        if ("0".equals(map.get("AI-00000907"))){
            String pcwan60 = map2.get("AI-00000082");
            String pcshuiqian30 = map2.get("AI-00000085");
            String pcyejian30 = map2.get("AI-00000359");
            if((!TextUtils.isEmpty(pcwan60) && Double.parseDouble(pcwan60)>11.2) ||
                    (!TextUtils.isEmpty(pcshuiqian30) && Double.parseDouble(pcshuiqian30)>8.1)||
                    (!TextUtils.isEmpty(pcyejian30) && Double.parseDouble(pcyejian30)>8.1)){
                return "您近期血糖较高，要避免吃水果，待血糖平稳后再选择！";
            }
        }
        // Reached when no flag is "0" or no average crosses a limit. Returns null.
        return education;
    }

    //临时进食宣教
    public String getTemporaryEatEducation(){
        // Returns null when nothing matches. Messages for portions over the recommendation take
        // priority over messages for portions under it.
        String str=null;
        CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.getApp());
        List<CustArchiveValueOld> yugu_data = null;
        try {
            // Queries today's values for six codes. A SQLException is printed and leaves yugu_data
            // null, which the next check turns into a null result.
            yugu_data = dao.queryByMeasureDateAndCode(new Date(),"AI-00001236","AI-00001237",
                    "AI-00001238","AI-00001421","AI-00001422","AI-00001423");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty result means there are no values for today, so no message.
        if (yugu_data == null || yugu_data.size() == 0){
            return str;
        }
        // Keys the values by item code. If the query returns two rows with the same code, the
        // later row overwrites the earlier one.
        Map<String,String> yuguMap = new HashMap<>();
        for (int i=0;i<yugu_data.size();i++){
            CustArchiveValueOld old = yugu_data.get(i);
            String code = old.getArchiveItem().getCode();
            yuguMap.put(code,old.getValue());
        }
        String zao_case0 = "";
        String wu_case0 = "";
        String wan_case0 = "";
        String zao_case1 = "";
        String wu_case1 = "";
        String wan_case1 = "";

        PBGIndicatorStandard pbg = new PBGIndicatorStandard();
        // A separate PBGIndicatorStandard is made here and filled from the DAO cache, instead of
        // using getBaseLogic. Its verdicts depend only on that cache and the value passed in.
        pbg.setItemValuesLatest(dao.getStrValuesAllCache());

        String str1236 = yuguMap.get("AI-00001236");
        if (!TextUtils.isEmpty(str1236)){
            // The stored value is a ";"-separated list of records. Each record is ","-separated,
            // and this code reads only field index 4.
            String[] array1236 = str1236.split(";");
            for (int i=0;array1236!=null && i<array1236.length;i++){
                String danci1236[] = array1236[i].split(",");
                String zao_pc2 = yuguMap.get("AI-00001421");
                // The rating uses AI-00001421, not the current record, so it gives the same
                // verdict on every loop pass. A record counts only when this reading rates 正常偏低 or
                // 低.
                String zao_pc2Result = pbg.getRelust(zao_pc2);
                if("正常偏低".equals(zao_pc2Result) || "低".equals(zao_pc2Result)){
                    // Field 4 equal to "1" goes to the over-portion list and "-1" to the
                    // under-portion list. Records with fewer than five fields, or any other value,
                    // are ignored.
                    if (danci1236 != null && danci1236.length>4 && "1".equals(danci1236[4])){
                        zao_case0+="、早";
                    }
                    if (danci1236 != null && danci1236.length>4 && "-1".equals(danci1236[4])){
                        zao_case1+="、早";
                    }
                }
            }
        }

        String str1237 = yuguMap.get("AI-00001237");
        if (!TextUtils.isEmpty(str1237)){
            String[] array1237 = str1237.split(";");
            for (int i=0;array1237!=null && i<array1237.length;i++){
                String danci1237 [] = array1237[i].split(",");
                String wu_pc2 = yuguMap.get("AI-00001422");
                String wu_pc2Result = pbg.getRelust(wu_pc2);
                if("正常偏低".equals(wu_pc2Result) || "低".equals(wu_pc2Result)){
                    if (danci1237 != null && danci1237.length>4 && "1".equals(danci1237[4])){
                        wu_case0+="、午";
                    }
                    if (danci1237 != null && danci1237.length>4 && "-1".equals(danci1237[4])){
                        wu_case1+="、午";
                    }
                }
            }
        }

        String str1238 = yuguMap.get("AI-00001238");
        if (!TextUtils.isEmpty(str1238)){
            String[] array1238 = str1238.split(";");
            for (int i=0;array1238!=null && i<array1238.length;i++){
                String danci1238 [] = array1238[i].split(",");
                String wu_pc2 = yuguMap.get("AI-00001423");
                String wu_pc2Result = pbg.getRelust(wu_pc2);
                if("正常偏低".equals(wu_pc2Result)|| "低".equals(wu_pc2Result)){
                    if (danci1238 != null && danci1238.length>4 && "1".equals(danci1238[4])){
                        wan_case0+="、晚";
                    }
                    if (danci1238 != null && danci1238.length>4 && "-1".equals(danci1238[4])){
                        wan_case1+="、晚";
                    }
                }
            }
        }
        // Joins the morning, noon and evening parts and drops the leading "、". Example: "、早" plus
        // "、晚" gives "早、晚". Two matching records for one meal repeat it, as in "早、早".
        if (!TextUtils.isEmpty(zao_case0) || !TextUtils.isEmpty(wu_case0) || !TextUtils.isEmpty(wan_case0)){
            zao_case0 = zao_case0 + wu_case0 + wan_case0;
            zao_case0 = zao_case0.substring(1);
            str = "您【"+zao_case0+"】餐主食超量，建议您本次加餐避免选择含碳水化合物较多的食物，如面包，饼干等";
            return str;
        }
        // Checked only when no over-portion case was found.
        if (!TextUtils.isEmpty(zao_case1) || !TextUtils.isEmpty(wu_case1) || !TextUtils.isEmpty(wan_case1)) {
            zao_case1 = zao_case1 + wu_case1 + wan_case1;
            zao_case1 = zao_case1.substring(1);
            str = "您【"+zao_case1+"】餐主食＜推荐量，建议您本次餐后3小时左右加餐，防止出现低血糖反应！";
            return str;
        }
        return str;
    }

    //临时血糖宣教，只取当天最新的一条血糖数据
    public String getTemporaryBloodEducation(Map<String, CustArchiveValueOld> mock_8_05, Map<String,String> map) {

        // An empty or null map gives null. The keys are reading codes and the values are their
        // entries.
        if (mock_8_05 == null || mock_8_05.size() == 0) {
            return null;
        }

        // get the newest data
        CustArchiveValueOld new_data = null;
        String code = null;
        // Only entries whose measure date formats to today's date are considered. If none do, the
        // method returns null.
        String now_date = DateUtil.format(new Date());
        for (Map.Entry<String, CustArchiveValueOld> k_v : mock_8_05.entrySet()) {
            CustArchiveValueOld od = k_v.getValue();
            if (now_date.equals(DateUtil.format(od.getMeasureDate()))) {
                if (new_data == null) {
                    new_data = od;
                    code = k_v.getKey();
                } else {
                    // The latest modiDate wins. On a tie the first entry met keeps its place, and
                    // HashMap iteration order decides which one that is.
                    if (od.getModiDate().getTime() > new_data.getModiDate().getTime()) {
                        new_data = od;
                        code = k_v.getKey();
                    }
                }
            }
        }
        if (new_data == null) {
            return null;
        }
        // The five codes rated by FBGIndicatorStandard give this first advice only for 正常偏低 below
        // 4.4. Example: 4.2 rated 正常偏低 returns the "血糖偏低，请马上加餐" message.
        if ("AI-00000079".equals(code) || "AI-00000083".equals(code) ||
                "AI-00000084".equals(code) || "AI-00000085".equals(code) ||
                "AI-00000359".equals(code)) {
            FBGIndicatorStandard fbg = getBaseLogic(FBGIndicatorStandard.class);
            String fbgResult = fbg.getRelust(new_data.getValue());
            if ("正常偏低".equals(fbgResult)){
                if (Double.parseDouble(new_data.getValue())< 4.4){
                    String time = DateUtil.format_HH(new_data.getModiDate());
                    // Integer.parseInt drops a leading zero from the formatted hour, so "08"
                    // becomes 8 in the message.
                    int h = Integer.parseInt(time);
                    return "您"+h+"点血糖偏低，请马上加餐，最好选择含碳水化合物较多的食物！如面包、饼干等";
                }
            }
        }
        if ("AI-00000080".equals(code) || "AI-00000081".equals(code) ||
                "AI-00000082".equals(code)) {
            PBGIndicatorStandard pbg = getBaseLogic(PBGIndicatorStandard.class);
            String pbgResult = pbg.getRelust(new_data.getValue());
            if ("正常偏低".equals(pbgResult)){
                // For the three PBG-rated codes the cut-off is 5.0. Below it, the caller gets the
                // stronger carbohydrate advice.
                if (Double.parseDouble(new_data.getValue())< 5.0){
                    String time = DateUtil.format_HH(new_data.getModiDate());
                    int h = Integer.parseInt(time);
                    return "您"+h+"点血糖偏低，请马上加餐，最好选择含碳水化合物较多的食物！如面包、饼干等";
                }
            }
        }
        // Covers the same 正常偏低 PBG verdict at 5.0 or above, so every 正常偏低 PBG reading gets one of
        // these two messages.
        if ("AI-00000080".equals(code) || "AI-00000081".equals(code) ||
                "AI-00000082".equals(code)) {
            PBGIndicatorStandard pbg = getBaseLogic(PBGIndicatorStandard.class);
            String pbgResult = pbg.getRelust(new_data.getValue());
            if ("正常偏低".equals(pbgResult) && Double.parseDouble(new_data.getValue())>= 5.0){
                String time = DateUtil.format_HH(new_data.getModiDate());
                int h = Integer.parseInt(time);
                return "您"+h+"点血糖偏低，请及时加餐！";
            }
        }
        // A 低 verdict on an FBG-rated code gives the full low-glucose instructions. These checks
        // come after the 正常偏低 checks, but a reading has only one verdict, so the order changes
        // nothing here.
        if ("AI-00000079".equals(code) || "AI-00000083".equals(code) ||
                "AI-00000084".equals(code) || "AI-00000085".equals(code) ||
                "AI-00000359".equals(code)) {
            FBGIndicatorStandard fbg = getBaseLogic(FBGIndicatorStandard.class);
            String fbgResult = fbg.getRelust(new_data.getValue());
            if ("低".equals(fbgResult)){
                String time = DateUtil.format_HH(new_data.getModiDate());
                int h = Integer.parseInt(time);
                return "您"+h+"点发生了低血糖，建议您：1、马上进食含15克糖的食品，可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；2、15分钟后测血糖；3、1小时后加餐！，可选含碳水化合物较多的食物，并按管家推荐的量去吃！";
            }
        }
        // The three PBG-coded readings are rated here with FBGIndicatorStandard. This block uses
        // the same 低 message as the FBG-coded block above.
        if ("AI-00000080".equals(code) || "AI-00000081".equals(code) ||
                "AI-00000082".equals(code)) {
            FBGIndicatorStandard fbg = getBaseLogic(FBGIndicatorStandard.class);
            String fbgResult = fbg.getRelust(new_data.getValue());
            if ("低".equals(fbgResult)){
                String time = DateUtil.format_HH(new_data.getModiDate());
                int h = Integer.parseInt(time);
                return "您"+h+"点发生了低血糖，建议您：1、马上进食含15克糖的食品，可选1匙糖、3片安糖、250mL可乐/橙汁、30g面包等；2、15分钟后测血糖；3、1小时后加餐！，可选含碳水化合物较多的食物，并按管家推荐的量去吃！";
            }
        }
        // Maps the PBG code to its meal: AI-00000080 to 早, AI-00000081 to 午, AI-00000082 to 晚.
        if ("AI-00000080".equals(code) || "AI-00000081".equals(code) ||
                "AI-00000082".equals(code)){
            String wenzi = "";
            if ("AI-00000080".equals(code)){
                wenzi = "早";
            }
            if ("AI-00000081".equals(code)){
                wenzi = "午";
            }
            if ("AI-00000082".equals(code)){
                wenzi = "晚";
            }
            PBGIndicatorStandard pbge = getBaseLogic(PBGIndicatorStandard.class);
            String pbg = pbge.getRelust(new_data.getValue());
            // Fires only on 重度升高 when the flag for that meal (AI-00000901, 904 or 907) is "0". A
            // severe reading at a meal whose flag is not "0" gets no message.
            if ("重度升高".equals(pbg)&&
            (("早".equals(wenzi)&&"0".equals(map.get("AI-00000901"))) || ("午".equals(wenzi)&&"0".equals(map.get("AI-00000904"))) ||
            ("晚".equals(wenzi)&&"0".equals(map.get("AI-00000907"))))){
                return "您"+wenzi+"餐后血糖严重升高，本次加餐可选择西红柿，黄瓜等热量低的食物。";
            }
        }
        // Also the result for other codes and for readings whose verdict matched none of the
        // checks above.
        return null;
    }



    public Map<String,String> getAverage(HashMap<String,List<CustArchiveValueOld>> map){
        // A new map with one entry per key that has a non-empty list. The caller's map is only
        // read.
        Map<String,String> result = new HashMap<>();
        for (Map.Entry<String,List<CustArchiveValueOld>> k_v : map.entrySet()){
            List<CustArchiveValueOld> list = k_v.getValue();
            // Null and empty lists are skipped, which also avoids dividing by zero.
            if (list != null && list.size()>0){
                double sum = 0.0d ;
                for (int i=0;i<list.size();i++){
                    CustArchiveValueOld old = list.get(i);
                    // Each stored value must parse as a number. A non-numeric value throws
                    // NumberFormatException out of this method and out of getPriorityEducation.
                    sum+=Double.parseDouble(old.getValue());
                }
                // Plain arithmetic mean with no rounding. Example: 6.0, 7.0 and 8.5 sum to 21.5,
                // and 21.5 / 3 is stored as "7.166666666666667".
                double average = sum / list.size();
                result.put(k_v.getKey(),average+"");
            }
        }
        return result;
    }
}
