/*
 * Shows a staged care plan for the current user. It reads a list of disease entries from a local
 * database and shows the body-part icons whose groups those entries match. It then fills a text
 * block of numbered control principles and a list of measure items from stored answer codes. The
 * work runs in two background threads chained through one Handler: onCreateView starts getDisease,
 * whose result message runs showDiseaseAndIcon, which sets the shared DiseaseType field and calls
 * getShowData to start getAllValue, whose result message runs getShowTips. DiseaseType chooses
 * both the code array that is queried and the branch of getShowTips that builds the plan, so both
 * must keep the same numbering, 1 to 9. initView must bind the views before either message
 * arrives, because both handler paths write straight into them.
 */
package com.pellator.tygj.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.PhasedMissionPhysicalMeasureAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.PhasedMissionItem;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.TreeTaskDetailDao;
import com.pellator.tygj.db.entity.TreeTaskDetail;
import com.pellator.tygj.view.JustifyTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * a simple {@link Fragment} subclass.
 */
public class PhasedMissionsFragment extends Fragment {

    /**
     * Receives the numbered control principles built by getShowTips; each run of getShowTips
     * replaces the whole text.
     */
    private JustifyTextView jt_control_principle;
    /**
     * Holds the measure items; every group branch of getShowTips gives it a new
     * PhasedMissionPhysicalMeasureAdapter over a freshly built list.
     */
    private MyListView lv_concrete_measure;
    /**
     * Reads the stored answer values for a set of codes. It is assigned in onCreateView before
     * getDisease starts the chain, and getAllValue uses it only on its worker thread.
     */
    private CustArchiveValueOldDao custArchiveValueOldDao;
    /**
     * Group number chosen by showDiseaseAndIcon, 1 to 9. It stays 0 when no disease name matched;
     * getShowData and getShowTips then fall through every branch, and the measure list is never
     * filled.
     */
    private int DiseaseType;
    /**
     * Supplies the disease entries through queryByType9, which getDisease calls on its worker
     * thread.
     */
    private TreeTaskDetailDao treeTaskDetailDao;
    /**
     * Shows every disease name, joined by 、, as built in showDiseaseAndIcon.
     */
    private TextView tv_phased_disease;
    /**
     * The icon fields are switched to VISIBLE by showDiseaseAndIcon when a name matches their
     * group. Nothing in this class hides them again, so their starting visibility comes from the
     * layout.
     */
    private ImageView iv_heart;
    private ImageView iv_losesleep;
    private ImageView iv_brain;
    private ImageView iv_eye;
    private ImageView iv_bf;
    private ImageView iv_immune;
    private ImageView iv_greatvessels;
    private ImageView iv_stomach;
    private ImageView iv_kidney;
    private ImageView iv_ua;
    private ImageView iv_bone;
    private ImageView iv_foot;
    private ImageView iv_peripheralnerve;
    private ImageView iv_smallvessels;;

