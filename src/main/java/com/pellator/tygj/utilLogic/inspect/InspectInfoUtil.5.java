package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Mssjy;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds inspection-frequency beans for each indicator from cached disease arrays and the latest
 * values. Each builder returns null rather than an empty list when nothing applies.
 */
public class InspectInfoUtil extends BaseInspectInfo {

    private String[] nxgbArray;  // 脑血管病

    private String[] gxbArray;  // 冠心病

    private String[] tnbArray;  // 糖尿病

    private String[] mssjyDiseases;  // 末梢神经炎


    /**
     * Keyed by indicator code. When this map is null, the homocysteine check yields nothing.
     */
    private HashMap<String, String> valuesLatest;

    /**
     * Builds at most one bean from the latest homocysteine value. Returns null when there is no
     * value map, no value, no standard, or no elevated grade.
     */
    private List<InspectInfoBean> getHCYInspectInfo_hcyHigh(String itemName) {

        List<InspectInfoBean> beanList = null;


        // 1. 同型半胱氨酸降低心血管病风险的适应症
        String honmocy = null;
        if (valuesLatest != null) {
            honmocy = valuesLatest.get("AI-00001445");
        }

        if (!TextUtils.isEmpty(honmocy)) {

            HCYIndicatorStandard base = getBaseLogic(HCYIndicatorStandard.class);
            if (null != base) {
                // Any grade other than the four listed leaves frequency empty, and the method then
                // returns null.
                String relust = base.getRelust(honmocy);
                String frequency = "";
                String value = "";
                // A more severe grade gives a shorter interval: 30, 60, 90 or 180 days.
                if ("极重度升高".equals(relust)) {
                    frequency = "1次/30天";
                    value = "同型半胱氨酸极重度升高";
                } else if ("重度升高".equals(relust)) {
                    frequency = "1次/60天";
                    value = "同型半胱氨酸重度升高";
                } else if ("轻中度升高".equals(relust)) {
                    frequency = "1次/90天";
                    value = "同型半胱氨酸轻中度升高";
                } else if ("正常偏高".equals(relust)) {
                    frequency = "1次/180天";
                    value = "同型半胱氨酸正常偏高";
                }
                // An empty frequency means nothing matched, so callers get null, not an empty
                // list.
                if (!TextUtils.isEmpty(frequency)) {
                    beanList = new ArrayList<>();
                    InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                    beanList.add(bean);
                }
            }
        }
        return beanList;
    }

    private List<InspectInfoBean> getHCYInspectInfo_xy(String[] xyDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 2. 同型半胱氨酸降低血压的适应症
        if (null != xyDiseases && xyDiseases.length != 0) {

            String frequency = "";
            String value = "";
            // The first match in the chain wins. A trailing "！" marks the same diagnosis and maps
            // to the same value. If several grades are present, 1级 is reported because it is
            // checked first.
            if (isContain("高血压1级", xyDiseases) || isContain("高血压1级！", xyDiseases)) {
                frequency = "1次/180天";
                value = "高血压1级";
            } else if (isContain("高血压2级", xyDiseases) || isContain("高血压2级！", xyDiseases)) {
                frequency = "1次/180天";
                value = "高血压2级";
            } else if (isContain("高血压3级", xyDiseases) || isContain("高血压3级！", xyDiseases)) {
                frequency = "1次/180天";
                value = "高血压3级";
            }
            if (!TextUtils.isEmpty(frequency)) {
                beanList = new ArrayList<>();
                InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                beanList.add(bean);
            }
        }
        return beanList;
    }


