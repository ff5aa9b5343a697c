package com.pellator.tygj.util;

import android.text.TextUtils;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import java.util.ArrayList;

/**
 * Turns comma-separated option numbers for one of the listed codes into option beans. Each option
 * array is 1-based: the number N selects the entry at index N-1, so reordering or inserting
 * entries changes what stored numbers mean. Append new options at the end instead.
 */
public class BloodSugarAnalyzeUtilNew {

    /**
     * Returns one bean per entry in tip, in the order tip gives them, with duplicates kept. For
     * example, code "AI-00001255", tip "3,12" and chooseTip "12" give "晚餐主食过少" (not chosen) and
     * "未按时用药" (chosen). A code that matches no branch returns an empty list.
     */
    public ArrayList<BloodSugerOptionsBean> getOptions(String code, String tip, String chooseTip) {
        // String.split drops trailing empty strings, so "3,5," yields two entries. An empty tip
        // yields one empty entry, which still produces a bean with no name.
        String[] tips = tip.split(",");
        String[] choosedTips = null;
        // A chooseTip that is empty or contains "empty" anywhere means nothing is chosen.
        // choosedTips stays null and every bean is marked unchosen.
        if (!TextUtils.isEmpty(chooseTip)&&!chooseTip.contains("empty")){
            choosedTips = chooseTip.split(",");
        }
        ArrayList<BloodSugerOptionsBean> result = new ArrayList<>();
        if ("AI-00001255".equals(code)) {
            // The trailing "//n" comments give the option number the client sends for each entry.
            // Trailing commas in these initializers add no element, so the array length equals the
            // last number.
            String[] options = new String[]{
                    "晚餐吃了粥/糊类主食",//1
                    "晚餐饮酒",//2
                    "晚餐主食过少",//3
                    "晚餐抗饿食物少",//4
                    "晚餐吃的少",//5
                    "睡前未加餐",//6
                    "晚餐吃的早",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后还在运动",//11
                    "未按时用药",//12
                    "增加降糖药（或胰岛素）用量",//13
                    "使用消炎或其他药物",//14
                    "腹泻"//15
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001242".equals(code)) {
            // This list has 37 entries, so numbers 1 to 37 resolve to a name.
            String[] options = new String[]{
                    "早餐与前一天晚餐间隔时间过长",//1
                    "未吃晚餐",//2
                    "晚餐主食过少",//3
                    "晚餐吃了粥/糊类主食",//4
                    "晚餐抗饿食物少",//5
                    "晚餐吃的少",//6
                    "晚餐饮酒（苏木杰反应）",//7
                    "晚餐后运动强度大，感觉累",//8
                    "晚餐后运动时间超过1小时",//9
                    "晚餐2小时后运动",//10
                    "增加降糖药（胰岛素）用量",//11
                    "睡前未加餐",//12
                    "晚餐主食量过多",//13
                    "晚餐吃了油大的主食",//14
                    "晚餐吃了黏米类主食",//15
                    "晚餐薯类当菜吃",//16
                    "晚餐吃的过多（晚餐丰盛）",//17
                    "晚餐的菜，油多",//18
                    "晚餐肉多",//19
                    "晚餐蔬菜少",//20
                    "晚上在外就餐",//21
                    "晚餐后，马上吃零食或水果",//22
                    "睡前加餐吃得过多",//23
                    "睡前加餐吃了高糖水果",//24
                    "睡前加餐吃了点心",//25
                    "晚餐后未运动",//26
                    "晚餐后运动步数＜推荐步数",//27
                    "失眠或睡眠不足",//28
                    "不良情绪",//29
                    "过度劳累（加班/熬夜）",//30
                    "忘记用药",//31
                    "未按时用药",//32
                    "减少降糖药（或胰岛素）用量",//33
                    "急性感染",//34
                    "疼痛，如：牙痛",//35
                    "晚餐饮酒（黎明现象）",//36
                    "吃了面条类主食",//37

            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001243".equals(code)) {
            String[] options = new String[]{
                    "晚餐饮酒",//1
                    "早餐与前一天晚餐间隔时间过长",//2
                    "晚餐主食过少",//3
                    "晚餐吃了粥/糊类主食",//4
                    "晚餐抗饿食物少",//5
                    "晚餐吃的少",//6
                    "睡前未加餐",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后运动",//11
                    "空腹运动",//12
                    "增加降糖药（胰岛素）用量",//13
                    "未按时用药",//14
                    "使用消炎或其他药物",//15
                    "腹泻",//16
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001244".equals(code)) {
            String[] options = new String[]{
                    "早餐主食量过多",//1
                    "早餐吃了油大的主食",//2
                    "早餐吃了黏米类主食",//3
                    "早餐吃了粥/糊类主食",//4
                    "早餐薯类当菜吃",//5
                    "早餐吃的过多",//6
                    "早餐的菜，油多",//7
                    "早餐肉多",//8
                    "早餐没有蔬菜",//9
                    "早餐后，马上吃零食或水果",//10
                    "早餐饮酒",//11
                    "早餐后没有运动",//12
                    "早餐后运动步数＜推荐步数",//13
                    "不良情绪",//14
                    "减少降糖药（胰岛素）用量",//15
                    "忘记用药",//16
                    "未按时用药",//17
                    "急性感染",//18
                    "疼痛，如：牙痛",//19
                    "过度劳累（加班/熬夜）",//20
                    "吃了面条类主食"//21
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001245".equals(code)) {
            String[] options = new String[]{
                    "早餐主食量过少",//1
                    "早餐吃的过少",//2
                    "早餐抗饿食物少",//3
                    "早餐后运动强度大，感觉累",//4
                    "早餐后运动时间超过1小时",//5
                    "使用消炎或其他药物",//6
                    "增加降糖药（胰岛素）用量",//7
                    "腹泻",//8
                    "未按时用药",//9
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001246".equals(code)) {
            String[] options = new String[]{
                    "早餐主食量过多",//1
                    "早餐吃了油大的主食",//2
                    "早餐餐吃了黏米类主食",//3
                    "早餐薯类当菜吃",//4
                    "早餐吃的过多",//5
                    "早餐的菜，油多",//6
                    "早餐肉多",//7
                    "早餐没有蔬菜",//8
                    "早餐后，马上吃零食或水果",//9
                    "早餐后没有运动",//10
                    "早餐后运动步数＜推荐步数",//11
                    "早餐饮酒",//12
                    "上午加餐吃得过多",//13
                    "上午加餐吃了高糖水果",//14
                    "上午加餐吃了点心、油炸食品",//15
                    "加餐距离午餐不足1小时",//16
                    "午餐与早餐间隔时间短（＜4小时）",//17
                    "不良情绪",//18
                    "减少降糖药（胰岛素）用量",//19
                    "忘记用药",//20
                    "未按时用药",//21
                    "急性感染",//22
                    "疼痛，如：牙痛",//23
                    "过度劳累（加班/熬夜）",//24
                    "吃了面条类主食"//25
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001247".equals(code)) {
            String[] options = new String[]{
                    "早餐吃了粥/糊类主食",//1
                    "早餐饮酒",//2
                    "午餐与早餐间隔时间长（＞6小时）",//3
                    "早餐主食量过少",//4
                    "早餐吃的过少",//5
                    "早餐抗饿食物少",//6
                    "未吃早餐",//7
                    "上午未加餐",//8
                    "早餐后运动强度大，感觉累",//9
                    "早餐后运动时间超过1小时",//10
                    "早餐2小时后运动",//11
                    "午餐前运动",//12
                    "未按时用药",//13
                    "增加降糖药（或胰岛素）用量",//14
                    "使用消炎或其他药物",//15
                    "腹泻",//16
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001248".equals(code)) {
            String[] options = new String[]{
                    "午餐主食超量",//1
                    "午餐吃了油大的主食",//2
                    "午餐吃了粥/糊类主食",//3
                    "午餐吃了黏米类主食",//4
                    "午餐薯类当菜吃",//5
                    "午餐无粗杂粮",//6
                    "午餐吃的过多",//7
                    "午餐菜，油多",//8
                    "午餐肉多",//9
                    "午餐蔬菜少",//10
                    "午餐后，马上吃零食或水果",//11
                    "中午在外就餐",//12
                    "午餐饮酒",//13
                    "午餐与早餐间隔时间短（＜4小时）",//14
                    "午餐后没有运动",//15
                    "午餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（胰岛素）用量",//18
                    "忘记用药",//19
                    "未按时用药",//20
                    "急性感染",//21
                    "疼痛，如：牙痛",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食"//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001249".equals(code)) {
            String[] options = new String[]{
                    "午餐主食量过少",//1
                    "午餐吃的过少",//2
                    "午餐抗饿食物少",//3
                    "午餐后运动强度大，感觉累",//4
                    "午餐后运动时间超过1小时",//5
                    "使用消炎或其他药物",//6
                    "增加降糖药（或胰岛素）用量",//7
                    "腹泻",//8
                    "未按时用药",//9
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001250".equals(code)) {
            String[] options = new String[]{
                    "午餐主食超量",//1
                    "午餐吃了油大的主食",//2
                    "午餐吃了黏米类主食",//3
                    "午餐薯类当菜吃",//4
                    "午餐丰盛，吃的过多",//5
                    "午餐菜，油多",//6
                    "午餐肉多",//7
                    "午餐蔬菜少",//8
                    "中午在外就餐",//9
                    "午餐后，马上吃零食或水果",//10
                    "下午加餐吃得过多",//11
                    "下午加餐吃了高糖水果",//12
                    "下午加餐吃了点心",//13
                    "加餐距离晚餐不足1小时",//14
                    "晚餐与午餐间隔时间短（＜4小时）",//15
                    "午餐后没有运动",//16
                    "午餐后运动步数＜推荐步数",//17
                    "不良情绪",//18
                    "减少降糖药（或胰岛素）用量",//19
                    "忘记用药/胰岛素",//20
                    "急性感染",//21
                    "疼痛，如：牙痛",//22
                    "未按时用药",//23
                    "过度劳累（加班/熬夜）",//24
                    "午餐饮酒",//25
                    "吃了面条类主食"//26
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001251".equals(code)) {
            String[] options = new String[]{
                    "晚餐与午餐间隔时间长（＞6小时）",//1
                    "午餐吃了粥/糊类主食",//2
                    "午餐饮酒",//3
                    "午餐主食量过少",//4
                    "午餐吃的过少",//5
                    "午餐抗饿食物少",//6
                    "未吃午餐",//7
                    "下午未加餐",//8
                    "午餐后运动强度大，感觉累",//9
                    "午餐后运动时间超过1小时",//10
                    "午餐2小时后运动",//11
                    "晚餐前运动",//12
                    "未按时用药",//13
                    "增加降糖药（或胰岛素）用量",//14
                    "使用消炎或其他药物",//15
                    "腹泻",//16
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001252".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食量过多",//1
                    "晚餐吃了油大的主食",//2
                    "晚餐吃了黏米类主食",//3
                    "晚餐吃了粥/糊类主食",//4
                    "晚餐薯类当菜吃",//5
                    "晚餐无粗杂粮",//6
                    "晚餐丰盛，吃的过多",//7
                    "晚餐的菜，油多",//8
                    "晚餐肉多",//9
                    "晚餐蔬菜少",//10
                    "晚上在外就餐",//11
                    "晚餐后，马上吃零食或水果",//12
                    "晚餐与午餐间隔时间短（＜4小时）",//13
                    "晚餐饮酒",//14
                    "晚餐后没有运动",//15
                    "晚餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（或胰岛素）用量",//18
                    "忘记用药/胰岛素",//19
                    "未按时用药",//20
                    "急性感染",//21
                    "疼痛，如：牙痛",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食",//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001253".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食过少",//1
                    "晚餐抗饿食物少",//2
                    "晚餐吃的少",//3
                    "晚餐后运动强度大，感觉累",//4
                    "晚餐后运动时间超过1小时",//5
                    "使用消炎或其他药物",//6
                    "增加降糖药（或胰岛素）用量",//7
                    "腹泻",//8
                    "未按时用药",//9
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001254".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食量过多",//1
                    "晚餐吃了油大的主食",//2
                    "晚餐吃了黏米类主食",//3
                    "晚餐薯类当菜吃",//4
                    "晚餐丰盛，吃的过多",//5
                    "晚餐的菜，油多",//6
                    "晚餐肉多",//7
                    "晚餐蔬菜少",//8
                    "晚上在外就餐",//9
                    "晚餐后，马上吃零食或水果",//10
                    "睡前加餐吃得过多",//11
                    "睡前加餐吃了高糖水果",//12
                    "睡前加餐吃了点心",//13
                    "晚餐饮酒",//14
                    "晚餐后没有运动",//15
                    "晚餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（或胰岛素）用量",//18
                    "忘记用药/胰岛素",//19
                    "急性感染",//20
                    "疼痛，如：牙痛",//21
                    "未按时用药",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食",//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001255".equals(code)) {
            String[] options = new String[]{
                    "晚餐吃了粥/糊类主食",//1
                    "晚餐饮酒",//2
                    "晚餐主食过少",//3
                    "晚餐抗饿食物少",//4
                    "晚餐吃的少",//5
                    "睡前未加餐",//6
                    "晚餐吃的早",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后还在运动",//11
                    "未按时用药",//12
                    "增加降糖药（或胰岛素）用量",//13
                    "使用消炎或其他药物",//14
                    "腹泻"//15
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001256".equals(code)) {
            String[] options = new String[]{
                    "晚餐主食量过多",//1
                    "晚餐吃了油大的主食",//2
                    "晚餐吃了黏米类主食",//3
                    "晚餐薯类当菜吃",//4
                    "晚餐丰盛，吃的过多",//5
                    "晚餐的菜，油多",//6
                    "晚餐肉多",//7
                    "晚餐蔬菜少",//8
                    "晚上在外就餐",//9
                    "晚餐后，马上吃零食或水果",//10
                    "睡前加餐吃得过多",//11
                    "睡前加餐吃了高糖水果",//12
                    "睡前加餐吃了点心",//13
                    "晚餐饮酒",//14
                    "晚餐后没有运动",//15
                    "晚餐后运动步数＜推荐步数",//16
                    "不良情绪",//17
                    "减少降糖药（或胰岛素）用量",//18
                    "忘记用药/胰岛素",//19
                    "急性感染",//20
                    "疼痛，如：牙痛",//21
                    "未按时用药",//22
                    "过度劳累（加班/熬夜）",//23
                    "吃了面条类主食",//24
            };
            getOptionBean(code, tips, choosedTips, result, options);
        } else if ("AI-00001257".equals(code)) {
            String[] options = new String[]{
                    "晚餐吃了粥/糊类主食",//1
                    "晚餐饮酒",//2
                    "晚餐主食过少",//3
                    "晚餐抗饿食物少",//4
                    "晚餐吃的少",//5
                    "睡前未加餐",//6
                    "晚餐吃的早",//7
                    "未吃晚餐",//8
                    "晚餐后运动强度大，感觉累",//9
                    "晚餐后运动时间超过1小时",//10
                    "晚餐2小时后还在运动",//11
                    "未按时用药",//12
                    "增加降糖药（或胰岛素）用量",//13
                    "使用消炎或其他药物",//14
                    "腹泻"//15
            };
            getOptionBean(code, tips, choosedTips, result, options);
        }
        return result;
    }

    /**
     * Appends to result rather than replacing it, one bean per tips entry. Every tips entry that
     * is not empty and not "null" must be an integer string, or Integer.parseInt throws and the
     * whole call fails. The same applies to every choosedTips entry.
     */
    private void getOptionBean(String code, String[] tips, String[] choosedTips, ArrayList<BloodSugerOptionsBean> result, String[] options) {
        for (int i = 0; i < tips.length; i++) {
            BloodSugerOptionsBean bloodSugerOptionsBean = new BloodSugerOptionsBean();
            String tip = tips[i];
            // -1 marks an empty or "null" tip. Such a bean gets no name and is chosen only if
            // choosedTips contains "-1".
            int t1 = -1;
            if (!TextUtils.isEmpty(tip) && !"null".equals(tip)) {
                t1 = Integer.parseInt(tip);
                // option numbers are 1-based
                if (t1 <= options.length) {
                    String name = options[t1 - 1];
                    bloodSugerOptionsBean.setName(name);
                }
            }
            bloodSugerOptionsBean.setCode(code);
            // Keeps the original string, not the parsed number, so "03" stays "03" here while
            // still matching option 3.
            bloodSugerOptionsBean.setValue(tip);
            // Defaults to false, so a later match is the only way a bean becomes chosen.
            bloodSugerOptionsBean.setChoosed(false);
            if (choosedTips != null && choosedTips.length > 0) {
                for (int j = 0; j < choosedTips.length; j++) {
                    // Matching is by numeric value, so "3" in chooseTip matches "03" in tip. There
                    // is no break, so a number repeated in chooseTip just sets true again.
                    int t2 = Integer.parseInt(choosedTips[j]);
                    if (t1 == t2) {
                        bloodSugerOptionsBean.setChoosed(true);
                    }
                }
            }
            result.add(bloodSugerOptionsBean);
        }
    }

    /**
     * Maps a measurement-time label to its code. Labels must match the listed Chinese strings
     * exactly. Any other label returns "", which callers can test with TextUtils.isEmpty.
     */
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
            default:
                break;
        }
        return code;
    }
}
