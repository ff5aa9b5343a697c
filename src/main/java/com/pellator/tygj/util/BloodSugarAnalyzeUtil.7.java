package com.pellator.tygj.util;

import android.text.TextUtils;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import java.util.ArrayList;

/**
 *  血糖类分析
 * 
 **/
public class BloodSugarAnalyzeUtil {
    /**
     * Builds one bean per entry of tip, in tip's order, with duplicates kept. The code picks which
     * option list the numbers index into. An unrecognised code returns an empty list. chooseTip
     * marks which of those entries come back as chosen.
     */
    public ArrayList<BloodSugerOptionsBean> getOptions(String code, String tip,String chooseTip) {
        String tips[] = tip.split(",");
        String chooseTips[] = null;
        // A null or empty chooseTip leaves chooseTips null, so every bean is returned unchosen.
        if (!TextUtils.isEmpty(chooseTip)) {
            chooseTips = chooseTip.split(",");
        }
        ArrayList<BloodSugerOptionsBean> result = new ArrayList<>();
        // Each option list is positional. Inserting, removing or reordering a label shifts the
        // meaning of every stored tip number for that code.
        if ("AI-00001255".equals(code)) {
            String options[] = { "晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少",
                    "晚餐吃的少", "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累",
                    "晚餐后运动时间超过1小时", "晚餐2小时后还在运动", "未按时用药", "增加降糖药（或胰岛素）用量",
                    "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001242".equals(code)) {
            String options[] = { "早餐与前一天晚餐间隔时间过长", "未吃晚餐", "晚餐主食过少", "晚餐吃了粥/糊类主食",
                    "晚餐抗饿食物少", "晚餐吃的少", "晚餐饮酒（苏木杰反应）", "晚餐后运动强度大，感觉累",
                    "晚餐后运动时间超过1小时", "晚餐2小时后运动", "增加降糖药（胰岛素）用量", "睡前未加餐", "晚餐主食量过多",
                    "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐薯类当菜吃", "晚餐吃的过多（晚餐丰盛）", "晚餐的菜，油多",
                    "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐", "晚餐后，马上吃零食或水果", "睡前加餐吃得过多",
                    "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐后未运动", "晚餐后运动步数＜推荐步数", "失眠或睡眠不足",
                    "不良情绪", "过度劳累（加班/熬夜）", "忘记用药", "未按时用药", "减少降糖药（或胰岛素）用量","急性感染","疼痛，如：牙痛","晚餐饮酒（黎明现象）"};

            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001243".equals(code)) {
            String options[] = { "晚餐饮酒", "早餐与前一天晚餐间隔时间过长", "晚餐主食过少", "晚餐吃了粥/糊类主食",
                    "晚餐抗饿食物少", "晚餐吃的少", "睡前未加餐", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时",
                    "晚餐2小时后运动", "空腹运动", "增加降糖药（胰岛素）用量", "未按时用药", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001244".equals(code)) {
            String options[] = { "早餐主食量过多", "早餐吃了油大的主食", "早餐吃了黏米类主食", "早餐吃了粥/糊类主食",
                    "早餐薯类当菜吃", "早餐吃的过多", "早餐的菜，油多", "早餐肉多", "早餐没有蔬菜", "早餐后，马上吃零食或水果",
                    "早餐饮酒", "早餐后没有运动", "早餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（胰岛素）用量",
                    "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001245".equals(code)) {
            String options[] = { "早餐主食量过少", "早餐吃的过少", "早餐抗饿食物少", "早餐后运动强度大，感觉累",
                    "早餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（胰岛素）用量", "腹泻", "未按时用药" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001246".equals(code)) {
            String options[] = { "早餐主食量过多", "早餐吃了油大的主食", "早餐餐吃了黏米类主食", "早餐薯类当菜吃",
                    "早餐吃的过多", "早餐的菜，油多", "早餐肉多", "早餐没有蔬菜", "早餐后，马上吃零食或水果",
                    "早餐后没有运动", "早餐后运动步数＜推荐步数", "早餐饮酒", "上午加餐吃得过多", "上午加餐吃了高糖水果",
                    "上午加餐吃了点心、油炸食品", "加餐距离午餐不足1小时", "午餐与早餐间隔时间短（＜4小时）", "不良情绪",
                    "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001247".equals(code)) {
            String options[] = { "早餐吃了粥/糊类主食", "早餐饮酒", "午餐与早餐间隔时间长（＞6小时）", "早餐主食量过少",
                    "早餐吃的过少", "早餐抗饿食物少", "未吃早餐", "上午未加餐", "早餐后运动强度大，感觉累", "早餐后运动时间超过1小时",
                    "早餐2小时后运动", "午餐前运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001248".equals(code)) {
            String options[] = { "午餐主食超量", "午餐吃了油大的主食", "午餐吃了粥/糊类主食", "午餐吃了黏米类主食",
                    "午餐薯类当菜吃", "午餐无粗杂粮", "午餐吃的过多", "午餐菜，油多", "午餐肉多", "午餐蔬菜少", "午餐后，马上吃零食或水果",
                    "中午在外就餐", "午餐饮酒", "午餐与早餐间隔时间短（＜4小时）", "午餐后没有运动", "午餐后运动步数＜推荐步数", "不良情绪",
                    "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001249".equals(code)) {
            String options[] = { "午餐主食量过少", "午餐吃的过少", "午餐抗饿食物少", "午餐后运动强度大，感觉累",
                    "午餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（或胰岛素）用量", "腹泻", "未按时用药" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001250".equals(code)) {
            String options[] = { "午餐主食超量", "午餐吃了油大的主食", "午餐吃了黏米类主食", "午餐薯类当菜吃", "午餐丰盛，吃的过多",
                    "午餐菜，油多", "午餐肉多", "午餐蔬菜少", "中午在外就餐", "午餐后，马上吃零食或水果", "下午加餐吃得过多",
                    "下午加餐吃了高糖水果", "下午加餐吃了点心", "加餐距离晚餐不足1小时", "晚餐与午餐间隔时间短（＜4小时）",
                    "午餐后没有运动", "午餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量",
                    "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）", "午餐饮酒" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001251".equals(code)) {
            String options[] = { "晚餐与午餐间隔时间长（＞6小时）", "午餐吃了粥/糊类主食", "午餐饮酒", "午餐主食量过少",
                    "午餐吃的过少", "午餐抗饿食物少", "未吃午餐", "下午未加餐", "午餐后运动强度大，感觉累", "午餐后运动时间超过1小时",
                    "午餐2小时后运动", "晚餐前运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001252".equals(code)) {
            String options[] = { "晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐吃了粥/糊类主食",
                    "晚餐薯类当菜吃", "晚餐无粗杂粮", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐",
                    "晚餐后，马上吃零食或水果", "晚餐与午餐间隔时间短（＜4小时）", "晚餐饮酒", "晚餐后没有运动", "晚餐后运动步数＜推荐步数",
                    "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素", "未按时用药", "急性感染", "疼痛，如：牙痛",
                    "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001253".equals(code)) {
            String options[] = { "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时",
                    "使用消炎或其他药物", "增加降糖药（或胰岛素）用量", "腹泻", "未按时用药" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001254".equals(code)) {
            String options[] = { "晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食",
                    "晚餐薯类当菜吃", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐",
                    "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐饮酒",
                    "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量",
                    "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001255".equals(code)) {
            String options[] = { "晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少",
                    "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动",
                    "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001256".equals(code)) {
            String options[] = { "晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食",
                    "晚餐薯类当菜吃", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐",
                    "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐饮酒",
                    "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素",
                    "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）" };
            getOptionBean(code, tips, chooseTips, result, options);
        } else if ("AI-00001257".equals(code)) {
            String options[] = { "晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少",
                    "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动",
                    "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻" };
            getOptionBean(code, tips, chooseTips, result, options);
        }
        return result;
    }
    /**
     * Example: code "AI-00001245", tip "2,5", chooseTip "5". This yields "早餐吃的过少" unchosen and
     * then "早餐后运动时间超过1小时" chosen, with values "2" and "5".
     */
    private void getOptionBean(String code, String[] tips, String[] chooseTips, ArrayList<BloodSugerOptionsBean> result, String options[]) {
        // 拼接选项（tips 中的值为 options 的 1 起始序号）
        for (int i = 0; i < tips.length; i++) {
            BloodSugerOptionsBean bloodSugerOptionsBean = new BloodSugerOptionsBean();
            String option = tips[i];
            // Each tip must be a whole number from 1 to options.length. Otherwise this line or the
            // next throws, so an empty tip string ("" splits to one empty item) fails here. A null
            // tip already fails at the split in getOptions.
            int parseInt = Integer.parseInt(option);
            bloodSugerOptionsBean.setName(options[parseInt - 1]);
            bloodSugerOptionsBean.setCode(code);
            // The value keeps the tip text as given, while the name and the chosen check use the
            // parsed number. So "05" stores value "05" but matches a chosen entry of "5".
            bloodSugerOptionsBean.setValue(option);
            bloodSugerOptionsBean.setChoosed(false);
            if (chooseTips != null && chooseTips.length > 0) {
                for (int j = 0; j < chooseTips.length; j++) {
                    // Chosen entries are parsed too, so a non-numeric chosen entry throws even if
                    // it matches nothing. Entries outside the option range are not rejected; they
                    // just never match.
                    int chooseInt = Integer.parseInt(chooseTips[j]);
                    // The loop does not stop at the first match. Repeated chosen numbers only set
                    // the flag to true again.
                    if (parseInt == chooseInt) {
                        bloodSugerOptionsBean.setChoosed(true);
                    }
                }
            }
            result.add(bloodSugerOptionsBean);
        }
    }
    /**
    * 获取血糖类的code
    **/
    public String getCode(String taskName) {
        String code = "";
        switch (taskName) {
            case "空腹":
                code = "AI-00000079";
                break;
            case "早餐后":
                code = "AI-00000080";
                break;
            case "午餐前":
                code = "AI-00000083";
                break;
            case "午餐后":
                code = "AI-00000081";
                break;
            case "晚餐前":
                code = "AI-00000084";
                break;
            case "晚餐后":
                code = "AI-00000082";
                break;
            case "睡前":
                code = "AI-00000085";
                break;
            case "夜间":
                code = "AI-00000359";
                break;
            case "随机":
                code = "AI-00000402";
                break;
        }
        return code;
    }
}
