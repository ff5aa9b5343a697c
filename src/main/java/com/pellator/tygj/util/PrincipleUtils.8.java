package com.pellator.tygj.util;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.DBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.LDL_CIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.SBPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import java.util.Map;

public class PrincipleUtils {
    /**
     * Must be assigned before any method runs. weixueguan() and daxueguan() call getValue() on
     * entries looked up by code with no null check, so a missing code throws NullPointerException,
     * but only when evaluation reaches that lookup.
     */
    public Map<String, CustArchiveValueOld> codeValue;

    public static class PrincipleEntity {
        public String name;
        public String desc;

        public PrincipleEntity(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }
    }

    /**
     * 微血管病变涉及的部位（眼、肾）
     * @return 以"、"分隔的部位，无则为空串
     */
    public String weixueguan_health() {
        // Eye and kidney are each reported at most once, however many of their findings are
        // present. The output order is fixed: eye first, then kidney.
        String retStr = "";
        boolean is_yan = false;
        boolean is_shen = false;

        //眼
        String ys_tangNiaoBingShiWangmobingbian = HealthUnderlyingUtil.getTangNiaoBingShiWangmo(codeValue);
        if (!TextUtils.isEmpty(ys_tangNiaoBingShiWangmobingbian)) {
            is_yan = true;
        }

        String ys_qingguangyan = HealthUnderlyingUtil.getQingGuangYan(codeValue);
        if (!TextUtils.isEmpty(ys_qingguangyan)) {
            is_yan = true;
        }

        String ys_baineizhang = HealthUnderlyingUtil.getBaiNeiZhang(codeValue);
        if (!TextUtils.isEmpty(ys_baineizhang)) {
            is_yan = true;
        }
        String ys_huangbanbianxing = HealthUnderlyingUtil.getHuangBanBianXing(codeValue);
        if (!TextUtils.isEmpty(ys_huangbanbianxing)) {
            is_yan = true;
        }

        //肾
        String ys_tangniaobingshenbing = HealthUnderlyingUtil.getTangNiaoBingShenBing(codeValue);
        if (!TextUtils.isEmpty(ys_tangniaobingshenbing)) {
            is_shen = true;
        }

        String ys_shenbing_3 = HealthUnderlyingUtil.getShenBing_thress(codeValue);

        String ys_shenbing_4 = HealthUnderlyingUtil.getShenBing_four(codeValue);

        String ys_shenbing_5 = HealthUnderlyingUtil.getShenBing_five(codeValue);

        if (!TextUtils.isEmpty(ys_shenbing_3)) {
            is_shen = true;
        }
        if (!TextUtils.isEmpty(ys_shenbing_4)) {
            is_shen = true;
        }
        if (!TextUtils.isEmpty(ys_shenbing_5)) {
            is_shen = true;
        }

        if (is_yan == true) {
            retStr += "、眼";
        }

        if (is_shen == true) {
            retStr += "、肾";
        }

        // Every part is appended with a leading "、", so dropping the first character leaves a
        // clean list. For example, both parts give "、眼、肾", which is returned as "眼、肾"; kidney
        // alone gives "肾". When nothing is found, the string stays empty and substring is skipped.
        if (!TextUtils.isEmpty(retStr)) {
            String temp = retStr.substring(1);
            retStr = temp;
        }

        return retStr;
    }

