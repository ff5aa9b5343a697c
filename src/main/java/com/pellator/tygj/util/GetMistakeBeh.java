/*
 * Turns a map of observed values into a list of behaviour mistakes, each tagged with the person's
 * related diseases. getBehMistakeBeanList gets the mistake set from GetAllMistakes and loads the
 * person's diseases into allDisease through GetAllDiseaseOfPerson. For each mistake,
 * getMistakeArray then reads the disease-to-illness map from GetMistakesDiseaseIllMap and keeps
 * the diseases whose illnesses the person has. allDisease must be filled before getMistakeArray
 * runs.
 */
package com.pellator.tygj.util;

import com.pellator.tygj.bean.BehMistakeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 行为错误：
 * 根据表现值获得所有的行为错误，
 * 每个行为匹配本人所患的相关疾病
 */

public class GetMistakeBeh {

    Map<String, String> valueMap;
    /**
     * Shared with isContainName. It is replaced with an empty set when the lookup gives null, so
     * the later contains checks need no null test.
     */
    private HashSet<String> allDisease;

    /**
     * @param valueMap 传入表现数据
     */
    public GetMistakeBeh(Map<String, String> valueMap) {
        this.valueMap = valueMap;
    }

    /**
     * 取行为错误，并为每个行为匹配相关的疾病
     *
     * @return 行为错误和对应的疾病
     */
    public List<BehMistakeBean> getBehMistakeBeanList() {
        List<BehMistakeBean> beanList = null;
        // A null or empty value map, or finding no mistakes, yields null rather than an empty
        // list.
        if (valueMap == null || valueMap.size() == 0) {
            return null;
        }
        GetAllMistakes mistakes = new GetAllMistakes(valueMap);
        Set<String> allMistakeSet = mistakes.getAllMistakeSet();
        if (allMistakeSet == null || allMistakeSet.size() == 0) {
            return null;
        }

        GetAllDiseaseOfPerson util = LogicManagerUtil.getClassUtil(GetAllDiseaseOfPerson.class);
        allDisease = util.getAllDisease();
        if (allDisease == null) {
            allDisease = new HashSet<>();
        }
        beanList = new ArrayList<>();
        for (String mistake : allMistakeSet) {
            String diseaseName = getMistakeArray(mistake);
            BehMistakeBean bean = new BehMistakeBean();
            bean.setDiseaseName(diseaseName);
            bean.setMistake(mistake);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * Returns the matching disease names, each prefixed by a comma, for example ",A,B" when
     * diseases A and B match, or "" when none match. The order follows the map's key iteration.
     */
    private String getMistakeArray(String mistake) {
        String myDisName = "";
        GetMistakesDiseaseIllMap util = new GetMistakesDiseaseIllMap();
        Map<String, String[]> mapDisease = util.getMapDisease(mistake);
        if (mapDisease != null && mapDisease.size() != 0) {
            Set<String> disNameSet = mapDisease.keySet();
            for (String diseaseName : disNameSet) {
                String[] illNames = mapDisease.get(diseaseName);
                if (isContainName(illNames)) {
                    myDisName += "," + diseaseName;
                }
            }
        } else {
            myDisName = "";
        }
        return myDisName;
    }

    /**
     * Returns true as soon as one illness name is in allDisease. When allDisease is empty it
     * returns false without reading illNames; otherwise illNames must be non-null.
     */
    private boolean isContainName(String[] illNames) {
        boolean flag = false;
        if (allDisease.size() != 0) {
            for (String illName : illNames) {
                if (allDisease.contains(illName)) {
                    flag = true;
                    break;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }

}
