package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gzss;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Xz;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds recommended check cycles per project from the disease lists of the Gzss, Nxgb, Tnb and Xz
 * logic. Each list is fetched once and kept in its field for later calls.
 */
public class InspectInfoUtil extends BaseInspectInfo {
    private int age;
    /**
     * Stays null until first use. If getBaseLogic gives null, the lookup is tried again on the
     * next call.
     */
    private String[] gzssArray;
    private String[] nxgbArray;
    private String[] tnbArray;
    private String[] xzArray;

    /**
     * Returns a one-item list for the first matching bone density finding, or null when nothing
     * matches.
     */
    private List<InspectInfoBean> getBMDInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = null;
        //骨密度检查
        if (gzssArray == null) {
            Gzss gzss = getBaseLogic(Gzss.class);
            if (gzss != null)
                gzssArray = gzss.getManagerDiseases();
        }
        // A null list and an empty list are handled alike: both return null, not an empty list, so
        // callers must check for null.
        if (gzssArray == null || gzssArray.length == 0)
            return beanList;

        String suggestContent = "";
        String suggestCycle = "";
        // The branches run from most to least severe, so only the worst finding sets the cycle.
        // Every level uses 180 days except the high-risk one, which uses 360 days.
        if (isContain("严重骨质疏松", gzssArray) || isContain("严重骨质疏松！", gzssArray)) {
            suggestContent = "严重骨质疏松";
            suggestCycle = "1次/180天";
        } else if (isContain("骨质疏松", gzssArray) || isContain("骨质疏松！", gzssArray)) {
            suggestContent = "骨质疏松";
            suggestCycle = "1次/180天";
        } else if (isContain("骨质疏松？", gzssArray)) {
            suggestContent = "骨质疏松风险极高";
            suggestCycle = "1次/180天";
        } else if (isContain("骨量减少", gzssArray) || isContain("骨量减少！", gzssArray)) {
            suggestContent = "骨量低下";
            suggestCycle = "1次/180天";
        } else if (isContain("骨质疏松高危", gzssArray)) {
            suggestContent = "骨质疏松风险高";
            suggestCycle = "1次/360天";
        }
        // An empty cycle means no branch matched.
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        return  beanList;
    }

    /**
     * Joins the results of the four sources in a fixed order. The list may hold several beans for
     * the same project, and it stays null only if every source returns null.
     */
    private List<InspectInfoBean> getBloodFatInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = null;

        List<InspectInfoBean> beanList_gxb = getBloodFatByGxb(projectName);
        if (beanList_gxb != null) {
            beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_gxb);
        }

        List<InspectInfoBean> beanList_nxgb = getBloodFatByNxgb(projectName);
        if (beanList_nxgb != null) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_nxgb);
        }

        List<InspectInfoBean> beanList_highValue = getBloodFatByHigh(projectName);
        if (beanList_highValue != null) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_highValue);
        }

        List<InspectInfoBean> beanList_ByTnb = getBloodFatByTnb(projectName);
        if (beanList_ByTnb != null) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            beanList.addAll(beanList_ByTnb);
        }

        return beanList;
    }

    /**
     * 根据糖尿病判断血脂筛查频率
     */
    private List<InspectInfoBean> getBloodFatByTnb(String projectName) {
        List<InspectInfoBean> beanList = null;
        if (tnbArray == null) {
            Tnb tnbUtil = getBaseLogic(Tnb.class);
            if (tnbUtil != null)
                tnbArray = tnbUtil.getManagerDiseases();
        }
        if (tnbArray == null || tnbArray.length == 0)
            return beanList;

        String suggestCycle = "";
        String suggestContent = "";
        if (isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray)
                || isContain("糖尿病！", tnbArray)) {
            // Age 80 itself still gets the 180-day cycle. Only ages over 80 move to 360 days.
            if (age > 80) {
                suggestCycle = "1次/360天";
                suggestContent = "糖尿病";
            } else {
                suggestCycle = "1次/180天";
                suggestContent = "糖尿病";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * 根据高血脂判断血脂筛查频率
     */
    private List<InspectInfoBean> getBloodFatByHigh(String projectName) {
        // Checks HDL, LDL, triglycerides and cholesterol independently. Each adds at most one
        // bean, so one call can return up to four.
        List<InspectInfoBean> beanList = null;
        if (xzArray == null) {
            Xz xz = getBaseLogic(Xz.class);
            if (xz != null)
                xzArray = xz.getManagerDiseases();
        }
        if (xzArray == null || xzArray.length == 0)
            return beanList;

        String suggestCycle = "";
        String suggestContent = "";

        //高密度脂蛋白低
        if (isContain("高密度脂蛋白低！", xzArray)) {
            // Age bands are: under 60 gets 90 days, 60 to 80 inclusive gets 180 days, and over 80
            // gets 360 days.
            if (age < 60) {
                suggestContent = "高密度脂蛋白低";
                suggestCycle = "1次/90天";
            } else if (age <= 80) {
                suggestContent = "高密度脂蛋白低";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "高密度脂蛋白低";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }


        //低密度脂蛋白升高
        suggestCycle = "";
        suggestContent = "";
        // Within each group the else-if order keeps only the most severe level.
        if (isContain("低密度脂蛋白中重度升高！", xzArray)) {
            // There is no over-80 band here. Anyone 60 or older gets 180 days.
            if (age < 60) {
                suggestContent = "低密度脂蛋白中重度升高";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "低密度脂蛋白中重度升高";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("低密度脂蛋白轻度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "低密度脂蛋白轻度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "低密度脂蛋白轻度升高";
                suggestCycle = "1次/360天";
            }
        } else if (isContain("低密度脂蛋白正常偏高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "低密度脂蛋白正常偏高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "低密度脂蛋白正常偏高";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        //甘油三酯升高
        suggestCycle = "";
        suggestContent = "";
        // Severe triglycerides use 90 days up to and including age 80, not the under-60 cut used
        // by the other groups.
        if (isContain("甘油三酯重度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "甘油三酯重度升高";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "甘油三酯重度升高";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("甘油三酯中度升高！", xzArray)) {
            if (age < 60) {
                suggestContent = "甘油三酯中度升高";
                suggestCycle = "1次/90天";
            } else if (age <= 80) {
                suggestContent = "甘油三酯中度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "甘油三酯中度升高";
                suggestCycle = "1次/360天";
            }
        } else if (isContain("甘油三酯轻度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "甘油三酯轻度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "甘油三酯轻度升高";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        //胆固醇升高
        suggestCycle = "";
        suggestContent = "";
        if (isContain("胆固醇中重度升高！", xzArray)) {
            if (age < 60) {
                suggestContent = "胆固醇中重度升高";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "胆固醇中重度升高";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("胆固醇轻度升高！", xzArray)) {
            if (age <= 80) {
                suggestContent = "胆固醇轻度升高";
                suggestCycle = "1次/180天";
            } else {
                suggestContent = "胆固醇轻度升高";
                suggestCycle = "1次/360天";
            }
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            if (beanList == null)
                beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }

        //高血脂
        if (beanList == null) {
            // The general hyperlipidemia entry is considered only when none of the specific items
            // above produced a bean, so it never appears beside them.
            suggestCycle = "";
            suggestContent = "";
            if (isContain("高血脂(血脂异常)", xzArray)) {
                if (age < 60) {
                    suggestContent = "高血脂";
                    suggestCycle = "1次/90天";
                } else if (age <= 80) {
                    suggestContent = "高血脂";
                    suggestCycle = "1次/180天";
                } else {
                    suggestContent = "高血脂";
                    suggestCycle = "1次/360天";
                }
            }
            if (!TextUtils.isEmpty(suggestCycle)) {
                beanList = new ArrayList<InspectInfoBean>();
                InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
                beanList.add(bean);
            }
        }
        return  beanList;
    }

    /**
     * 根据脑血管病判断血脂筛查频率
     */
    private List<InspectInfoBean> getBloodFatByNxgb(String projectName) {
        // The first matching stroke-related finding wins. Each name is checked together with its
        // variant ending in "！".
        List<InspectInfoBean> beanList = null;
        if (nxgbArray == null) {
            Nxgb nxgb = getBaseLogic(Nxgb.class);
            if (nxgb != null)
                nxgbArray = nxgb.getManagerDiseases();
        }
        if (nxgbArray == null || nxgbArray.length == 0)
            return beanList;

        String suggestContent = "";
        String suggestCycle = "";
        if (isContain("脑中风后遗症", nxgbArray) || isContain("脑中风后遗症！", nxgbArray)) {
            // Under 60 gets 90 days. Age 60 and older, including over 80, gets 180 days.
            if (age < 60) {
                suggestContent = "脑中风后遗症";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑中风后遗症";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑出血", nxgbArray) || isContain("脑出血！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑出血";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑出血";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑梗塞", nxgbArray) || isContain("脑梗塞！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑梗塞";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑梗塞";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("短暂性脑缺血发作", nxgbArray) || isContain("短暂性脑缺血发作！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "短暂性脑缺血发作";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "短暂性脑缺血发作";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑供血不足", nxgbArray) || isContain("脑供血不足！", nxgbArray)) {
            if (age < 60) {
                suggestContent = "脑供血不足";
                suggestCycle = "1次/90天";
            } else {
                suggestContent = "脑供血不足";
                suggestCycle = "1次/180天";
            }
        } else if (isContain("脑动脉硬化", nxgbArray)) {
            suggestContent = "脑动脉硬化";
            suggestCycle = "1次/180天";
        } else if (isContain("脑血管病", nxgbArray)) {
            suggestContent = "脑血管病";
            suggestCycle = "1次/180天";
        } else if (isContain("脑血管病？", nxgbArray)) {
            suggestContent = "脑血管病风险极高";
            suggestCycle = "1次/180天";
        } else if (isContain("脑血管病高危", nxgbArray)) {
            suggestContent = "脑血管病风险高";
            suggestCycle = "1次/180天";
        }
        if (!TextUtils.isEmpty(suggestCycle)) {
            beanList = new ArrayList<InspectInfoBean>();
            InspectInfoBean bean = getInspectInfoBean(suggestCycle, suggestContent, projectName);
            beanList.add(bean);
        }
        return  beanList;
    }
}