    private List<InspectInfoBean> getHCYInspectInfo_Nxgb(String[] nxgbDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 3. 同型半胱氨酸降低脑血管病的相关适应症
        if (null != nxgbDiseases && nxgbDiseases.length != 0) {

            String frequency = "";
            String value = "";
            // Checked from confirmed diagnoses down to risk labels, and the first hit decides the
            // single value. "？" maps to very high risk and "高危" to high risk.
            if (isContain("脑中风后遗症", nxgbDiseases) || isContain("脑中风后遗症！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑中风后遗症";
            } else if (isContain("脑出血", nxgbDiseases) || isContain("脑出血！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑出血";
            } else if (isContain("脑梗塞", nxgbDiseases) || isContain("脑梗塞！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑梗塞";
            } else if (isContain("短暂性脑缺血发作", nxgbDiseases) || isContain("短暂性脑缺血发作！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "短暂性脑缺血发作";
            } else if (isContain("脑供血不足", nxgbDiseases) || isContain("脑供血不足！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑供血不足";
            } else if (isContain("脑动脉硬化", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病";
            } else if (isContain("脑血管病？", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(frequency)) {
                beanList = new ArrayList<>();
                InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                beanList.add(bean);
            }
        }
        return beanList;
    }


    private List<InspectInfoBean> getHCYInspectInfo_GXB(String[] gxbDiseases, String itemName) {


        List<InspectInfoBean> beanList = null;

        // 4. 同型半胱氨酸降低冠心病的相关适应症
        String frequency = "";
        String value = "";
        // Same chain as the CRP coronary check. Here the array reaches isContain even when it is
        // null or empty.
        if (isContain("冠心病术后", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病术后";
        } else if (isContain("心肌梗死", gxbDiseases) || isContain("心肌梗死！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌梗死";
        } else if (isContain("心绞痛", gxbDiseases) || isContain("心绞痛！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心绞痛";
        } else if (isContain("心肌缺血", gxbDiseases) || isContain("心肌缺血！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌缺血";
        } else if (isContain("冠心病", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病";
        } else if (isContain("冠心病？", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险极高";
        } else if (isContain("冠心病高危", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(frequency)) {
            beanList = new ArrayList<>();
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }


    private List<InspectInfoBean> getCRPInspectInfo(String itemName) {

        List<InspectInfoBean> beanList = null;

//        1. 有心脏病,1次/180天
        //  1. 有冠心病
        if (gxbArray == null) {
            Gxb gxb = getBaseLogic(Gxb.class);
            gxbArray = gxb.getManagerDiseases();
        }
        if (nxgbArray == null) {
            Nxgb nxgb = getBaseLogic(Nxgb.class);
            nxgbArray = nxgb.getManagerDiseases();
        }

        List<InspectInfoBean> beanList_gxb = getCRPInspectInfo_GXB(gxbArray, itemName);
        if (null != beanList_gxb && beanList_gxb.size() > 0) {
            // The coronary list becomes the result list itself, so the later addAll and add append
            // to it. At most three beans come out, in this order: coronary, then cerebrovascular,
            // then diabetes.
            beanList = beanList_gxb;
        }
//        2. 有脑血管病；1次/180天
        //  2. 有脑血管病
        List<InspectInfoBean> beanList_nxgb = getCRPInspectInfo_Nxgb(nxgbArray, itemName);
        if (null != beanList_nxgb && beanList_nxgb.size() > 0) {
            if (null == beanList) {
                beanList = new ArrayList<>();
            }
            beanList.addAll(beanList_nxgb);
        }

        // The diabetes array is loaded only after the two lookups above and is cached the same
        // way.
        if (tnbArray == null) {
            Tnb tnbUtil = getBaseLogic(Tnb.class);
            tnbArray = tnbUtil.getManagerDiseases();
        }
//        3. 有糖尿病。1次/180天
        String frequency = "";
        String value = "";
        // Either diabetes type, or "糖尿病！", adds one diabetes bean at 180 days.
        if (isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray) || isContain("糖尿病！", tnbArray)) {
            frequency = "1次/180天";
            value = "糖尿病";
        }
        if (!TextUtils.isEmpty(frequency)) {
            if (null == beanList) {
                beanList = new ArrayList<>();
            }
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * Same mapping as getHCYInspectInfo_Nxgb. Gives one bean at most, and null when the array is
     * null, empty or unmatched.
     */
    private List<InspectInfoBean> getCRPInspectInfo_Nxgb(String[] nxgbDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 有脑血管病
        if (null != nxgbDiseases && nxgbDiseases.length != 0) {

            String frequency = "";
            String value = "";
            if (isContain("脑中风后遗症", nxgbDiseases) || isContain("脑中风后遗症！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑中风后遗症";
            } else if (isContain("脑出血", nxgbDiseases) || isContain("脑出血！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑出血";
            } else if (isContain("脑梗塞", nxgbDiseases) || isContain("脑梗塞！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑梗塞";
            } else if (isContain("短暂性脑缺血发作", nxgbDiseases) || isContain("短暂性脑缺血发作！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "短暂性脑缺血发作";
            } else if (isContain("脑供血不足", nxgbDiseases) || isContain("脑供血不足！", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑供血不足";
            } else if (isContain("脑动脉硬化", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病";
            } else if (isContain("脑血管病？", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbDiseases)) {
                frequency = "1次/180天";
                value = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(frequency)) {
                beanList = new ArrayList<>();
                InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
                beanList.add(bean);
            }
        }
        return beanList;
    }


    /**
     * Same mapping as getHCYInspectInfo_GXB. Gives one bean at most, and null when nothing
     * matches.
     */
    private List<InspectInfoBean> getCRPInspectInfo_GXB(String[] gxbDiseases, String itemName) {

        List<InspectInfoBean> beanList = null;

        // 有冠心病
        String frequency = "";
        String value = "";
        if (isContain("冠心病术后", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病术后";
        } else if (isContain("心肌梗死", gxbDiseases) || isContain("心肌梗死！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌梗死";
        } else if (isContain("心绞痛", gxbDiseases) || isContain("心绞痛！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心绞痛";
        } else if (isContain("心肌缺血", gxbDiseases) || isContain("心肌缺血！", gxbDiseases)) {
            frequency = "1次/180天";
            value = "心肌缺血";
        } else if (isContain("冠心病", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病";
        } else if (isContain("冠心病？", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险极高";
        } else if (isContain("冠心病高危", gxbDiseases)) {
            frequency = "1次/180天";
            value = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(frequency)) {
            beanList = new ArrayList<>();
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * The array is cached like the others. A confirmed entry, with or without "！", takes priority
     * over the "？" suspected entry.
     */
    private List<InspectInfoBean> getNerveInspectInfo(String itemName) {


        if (mssjyDiseases == null) {
            Mssjy mssjy = getBaseLogic(Mssjy.class);
            mssjyDiseases = mssjy.getManagerDiseases();
        }

        List<InspectInfoBean> beanList = null;

        String frequency = "";
        String value = "";
        if (isContain("末梢神经炎", mssjyDiseases) || isContain("末梢神经炎！", mssjyDiseases)) {
            frequency = "1次/180天";
            value = "末梢神经炎";
        } else if (isContain("末梢神经炎？", mssjyDiseases)) {
            frequency = "1次/180天";
            value = "末梢神经炎风险极高";
        }
        if (!TextUtils.isEmpty(frequency)) {
            beanList = new ArrayList<>();
            InspectInfoBean bean = getInspectInfoBean(frequency, value, itemName);
            beanList.add(bean);
        }
        return beanList;
    }
}
