package com.pellator.tygj.util;

import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HealthDiseaseUtils {

    private List<HealthDisease> diseaseList = new ArrayList<>();

    //问卷和健康档案数据集合
    private Map<String, CustArchiveValueOld> codeValue;

    public HealthDiseaseUtils(Map<String, CustArchiveValueOld> codeValue) {
        this.codeValue = codeValue;
    }

    /**
     * Rebuilds the list on every call and returns the same internal list, so a later call clears
     * and refills what an earlier caller holds.
     */
    public List<HealthDisease> getCurrentDisease() {
        diseaseList.clear();
        initDisease();
        // Walks backwards so removing an item does not shift the ones still to be checked.
        for (int i = diseaseList.size() - 1; i >= 0; i--) {
            HealthDisease health = diseaseList.get(i);
            if ("AI-00001132".equals(health.getCode())
                    || "AI-00001133".equals(health.getCode())
                    || "AI-00001134".equals(health.getCode())
                    || "AI-00001131".equals(health.getCode())) {
                // Every code built by initDisease needs an entry in codeValue, or this throws a
                // NullPointerException.
                String highestBlood = codeValue.get(health.getCode()).getValue();
                if ("1".equals(highestBlood)
                        || "2".equals(highestBlood)
                        || "3".equals(highestBlood)) {
                    health.setEnumValue(highestBlood);
                    continue;
                }
            } else {
                String str = codeValue.get(health.getCode()).getValue();
                if (health.isEnum()) {
                    // Enum items are kept only when the stored answer equals their expected value.
                    if (health.getEnumValue().equals(str)) {
                        continue;
                    }
                } else {
//					这里无腹痛
                    if ("AI-00000543".equals(health.getCode()) && "无腹痛".equals(health.getName())) {
                        if ("N".equals(str)) {
                            continue;
                        }
//						其他的
                    } else {
                        if ("Y".equals(str)) {
                            continue;
                        }
                    }
                }
            }
            diseaseList.remove(health);
        }

        //按疾病所在部位分类进行排序
        TreeMap<String, List<HealthDisease>> map = new TreeMap<String, List<HealthDisease>>();
        map.put("心脏", new ArrayList<HealthDisease>());
        map.put("脑部", new ArrayList<HealthDisease>());
        map.put("眼部", new ArrayList<HealthDisease>());
        map.put("肾脏", new ArrayList<HealthDisease>());
        map.put("周围神经", new ArrayList<HealthDisease>());
        map.put("植物神经", new ArrayList<HealthDisease>());
        map.put("便秘", new ArrayList<HealthDisease>());
        map.put("腹泻", new ArrayList<HealthDisease>());
        map.put("足部", new ArrayList<HealthDisease>());
        map.put("骨", new ArrayList<HealthDisease>());
        map.put("血液", new ArrayList<HealthDisease>());
        map.put("消化道", new ArrayList<HealthDisease>());
        map.put("免疫力", new ArrayList<HealthDisease>());
        if (diseaseList != null && diseaseList.size() > 0) {
            for (int i = 0; i < diseaseList.size(); i++) {
                String txt = diseaseList.get(i).getLocation();
                // Each location must be one of the keys above, or list is null and add throws.
                List<HealthDisease> list = map.get(txt);
                list.add(diseaseList.get(i));
            }
            diseaseList.clear();
            //			把疾病按部位分类遍历添加
            Set set = map.entrySet();
            Iterator ite = set.iterator();
            while (ite.hasNext()) {
                Map.Entry<String, List<HealthDisease>> entry = (Map.Entry<String, List<HealthDisease>>) ite.next();
                List<HealthDisease> list = entry.getValue();
                if (list != null && list.size() > 0) {
                    diseaseList.addAll(list);
                }
            }
        }
        return diseaseList;
    }
}