    /**
     * 微血管病变  如果眼或者肾有一个存在，都算
     * @return true：存在  false:不存在
     */
    public boolean weixueguan() {
        // The nested else chain stops at the first condition found, so later codes are looked up
        // only when every earlier one is absent. Raw archive flags count only when the value is
        // exactly "Y". Derived findings count when the helper returns a non-empty string.
        boolean isWei = false;
        //眼
        String qingguangyan = codeValue.get("AI-00000286").getValue();
        if ("Y".equals(qingguangyan)) {
            isWei = true;
        } else {
            String baineizhang = codeValue.get("AI-00000287").getValue();
            if ("Y".equals(baineizhang)) {
                isWei = true;
            } else {
                String huangbanbianxing = codeValue.get("AI-00000289").getValue();
                if ("Y".equals(huangbanbianxing)) {
                    isWei = true;
                } else {
                    String shiwangmobingbian = codeValue.get("AI-00000284").getValue();
                    if ("Y".equals(shiwangmobingbian)) {
                        isWei = true;
                    } else {
                        //肾
                        String tangniaobingshenbing = codeValue.get("AI-00000280").getValue();
                        if ("Y".equals(tangniaobingshenbing)) {
                            isWei = true;
                        } else {
                            //眼：糖尿病视网膜病变
                            String ys_tangNiaoBingShiWangmobingbian = HealthUnderlyingUtil.getTangNiaoBingShiWangmo(codeValue);
                            if (!TextUtils.isEmpty(ys_tangNiaoBingShiWangmobingbian)) {
                                isWei = true;
                            } else {
                                //眼
                                String ys_qingguangyan = HealthUnderlyingUtil.getQingGuangYan(codeValue);
                                if (!TextUtils.isEmpty(ys_qingguangyan)) {
                                    isWei = true;
                                } else {

                                    String ys_baineizhang = HealthUnderlyingUtil.getBaiNeiZhang(codeValue);
                                    if (!TextUtils.isEmpty(ys_baineizhang)) {
                                        isWei = true;
                                    } else {
                                        String ys_huangbanbianxing = HealthUnderlyingUtil.getHuangBanBianXing(codeValue);
                                        if (!TextUtils.isEmpty(ys_huangbanbianxing)) {
                                            isWei = true;
                                        } else {

                                            //肾：糖尿病肾病
                                            String ys_tangniaobingshenbing = HealthUnderlyingUtil.getTangNiaoBingShenBing(codeValue);
                                            if (!TextUtils.isEmpty(ys_tangniaobingshenbing)) {
                                                isWei = true;
                                            } else {

                                                // All three stage helpers are called before any
                                                // result is tested, so each one runs even when an
                                                // earlier stage already matches.
                                                String ys_shenbing_3 = HealthUnderlyingUtil.getShenBing_thress(codeValue);

                                                String ys_shenbing_4 = HealthUnderlyingUtil.getShenBing_four(codeValue);

                                                String ys_shenbing_5 = HealthUnderlyingUtil.getShenBing_five(codeValue);

                                                if (!TextUtils.isEmpty(ys_shenbing_3)) {
                                                    isWei = true;
                                                } else if (!TextUtils.isEmpty(ys_shenbing_4)) {
                                                    isWei = true;
                                                } else if (!TextUtils.isEmpty(ys_shenbing_5)) {
                                                    isWei = true;
                                                }

                                            }
                                        }

                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return isWei;
    }

    /**
     * 大血管病变涉及的部位（心、脑）
     * @return 以"、"分隔的部位，无则为空串
     */
    public String daxueguan_health() {
        // The output order is fixed: heart first, then brain.
        String retStr = "";
        //心脏
        String ys_guanxinbing = HealthUnderlyingUtil.getGuanXinBing(codeValue);
        if (!TextUtils.isEmpty(ys_guanxinbing)) {
            retStr += "、心";
        }
        // Any of the four brain findings sets one flag, so "脑" appears once even when several are
        // present.
        boolean is_nao = false;
        //脑
        String ys_naogongxuebuzu = HealthUnderlyingUtil.getNaoGongXueBuZu(codeValue);
        if (!TextUtils.isEmpty(ys_naogongxuebuzu)) {
            //脑
            is_nao = true;
        }

        String ys_naogengse = HealthUnderlyingUtil.getNaoGengSe(codeValue);
        if (!TextUtils.isEmpty(ys_naogengse)) {
            //脑
            is_nao = true;
        }

        String ys_duanzannaoquexue = HealthUnderlyingUtil.getDuanZanNaoQueXue(codeValue);
        if (!TextUtils.isEmpty(ys_duanzannaoquexue)) {
            //脑
            is_nao = true;
        }

        String ys_naoxueguanbing = HealthUnderlyingUtil.getNaoXueGuanBing(codeValue);
        if (!TextUtils.isEmpty(ys_naoxueguanbing)) {
            //脑
            is_nao = true;
        }

        if (is_nao == true) {
            retStr += "、脑";
        }

        // This trims the same leading separator as weixueguan_health(). Heart and brain give
        // "、心、脑", which becomes "心、脑"; brain alone gives "脑".
        if (!TextUtils.isEmpty(retStr)) {
            String temp = retStr.substring(1);
            retStr = temp;
        }

        return retStr;
    }

    /**
     * 大血管病变（血压升高、心、脑）
     * @return true：存在  false:不存在
     */
    public boolean daxueguan() {
        // Blood pressure is checked first and returns true at once. When either reading is raised,
        // none of the archive codes after it are read.
        boolean isDa = false;
        //收缩压
        String shousuoya_val = codeValue.get("AI-00000382").getValue();
        // A null or empty reading skips classification, and the method goes on to the diastolic
        // reading and the disease flags.
        if (!TextUtils.isEmpty(shousuoya_val)) {
            String result = shousuoya_result(shousuoya_val);
            // Only these three exact grades count as raised. Any other grade falls through to the
            // disease flags, including the empty string returned when no standard is registered.
            if ("轻度升高".equals(result) || "中度升高".equals(result) || "重度升高".equals(result)) {
                return true;
            }
        }

        //舒张压
        String shuzhangya_val = codeValue.get("AI-00000383").getValue();
        if (!TextUtils.isEmpty(shuzhangya_val)) {
            String result = shuzhangya_result(shuzhangya_val);
            if ("轻度升高".equals(result) || "中度升高".equals(result) || "重度升高".equals(result)) {
                return true;
            }
        }
        //高血压
        String gaoxueya = codeValue.get("AI-00000009").getValue();
        // From here on, the chain stops at the first code whose value is "Y". A missing later code
        // therefore throws only when no earlier one matched.
        if ("Y".equals(gaoxueya)) {
            isDa = true;
        } else {
            //冠心病
            String guanxinbing = codeValue.get("AI-00000002").getValue();
            if ("Y".equals(guanxinbing)) {
                isDa = true;
            } else {
                //心脏：心绞痛
                String xinjiaotong = codeValue.get("AI-00000793").getValue();
                if ("Y".equals(xinjiaotong)) {
                    isDa = true;
                } else {
                    //心脏：心肌缺血
                    String xinjiquexue = codeValue.get("AI-00000794").getValue();
                    if ("Y".equals(xinjiquexue)) {
                        isDa = true;
                    } else {
                        //心脏：缺血性心肌病
                        String quexuexingxinjibing = codeValue.get("AI-00001212").getValue();
                        if ("Y".equals(quexuexingxinjibing)) {
                            isDa = true;
                        } else {
                            //心脏：心梗
                            String xingeng = codeValue.get("AI-00000795").getValue();
                            if ("Y".equals(xingeng)) {
                                isDa = true;
                            } else {
                                //冠心病术后
                                String guanxinbingshuhou = codeValue.get("AI-00001213").getValue();
                                if ("Y".equals(guanxinbingshuhou)) {
                                    isDa = true;
                                } else {
                                    //脑：脑血管病
                                    String naoxueguanbing = codeValue.get("AI-00000013").getValue();
                                    if ("Y".equals(naoxueguanbing)) {
                                        isDa = true;
                                    } else {
                                        //脑：脑梗塞
                                        String naogengse = codeValue.get("AI-00000003").getValue();
                                        if ("Y".equals(naogengse)) {
                                            isDa = true;
                                        } else {
                                            //脑：脑出血
                                            String naochuxue = codeValue.get("AI-00000270").getValue();
                                            if ("Y".equals(naochuxue)) {
                                                isDa = true;
                                            } else {
                                                //脑：脑供血不足
                                                String naogongxuebuzu = codeValue.get("AI-00000271").getValue();
                                                if ("Y".equals(naogongxuebuzu)) {
                                                    isDa = true;
                                                } else {
                                                    //脑：短暂性脑缺血发作
                                                    String duanzanxingnaoquexuefazuo = codeValue.get("AI-00001176").getValue();
                                                    if ("Y".equals(duanzanxingnaoquexuefazuo)) {
                                                        isDa = true;
                                                    } else {
                                                        //脑：脑动脉硬化
                                                        String naodongmaiyinghua = codeValue.get("AI-00001179").getValue();
                                                        if ("Y".equals(naodongmaiyinghua)) {
                                                            isDa = true;
                                                        } else {
                                                            //脑：脑中风后遗症
                                                            String naozhongfenghouyizheng = codeValue.get("AI-00001228").getValue();
                                                            if ("Y".equals(naozhongfenghouyizheng)) {
                                                                isDa = true;
                                                            } else {
                                                                // Derived heart and brain findings are consulted
                                                                // only after every raw archive flag above is absent.
                                                                // Any non-empty result counts.
                                                                String ys_guanxinbing = HealthUnderlyingUtil.getGuanXinBing(codeValue);
                                                                if (!TextUtils.isEmpty(ys_guanxinbing)) {
                                                                    isDa = true;
                                                                } else {
                                                                    //脑
                                                                    String ys_naogongxuebuzu = HealthUnderlyingUtil.getNaoGongXueBuZu(codeValue);
                                                                    if (!TextUtils.isEmpty(ys_naogongxuebuzu)) {
                                                                        isDa = true;
                                                                    } else {
                                                                        String ys_naogengse = HealthUnderlyingUtil.getNaoGengSe(codeValue);
                                                                        if (!TextUtils.isEmpty(ys_naogengse)) {
                                                                            isDa = true;
                                                                        } else {
                                                                            String ys_duanzannaoquexue = HealthUnderlyingUtil.getDuanZanNaoQueXue(codeValue);
                                                                            if (!TextUtils.isEmpty(ys_duanzannaoquexue)) {
                                                                                isDa = true;
                                                                            } else {
                                                                                String ys_naoxueguanbing = HealthUnderlyingUtil.getNaoXueGuanBing(codeValue);
                                                                                if (!TextUtils.isEmpty(ys_naoxueguanbing)) {
                                                                                    isDa = true;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        }
                                                    }


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return isDa;
    }


    /**
     * Unlike the other helpers, this takes no reading, and whatever the standard returns is passed
     * through unchanged. It returns "" when StandardManagerUtil has no BMI standard.
     */
    public String bmi_result() {
        BMIIndicatorStandard bmi_standard = StandardManagerUtil.getStandard(BMIIndicatorStandard.class);
        if (bmi_standard == null) {
            return "";
        }
        return bmi_standard.getRelust();
    }

    /**
     * Each *_result helper follows the same rule. The reading is passed as given to the matching
     * standard, and "" comes back when StandardManagerUtil returns no standard. Callers must treat
     * "" as an unknown grade, not as a normal one.
     */
    private String waist_result(String waist_val) {
        WaistlineIndicatorStandard waist_standard = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
        if (waist_standard == null) {
            return "";
        }
        return waist_standard.getRelust(waist_val);
    }

    private String t_result(String t_val) {
        TIndicatorStandard t_standard = StandardManagerUtil.getStandard(TIndicatorStandard.class);
        if (t_standard == null) {
            return "";
        }
        return t_standard.getRelust(t_val);
    }


    private String niaosuan_result(String niaosuan_val) {
        UAIndicatorStandard ua_standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
        if (ua_standard == null) {
            return "";
        }
        return ua_standard.getRelust(niaosuan_val);
    }


    private String gaomiduzhidanbai_result(String gaomiduzhidanbai_val) {
        HDL_CIndicatorStandard hdl_standard = StandardManagerUtil.getStandard(HDL_CIndicatorStandard.class);
        if (hdl_standard == null) {
            return "";
        }
        return hdl_standard.getRelust(gaomiduzhidanbai_val);
    }

    private String dimiduzhidanbai_result(String val) {
        LDL_CIndicatorStandard ldl_standard = StandardManagerUtil.getStandard(LDL_CIndicatorStandard.class);
        if (ldl_standard == null) {
            return "";
        }
        return ldl_standard.getRelust(val);
    }

    private String ganyousanzhi_result(String val) {
        TGIndicatorStandard tgIndicatorStandard = StandardManagerUtil.getStandard(TGIndicatorStandard.class);
        if (tgIndicatorStandard == null) {
            return "";
        }
        return tgIndicatorStandard.getRelust(val);
    }

    private String danguchun_result(String val) {
        TCIndicatorStandard tcIndicatorStandard = StandardManagerUtil.getStandard(TCIndicatorStandard.class);
        if (tcIndicatorStandard == null) {
            return "";
        }
        return tcIndicatorStandard.getRelust(val);
    }

    /**
     * Used by daxueguan(). There, an empty result means the diastolic reading is not counted as
     * raised.
     */
    private String shuzhangya_result(String val) {
        DBPIndicatorStandard dbpIndicatorStandard = StandardManagerUtil.getStandard(DBPIndicatorStandard.class);
        if (dbpIndicatorStandard == null) {
            return "";
        }
        return dbpIndicatorStandard.getRelust(val);
    }

    /**
     * Used by daxueguan(). There, an empty result means the systolic reading is not counted as
     * raised.
     */
    private String shousuoya_result(String val) {
        SBPIndicatorStandard sbpIndicatorStandard = StandardManagerUtil.getStandard(SBPIndicatorStandard.class);
        if (sbpIndicatorStandard == null) {
            return "";
        }
        return sbpIndicatorStandard.getRelust(val);
    }
}
