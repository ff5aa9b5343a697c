/*
 * Decides whether named irregular-eating findings apply. It reads the latest item values and the
 * per-code history lists from the base class. isExist takes a finding name. Most names are true
 * when one latest value is "1" or "2". Two names fall back to the history lists under AI-00001236,
 * AI-00001237 and AI-00001238, but only when a registration-based start date exists.
 * getHistoryParams adds those three codes so the history map can hold them, and the date overrides
 * join the parent's history range with the registration-based one.
 */
package com.pellator.tygj.utilLogic.evaluate;

import android.text.TextUtils;

import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.disease.BaseDisease;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Ysbgl extends BaseEvaluate {

    /**
     * 如果有注册日期推算的结束时间，则与默认结束时间合并
     */
    @Override
    public String getEndDateHistory() {
        // getEndDateByRegisterDate gives null when no registration-based end date can be derived,
        // and then the parent's end date is used unchanged. The true flag marks the end-date case,
        // while the start-date override passes false.
        String endDateByRegisterDate = getEndDateByRegisterDate();
        if (endDateByRegisterDate == null) {
            return super.getEndDateHistory();
        } else {
            return togetherDate(true, super.getEndDateHistory(), endDateByRegisterDate);
        }
    }

    /**
     * 如果有注册日期推算的开始时间，则与默认开始时间合并
     */
    @Override
    public String getStartDateHistory() {
        // Mirrors getEndDateHistory: with no registration-based start date the parent's start date
        // is returned as is.
        String startDateByRegisterDate = getStartDateByRegisterDate();
        if (startDateByRegisterDate == null) {
            return super.getStartDateHistory();
        } else {
            return togetherDate(false, super.getStartDateHistory(), startDateByRegisterDate);
        }
    }

    @Override
    protected BaseDisease[] getBaseDiseases() {
        // Returns null, so this evaluation supplies no BaseDisease entries.
        return null;
    }

    @Override
    public Set<String> getHistoryParams() {
        // These three codes are the history lists that isExist reads for the meal-timing and
        // eat-more-or-less findings. The parent's codes are merged in, and the set drops any
        // duplicates.
        Set<String> needHistoryParamCodes = new HashSet<>();
        needHistoryParamCodes.add("AI-00001236");
        needHistoryParamCodes.add("AI-00001237");
        needHistoryParamCodes.add("AI-00001238");
        needHistoryParamCodes.addAll(super.getHistoryParams());
        return needHistoryParamCodes;
    }

    @Override
    public boolean isExist(String name) {
        // Both maps are fetched once and shared by every branch below. The history map is keyed by
        // item code, with one list of records per code.
        HashMap<String, String> valuesLatest = getItemValuesLatest();
        HashMap<String, List<CustArchiveValueOld>> valueHistory = getItemValueHistory();
        if ("进食时间不规律".equals(name)) {
            String value = valuesLatest.get("AI-00000908");
            // A latest value of "1" or "2" settles the finding. Any other value, including a
            // missing key that gives null, moves on to the history check.
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            } else {
                // History is used only when a start date can be derived from the registration
                // date; without one the finding is false.
                String startDateByRegisterDate = getStartDateByRegisterDate();
                if (startDateByRegisterDate == null)
                    return false;
                List<CustArchiveValueOld> zc = valueHistory.get("AI-00001236");
                List<CustArchiveValueOld> wuc = valueHistory.get("AI-00001237");
                List<CustArchiveValueOld> wanc = valueHistory.get("AI-00001238");
                // Records under both AI-00001236 and AI-00001237 are required. The AI-00001238
                // list may be missing for the first loop, but the method then returns false after
                // that loop.
                if (zc == null || zc.isEmpty() || wuc == null || wuc.isEmpty())
                    return false;
                // The counters add up over all record pairs, not per day, so one short gap on one
                // day and one long gap on another day are enough. A gap strictly between the two
                // limits, such as 5 hours here, counts toward neither.
                int zaowu_count_low = 0;//记录,检测时间差4小时以内
                int zaowu_count_large = 0;//记录,检测时间差大于等于6小时
                int wuwan_count_low = 0;//记录,检测时间差8小时以内
                int wuwan_count_large = 0;//记录,检测时间差大于等于12小时
                int zaowan_count_low = 0;//记录,检测时间差4小时以内
                int zaowan_count_large = 0;//记录,检测时间差大于等于6小时
                try {
                    // Every AI-00001236 record is paired with every AI-00001237 record, so the
                    // work grows with the product of the two list sizes.
                    for (CustArchiveValueOld zc_value : zc) {
                        Date zc_measureDate = zc_value.getMeasureDate();
                        for (CustArchiveValueOld wuc_value : wuc) {
                            Date wuc_measureDate = wuc_value.getMeasureDate();
                            int zaowu_daysBetween = DateUtil.daysBetween(zc_measureDate, wuc_measureDate);
                            // Only pairs on the same day are measured. Example: 07:00 and 10:00
                            // give 3 hours, so the low count is 1. Another day with 07:00 and
                            // 14:00 gives 7 hours, so the large count is 1, and the method returns
                            // true.
                            if (zaowu_daysBetween == 0) {//同一天
                                int hoursBetween = DateUtil.hoursBetween(zc_measureDate, wuc_measureDate);
                                if (hoursBetween <= 4) {
                                    ++zaowu_count_low;
                                } else if (hoursBetween >= 6) {
                                    ++zaowu_count_large;
                                }
                                if (zaowu_count_low >= 1 && zaowu_count_large >= 1) {
                                    return true;
                                }
                            }
                        }
                        if (wanc != null) {
                            for (CustArchiveValueOld wanc_value : wanc) {
                                Date wanc_measureDate = wanc_value.getMeasureDate();
                                // Only pairs where the AI-00001236 record is later than the
                                // AI-00001238 record and one day apart are compared, so this gap
                                // spans a night, with the same 4 and 6 hour limits.
                                if (zc_measureDate.getTime() > wanc_measureDate.getTime()) {//早餐日期大于晚餐
                                    int daysBetween = DateUtil.daysBetween(zc_measureDate, wanc_measureDate);
                                    if (daysBetween == 1) {//相邻一天
                                        int hoursBetween = DateUtil.hoursBetween(zc_measureDate, wanc_measureDate);
                                        if (hoursBetween <= 4) {
                                            ++zaowan_count_low;
                                        } else if (hoursBetween >= 6) {
                                            ++zaowan_count_large;
                                        }
                                        if (zaowan_count_low >= 1 && zaowan_count_large >= 1) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The third comparison needs records under both AI-00001238 and AI-00001237;
                    // if either list is missing, the result is false.
                    if (wanc == null || wanc.isEmpty() || wuc == null || wuc.isEmpty())
                        return false;
                    for (CustArchiveValueOld wuc_value : wuc) {
                        Date wuc_measureDate = wuc_value.getMeasureDate();
                        for (CustArchiveValueOld wanc_value : wanc) {
                            Date wanc_measureDate = wanc_value.getMeasureDate();
                            //晚餐与午餐日期相隔天数
                            int wuwan_daysBetween = DateUtil.daysBetween(wuc_measureDate, wanc_measureDate);
                            if (wuwan_daysBetween == 0) {//晚餐和午餐同一天
                                int hoursBetween = DateUtil.hoursBetween(wanc_measureDate, wuc_measureDate);
                                // For this pair the limits are 8 and 12 hours, so gaps of 9 to 11
                                // hours count toward neither.
                                if (hoursBetween <= 8) {
                                    ++wuwan_count_low;
                                } else if (hoursBetween >= 12) {
                                    ++wuwan_count_large;
                                }
                                if (wuwan_count_low >= 1 && wuwan_count_large >= 1) {
                                    return true;
                                }
                            }
                        }
                    }
                } catch (ParseException e) {
                    // A ParseException from DateUtil is printed and not rethrown. The result then
                    // falls through to the final false.
                    e.printStackTrace();
                }
            }
        } else if ("加餐不规律（有时加有时不加）".equals(name)) {
            // An empty latest map gives false. Otherwise only "1" or "2" under the code gives
            // true, and every other value reaches the final false. The next four value-only
            // findings follow the same rule with their own codes.
            if (valuesLatest == null || valuesLatest.isEmpty()) {
                return false;
            } else {
                String value = valuesLatest.get("AI-00000895");
                if ("1".equals(value) || "2".equals(value)) {
                    return true;
                }
            }
        } else if ("加餐时间不定（时早时晚）".equals(name)) {
            if (valuesLatest == null || valuesLatest.isEmpty()) {
                return false;
            } else {
                String value = valuesLatest.get("AI-00001231");
                if ("1".equals(value) || "2".equals(value)) {
                    return true;
                }
            }
        } else if ("加餐种类不固定".equals(name)) {
            if (valuesLatest == null || valuesLatest.isEmpty()) {
                return false;
            } else {
                String value = valuesLatest.get("AI-00001232");
                if ("1".equals(value) || "2".equals(value)) {
                    return true;
                }
            }
        } else if ("加餐量时多时少".equals(name)) {
            if (valuesLatest == null || valuesLatest.isEmpty()) {
                return false;
            } else {
                String value = valuesLatest.get("AI-00001233");
                if ("1".equals(value) || "2".equals(value)) {
                    return true;
                }
            }
        } else if ("同一餐主食不定量".equals(name)) {
            //此项不做评价，始终返回false
        } else if ("同一餐主食品种不固定".equals(name)) {
            if (valuesLatest == null || valuesLatest.isEmpty()) {
                return false;
            } else {
                String value = valuesLatest.get("AI-00000922");
                if ("1".equals(value) || "2".equals(value)) {
                    return true;
                }
            }
        } else if ("喜欢就多吃，不喜欢就少吃（吃多吃少不固定）".equals(name)) {
            // The same "1" or "2" rule comes first; otherwise the three history lists are scanned.
            String value = valuesLatest.get("AI-00000923");
            if ("1".equals(value) || "2".equals(value)) {
                return true;
            } else {//从历史记录中评价结果
                String startDateByRegisterDate = getStartDateByRegisterDate();
                if (startDateByRegisterDate == null)
                    return false;
                List<CustArchiveValueOld> zcs = valueHistory.get("AI-00001236");
                List<CustArchiveValueOld> wucs = valueHistory.get("AI-00001237");
                List<CustArchiveValueOld> wancs = valueHistory.get("AI-00001238");
                // Each list keeps its own pair of counters, so a greater-than entry in one list
                // and a less-than entry in another never combine to give true.
                if (zcs != null && zcs.size() > 0) {
                    int zaocan_low = 0;
                    int zaocan_large = 0;
                    for (CustArchiveValueOld zc : zcs) {
                        String zc_zsbg = zc.getValue();
                        if (!TextUtils.isEmpty(zc_zsbg)) {
                            // A record value holds ';'-separated entries, each split on ','.
                            // Fields 1 and 2 are compared as numbers, and field 0 is ignored.
                            // Example: "a,2,1;b,1,3" gives 2 > 1 (low = 1), then 1 < 3 (large =
                            // 1), so the result is true. Equal fields count toward neither. An
                            // entry with fewer than three fields throws
                            // ArrayIndexOutOfBoundsException, and a non-numeric field throws
                            // NumberFormatException; neither is caught here.
                            String[] split = zc_zsbg.split(";");
                            for (String zsbgs : split) {
                                String[] zsbg = zsbgs.split(",");
                                if (Double.parseDouble(zsbg[1]) > Double.parseDouble(zsbg[2])) {
                                    ++zaocan_low;
                                } else if (Double.parseDouble(zsbg[1]) < Double.parseDouble(zsbg[2])) {
                                    ++zaocan_large;
                                }
                                if (zaocan_low >= 1 && zaocan_large >= 1) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Same entry rule for the AI-00001237 records.
                if (wucs != null && wucs.size() > 0) {
                    int wucan_low = 0;
                    int wucan_large = 0;
                    for (CustArchiveValueOld wuc : wucs) {
                        String zc_zsbg = wuc.getValue();
                        if (!TextUtils.isEmpty(zc_zsbg)) {
                            String[] split = zc_zsbg.split(";");
                            for (String zsbgs : split) {
                                String[] zsbg = zsbgs.split(",");
                                if (Double.parseDouble(zsbg[1]) > Double.parseDouble(zsbg[2])) {
                                    ++wucan_low;
                                } else if (Double.parseDouble(zsbg[1]) < Double.parseDouble(zsbg[2])) {
                                    ++wucan_large;
                                }
                                if (wucan_low >= 1 && wucan_large >= 1) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Same entry rule for the AI-00001238 records.
                if (wancs != null && wancs.size() > 0) {
                    int wancan_low = 0;
                    int wancan_large = 0;
                    for (CustArchiveValueOld wanc : wancs) {
                        String zc_zsbg = wanc.getValue();
                        if (!TextUtils.isEmpty(zc_zsbg)) {
                            String[] split = zc_zsbg.split(";");
                            for (String zsbgs : split) {
                                String[] zsbg = zsbgs.split(",");
                                if (Double.parseDouble(zsbg[1]) > Double.parseDouble(zsbg[2])) {
                                    ++wancan_low;
                                } else if (Double.parseDouble(zsbg[1]) < Double.parseDouble(zsbg[2])) {
                                    ++wancan_large;
                                }
                                if (wancan_low >= 1 && wancan_large >= 1) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } else if ("饮食不规律".equals(name)) {
            // The result is true at the first sub-finding that holds. "同一餐主食不定量" is listed but
            // always gives false. The recursion ends because this list does not contain its own
            // name.
            String[] evaluates = {"进食时间不规律", "加餐不规律（有时加有时不加）", "加餐时间不定（时早时晚）", "加餐种类不固定", "加餐量时多时少",
                    "同一餐主食不定量", "同一餐主食品种不固定", "喜欢就多吃，不喜欢就少吃（吃多吃少不固定）"};
            for (String evaluate : evaluates) {
                if (isExist(evaluate)) {
                    return true;
                }
            }
        }
        // Unknown names, and known names whose checks all fail, end here with false.
        return false;
    }

}
