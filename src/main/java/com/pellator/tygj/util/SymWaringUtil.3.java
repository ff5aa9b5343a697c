package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.bean.SymBean;
import com.pellator.tygj.utilLogic.disease.Tnbsb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SymWaringUtil {
    // model界面保存的值
    Map<String, String> valueMap;

    // 肾病 肾病分期加重，对应症状体征加重提醒
    private SymBean getKidneyWaring() {
        // Returns null when the disease util or its disease list is missing, when no stage below
        // matches, or when none of that stage's symptoms is flagged.
        SymBean resBean = null;
        Tnbsb diseaseUtil = DiseaseManagerUtil.getDiseaseUtil(Tnbsb.class);
        if (diseaseUtil == null)
            return null;
        String[] disease = diseaseUtil.getManagerDiseases();
        if (disease == null || disease.length == 0)
            return null;
        // Stages are tried from 5 down to 3 and only the first matching branch runs, so a list
        // naming several stages is judged by the highest one.
        if (isHave(disease, "糖尿病肾病5期") || isHave(disease, "糖尿病肾病5期！")) {
            // syms, symName, consult and knowledges are index-aligned; each must have at least
            // syms.length entries or the loop throws.
            String[] syms = new String[]{"AI-00001226", "AI-00000321", "AI-00000451", "AI-00000361",
                    "AI-00001494"};
            String[] symName = new String[]{"少尿", "疲乏、嗜睡", "抽筋", "心慌、胸闷","呼吸困难"};
            String[] consult = new String[]{"肾病出现少尿、甚至无尿，常提示肾功能衰竭，病情危重，应立即就医，积极治疗。",
                    "肾病患者出现疲乏、嗜睡，多为肾病晚期精神、神经系统表现，应及时就医。",
                    "肾病出现抽筋，提示骨钙流失过多，血钙低，应尽早就医。",
                    "肾病出现胸闷气短，常提示合并心衰，应及时就医，遵医嘱治疗，纠正心衰。",
                    "肾病出现呼吸困难，常提示合并心衰，应及时就医，并遵医嘱治疗，纠正心衰。"};
            String[] knowledges = new String[]{"肾病出现少尿，小心肾功能衰竭！",
                    "没精神没力气？都是肾病惹的祸！","肾病需警惕腿抽筋！", "肾病+心血管问题，你得这么做！", "肾病+心血管问题，你得这么做！"};

            String symNamesStr = "";
            List<String> consultList = new ArrayList<>();
            // A set, so the shared article title of the last two symptoms is added once; iteration
            // order is not symptom order.
            Set<String> knowledgeSet = new HashSet<>();

            String value;
            for (int i = 0; i < syms.length; i++) {
                // valueMap must be set before this runs. A missing key gives null, which matches
                // none of the flags, so that symptom is skipped.
                value = valueMap.get(syms[i]);
                if ("Y".equals(value) || "1".equals(value) || "4".equals(value)) {
                    symNamesStr += symName[i] + "、";
                    consultList.add(consult[i]);
                    if (knowledges[i] != null) knowledgeSet.add(knowledges[i]);
                }
            }

            if (!TextUtils.isEmpty(symNamesStr)) {
                // Drops the trailing separator, e.g. "少尿、抽筋、" becomes "少尿、抽筋".
                symNamesStr = symNamesStr.substring(0, symNamesStr.length() - 1);
                resBean = new SymBean();
                resBean.setSymNames(symNamesStr);
                // Stage 5 always uses this text; unlike stages 4 and 3, it is not changed when 少尿
                // is flagged.
                resBean.setAssess("肾病加重了");
                resBean.setKnowledge(consultList);
                resBean.setArticleSet(knowledgeSet);
            }
        } else if (isHave(disease, "糖尿病肾病4期") || isHave(disease, "糖尿病肾病4期！")) {
            String[] syms = new String[]{"AI-00001226", "AI-00001493", "AI-00000321", "AI-00000452"};
            String[] symName = new String[]{"少尿", "下肢水肿", "疲乏、嗜睡", "厌食、食欲不振"};
            String[] consult = new String[]{"肾病出现少尿，甚至无尿，常提示肾功能衰竭，病情危重，应立即就医，积极治疗。",
                    "肾病患者一旦出现水肿或水肿加重，多提示肾病进展加重，水钠潴留，肾功能失代偿，应及时肾内科就医。",
                    "肾病患者出现疲乏、嗜睡，多为肾病晚期精神、神经系统表现，应尽早就医。",
                    "肾病出现厌食、食欲不振，常提示肾病进展加重，可能已进入极重度高，应立即肾内科就医治疗。"};
            String[] knowledges = new String[]{"肾病出现少尿，小心肾功能衰竭！",
                    "有这几个重要信号，肾病可能加重了！","没精神没力气？都是肾病惹的祸！", "厌食、食欲不振？警惕肾病加重！"};

            String symNamesStr = "";
            List<String> consultList = new ArrayList<>();
            Set<String> knowledgeSet = new HashSet<>();

            String value;
            for (int i = 0; i < syms.length; i++) {
                value = valueMap.get(syms[i]);
                if ("Y".equals(value) || "1".equals(value) || "4".equals(value)) {
                    symNamesStr += symName[i] + "、";
                    consultList.add(consult[i]);
                    if (knowledges[i] != null) knowledgeSet.add(knowledges[i]);
                }
            }

            if (!TextUtils.isEmpty(symNamesStr)) {
                String assess = "肾病加重了";
                symNamesStr = symNamesStr.substring(0, symNamesStr.length() - 1);
                // Any selection that includes 少尿 replaces the default assessment.
                if (symNamesStr.contains("少尿")) {
                    assess = "极有可能出现肾功能衰竭";
                }
                resBean = new SymBean();
                resBean.setSymNames(symNamesStr);
                resBean.setAssess(assess);
                resBean.setKnowledge(consultList);
                resBean.setArticleSet(knowledgeSet);
            }
        } else if (isHave(disease, "糖尿病肾病3期") || isHave(disease, "糖尿病肾病3期！")) {
            String[] syms = new String[]{"AI-00001493", "AI-00001226"};
            String[] symName = new String[]{"下肢水肿", "少尿"};
            String[] consult = new String[]{"肾病患者一旦出现水肿或水肿加重，多提示肾病进展加重，水钠潴留，肾功能失代偿，应及时肾内科就医。",
                    "肾病出现少尿，甚至无尿，常提示肾功能衰竭，病情危重，应立即就医，积极治疗。"};
            String[] knowledges = new String[]{"有这几个重要信号，肾病可能加重了！",
                    "肾病出现少尿，小心肾功能衰竭！"};

            String symNamesStr = "";
            List<String> consultList = new ArrayList<>();
            Set<String> knowledgeSet = new HashSet<>();

            String value;
            for (int i = 0; i < syms.length; i++) {
                value = valueMap.get(syms[i]);
                if ("Y".equals(value) || "1".equals(value) || "4".equals(value)) {
                    symNamesStr += symName[i] + "、";
                    consultList.add(consult[i]);
                    if (knowledges[i] != null) knowledgeSet.add(knowledges[i]);
                }
            }

            if (!TextUtils.isEmpty(symNamesStr)) {
                String assess = "肾病加重了";
                symNamesStr = symNamesStr.substring(0, symNamesStr.length() - 1);
                if (symNamesStr.contains("少尿")) {
                    assess = "极有可能出现肾功能衰竭";
                }
                resBean = new SymBean();
                resBean.setSymNames(symNamesStr);
                resBean.setAssess(assess);
                resBean.setKnowledge(consultList);
                resBean.setArticleSet(knowledgeSet);
            }
        }
        return resBean;
    }

}