    //心 脑
    private String[] mheartAndBrainCodeArr = new String[]{
            "AI-00000794","AI-00001179","AI-00000793"
            ,"AI-00000271","AI-00001212","AI-00000795","AI-00000003"
            ,"AI-00001176","AI-00001228","AI-00001213","AI-00000281"
            ,"AI-00000280","AI-00000002","AI-00001227","AI-00000281"
            ,"AI-00001208","AI-00000015","AI-00000354","AI-00000012","AI-00001150"
            ,"AI-00001227","AI-00000002","AI-00000207","AI-00000891"
            ,"AI-00001058","AI-00000892","AI-00000939","AI-00001056"};
    /**
     * Each code array lists the answer codes loaded for one group. getShowData picks the array by
     * DiseaseType, and getShowTips then looks up values by these same codes. A code that a branch
     * reads but that is absent from the returned map counts as neither Y nor equal, so its line is
     * left out.
     */
    private String[] meyeAndKidneyCodeArr = new String[]{
            "AI-00000281","AI-00000428","AI-00000280","AI-00000284"
            ,"AI-00000286","AI-00000283","AI-00000002","AI-00001208"
            ,"AI-00000015","AI-00000354","AI-00000012","AI-00001150"
            ,"AI-00001227","AI-00000289","AI-00000207","AI-00000891"
            ,"AI-00001058","AI-00000892"};
    //周围神经炎 足
    private String[] mneuritisAndFootCodeArr = new String[]{
            "AI-00001150","AI-00000300","AI-00000301","AI-00000002"
            ,"AI-00001227","AI-00000281","AI-00001208","AI-00000015","AI-00000354"
            ,"AI-00000012","AI-00000207","AI-00000891"
            ,"AI-00001058"
            ,"AI-00000892"};
    //胃
    private String[] mstomachCodeArr = new String[]{
            "AI-00001132","AI-00000002","AI-00001227"
            ,"AI-00000281","AI-00001208","AI-00000015","AI-00000354"
            ,"AI-00000012","AI-00001150","AI-00000012"
            ,"AI-00001134","AI-00001133"};
    //失眠
    private String[] mlosesleepCodeArr = new String[]{
            "AI-00001227","AI-00000281","AI-00000002"
            ,"AI-00001208","AI-00000015","AI-00000354","AI-00000012"
            ,"AI-00001150"};
    //代谢
    private String[] mmetabolismCodeArr = new String[]{
            "AI-00000381"
            ,"AI-00000318","AI-00000425","AI-00000426"
            ,"AI-00000428","AI-00000067","AI-00000068","AI-00000069"
            ,"AI-00000070","AI-00000173","AI-00000381","AI-00000318"
            ,"AI-00000425","AI-00000426","AI-00000428","AI-00000002"
            ,"AI-00001227"
            ,"AI-00000281",
            "AI-00001208"
            ,"AI-00000015","AI-00000354","AI-00000012"
            ,"AI-00001150","AI-00000268","AI-00000036","AI-00000037"
            ,"AI-00000207","AI-00000891","AI-00001058","AI-00000892"};
    //免疫
    private String[] mimmunityCodeArr = new String[]{
            "AI-00000002","AI-00001227"
            ,"AI-00000281",
            "AI-00001208","AI-00000015","AI-00000354"
            ,"AI-00000012","AI-00001150","AI-00000323"
            ,"AI-00000325","AI-00000425"};
    //骨头
    private String[] mboneCodeArr = new String[]{"AI-00000002","AI-00001227"
            ,"AI-00000281",
            "AI-00001208","AI-00000015","AI-00000354"
            ,"AI-00000012","AI-00001150","AI-00000323"
            ,"AI-00000325","AI-00000412","AI-00000425"};
    //胃2
    private String[] mstomach2CodeArr = new String[]{
             "AI-00000207","AI-00000891"
            ,"AI-00001058","AI-00000892"};
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that constructs the fragment. The two worker threads post here, so that every view change
     * happens on that thread rather than inside their run methods.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on the code the worker thread put in what; any other code is ignored.
            switch (msg.what) {
                case GETALLVALUE:
                    // The cast is unchecked. getAllValue is the only sender of GETALLVALUE and
                    // puts the result of getValueByItemCode into obj. If that result is null,
                    // every lookup in getShowTips reads as false, because isValueYes and
                    // isValueEqualTo both check for a null map.
                    HashMap<String, String> allCodeValue = (HashMap<String, String>) msg.obj;
                    getShowTips(allCodeValue);
                    break;
                case GETDISEASEINFOS:
                    List<TreeTaskDetail> diseaseInfos = (List<TreeTaskDetail>) msg.obj;
                    // A null or empty list ends the chain here: DiseaseType is not set, no icon
                    // changes and no answer values are loaded.
                    if (diseaseInfos != null && diseaseInfos.size() > 0) {
                        showDiseaseAndIcon(diseaseInfos);
                    }
                    break;
            }

        }
    };

    /**
     * Message codes shared by the worker threads and mhandler; they only need to differ from each
     * other.
     */
    private static final int GETALLVALUE = 900;
    private static final int GETDISEASEINFOS = 901;

    /**
     * Builds the plan for the group in DiseaseType from the answer map. Each branch first writes
     * numbered control principles into jt_control_principle. It then assembles PhasedMissionItem
     * entries, each a title plus an optional list of lines, in display order, and sets them on
     * lv_concrete_measure through a new adapter. Lines are added only when their codes hold:
     * isValueYes tests for a Y answer and isValueEqualTo tests a graded answer such as 1 to 6, so
     * a missing code always leaves its line out. A group number outside 1 to 9 sets nothing.
     */
    private void getShowTips(HashMap<String, String> allCodeValue) {
        // Group 1 comes from the heart and brain name lists in showDiseaseAndIcon. The first
        // principle is always present, and up to three more follow, each added when any code in
        // its set is Y.
        if (1 == DiseaseType) {
            ArrayList<String> control_principals = new ArrayList<>();
            control_principals.add("控制血糖、血压、血脂，阻止病情进展;");
            if (isValueYes("AI-00000794", allCodeValue) || isValueYes("AI-00001179", allCodeValue)) {
                control_principals.add("稳定斑块，避免斑块增大或破裂造成血管堵塞！");
            }
            if (isValueYes("AI-00000793", allCodeValue) || isValueYes("AI-00000271", allCodeValue) || isValueYes("AI-00001212", allCodeValue)) {
                control_principals.add("降脂溶栓，预防心梗、脑梗等意外事件！");
            }

            if (isValueYes("AI-00000795", allCodeValue) || isValueYes("AI-00000003", allCodeValue) || isValueYes("AI-00001176", allCodeValue) || isValueYes("AI-00001228", allCodeValue)
                    || isValueYes("AI-00001213", allCodeValue)) {
                control_principals.add("降脂溶栓，避免再发心脑血管意外！");
            }

            // Joins the principles as the index, a dot, the text and two newlines. With two items
            // this gives 1.A\n\n2.B\n\n, and the substring below strips the last two newlines to
            // leave 1.A\n\n2.B. The list always holds at least the first principle, so the string
            // is never empty here and the length-minus-two cut cannot go negative.
            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            // Items are added in screen order: diet, exercise (only when allowed), monitoring,
            // medication, a reminder to carry emergency medicine, and habits.
            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();
            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String salt = "";
            // Salt limit. AI-00000281 equal to 1 or 2, or AI-00000280 equal to N, gives the 6 g
            // line. Only when none of those holds does AI-00000281 equal to 3 give the 3 g line,
            // and otherwise there is no salt line. Tracing 281=3 with 280=N: the first test
            // already passes through 280, so the 6 g line is shown.
            if (isValueEqualTo("AI-00000281", allCodeValue, "1") || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000280", allCodeValue, "N")) {
                salt = "食盐＜【6克】/天；";
            } else if (isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                salt = "食盐＜【3克】/天；";
            }
            if (!TextUtils.isEmpty(salt)) {
                strings11.add(salt);
            }
            strings11.add("食用油＜25克/天。常吃W3多的油，可选择：亚麻籽油、核桃油、坚果、深海鱼油等；");
            strings11.add("不吃动物内脏、肥肉、动物油等胆固醇多的食物；");
            strings11.add("新鲜蔬菜500克/天。"
            );
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle("低盐、低脂、低胆固醇、高纤维饮食");
            phasedMissionItems.add(phasedMissionItem1);

            // The exercise item is added only when none of the four blocking answers holds
            // (AI-00001227 of 5 or 6, AI-00000281 of 2 or 3). In this group a blocked case simply
            // leaves the item out. When the item is added, its list can still be empty if none of
            // the five conditions below is true.
            if (!isValueEqualTo("AI-00001227", allCodeValue, "5") && !isValueEqualTo("AI-00001227", allCodeValue, "6")
                    && !isValueEqualTo("AI-00000281", allCodeValue, "2") && !isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
                ArrayList<String> strings111 = new ArrayList<>();
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                // AI-00001150 splits into two rules: value 1 gets the lower-limb warning here, and
                // values 2 to 6 get the wound-pressure line below. The rules are independent, so a
                // Y on AI-00000012 together with 1150=3 adds both lines.
                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }

            // The monitoring item always starts with the weight and index line; at most one of the
            // two checkup-interval lines follows.
            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            strings2.add("控制体重，定期检测血糖、血压、血脂等关键指标，并达标；");
            // The yearly and six-month lines exclude each other. A Y on AI-00000794 or AI-00001179
            // takes the yearly line even when one of the eight later codes is also Y.
            if (isValueYes("AI-00000794", allCodeValue) || isValueYes("AI-00001179", allCodeValue)) {
                strings2.add("至少【一年】检查1次心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。");
            } else if (isValueYes("AI-00000793", allCodeValue) || isValueYes("AI-00000271", allCodeValue) || isValueYes("AI-00001212", allCodeValue) || isValueYes("AI-00000795", allCodeValue)
                    || isValueYes("AI-00000003", allCodeValue) || isValueYes("AI-00001176", allCodeValue) || isValueYes("AI-00001228", allCodeValue) || isValueYes("AI-00001213", allCodeValue)) {
                strings2.add("至少【6个月】检查1次心电图、超声心动、脑彩超，必要时做冠脉造影、头颅CT等相关检查。");
            }

            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("定期监测");
            phasedMissionItems.add(phasedMissionItem3);

            // Medication has four fixed lines and a coenzyme line that needs a Y on AI-00000002;
            // that code also changes the item title.
            ArrayList<String> strings3 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem4 = new PhasedMissionItem();
            //用药
            String gxbKey = "保护血管、缓解症状";
            // The later override wins. When AI-00000002 and any of the eight codes are both Y, the
            // title is the second bracketed variant.
            if (isValueYes("AI-00000002", allCodeValue)) {
                gxbKey = "保护血管、【营养心肌】，缓解症状;";
            }
            if (isValueYes("AI-00000793", allCodeValue) || isValueYes("AI-00000271", allCodeValue) || isValueYes("AI-00001212", allCodeValue) || isValueYes("AI-00000795", allCodeValue)
                    || isValueYes("AI-00000003", allCodeValue) || isValueYes("AI-00001176", allCodeValue) || isValueYes("AI-00001228", allCodeValue) || isValueYes("AI-00001213", allCodeValue)) {
                gxbKey = "保护血管、【降脂溶栓】，缓解症状;";
            }
            strings3.add("保护血管内皮，增加血管弹性：蜂胶；");
            strings3.add("降脂，避免斑块扩大：纳豆红曲、他汀类降脂药等；");
            strings3.add("抑制血小板聚集，预防血管堵塞：阿司匹林；");
            if (isValueYes("AI-00000002", allCodeValue)) {
                strings3.add("增加心肌细胞能量：辅酶Q10。");
            }
            strings3.add("必要时做支架或搭桥手术。");
            phasedMissionItem4.setTitle(gxbKey);
            phasedMissionItem4.setList(strings3);
            phasedMissionItems.add(phasedMissionItem4);

            // A title-only item: setList is never called on it, so the adapter receives it with no
            // list of its own.
            PhasedMissionItem phasedMissionItem5 = new PhasedMissionItem();
            phasedMissionItem5.setTitle("随身携带硝酸甘油或速效救心丸");
            phasedMissionItems.add(phasedMissionItem5);

            // Habit lines: smoking, drinking (any of three codes) and mood are conditional, and
            // the line about triggers is always added, so this item never has an empty list.
            ArrayList<String> strings5 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem6 = new PhasedMissionItem();
            //其他
            if (isValueYes("AI-00000207", allCodeValue)) {
                strings5.add("戒烟");
            }
            if (isValueYes("AI-00000891", allCodeValue) || isValueYes("AI-00001058", allCodeValue) || isValueYes("AI-00000892", allCodeValue)) {
                strings5.add("戒酒");
            }
            if (isValueYes("AI-00000939", allCodeValue) || isValueYes("AI-00001056", allCodeValue)) {
                strings5.add("保持良好心态，避免情绪激动");
            }
            strings5.add("避免便秘、饱餐、寒冷刺激、熬夜等");

            phasedMissionItem6.setTitle("戒除不良习惯，避免诱发心脑血管意外的诱因");
            phasedMissionItem6.setList(strings5);
            phasedMissionItems.add(phasedMissionItem6);

            // Installs a new adapter over the list just built, so nothing from an earlier run of
            // getShowTips is kept; getActivity supplies the adapter's context.
            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));


        } else if (2 == DiseaseType) {
            // Group 2 comes from the eye and kidney name lists. Its two principles are fixed, so
            // the text is always items 1 and 2 with no conditions.
            ArrayList<String> control_principals = new ArrayList<>();
            control_principals.add("稳定血糖、血压，阻止病情进展;");
            control_principals.add("改善微循环，减少微血栓，缓解症状。");
            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();
            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            // The diet title gains the bracketed protein-limit phrase when AI-00000281 is 2 or 3,
            // or when AI-00000428 is Y.
            String title = "低糖、低盐、高维生素饮食;";
            if (isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3") || isValueYes("AI-00000428", allCodeValue)) {
                title = "低糖、低盐、高维生素饮食,【限制蛋白质摄入】";
            }
            strings11.add("主食吃什么、吃多少，参考管家推荐；");
            String salt = "";
            if (isValueEqualTo("AI-00000281", allCodeValue, "1") || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000280", allCodeValue, "N")) {
                salt = "食盐＜【6克】/天；";
            } else if (isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                salt = "食盐＜【3克】/天；";
            }
            if (!TextUtils.isEmpty(salt)) {
                strings11.add(salt);
            }

            strings11.add("食用油＜25克/天。");
            // Exactly one vegetable line is added: the bracketed variant for a Y on AI-00000284 or
            // AI-00000286, otherwise the plain one.
            if (isValueYes("AI-00000284", allCodeValue) || isValueYes("AI-00000286", allCodeValue)) {
                strings11.add("多吃蔬菜及粗杂粮，【尤其是黄绿色蔬菜】补充维生素C、B、【叶黄素】；");
            } else {
                strings11.add("多吃蔬菜及粗杂粮 ,补充维生素C、B；");
            }

            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);
            PhasedMissionItem phasedMissionItem22 = new PhasedMissionItem();
            ArrayList<String> strings22 = new ArrayList<>();
            // The water item exists only for a Y on AI-00000283. Otherwise it is not added at all,
            // unlike the water items of groups 6 and 7, which are always added.
            if (isValueYes("AI-00000283", allCodeValue)) {
                phasedMissionItem22.setTitle("控制饮水量");
                strings22.add("饮水量＜尿量");
                phasedMissionItem22.setList(strings22);
                phasedMissionItems.add(phasedMissionItem22);
            }

            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            // Unlike the other groups, a blocked case here adds an item titled 禁止运动 with no list.
            // The user sees that exercise is barred instead of the item disappearing.
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                phasedMissionItem2.setTitle("禁止运动");
                phasedMissionItems.add(phasedMissionItem2);
            } else {
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }

            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            strings2.add("定期检测血糖、血压等关键指标，并达标；");
            // Checkup interval, tested in this order: AI-00000281=1 gives 6 months, else
            // AI-00000280=N gives 12 months, else 281=2 gives 3 months, else 281=3 gives 1 month,
            // else no line. With 281=2 and 280=N, the N test comes first, so 12 months is chosen.
            String fixkidney0;
            if (isValueEqualTo("AI-00000281", allCodeValue, "1")) {
                fixkidney0 = "至少【6个月】检查一次【尿微量白蛋白】、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else if (isValueEqualTo("AI-00000280", allCodeValue, "N")) {
                fixkidney0 = "至少【12个月】检查一次【尿微量白蛋白】、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else if (isValueEqualTo("AI-00000281", allCodeValue, "2")) {
                fixkidney0 = "至少【3个月】检查一次【尿微量白蛋白】、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else if (isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                fixkidney0 = "至少【1个月】检查一次【尿微量白蛋白】、尿蛋白、肾功能、肾脏B超及眼底等相关检查。";
            } else {
                fixkidney0 = "";
            }
            if (!TextUtils.isEmpty(fixkidney0)) {
                strings2.add(fixkidney0);
            }

            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("定期监测");
            phasedMissionItems.add(phasedMissionItem3);

            ArrayList<String> strings3 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem4 = new PhasedMissionItem();
            //用药
            String gxbKey = "改善微循环，缓解症状";

            // The microcirculation line is always first. The lutein line needs a Y on AI-00000284
            // or AI-00000289, and the laser-surgery line needs a Y on AI-00000284 alone, so a Y on
            // 284 brings both.
            strings3.add("改善微循环：蜂胶、沙棘葛根；");

            if (isValueYes("AI-00000284", allCodeValue) || isValueYes("AI-00000289", allCodeValue)) {
                strings3.add("增加黄斑营养：叶黄素。");
            }
            if (isValueYes("AI-00000284", allCodeValue)) {
                strings3.add("必要时，做激光手术，阻断极易出血的新生血管。");
            }
            phasedMissionItem4.setTitle(gxbKey);
            phasedMissionItem4.setList(strings3);
            phasedMissionItems.add(phasedMissionItem4);

            // Every line of this habit item is conditional, so the item can be shown with an empty
            // list when no code holds.
            ArrayList<String> strings5 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem6 = new PhasedMissionItem();
            //其他
            if (isValueYes("AI-00000207", allCodeValue)) {
                strings5.add("戒烟");
            }
            if (isValueYes("AI-00000891", allCodeValue) || isValueYes("AI-00001058", allCodeValue) || isValueYes("AI-00000892", allCodeValue)) {
                strings5.add("戒酒");
            }
            if (isValueYes("AI-00000284", allCodeValue) || isValueYes("AI-00000286", allCodeValue)) {
                strings5.add("注意用眼卫生，避免剧烈运动、搬重物、用力咳嗽、便秘。");
            }
            if (isValueYes("AI-00000280", allCodeValue) || isValueYes("AI-00000428", allCodeValue)) {
                strings5.add("避免寒冷、避免劳累。");
            }


            phasedMissionItem6.setTitle("戒除不良习惯，日常注意养护");
            phasedMissionItem6.setList(strings5);
            phasedMissionItems.add(phasedMissionItem6);

            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        } else if (3 == DiseaseType) {
            // Group 3 comes from the peripheral-nerve and foot name lists. A third principle is
            // added for AI-00001150 of 2 to 5. The diet and exercise checks below use 2 to 6, so
            // 1150=6 gets the wound diet and exercise lines but not this principle.
            ArrayList<String> control_principals = new ArrayList<>();
            control_principals.add("稳定血糖、血压，阻止病情进展;");
            control_principals.add("改善微循环，减少微血栓，缓解症状。");
            if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                    || isValueEqualTo("AI-00001150", allCodeValue, "5")) {
                control_principals.add("提高免疫力，抗感染，促进伤口愈合。");

            }
            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();
            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String title = "低糖、高B族维生素饮食，忌辛辣;";
            strings11.add("主食吃什么、吃多少，参考管家推荐；");
            // The variable named salt carries a diet line here. Wound values 2 to 6 of AI-00001150
            // pick the protein line first. Only if that leaves it empty does a Y on AI-00000300 or
            // AI-00000301 pick the shorter B-vitamin line.
            String salt = "";
            if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4") ||
                    isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                salt = "常吃豆类、粗杂粮、鱼、精瘦肉、蛋等优质蛋白及B族维生素丰富的食物，促进伤口愈合；";
            }
            if (TextUtils.isEmpty(salt) && (isValueYes("AI-00000300", allCodeValue) || isValueYes("AI-00000301", allCodeValue))) {
                salt = "常吃豆类、粗粮、精瘦肉、蛋等B族维生素丰富的食物；";
            }
            if (!TextUtils.isEmpty(salt)) {
                strings11.add(salt);
            }
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);
            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            // The blocked branch is empty, so the exercise item is left out entirely for
            // AI-00001227 of 5 or 6, or AI-00000281 of 2 or 3.
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                //禁止运动
            } else {
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }


            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            strings2.add("定期检测血糖、血压等关键指标，并达标；");
            // Foot checkup interval: a Y on AI-00000012 gives six months and wins over a Y on
            // AI-00000300, which gives one year. With neither, only the two fixed lines remain.
            String fixkidney1 = "";
            if (isValueYes("AI-00000012", allCodeValue)) {
                fixkidney1 = "至少【6个月】做一次足部检查、下肢血管彩超、神经肌电图等检查。";
            } else if (isValueYes("AI-00000300", allCodeValue)) {
                fixkidney1 = "至少【1年】做一次足部检查、下肢血管彩超、神经肌电图等检查。";
            }
            if (!TextUtils.isEmpty(fixkidney1)) {
                strings2.add(fixkidney1);
            }
            strings2.add("每天洗脚后自己检查双脚，看有无干裂、伤口、鸡眼、胼胝等；");

            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("定期监测");
            phasedMissionItems.add(phasedMissionItem3);

            ArrayList<String> strings3 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem4 = new PhasedMissionItem();
            //用药
            String gxbKey = "改善微循环、营养神经，缓解症状";

            strings3.add("改善微循环：蜂胶、沙棘葛根；");
            strings3.add("营养神经：蜂王浆、硫辛酸、甲钴胺、复合维生素B等；");
            phasedMissionItem4.setTitle(gxbKey);
            phasedMissionItem4.setList(strings3);
            phasedMissionItems.add(phasedMissionItem4);

            ArrayList<String> strings5 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem6 = new PhasedMissionItem();
            //其他
            if (isValueYes("AI-00000207", allCodeValue)) {
                strings5.add("戒烟");
            }
            if (isValueYes("AI-00000891", allCodeValue) || isValueYes("AI-00001058", allCodeValue) || isValueYes("AI-00000892", allCodeValue)) {
                strings5.add("戒酒");
            }

            phasedMissionItem6.setTitle("戒除不良习惯");
            phasedMissionItem6.setList(strings5);
            phasedMissionItems.add(phasedMissionItem6);

            // Foot and skin care: a Y on AI-00000012 adds four foot-care lines, which come before
            // the skin line that is always present.
            ArrayList<String> strings7 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem7 = new PhasedMissionItem();

            //手脚保护
            if (isValueYes("AI-00000012", allCodeValue)) {
                strings7.add("每日用温水洗脚（水温＜40℃），白毛巾擦脚，注意擦干趾缝；");
                strings7.add("冬季注意脚的保温和防裂；");
                strings7.add("趾甲不要修剪过短，轻轻磨平边缘；");
                strings7.add("鞋子合脚，袜子无接缝，透气性好；");
            }

            strings7.add("皮肤干燥、皲裂、伤口，及时处理。");

            // The closing caution prefers the skin wording for a Y on AI-00000300 or AI-00000301,
            // and falls back to the foot wording for a Y on AI-00000012, so at most one of the two
            // is added.
            String fixkidney2 = "";
            if (isValueYes("AI-00000300", allCodeValue) || isValueYes("AI-00000301", allCodeValue)) {
                fixkidney2 = "洗漱不可太勤，避免搔抓皮肤。";
            }
            if (TextUtils.isEmpty(fixkidney2)) {
                if (isValueYes("AI-00000012", allCodeValue)) {
                    fixkidney2 = "洗漱不可太勤，避免搔抓足部。";
                }
            }
            if (!TextUtils.isEmpty(fixkidney2)) {
                strings7.add(fixkidney2);
            }

            phasedMissionItem7.setTitle("加强【足部、皮肤】护理");
            phasedMissionItem7.setList(strings7);
            phasedMissionItems.add(phasedMissionItem7);

            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));


        } else if (4 == DiseaseType) {
            // Group 4 comes from the bowel name list. Group 9 lights the same iv_stomach icon but
            // has its own branch below.
            ArrayList<String> control_principals = new ArrayList<>();
            control_principals.add("稳定血糖、调整肠道菌群，修复损伤的肠粘膜及神经，缓解症状。");
            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();
            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String title = "科学饮食";
            // The vegetable line needs a Y on AI-00001132, and the two diarrhoea lines need a Y on
            // AI-00001133. The water line closes the list in every case.
            if (isValueYes("AI-00001132", allCodeValue)) {
                strings11.add("蔬菜＞500克/天，增加膳食纤维摄入，促进肠道蠕动。");
            }
            if (isValueYes("AI-00001133", allCodeValue)) {
                strings11.add("如果吃海鲜、牛奶、白面等食物易发生腹泻，请远离。");
                strings11.add("避免生冷、油炸、辛辣食物，不吃隔夜食物。");
            }

            strings11.add("每日饮水量＞2000毫升");
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);

            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                //禁止运动
            } else {
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }


            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            // The three conditions overlap. A Y on AI-00001132 satisfies all of them and adds both
            // propolis lines plus the probiotic line. A Y on AI-00001134 alone adds the second and
            // third lines, and AI-00001133 alone adds only the probiotic line.
            if (isValueYes("AI-00001132", allCodeValue)) {
                strings2.add("改善微循环、营养神经：蜂胶；");
            }
            if (isValueYes("AI-00001132", allCodeValue) || isValueYes("AI-00001134", allCodeValue)) {
                strings2.add("改善微循环、营养神经：蜂胶（蜂胶还能消炎杀菌，防治腹泻）；");
            }
            if (isValueYes("AI-00001132", allCodeValue) || isValueYes("AI-00001134", allCodeValue) || isValueYes("AI-00001133", allCodeValue)) {
                strings2.add("调整肠道菌群：益生菌；");
            }
            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("修复胃肠神经、调整肠道菌群");
            phasedMissionItems.add(phasedMissionItem3);
            // A title-only reminder with no list set.
            PhasedMissionItem phasedMissionItem4 = new PhasedMissionItem();
            String gxbKey = "腹部保暖，避免受凉";
            phasedMissionItem4.setTitle(gxbKey);
            phasedMissionItems.add(phasedMissionItem4);

            // The bowel-habit item is always added, but its three lines depend on AI-00001132, so
            // without that Y it carries an empty list.
            ArrayList<String> strings5 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem6 = new PhasedMissionItem();
            //其他
            if (isValueYes("AI-00001132", allCodeValue)) {
                strings5.add("定时排便，增强排便反射。");
                strings5.add("必要时服用润肠通便的药物，或使用开塞露。");
                strings5.add("马桶周围安装把手，慢蹲慢起，不过度用力。");
            }

            phasedMissionItem6.setTitle("养成良好的排便习惯");
            phasedMissionItem6.setList(strings5);
            phasedMissionItems.add(phasedMissionItem6);

            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        } else if (5 == DiseaseType) {
            // Group 5 comes from the sleep name list. Its principle, diet, supplement and routine
            // lines are all fixed; only the exercise item depends on answers.
            ArrayList<String> control_principals = new ArrayList<>();
            control_principals.add("稳定血糖，营养脑神经，改善失眠。");
            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();
            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String title = "科学饮食";
            strings11.add("常吃核桃、莲子、百合等有养心安神作用的食物；");
            strings11.add("常吃红豆、腐竹、鱼、酸奶、小米、黑芝麻等色氨酸丰富的食物；");
            strings11.add("忌浓茶、咖啡、白酒。");
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);

            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3")) {
                //禁止运动
            } else {
                // Added first whenever exercise is allowed, so in this group the exercise list is
                // never empty.
                strings111.add("睡前2小时不做剧烈运动");
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }

            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            strings2.add("营养并调节脑部神经：蜂王浆。");
            strings2.add("安稳情绪，缓解紧张压力：B族维生素、褪黑素、谷维素。");
            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("营养脑细胞，安稳情绪");
            phasedMissionItems.add(phasedMissionItem3);

            ArrayList<String> strings5 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem6 = new PhasedMissionItem();
            //其他
            strings5.add("改善睡眠环境。");
            strings5.add("保持规律的作息时间。");
            strings5.add("调节情绪、缓解释放心理压力。");
            strings5.add("睡前做放松训练。");

            phasedMissionItem6.setTitle("规律作息，释放压力");
            phasedMissionItem6.setList(strings5);
            phasedMissionItems.add(phasedMissionItem6);

            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        } else if (6 == DiseaseType) {
            // Group 6 comes from both the blood-lipid and the uric-acid name lists. A Y on any of
            // AI-00000318, AI-00000425, AI-00000426 or AI-00000428 switches the single principle
            // to the wording that also names uric acid.
            ArrayList<String> control_principals = new ArrayList<>();

            String point = "控制体重、血糖、血脂、血压，避免加重血管病变；";
            if (isValueYes("AI-00000318", allCodeValue) || isValueYes("AI-00000425", allCodeValue) | isValueYes("AI-00000426", allCodeValue) | isValueYes("AI-00000428", allCodeValue)) {
                point = "控制体重、血糖、血脂、血压、尿酸，避免加重血管病变；";
            }
            control_principals.add(point);

            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();
            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            // The diet title uses the same four-code test to add the low-purine phrase.
            String title = "低糖、低脂、高纤维饮食";
            if (isValueYes("AI-00000318", allCodeValue) || isValueYes("AI-00000425", allCodeValue) | isValueYes("AI-00000426", allCodeValue) | isValueYes("AI-00000428", allCodeValue)) {
                title = "低糖、低脂、低嘌呤、高纤维饮食";
            }
            strings11.add("主食吃什么、吃多少，参考管家推荐；");
            strings11.add("食用油＜25克/天，不吃动物油；");
            // The meat limit appears only for a Y on AI-00000173 while the title is still the
            // default, that is, while none of the four uric-acid codes is Y. The equals check on
            // the title text ties this line to that earlier choice, so rewording either title
            // string changes this result.
            if (isValueYes("AI-00000173", allCodeValue)) {
                if ("低糖、低脂、高纤维饮食".equals(title)) {
                    strings11.add("肉≤100克/天，首选鱼肉、去皮鸡鸭肉；");
                }
            }
            strings11.add("新鲜蔬菜500克/天，粗粮≥1餐/天。");
            if (isValueYes("AI-00000318", allCodeValue) || isValueYes("AI-00000425", allCodeValue) || isValueYes("AI-00000426", allCodeValue) || isValueYes("AI-00000428", allCodeValue)) {
                strings11.add("忌吃动物内脏、肉汤、海鲜等高嘌呤食物！");
            }
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);

            // The water item is always added, but its single line needs the four-code test, so
            // otherwise it shows with an empty list.
            PhasedMissionItem phasedMissionItemw = new PhasedMissionItem();
            ArrayList<String> stringsw = new ArrayList<>();
            if (isValueYes("AI-00000318", allCodeValue) || isValueYes("AI-00000425", allCodeValue) || isValueYes("AI-00000426", allCodeValue) || isValueYes("AI-00000428", allCodeValue)) {
                stringsw.add("每天喝2500—3000毫升。");
            }
            phasedMissionItemw.setList(stringsw);
            phasedMissionItemw.setTitle("多饮水");
            phasedMissionItems.add(phasedMissionItemw);

            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            // Besides the four shared blocking answers, a Y on AI-00000425 also removes the
            // exercise item, as in groups 7 and 8.
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3") || isValueYes("AI-00000425", allCodeValue)) {
                //禁止运动
            } else {
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }


            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            // Monitoring text: AI-00000173 adds the lipid check, but a Y on any of the four
            // uric-acid codes replaces the whole string with the uric-acid version. When both
            // hold, only the uric-acid check is shown. The ECG line after it depends on
            // AI-00000173 alone.
            String jicance = "定期检测血糖、血压等关键指标，并达标；";
            if (isValueYes("AI-00000173", allCodeValue)) {
                jicance = "定期检测血糖、血压等关键指标，并达标；至少6个月检查一次血脂。";
            }
            if (isValueYes("AI-00000318", allCodeValue) || isValueYes("AI-00000425", allCodeValue) || isValueYes("AI-00000426", allCodeValue) || isValueYes("AI-00000428", allCodeValue)) {
                jicance = "定期检测血糖、血压等关键指标，并达标；至少6个月检查一次尿酸。";
            }
            strings2.add(jicance);
            if (isValueYes("AI-00000173", allCodeValue)) {
                strings2.add("至少每年检查一次心电图，超声心动、脑彩超");
            }
            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("定期监测");
            phasedMissionItems.add(phasedMissionItem3);

            // The protective line is fixed; the lipid and uric-acid medication lines reuse the
            // same tests as the monitoring text above.
            ArrayList<String> strings5 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem6 = new PhasedMissionItem();
            //用药
            strings5.add("保护血管：蜂胶；");
            if (isValueYes("AI-00000173", allCodeValue)) {
                strings5.add("降脂：纳豆红曲、鱼油、他汀类降脂药；");
            }
            if (isValueYes("AI-00000318", allCodeValue) || isValueYes("AI-00000425", allCodeValue) || isValueYes("AI-00000426", allCodeValue) || isValueYes("AI-00000428", allCodeValue)) {
                strings5.add("抑制尿酸合成，促进尿酸排泄：鲣鱼辣木、降尿酸药。");
            }
            phasedMissionItem6.setTitle("遵医嘱用药");
            phasedMissionItem6.setList(strings5);
            phasedMissionItems.add(phasedMissionItem6);

            // The final habit item can end up with an empty list when neither the smoking code nor
            // any drinking code is Y.
            ArrayList<String> stringsb = new ArrayList<>();
            PhasedMissionItem phasedMissionItemb = new PhasedMissionItem();
            //其他
            if (isValueYes("AI-00000207", allCodeValue)) {
                stringsb.add("戒烟");
            }
            if (isValueYes("AI-00000891", allCodeValue) || isValueYes("AI-00001058", allCodeValue) || isValueYes("AI-00000892", allCodeValue)) {
                stringsb.add("戒酒");
            }
            phasedMissionItemb.setTitle("戒除不良习惯");
            phasedMissionItemb.setList(stringsb);
            phasedMissionItems.add(phasedMissionItemb);

            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        } else if (7 == DiseaseType) {
            // Group 7 comes from the immunity name list. It has one fixed principle and fixed
            // nutrient and water items.
            ArrayList<String> control_principals = new ArrayList<>();

            String point = "严格控制血糖，提高免疫细胞活性，防止频繁感染。";
            control_principals.add(point);

            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();

            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String title = "补充营养素";
            strings11.add("提高免疫细胞活性：蜂胶；");
            strings11.add("补充优质蛋白及微量元素：蜂王浆；");
            strings11.add("主食吃什么、吃多少，参考管家推荐");
            strings11.add("适量摄入鱼肉、去皮鸡鸭肉、蛋、瘦肉等高蛋白食物");
            strings11.add("多吃蔬菜，尤其是黄绿色蔬菜，补充维生素C；");
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);
            PhasedMissionItem phasedMissionItemw = new PhasedMissionItem();
            ArrayList<String> stringsw = new ArrayList<>();
            stringsw.add("每天至少喝1500毫升水。");
            phasedMissionItemw.setList(stringsw);
            phasedMissionItemw.setTitle("多饮水");
            phasedMissionItems.add(phasedMissionItemw);

            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            // Exercise here is titled 加强运动 rather than 坚持运动; it has the same lines and the same
            // AI-00000425 block as groups 6 and 8.
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3")
                    || isValueYes("AI-00000425", allCodeValue)) {
                //禁止运动
            } else {
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }
                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("加强运动");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }


            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();

            // The oral-care lines need a Y on AI-00000323 or AI-00000325; the item is added even
            // when both are missing.
            if (isValueYes("AI-00000323", allCodeValue) || isValueYes("AI-00000325", allCodeValue)) {
                strings2.add("饭后使用漱口水，保持口腔清洁。");
                strings2.add("用蜂胶牙膏刷牙。");
            }
            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("改善口腔环境");
            phasedMissionItems.add(phasedMissionItem3);


            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        } else if (8 == DiseaseType) {
            // Group 8 comes from the bone name list. A Y on AI-00000412 adds the joint principle
            // as item 2.
            ArrayList<String> control_principals = new ArrayList<>();

            String point = "延缓骨质流失，加强日常防护，预防骨折。";
            control_principals.add(point);
            if (isValueYes("AI-00000412", allCodeValue)) {
                control_principals.add("保护关节，缓解疼痛。");
            }

            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();

            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String title = "补充骨关节营养，延缓骨量流失";
            // The joint line needs a Y on AI-00000412, and the bone-density line needs a Y on any
            // of AI-00001208, AI-00000015 or AI-00000354. Three general lines always follow, so
            // the list is never empty.
            if (isValueYes("AI-00000412", allCodeValue)) {
                strings11.add("缓解关节疼痛：硫酸软骨素、氨基葡萄糖。");
            }
            if (isValueYes("AI-00001208", allCodeValue)
                    || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                strings11.add("增加骨密度：乳钙、骨胶原。");
            }
            strings11.add("常吃含钙高食物，如：牛奶、豆制品、紫菜等。");
            strings11.add("每天户外晒太阳，至少30分钟。");
            strings11.add("低糖、低盐饮食。");
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);

            PhasedMissionItem phasedMissionItem2 = new PhasedMissionItem();
            ArrayList<String> strings111 = new ArrayList<>();
            if (isValueEqualTo("AI-00001227", allCodeValue, "5") || isValueEqualTo("AI-00001227", allCodeValue, "6")
                    || isValueEqualTo("AI-00000281", allCodeValue, "2") || isValueEqualTo("AI-00000281", allCodeValue, "3")
                    || isValueYes("AI-00000425", allCodeValue)) {
                //禁止运动
            } else {
                if (isValueYes("AI-00000002", allCodeValue)) {
                    strings111.add("运动量以微微出汗，但不感到疲劳为好。");
                }
                if (isValueYes("AI-00001208", allCodeValue) || isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                    strings111.add("不做爬楼、登山等负重运动。");
                }

                if (isValueYes("AI-00000012", allCodeValue) || isValueEqualTo("AI-00001150", allCodeValue, "1")) {
                    strings111.add("避免下肢参与高强度运动，如跑步、下蹲等。");
                }
                if (isValueEqualTo("AI-00001150", allCodeValue, "2") || isValueEqualTo("AI-00001150", allCodeValue, "3") || isValueEqualTo("AI-00001150", allCodeValue, "4")
                        || isValueEqualTo("AI-00001150", allCodeValue, "5") || isValueEqualTo("AI-00001150", allCodeValue, "6")) {
                    strings111.add("在伤口不受压的情况下适当运动，如：走10分钟，休息2~3分钟；");
                }
                if (isValueEqualTo("AI-00001227", allCodeValue, "1") || isValueEqualTo("AI-00001227", allCodeValue, "2") || isValueEqualTo("AI-00001227", allCodeValue, "3")
                        || isValueEqualTo("AI-00001227", allCodeValue, "4")) {
                    strings111.add("忌举重、搬重物、打球等高强度运动，并且头不能低于腰。");
                }
                phasedMissionItem2.setTitle("坚持运动，增加肌肉力量，降低摔倒风险");
                phasedMissionItem2.setList(strings111);
                phasedMissionItems.add(phasedMissionItem2);
            }


            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            // AI-00001208 adds the footwear line, and AI-00000015 or AI-00000354 adds the bathroom
            // line. The lifting and warmth line is always last.
            if (isValueYes("AI-00001208", allCodeValue)) {
                strings2.add("穿防滑鞋、使用助行器防止跌倒。");
            }
            if (isValueYes("AI-00000015", allCodeValue) || isValueYes("AI-00000354", allCodeValue)) {
                strings2.add("卫生间安装扶手、浴室放置防滑脚垫。");
            }
            strings2.add("不搬重物，做好关节保暖，如：带护膝等。");
            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("加强日常防护，防止骨折");
            phasedMissionItems.add(phasedMissionItem3);
            // A title-only item giving the bone-density check interval.
            PhasedMissionItem phasedMissionItemtest = new PhasedMissionItem();
            phasedMissionItemtest.setTitle("半年检测一次骨密度");
            phasedMissionItems.add(phasedMissionItemtest);
            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        } else if (9 == DiseaseType) {
            // Group 9 comes from the ulcer name list and is fixed apart from the smoking and
            // drinking lines, which here join the daily-care list instead of a separate habit
            // item.
            ArrayList<String> control_principals = new ArrayList<>();
            control_principals.add("按疗程用药，加强日常养护，促进胃黏膜修复。");
            String control_principle = "";
            for (int i = 0; i < control_principals.size(); i++) {
                control_principle += (i + 1) + "." + control_principals.get(i) + "\n\n";
            }
            if (!TextUtils.isEmpty(control_principle)) {
                jt_control_principle.setText(control_principle.substring(0, control_principle.length() - 2));
            }

            ArrayList<PhasedMissionItem> phasedMissionItems = new ArrayList<>();

            PhasedMissionItem phasedMissionItem1 = new PhasedMissionItem();
            ArrayList<String> strings11 = new ArrayList<>();
            String title = "遵医嘱、按疗程用药";
            strings11.add("根除幽门螺旋杆菌，可选择：阿莫西林、甲硝唑、克拉霉素等");
            strings11.add("抑制胃酸分泌，可选择：奥美拉唑、法莫替汀、氢氧化铝等。");
            strings11.add("保护胃黏膜，可选择：前列腺素E、枸橼酸铋等。");
            phasedMissionItem1.setList(strings11);
            phasedMissionItem1.setTitle(title);
            phasedMissionItems.add(phasedMissionItem1);

            ArrayList<String> strings2 = new ArrayList<>();
            PhasedMissionItem phasedMissionItem3 = new PhasedMissionItem();
            strings2.add("增强免疫力、修复胃黏膜：蜂胶（中华本草记载：蜂胶能促进组织细胞修复）。");
            strings2.add("调整肠道菌群：益生菌。");
            strings2.add("规律饮食、少吃多餐、细嚼慢咽。");
            strings2.add("严禁食用油炸、年糕、元宵等难消化食物。");
            strings2.add("忌生冷、辛辣的食物。");
            strings2.add("作息规律，保持心情舒畅，避免情绪波动。");
            if (isValueYes("AI-00000207", allCodeValue)) {
                strings2.add("戒烟");
            }
            if (isValueYes("AI-00000891", allCodeValue) || isValueYes("AI-00001058", allCodeValue) || isValueYes("AI-00000892", allCodeValue)) {
                strings2.add("戒酒");
            }
            phasedMissionItem3.setList(strings2);
            phasedMissionItem3.setTitle("加强日常养护，促进胃粘膜愈合，防止复发");
            phasedMissionItems.add(phasedMissionItem3);
            // Two title-only reminders close the plan.
            PhasedMissionItem phasedMissionItemtest = new PhasedMissionItem();
            phasedMissionItemtest.setTitle("一年复查一次胃镜或钡餐透视");
            phasedMissionItems.add(phasedMissionItemtest);
            PhasedMissionItem phasedMissionItemtest2 = new PhasedMissionItem();
            phasedMissionItemtest2.setTitle("出现腹痛加重、黑便等症状及时就医");
            phasedMissionItems.add(phasedMissionItemtest2);
            lv_concrete_measure.setAdapter(new PhasedMissionPhysicalMeasureAdapter(getActivity(), phasedMissionItems));

        }
    }

    /**
     * code 对应的值为 Y 时返回 true
     *
     * @param code
     * @param allCodeValue
     * @return
     */
    private boolean isValueYes(String code, HashMap<String, String> allCodeValue) {
        // Starts from the empty string, so a null map falls through to false without a lookup; a
        // missing key gives null and returns false at once. The comparison is exact and
        // case-sensitive, so y, Yes or a padded Y all return false.
        String codeValue = "";
        if (allCodeValue != null) {
            codeValue = allCodeValue.get(code);
        }
        if (codeValue == null) {
            return false;
        } else if (!TextUtils.isEmpty(codeValue)) {
            if ("Y".equals(codeValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same lookup rules as isValueYes, but compares against a value the caller gives,
     * which must not be null because equals is called on it. An empty stored value never matches.
     * Example: with the map {AI-00000281=2}, value 2 returns true and value 3 returns false.
     */
    private boolean isValueEqualTo(String code, HashMap<String, String> allCodeValue, String value) {
        String codeValue = "";
        if (allCodeValue != null) {
            codeValue = allCodeValue.get(code);
        }
        if (codeValue == null) {
            return false;
        } else if (!TextUtils.isEmpty(codeValue)) {
            if (value.equals(codeValue)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkCodeValue(String code, HashMap<String, String> allCodeValue) {
        String codeValue = "";
        if (allCodeValue != null) {
            codeValue = allCodeValue.get(code);
        }
        if (codeValue == null) {
            return false;
        } else if (!TextUtils.isEmpty(codeValue)) {

        }
        return false;
    }

    public PhasedMissionsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here. Both DAOs are fetched before getDisease starts a thread that uses them,
     * and initView binds every view before any handler message can write to one. Each time the
     * view is recreated, the whole load chain runs again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The archive DAO gets the activity as its context, while the task DAO gets the
        // application context from App.mApp.
        custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, getActivity());
        treeTaskDetailDao = DaoManager.getDao(TreeTaskDetailDao.class, App.mApp.getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_phased_missions, container, false);
        initView(view);
        getDisease();
        return view;
    }

    /**
     * Maps the group number to its code array and starts the value load. Any number outside 1 to
     * 9, including the default 0, starts nothing.
     */
    private void getShowData(int diseaseType) {
        if (1 == diseaseType) {
            getAllValue(mheartAndBrainCodeArr);
        } else if (2 == diseaseType) {
            getAllValue(meyeAndKidneyCodeArr);
        } else if (3 == diseaseType) {
            getAllValue(mneuritisAndFootCodeArr);
        } else if (4 == diseaseType) {
            getAllValue(mstomachCodeArr);
        } else if (5 == diseaseType) {
            getAllValue(mlosesleepCodeArr);
        } else if (6 == diseaseType) {
            getAllValue(mmetabolismCodeArr);
        } else if (7 == diseaseType) {
            getAllValue(mimmunityCodeArr);
        } else if (8 == diseaseType) {
            getAllValue(mboneCodeArr);
        } else if (9 == diseaseType) {
            getAllValue(mstomach2CodeArr);
        }
    }


    /**
     * Runs the archive query on a new thread, so the database read stays off the handler's thread,
     * then hands the map to mhandler as GETALLVALUE. The parameter is final so the anonymous
     * thread can capture it. It shadows the field of the same name, so the array actually queried
     * is whichever one getShowData passed.
     */
    private void getAllValue(final String[] mheartAndBrainCodeArr) {
        new Thread() {
            @Override
            public void run() {
                HashMap<String, String> valueByItemCode = null;
                try {
                    valueByItemCode = custArchiveValueOldDao.getValueByItemCode(mheartAndBrainCodeArr);
                    // Message.obtain takes a message from the platform pool; obj carries the map
                    // reference to the handler's thread.
                    Message message = Message.obtain();
                    message.what = GETALLVALUE;
                    message.obj = valueByItemCode;
                    mhandler.sendMessage(message);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Loads the disease entries on a new thread and posts them as GETDISEASEINFOS. A null result
     * sends nothing, and an empty list is sent but dropped by the handler.
     */
    private void getDisease() {

        new Thread() {
            @Override
            public void run() {
                List<TreeTaskDetail> treeTaskDetails;
                try {
                    treeTaskDetails = treeTaskDetailDao.queryByType9();
                    if (treeTaskDetails != null) {
                        Message message = Message.obtain();
                        message.what = GETDISEASEINFOS;
                        message.obj = treeTaskDetails;
                        mhandler.sendMessage(message);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * For each entry, tests its name against the comma-separated name lists of every group, shows
     * the matching icons and sets DiseaseType. It then joins all the names for display and starts
     * the value load for the final DiseaseType. It is only called with a non-empty list, which
     * keeps the trailing-separator cut below valid.
     */
    private void showDiseaseAndIcon(List<TreeTaskDetail> treeTaskDetails) {
        String show_diseaseName = "";

        // Each list is split on commas. String.split drops trailing empty strings, so a list such
        // as 糖尿病肾病, becomes a single entry and no empty candidate is produced. An empty candidate
        // would match every name, since every string contains the empty string.
        String heartName = "高血压,冠心病,心绞痛,心肌缺血,缺血性心肌病,心梗,冠心病术后";
        String brainName = "脑梗塞,脑出血,脑供血不足,短暂性脑缺血发作,脑动脉硬化,脑中风后遗症";
        String eyeName = "青光眼,白内障,黄斑变性,视网膜病变";
        String kindneyName = "糖尿病肾病,";
        String peripheralnerveName = "末梢神经炎,";
        String footName = "糖尿病足,";
        String stomachName1 = "便秘,便秘腹泻交替,腹泻";
        String losesleepName = "失眠,";
        String bfName = "总胆固醇,甘油三酯,低密度脂蛋白,血脂异常";
        String uaName = "尿酸,高尿酸,痛风,痛风结节,痛风性肾病,肾结石,腰围,体重,身高";
        String immuneName = "伤口不易愈合,皮肤长疖/痈,易感冒,易患尿路感染,易患阴道炎,口腔溃疡,牙周炎/牙龈炎,肿瘤";
        String boneName = "T值,骨质疏松,骨量减少";
        String stomachName2 = "消化性溃疡,";
        // For each name the group tests run in the fixed order 1 to 9, and every hit overwrites
        // DiseaseType, so the last hit wins. Example: the names 高血压 then 失眠 set 1 and then 5,
        // leaving 5. A single name matching both the bowel and the ulcer lists ends on 9.
        for (int i = 0; i < treeTaskDetails.size(); i++) {
            String name = treeTaskDetails.get(i).getName();
            String[] heartNamearr = heartName.split(",");
            String[] brainNamearr = brainName.split(",");
            for (int j = 0; j < heartNamearr.length; j++) {
                String c = heartNamearr[j];
                // Matching works in both directions: the name may contain the candidate (冠心病术后
                // contains 冠心病), or the candidate may contain the name (脑出 lies inside 脑出血). An
                // empty name is contained in every candidate, so it would light every icon and end
                // on group 9.
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 1;
                    iv_heart.setVisibility(View.VISIBLE);
                }
            }
            for (int j = 0; j < brainNamearr.length; j++) {
                String c = brainNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 1;
                    iv_brain.setVisibility(View.VISIBLE);
                }
            }
            String[] eyeNamearr = eyeName.split(",");
            String[] kindneyNamearr = kindneyName.split(",");
            for (int j = 0; j < eyeNamearr.length; j++) {
                String c = eyeNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 2;
                    iv_eye.setVisibility(View.VISIBLE);
                }
            }
            for (int j = 0; j < kindneyNamearr.length; j++) {
                String c = kindneyNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 2;
                    iv_kidney.setVisibility(View.VISIBLE);
                }
            }

            String[] peripheralnerveNamearr = peripheralnerveName.split(",");
            String[] footNamearr = footName.split(",");
            for (int j = 0; j < peripheralnerveNamearr.length; j++) {
                String c = peripheralnerveNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 3;
                    iv_peripheralnerve.setVisibility(View.VISIBLE);
                }
            }
            for (int j = 0; j < footNamearr.length; j++) {
                String c = footNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 3;
                    iv_foot.setVisibility(View.VISIBLE);
                }
            }

            // iv_stomach is shared by this bowel list and the ulcer list below, so the icon alone
            // does not show which of groups 4 and 9 was chosen.
            String[] stomachName1Namearr = stomachName1.split(",");
            for (int j = 0; j < stomachName1Namearr.length; j++) {
                String c = stomachName1Namearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 4;
                    iv_stomach.setVisibility(View.VISIBLE);
                }
            }
            String[] losesleepNamearr = losesleepName.split(",");
            for (int j = 0; j < losesleepNamearr.length; j++) {
                String c = losesleepNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 5;
                    iv_losesleep.setVisibility(View.VISIBLE);
                }
            }

            // The lipid and uric-acid lists both set group 6 but light different icons, iv_bf and
            // iv_ua.
            String[] bfNamearr = bfName.split(",");
            for (int j = 0; j < bfNamearr.length; j++) {
                String c = bfNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 6;
                    iv_bf.setVisibility(View.VISIBLE);
                }
            }

            String[] uaNamearr = uaName.split(",");
            for (int j = 0; j < uaNamearr.length; j++) {
                String c = uaNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 6;
                    iv_ua.setVisibility(View.VISIBLE);
                }
            }
            String[] immuneNamearr = immuneName.split(",");
            for (int j = 0; j < immuneNamearr.length; j++) {
                String c = immuneNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 7;
                    iv_immune.setVisibility(View.VISIBLE);
                }
            }
            String[] boneNamearr = boneName.split(",");
            for (int j = 0; j < boneNamearr.length; j++) {
                String c = boneNamearr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 8;
                    iv_bone.setVisibility(View.VISIBLE);
                }
            }
            String[] stomachName2arr = stomachName2.split(",");
            for (int j = 0; j < stomachName2arr.length; j++) {
                String c = stomachName2arr[j];
                if (name.contains(c) || c.contains(name)) {
                    DiseaseType = 9;
                    iv_stomach.setVisibility(View.VISIBLE);
                }
            }

            // The display keeps every name, matched or not, trimmed of surrounding spaces, while
            // the matching above used the untrimmed name. The two names 高血压 and 失眠 become 高血压、失眠、
            // here and lose the last separator below.
            show_diseaseName += name.trim() + "、";
        }
        // Removes the single trailing 、. The list is non-empty on this path, so the string has at
        // least that one character.
        show_diseaseName = show_diseaseName.substring(0, show_diseaseName.length() - 1);
        tv_phased_disease.setText(show_diseaseName);
        // DiseaseType is read only after every name is processed, so the plan shown is for the
        // last group matched, while the icons reflect every match.
        getShowData(DiseaseType);
    }

    /**
     * Binds each view by id from fragment_phased_missions. It runs inside onCreateView before any
     * background work starts, so the handler finds the views bound.
     */
    private void initView(View view) {
        iv_losesleep = (ImageView) view.findViewById(R.id.iv_losesleep);
        iv_brain = (ImageView) view.findViewById(R.id.iv_brain);
        iv_eye = (ImageView) view.findViewById(R.id.iv_eye);
        iv_bf = (ImageView) view.findViewById(R.id.iv_bf);
        iv_immune = (ImageView) view.findViewById(R.id.iv_immune);
        iv_greatvessels = (ImageView) view.findViewById(R.id.iv_greatvessels);
        iv_heart = (ImageView) view.findViewById(R.id.iv_heart);
        iv_stomach = (ImageView) view.findViewById(R.id.iv_stomach);
        iv_kidney = (ImageView) view.findViewById(R.id.iv_kidney);
        iv_ua = (ImageView) view.findViewById(R.id.iv_ua);
        iv_bone = (ImageView) view.findViewById(R.id.iv_bone);
        iv_foot = (ImageView) view.findViewById(R.id.iv_foot);
        iv_peripheralnerve = (ImageView) view.findViewById(R.id.iv_peripheralnerve);
        iv_smallvessels = (ImageView) view.findViewById(R.id.iv_smallvessels);
        tv_phased_disease = (TextView) view.findViewById(R.id.tv_phased_disease);
        jt_control_principle = (JustifyTextView) view.findViewById(R.id.jt_control_principle);
        lv_concrete_measure = (MyListView) view.findViewById(R.id.lv_concrete_measure);
    }
}
