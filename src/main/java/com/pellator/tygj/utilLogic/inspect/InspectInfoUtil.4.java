package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gns;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;
import com.pellator.tygj.utilLogic.disease.Tnb;
import com.pellator.tygj.utilLogic.disease.Tnbsb;
import com.pellator.tygj.utilLogic.disease.Xhxky;
import com.pellator.tygj.utilLogic.disease.Xy;

import java.util.ArrayList;
import java.util.List;

/*
 * Builds the lists of inspection reminders for several projects, based on each disease's
 * managed sub-conditions and the patient's age.
 */
public class InspectInfoUtil extends BaseInspectInfo {
    //患者的年龄
    private int age;

    // 糖尿病肾病的管理诊断
    private String[] tnbsbArray;

    // 高血压的管理诊断
    private String[] xyArray;

    /**
     * 尿微量白蛋白采集
     * @param projectName
     * 项目名称
     * @return 检查提醒列表
     */
    private List<InspectInfoBean> getUAEInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = new ArrayList<>();

        InspectInfoBean bean;
        String cycle = "";
        String zd = "";
        // 糖尿病肾病 如果存在3期 按年龄确定周期
        if (null == tnbsbArray) {
            // The managed-diagnosis arrays are loaded lazily and cached on this instance, so every
            // method here shares one lookup per disease. A non-null empty array is kept and never
            // reloaded, while a null result is fetched again on the next call.
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        // The branches run from most to least severe, and only the first match sets the cycle, so
        // each disease adds at most one reminder. A "！" variant of a diagnosis counts the same as
        // the plain one.
        if (null != tnbsbArray && tnbsbArray.length > 0) {
            // 80岁及以下 1次/90天  80岁以上 1次/180天
            if (isContain("糖尿病肾病3期", tnbsbArray)
                    || isContain("糖尿病肾病3期！", tnbsbArray)) {
                // The age limit is inclusive: at age 80 the cycle is 90 days, and at 81 it is 180
                // days.
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
                zd = "糖尿病肾病3期";
            } else if (isContain("糖尿病肾病", tnbsbArray)) {
                zd = "糖尿病肾病";
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
            } else  if (isContain("糖尿病肾病？", tnbsbArray)) {
                zd = "糖尿病肾病风险极高";
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
            } else  if (isContain("糖尿病肾病高危", tnbsbArray)) {
                // 80岁及以下 1次/180天  80岁以上 1次/360天
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
                zd = "糖尿病肾病风险高";
            }
            // An empty cycle means no diagnosis matched, so no reminder is added for this disease.
            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // 高血压 如果存在
        if (null == xyArray) {
            Xy xy = getBaseLogic(Xy.class);
            xyArray = xy.getManagerDiseases();
        }
        if (null != xyArray && xyArray.length > 0) {
            // Reset both values so the kidney-disease cycle and diagnosis cannot carry over into
            // the blood-pressure reminder.
            cycle = "";
            zd = "";
            // 3级血压 1次/180天
            if (isContain("高血压3级", xyArray) || isContain("高血压3级！", xyArray)) {
                zd = "高血压3级";
                cycle = "1次/180天";
            } else if (isContain("高血压2级", xyArray) || isContain("高血压2级！", xyArray)) {
                // 2级血压 1次/180天
                cycle = "1次/180天";
                zd = "高血压2级";
            } else if (isContain("高血压1级", xyArray) || isContain("高血压1级！", xyArray)) {
                // 1级血压 1次/360天
                cycle = "1次/360天";
                zd = "高血压1级";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // The diabetes reminder is appended last. It is skipped when the helper returns null, so
        // the list may hold zero to three entries.
        InspectInfoBean tnbBean = getTnbCycleBean(projectName);
        if (tnbBean != null) {
            beanList.add(tnbBean);
        }

        return beanList;
    }

    /**
     * 尿常规
     * @param projectName
     * 项目名称
     * @return 检查提醒列表
     */
    private List<InspectInfoBean> getNCGInspectInfo(String projectName) {
        List<InspectInfoBean> beanList = new ArrayList<>();

        InspectInfoBean bean;
        String cycle = "";
        String zd = "";
        // 糖尿病肾病 按分期与年龄确定周期
        if (null == tnbsbArray) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if (null != tnbsbArray && tnbsbArray.length > 0) {
            // 尿毒症与5期不提示，但优先于其他分期
            if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
            } else if (isContain("糖尿病肾病5期", tnbsbArray)
                    || isContain("糖尿病肾病5期！", tnbsbArray)){
            } else if (isContain("糖尿病肾病4期", tnbsbArray)
                    || isContain("糖尿病肾病4期！", tnbsbArray)) {
                // 60岁及以下：14天（半个月）
                // 60-80岁：30天（1个月）
                // 80岁以上：90天
                if (age <= 60) {
                    cycle = "1次/14天";
                } else if (age <= 80){
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/90天";
                }
                zd = "糖尿病肾病4期";
            } else if (isContain("糖尿病肾病3期", tnbsbArray)
                    || isContain("糖尿病肾病3期！", tnbsbArray)) {
                // 60岁及以下：30天（1个月）
                // 60岁以上：60天（2个月）
                if (age <= 60) {
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/60天";
                }
                zd = "糖尿病肾病3期";
            } else if (isContain("糖尿病肾病", tnbsbArray)) {
                zd = "糖尿病肾病";
                if (age <= 60) {
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/60天";
                }
            } else  if (isContain("糖尿病肾病？", tnbsbArray)) {
                zd = "糖尿病肾病风险极高";
                if (age <= 60) {
                    cycle = "1次/30天";
                } else {
                    cycle = "1次/60天";
                }
            } else  if (isContain("糖尿病肾病高危", tnbsbArray)) {
                // 60岁及以下 1次/180天  60岁以上 1次/360天
                if (age <= 60) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
                zd = "糖尿病肾病风险高";
            }

            if (!TextUtils.isEmpty(cycle)) {
                // The list is still empty at this point, so replacing it discards nothing. The
                // diabetes reminder below is added to the new list.
                beanList = new ArrayList<>();
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        InspectInfoBean tnbBean = getTnbCycleBean(projectName);
        if (tnbBean != null) {
            beanList.add(tnbBean);
        }

        return beanList;
    }

    // 按糖尿病肾病、高血压、痛风的诊断确定开展周期
    private List<InspectInfoBean> getSGNInspectInfo(String projectName) {
        // All three diagnosis arrays are loaded up front because each block below reads its own
        // array.
        if (null == tnbsbArray) {
            Tnbsb tnbsb = getBaseLogic(Tnbsb.class);
            tnbsbArray = tnbsb.getManagerDiseases();
        }
        if (null == xyArray) {
            Xy xy = getBaseLogic(Xy.class);
            xyArray = xy.getManagerDiseases();
        }
        if (null == gnsArray) {
            Gns gns = getBaseLogic(Gns.class);
            gnsArray = gns.getManagerDiseases();
        }

        List<InspectInfoBean> beanList = new ArrayList<>();

        InspectInfoBean bean;
        String cycle = "";
        String zd = "";

        // 糖尿病肾病 按分期与年龄确定周期
        if (null != tnbsbArray && tnbsbArray.length > 0) {
            // 尿毒症 60岁及以下 1次/7天  60岁以上 1次/90天
            if(isContain("尿毒症", tnbsbArray) || isContain("尿毒症！", tnbsbArray)) {
                if (age <= 60) {
                    cycle = "1次/7天";
                } else {
                    cycle = "1次/90天";
                }
                zd = "尿毒症";
            } else if (isContain("糖尿病肾病5期", tnbsbArray)
                    || isContain("糖尿病肾病5期！", tnbsbArray)){
                //90天（3个月） 糖尿病肾病5期
                cycle = "1次/90天";
                zd = "糖尿病肾病5期";
            } else if (isContain("糖尿病肾病4期", tnbsbArray)
                    || isContain("糖尿病肾病4期！", tnbsbArray)) {
                // 80岁及以下：90天  80岁以上：180天 糖尿病肾病4期
                if (age <= 80) {
                    cycle = "1次/90天";
                } else {
                    cycle = "1次/180天";
                }
                zd = "糖尿病肾病4期";
            } else if (isContain("糖尿病肾病3期", tnbsbArray)
                    || isContain("糖尿病肾病3期！", tnbsbArray)) {
                // 80岁及以下：180天  80岁以上：360天 糖尿病肾病3期
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
                zd = "糖尿病肾病3期";
            } else if (isContain("糖尿病肾病", tnbsbArray)) {
                zd = "糖尿病肾病";
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
            } else  if (isContain("糖尿病肾病？", tnbsbArray)) {
                zd = "糖尿病肾病风险极高";
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
            } else  if (isContain("糖尿病肾病高危", tnbsbArray)) {
                //360天（1年） 糖尿病肾病风险高
                cycle = "1次/360天";
                zd = "糖尿病肾病风险高";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // 血压 3级血压1次/180天  2级血压1次/180天  1级血压1次/360天
        if (null != xyArray && xyArray.length > 0) {
            cycle = "";
            zd = "";
            // Only grade 2 depends on age here: 80 or under gives 180 days, and over 80 gives 360
            // days. Grades 1 and 3 ignore age.
            if (isContain("高血压3级", xyArray) || isContain("高血压3级！", xyArray)) {
                cycle = "1次/180天";
                zd = "高血压3级";
            } else if (isContain("高血压2级", xyArray) || isContain("高血压2级！", xyArray)) {
                zd = "高血压2级";
                if (age <= 80) {
                    cycle = "1次/180天";
                } else {
                    cycle = "1次/360天";
                }
            } else if (isContain("高血压1级", xyArray) || isContain("高血压1级！", xyArray)) {
                cycle = "1次/360天";
                zd = "高血压1级";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        // 痛风  有痛风  痛风缓解期   痛风风险极高 1次/180天
        if (null != gnsArray && gnsArray.length > 0) {
            cycle = "";
            zd = "";
            // Remission is tested before plain gout, so a patient whose list holds both gets the
            // remission label. All three gout cases share the same 180-day cycle.
            if (isContain("痛风缓解期", gnsArray)) {
                cycle = "1次/180天";
                zd = "痛风缓解期";
            } else if (isContain("痛风", gnsArray)) {
                cycle = "1次/180天";
                zd = "痛风";
            } else if (isContain("痛风？", gnsArray)) {
                cycle = "1次/180天";
                zd = "痛风风险极高";
            }

            if (!TextUtils.isEmpty(cycle)) {
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        return beanList;
    }

    // 痛风的管理诊断
    private String[] gnsArray;
    private String[] gxbArray;
    // 消化性溃疡的管理诊断
    private String[] xhxkyArray;

    private List<InspectInfoBean> getWJInspectInfo(String projectName) {
        // Unlike the list builders above, this method returns null rather than an empty list when
        // no ulcer diagnosis matches, so callers must handle null.
        List<InspectInfoBean> beanList = null;

        InspectInfoBean bean;

        if (null == xhxkyArray) {
            Xhxky xhxky = getBaseLogic(Xhxky.class);
            xhxkyArray = xhxky.getManagerDiseases();
        }
        if (null != xhxkyArray && xhxkyArray.length > 0) {
            String cycle = "";
            String zd = "";
            // Only the "！" forms of the two ulcer diagnoses are checked here.
            if (isContain("消化性溃疡有幽门螺旋杆菌！", xhxkyArray)) {
                zd = "消化性溃疡有幽门螺旋杆菌";
                cycle = "1次/720天";
            } else if (isContain("消化性溃疡无幽门螺旋杆菌！", xhxkyArray)) {
                zd = "消化性溃疡无幽门螺旋杆菌";
                cycle = "1次/720天";
            }
            if (!TextUtils.isEmpty(cycle)) {
                beanList = new ArrayList<>();
                bean = getInspectInfoBean(cycle, zd, projectName);
                beanList.add(bean);
            }
        }

        return beanList;
    }

    private List<InspectInfoBean> getHPInspectInfo(String projectName) {
        // This also returns null when there is no ulcer diagnosis. Any non-empty ulcer list yields
        // one 360-day reminder, whatever the specific diagnosis.
        List<InspectInfoBean> beanList = null;

        InspectInfoBean bean;

        if (null == xhxkyArray) {
            Xhxky xhxky = getBaseLogic(Xhxky.class);
            xhxkyArray = xhxky.getManagerDiseases();
        }
        if (null != xhxkyArray && xhxkyArray.length > 0) {
            beanList = new ArrayList<>();
            bean = getInspectInfoBean("1次/360天", "消化性溃疡", projectName);
            beanList.add(bean);
        }

        return beanList;
    }

    private String[] nxgbArray;
    private String[] tnbArray;
    private List<InspectInfoBean> getHCYInspectInfo(String projectName) {
        // The sub-lists are appended in a fixed order: coronary disease, cerebrovascular disease,
        // hypertension, high measured value, then diabetes. Null or empty sub-lists are skipped.
        List<InspectInfoBean> beanList = new ArrayList<>();

        if (null == gxbArray) {
            Gxb gxb = getBaseLogic(Gxb.class);
            gxbArray = gxb.getManagerDiseases();
        }
        if (null == nxgbArray) {
            Nxgb nxgb = getBaseLogic(Nxgb.class);
            nxgbArray = nxgb.getManagerDiseases();
        }
        if (null == xyArray) {
            Xy xy = getBaseLogic(Xy.class);
            xyArray = xy.getManagerDiseases();
        }

        // 冠心病对应的提醒
        List<InspectInfoBean> beanList_gxb = getHCYInspectInfo_GXB(gxbArray, projectName);
        if (beanList_gxb != null && beanList_gxb.size() > 0) {
            beanList.addAll(beanList_gxb);
        }

        // 脑血管病对应的提醒
        List<InspectInfoBean> beanList_nxgb = getHCYInspectInfo_Nxgb(nxgbArray, projectName);
        if (beanList_nxgb != null && beanList_nxgb.size() > 0) {
            beanList.addAll(beanList_nxgb);
        }

        // 高血压对应的提醒
        List<InspectInfoBean> beanList_xy = getHCYInspectInfo_xy(xyArray, projectName);
        if (beanList_xy != null && beanList_xy.size() > 0) {
            beanList.addAll(beanList_xy);
        }

        // 检测值偏高对应的提醒
        List<InspectInfoBean> beanList_valueHigh = getHCYInspectInfo_hcyHigh(projectName);
        if (beanList_valueHigh != null && beanList_valueHigh.size() > 0) {
            beanList.addAll(beanList_valueHigh);
        }

        // 存在糖尿病  糖尿病1次/180天
        if (null == tnbArray) {
            Tnb tnb = getBaseLogic(Tnb.class);
            tnbArray = tnb.getManagerDiseases();
        }
        String zd = "";
        String cycle = "";
        // Type 1, type 2 and the "！" diabetes entry all map to one diabetes reminder on a 180-day
        // cycle.
        if (isContain("1型糖尿病", tnbArray) || isContain("2型糖尿病", tnbArray)
                || isContain("糖尿病！", tnbArray)) {
            zd = "糖尿病";
            cycle = "1次/180天";
        }

        if (!TextUtils.isEmpty(cycle)) {
            InspectInfoBean bean = getInspectInfoBean(cycle, zd, projectName);
            beanList.add(bean);
        }

        return beanList;
    }

}
