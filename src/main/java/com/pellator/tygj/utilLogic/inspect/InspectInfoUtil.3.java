package com.pellator.tygj.utilLogic.inspect;

import android.text.TextUtils;
import com.pellator.tygj.utilLogic.disease.Gxb;
import com.pellator.tygj.utilLogic.disease.Nxgb;

import java.util.ArrayList;
import java.util.List;

/*
 * Private helpers that build the inspection lists for cerebral and coronary-related
 * examinations, choosing the cycle and condition from the patient's disease list and age.
 */
public class InspectInfoUtil extends BaseInspectInfo {
   /**
    * Managed cerebral diseases, filled on first use by whichever cerebral builder runs first.
    */
   private String[] nxgbArray;//脑血管病相关的管理疾病

    /**
     * Managed coronary diseases, filled on first use by the echocardiogram or ECG builder.
     */
    private String[] gxbArray;//冠心病相关的管理疾病

    /**
     * Stays 0 until assigned, and 0 falls into the youngest band of every age check below.
     */
    private int age;//年龄

    /**
     * 头颅CT/MRI
     */
    private List<InspectInfoBean> getCTMRIInspectInfo(String name) {
        // Loaded lazily and kept for the lifetime of this object, so the three cerebral builders
        // query the Nxgb logic only once. A null result leaves the field null, and the next call
        // queries it again.
        if (nxgbArray == null) {
            Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
            nxgbArray = cerebrovascular.getManagerDiseases();
        }
        // Stays null, not an empty list, when there are no managed diseases or no branch sets a
        // cycle.
        List<InspectInfoBean> result = null;
        if (nxgbArray != null
                && nxgbArray.length != 0) {
            String cycle = "";
            String parameterText = "";
            // The branches run from most to least specific, and only the first match counts. Each
            // name is also accepted with a trailing "！".
            if (isContain("脑中风后遗症", nxgbArray)||isContain("脑中风后遗症！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑中风后遗症";
            } else if (isContain("脑出血", nxgbArray)||isContain("脑出血！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑出血";
            } else if (isContain("脑梗塞", nxgbArray)||isContain("脑梗塞！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑梗塞";
            } else if (isContain("短暂性脑缺血发作", nxgbArray)||isContain("短暂性脑缺血发作！", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "短暂性脑缺血发作";
            } else if (isContain("脑供血不足", nxgbArray)||isContain("脑供血不足！", nxgbArray)) {
                // A matched branch whose age test fails ends the chain with no cycle. For example,
                // at age 65 with 脑供血不足, the method returns null even if 脑血管病 is also present.
                if (age <= 60) {
                    cycle = "1次/360天";
                    parameterText = "脑供血不足";
                }
            } else if (isContain("脑血管病", nxgbArray)) {
                if (age <= 80) {
                    cycle = "1次/360天";
                    parameterText = "脑血管病";
                }
            }
            // An empty cycle means no recommendation, so parameterText is used only together with
            // a non-empty cycle.
            if (!TextUtils.isEmpty(cycle)) {
                result = new ArrayList<>();
                InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
                result.add(inspectInfo);
            }
        }
        return result;
    }

    /**
     * 头颈部血管多普勒超声
     */
    private List<InspectInfoBean> getCVUSInspectInfo(String name) {
        // Shares the cached array with the other cerebral builders, so the call order between them
        // does not matter.
        if (nxgbArray == null) {
            Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
            nxgbArray = cerebrovascular.getManagerDiseases();
        }
        List<InspectInfoBean> result = null;
        if (nxgbArray != null
                && nxgbArray.length != 0) {
            String cycle = "";
            String parameterText = "";
            // For these conditions, age 60 or younger gives a 180-day cycle and anything older
            // gives 360 days.
            if (isContain("脑中风后遗症", nxgbArray)||isContain("脑中风后遗症！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑中风后遗症";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑中风后遗症";
                }
            } else if (isContain("脑出血", nxgbArray)||isContain("脑出血！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑出血";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑出血";
                }
            } else if (isContain("脑梗塞", nxgbArray)||isContain("脑梗塞！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑梗塞";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑梗塞";
                }
            } else if (isContain("短暂性脑缺血发作", nxgbArray)||isContain("短暂性脑缺血发作！", nxgbArray)) {
                // The transient ischaemic attack branch uses an 80-year cut-off instead of 60, so
                // a 70-year-old still gets 180 days.
                if (age <= 80) {
                    cycle = "1次/180天";
                    parameterText = "短暂性脑缺血发作";
                } else {
                    cycle = "1次/360天";
                    parameterText = "短暂性脑缺血发作";
                }
            } else if (isContain("脑供血不足", nxgbArray)||isContain("脑供血不足！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑供血不足";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑供血不足";
                }
            } else if (isContain("脑动脉硬化", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病";
            } else if (isContain("脑血管病？", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(cycle)) {
                result = new ArrayList<>();
                InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
                result.add(inspectInfo);
            }
        }
        return result;
    }

    /**
     * 经颅多普勒检查
     */
    private List<InspectInfoBean> getTCDInspectInfo(String name) {
        if (nxgbArray == null) {
            Nxgb cerebrovascular = getBaseLogic(Nxgb.class);
            nxgbArray = cerebrovascular.getManagerDiseases();
        }
        List<InspectInfoBean> result = null;
        if (nxgbArray != null
                && nxgbArray.length != 0) {
            String cycle = "";
            String parameterText = "";
            if (isContain("脑中风后遗症", nxgbArray)||isContain("脑中风后遗症！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑中风后遗症";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑中风后遗症";
                }
            } else if (isContain("脑出血", nxgbArray)||isContain("脑出血！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑出血";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑出血";
                }
            } else if (isContain("脑梗塞", nxgbArray)||isContain("脑梗塞！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑梗塞";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑梗塞";
                }
            } else if (isContain("短暂性脑缺血发作", nxgbArray)||isContain("短暂性脑缺血发作！", nxgbArray)) {
                if (age <= 80) {
                    cycle = "1次/180天";
                    parameterText = "短暂性脑缺血发作";
                } else {
                    cycle = "1次/360天";
                    parameterText = "短暂性脑缺血发作";
                }
            } else if (isContain("脑供血不足", nxgbArray)||isContain("脑供血不足！", nxgbArray)) {
                if (age <= 60) {
                    cycle = "1次/180天";
                    parameterText = "脑供血不足";
                } else {
                    cycle = "1次/360天";
                    parameterText = "脑供血不足";
                }
            } else if (isContain("脑动脉硬化", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑动脉硬化";
            } else if (isContain("脑血管病", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病";
            } else if (isContain("脑血管病？", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险极高";
            } else if (isContain("脑血管病高危", nxgbArray)) {
                cycle = "1次/360天";
                parameterText = "脑血管病风险高";
            }
            if (!TextUtils.isEmpty(cycle)) {
                result = new ArrayList<>();
                InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
                result.add(inspectInfo);
            }
        }
        return result;
    }

    /**
     * 超声心动图
     */
    private List<InspectInfoBean> getCSXDTInspectInfo(String name) {
        // Unlike the cerebral builders, this method does not guard against a null or empty array
        // before the checks below.
        if (gxbArray == null) {
            Gxb coronaryHeart = getBaseLogic(Gxb.class);
            gxbArray = coronaryHeart.getManagerDiseases();
        }
        String cycle = "";
        String parameterText = "";
        List<InspectInfoBean> result = null;
        // The post-surgery entry is checked first, so it takes precedence over any other coronary
        // entry in the same list.
        if (isContain("冠心病术后", gxbArray)) {
            // Age 80 or younger gives 180 days, and older gives 360.
            if (age <= 80) {
                cycle = "1次/180天";
                parameterText = "冠心病术后";
            } else {
                cycle = "1次/360天";
                parameterText = "冠心病术后";
            }
        } else if (isContain("心肌梗死", gxbArray)||isContain("心肌梗死！", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "心肌梗死";
        } else if (isContain("心绞痛", gxbArray)||isContain("心绞痛！", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "心绞痛";
        } else if (isContain("心肌缺血", gxbArray)||isContain("心肌缺血！", gxbArray)) {
            if (age <= 80) {
                cycle = "1次/180天";
                parameterText = "心绞痛";
            } else {
                cycle = "1次/360天";
                parameterText = "心绞痛";
            }
        } else if (isContain("冠心病", gxbArray)) {
            parameterText = "冠心病";
            if (age <= 80) {
                cycle = "1次/180天";
            } else {
                cycle = "1次/360天";
            }
        } else if (isContain("冠心病？", gxbArray)) {
            parameterText = "冠心病风险极高";
            if (age <= 80) {
                cycle = "1次/180天";
            } else {
                cycle = "1次/360天";
            }
        } else if (isContain("冠心病高危", gxbArray)) {
            cycle = "1次/360天";
            parameterText = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(cycle)) {
            result = new ArrayList<>();
            InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
            result.add(inspectInfo);
        }
        return result;
    }

    /**
     * 心电图
     */
    private List<InspectInfoBean> getXDTInspectInfo(String name) {
        if (gxbArray == null) {
            Gxb coronaryHeart = getBaseLogic(Gxb.class);
            gxbArray = coronaryHeart.getManagerDiseases();
        }
        String cycle = "";
        String parameterText = "";
        // Stays null when no coronary entry matches.
        List<InspectInfoBean> result = null;
        if (isContain("冠心病术后", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "冠心病术后";
        } else if (isContain("心肌梗死", gxbArray)||isContain("心肌梗死！", gxbArray)) {
            // The three age bands are: 60 or younger gives 30 days, 61 to 80 gives 180, and over
            // 80 gives 90.
            if (age <= 60) {
                cycle = "1次/30天";
                parameterText = "心肌梗死";
            } else {
                if (age <= 80) {
                    cycle = "1次/180天";
                    parameterText = "心肌梗死";
                } else {
                    cycle = "1次/90天";
                    parameterText = "心肌梗死";
                }
            }
        } else if (isContain("心绞痛", gxbArray)||isContain("心绞痛！", gxbArray)) {
            // For angina, age 60 or younger gives 90 days, and older gives 180.
            if (age <= 60) {
                cycle = "1次/90天";
                parameterText = "心绞痛";
            } else {
                cycle = "1次/180天";
                parameterText = "心绞痛";
            }
        } else if (isContain("心肌缺血", gxbArray)||isContain("心肌缺血！", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "心肌缺血";
        } else if (isContain("冠心病", gxbArray)) {
            // The label is fixed here, and only the cycle depends on age.
            parameterText = "冠心病";
            if (age <= 60) {
                cycle = "1次/90天";
            } else {
                cycle = "1次/180天";
            }
        } else if (isContain("冠心病？", gxbArray)) {
            parameterText = "冠心病风险极高";
            if (age <= 60) {
                cycle = "1次/90天";
            } else {
                cycle = "1次/180天";
            }
        } else if (isContain("冠心病高危", gxbArray)) {
            cycle = "1次/180天";
            parameterText = "冠心病风险高";
        }
        if (!TextUtils.isEmpty(cycle)) {
            result = new ArrayList<>();
            InspectInfoBean inspectInfo =  getInspectInfoBean(cycle, parameterText, name);
            result.add(inspectInfo);
        }
        return result;
    }

}
