/*
 * Sorts follow-up question options into five display steps from each indicator's latest archived
 * value and its measure date. Subclasses supply the latest-value map through
 * getItemValuesLatestObj. getBackAllQuestionBenNew passes each option descriptor to
 * getOptionDetail, which reads a type from the option text and turns it into a numeric type or
 * null, and then files the result into a step map by type range. The other helpers build second-
 * and third-level option beans for fixed codes, and test dates against the follow-up base date and
 * the last submission date using the inherited itemValuesLatest and itemValueHistory.
 */
package com.pellator.tygj.utilLogic.askQuestionNew;

import android.text.TextUtils;

import com.pellator.tygj.app.Const;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.utilLogic.BaseLogic;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption1Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption2Bean;
import com.pellator.tygj.utilLogic.callbackQues.bean.BackOption3Bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 回访问题选项基类，根据指标的最近记录及其测量日期判断选项属于哪一步问题
 */
public abstract class BaseBackOptionNew extends BaseLogic implements IBackOptionNew {

    /**
     * Latest record per indicator code. getOptionDetail and afterDays both read it, so a subclass
     * must fill it before either runs; a null or empty map makes getOptionDetail return null.
     */
    protected abstract HashMap<String, CustArchiveValueOld> getItemValuesLatestObj();

    /**
     * Returns null when the option should not be shown. Otherwise it returns a detail whose type
     * picks its step: 1-5 for never answered or handled, 10 and 20-23 for answered but not
     * handled, 30 and 40 for never answered. isRed drops options that were handled, and
     * selectValue flips the expected answer for "是" options.
     */
    public OptionDetail getOptionDetail(String code, String name, String optionType, boolean isRed, String selectValue) {
        // 15 days in milliseconds is 1,296,000,000, which still fits in an int. In debug builds
        // the window is 0, so a stored record is never too recent.
        long dateL = 1000 * 60 * 60 * 24 * 15;//默认15天
        if (Const.DEBUG) {
            dateL = 0;
        }
        HashMap<String, CustArchiveValueOld> hashMap = getItemValuesLatestObj();
        OptionDetail optionDetail = new OptionDetail();
        optionDetail.setSelectValue(selectValue);
        optionDetail.setCode(code);
        optionDetail.setName(name);
        if (null != hashMap && 0 != hashMap.size()) {
            // Each later match overwrites an earlier one, so text holding both "是" and "经常"
            // becomes type 2. Text that matches none leaves type 0, and the detail is dropped
            // further down.
            int type = 0;
            if (optionType.contains("是")) {
                type = 1;
            }
            if (optionType.contains("经常")) {
                type = 2;
            }
            if (optionType.contains("部分改正")) {
                type = 3;
            }
            if (optionType.contains("吸烟")) {
                type = 4;
            }
            if (optionType.contains("饮酒")) {
                type = 5;
            }
            if (optionType.contains("哪些食物出现过腹胀")) {
                type = 6;
            }
            if (optionType.contains("骨质疏松最怕摔倒")) {
                type = 7;
            }
            // A missing record means the question was never answered. That gives the base type for
            // every branch.
            CustArchiveValueOld custArchiveValueOld = hashMap.get(code);
            if (1 == type) {//--"exp_op" : "相等",任意不相等
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(1);
                } else {
                    Date date = custArchiveValueOld.getMeasureDate();
                    // The measure date goes through DateUtil format and then parse before the age
                    // is checked. A record newer than the window hides the option.
                    date = DateUtil.parse(DateUtil.format(date));
                    if (new Date().getTime() - date.getTime() < dateL) {
                        return null;
                    } else {
                        // The expected "handled" answer is "N", or "Y" when selectValue is "N".
                        // For example, with selectValue "N" a stored "Y" counts as handled, and a
                        // stored "N" gives type 10.
                        String str = "N";
                        if (!TextUtils.isEmpty(selectValue)) {
                            if ("N".equals(selectValue)) {
                                str = "Y";
                            }
                        }
                        if (custArchiveValueOld.getValue().equals(str)) {//--2-1,已显示过的，且已处理的，不显示蓝不显示红
                            if (isRed) {
                                return null;
                            }
                            optionDetail.setType(1);
                        } else {//1-4,已显示过一次问题，且需要显示蓝
                            optionDetail.setType(10);
                        }
                    }
                }
            } else if (2 == type) {
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(2);
                } else {
                    Date date = custArchiveValueOld.getMeasureDate();
                    date = DateUtil.parse(DateUtil.format(date));
                    if (new Date().getTime() - date.getTime() < dateL) {
                        return null;
                    } else {
                        // Stored "0" or "3" counts as handled. Any other value, for example "1",
                        // moves the option to the blue step with type 20.
                        if (custArchiveValueOld.getValue().equals("0") || custArchiveValueOld.getValue().equals("3")) {//--2-1,已显示过的，且已处理的，不显示蓝不显示红
                            //--3-3,已选过一次偶尔和从不，又无处理，不显示红，此时是蓝
                            if (isRed) {
                                return null;
                            }
                            optionDetail.setType(2);
                        } else {//1-2,已选过一次经常和总是
                            optionDetail.setType(20);//如果 未处理并经常（总是），转蓝
                        }
                    }
                }
            } else if (3 == type) {
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(3);
                } else {
                    Date date = custArchiveValueOld.getMeasureDate();
                    date = DateUtil.parse(DateUtil.format(date));
                    if (new Date().getTime() - date.getTime() < dateL) {
                        return null;
                    } else {
                        if (custArchiveValueOld.getValue().equals("0") || custArchiveValueOld.getValue().equals("3")) {//--2-1,已显示过的，且已处理的，不显示蓝不显示红
                            //--3-3,已选过一次偶尔和从不，又无处理，不显示红，此时是蓝
                            if (isRed) {
                                return null;
                            }
                            optionDetail.setType(3);
                        } else {//1-2,已选过一次经常和总是
                            optionDetail.setType(21);//如果 未处理并经常（总是），转蓝
                        }
                    }
                }
            } else if (4 == type) {
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(4);
                } else {
                    Date date = custArchiveValueOld.getMeasureDate();
                    date = DateUtil.parse(DateUtil.format(date));
                    if (new Date().getTime() - date.getTime() < dateL) {
                        return null;
                    } else {
                        if (custArchiveValueOld.getValue().equals("0") || custArchiveValueOld.getValue().equals("3")) {//--2-1,已显示过的，且已处理的，不显示蓝不显示红
                            //--3-3,已选过一次偶尔和从不，又无处理，不显示红，此时是蓝
                            if (isRed) {
                                return null;
                            }
                            optionDetail.setType(4);
                        } else {//1-2,已选过一次经常和总是
                            // Type 22 is set only if afterDays passes. Otherwise type stays 0 and
                            // the detail is cleared at the end, so nothing is shown.
                            if (afterDays("AI-00001457"))
                                optionDetail.setType(22);//如果 未处理并经常（总是），转蓝
                        }
                    }
                }
            } else if (5 == type) {
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(5);
                } else {
                    Date date = custArchiveValueOld.getMeasureDate();
                    date = DateUtil.parse(DateUtil.format(date));
                    if (new Date().getTime() - date.getTime() < dateL) {
                        return null;
                    } else {
                        if (custArchiveValueOld.getValue().equals("0") || custArchiveValueOld.getValue().equals("3")) {//--2-1,已显示过的，且已处理的，不显示蓝不显示红
                            if (isRed) {
                                return null;
                            }
                            optionDetail.setType(5);
                        } else {//1-2,已选过一次经常和总是
                            // Type 23 requires each of the four codes to be absent or at least 15
                            // days old.
                            if (afterDays("AI-00001458", "AI-00001459", "AI-00001460", "AI-00001461")) {
                                optionDetail.setType(23);//如果 未处理并经常（总是），转蓝
                            }
                        }
                    }
                }
            } else if (6 == type) {
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(30);
                } else {//--直接不显示
                    // Once answered, this option is never shown again, whatever the date.
                    return null;
                }
            } else if (7 == type) {
                if (null == custArchiveValueOld) {//--1-3，未显示过一次问题，不显示红和蓝
                    optionDetail.setType(40);
                } else {
                    Date date = custArchiveValueOld.getMeasureDate();
                    date = DateUtil.parse(DateUtil.format(date));
                    // This branch uses a fixed 15 days and ignores the debug override applied to
                    // dateL.
                    if (new Date().getTime() - date.getTime() < 1000 * 60 * 60 * 24 * 15) {
                        return null;
                    } else {
                        String str = "N";
                        if (custArchiveValueOld.getValue().equals(str))
                            if (isRed) {
                                return null;
                            } else {
                                optionDetail.setType(40);
                            }
                        else {//1-4,已显示过一次问题，且需要显示蓝
                            optionDetail.setType(10);
                        }
                    }
                }
            }
            // Type 0 covers unmatched option text and a failed afterDays check. Both give null, so
            // the caller skips them.
            if (optionDetail.getType() == 0) {
                optionDetail = null;
            }
        } else {
            optionDetail = null;
        }
        return optionDetail;
    }

    /**
     * Returns true when every listed code either has no latest record or has a record at least 15
     * days old. It returns false at the first recent one, and true for an empty list. The map is
     * fetched again on each pass, so it must not be null.
     */
    public boolean afterDays(String... codes) {
        long dateNoewL = new Date().getTime();
        for (String code : codes) {
            HashMap<String, CustArchiveValueOld> hashMap = getItemValuesLatestObj();
            CustArchiveValueOld custArchiveValueOld = hashMap.get(code);
            if (custArchiveValueOld != null) {
                Date date = custArchiveValueOld.getMeasureDate();
                long dateExaL = DateUtil.parse(DateUtil.format(date)).getTime();
                if ((dateNoewL - dateExaL) < 1000 * 60 * 60 * 24 * 15) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String getEndDateHistory() {
        // The end date is tomorrow, formatted by DateUtil, so today's records fall inside the
        // history range.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return DateUtil.format(calendar.getTime());
    }

    //option2_code
    public List<BackOption2Bean> getBackOption2Bean(String code) {
        List<BackOption2Bean> option2List = new ArrayList();
        if ("AI-00000874".equals(code)) {
            String[] arry = {"AI-00001456", "AI-00000874"};
            for (String option2Code : arry) {
                BackOption2Bean bean2 = new BackOption2Bean();
                bean2.setCbOption2Code(option2Code);
                if ("AI-00000874".equals(option2Code)) {
                    bean2.setCbOption2Value("3");
                } else {
                    // For example, "AI-00000874" yields two beans: AI-00001456 with "1,2" and
                    // AI-00000874 with "3".
                    bean2.setCbOption2Value("1,2");
                }
                option2List.add(bean2);
            }
        } else if ("AI-00000958".equals(code)) {
            String[] arry = {"AI-00001457", "AI-00000958",};
            for (String option2Code : arry) {
                BackOption2Bean bean2 = new BackOption2Bean();
                bean2.setCbOption2Code(option2Code);
                if ("AI-00000958".equals(option2Code)) {
                    // Here AI-00001457 is added with no value set; only AI-00000958 gets "3".
                    bean2.setCbOption2Value("3");
                }
                option2List.add(bean2);
            }
        } else if ("AI-00000891".equals(code)) {
            String[] arry = {"AI-00001458", "AI-00001459", "AI-00001460", "AI-00001461", "AI-00000891",};
            for (String option2Code : arry) {
                BackOption2Bean bean2 = new BackOption2Bean();
                bean2.setCbOption2Code(option2Code);
                if ("AI-00001458".equals(option2Code)) {
                    bean2.setCbOption2Value("1,2");
                } else if ("AI-00000891".equals(option2Code)) {
                    bean2.setCbOption2Value("3");
                } else {
                    bean2.setCbOption2Value("Y");
                }
                // Only three of the five codes have a third-level bean. The others get null from
                // getDrinkOption3Bean.
                BackOption3Bean bean3 = getDrinkOption3Bean(option2Code);
                bean2.setCbOption3Bean(bean3);//问条三级指标
                option2List.add(bean2);
            }
        } else {
            String[] arry = {"AI-00000913", "AI-00000939", "AI-00000940", "AI-00000959", "AI-00000972", "AI-00000973", "AI-00000974",
                    "AI-00000975", "AI-00000976", "AI-00000999", "AI-00001000", "AI-00001001", "AI-00001465", "AI-00001466","AI-00001467",
                    "AI-00001468","AI-00001469","AI-00001470","AI-00001473","AI-00001474"};
            for (String backOption2Code : arry) {
                if (backOption2Code.equals(code)) {
                    BackOption2Bean bean2 = new BackOption2Bean();
                    bean2.setCbOption2Code(code);
                    bean2.setCbOption2Value("4,2,3");
                    option2List.add(bean2);
                }
            }
        }
        return option2List;
    }

    /**
     * Symptom options always give a single bean for the same code, with value "2,3,4".
     */
    public List<BackOption2Bean> getBackOption2Bean_sym(String code) {
        List<BackOption2Bean> option2List = new ArrayList();
        BackOption2Bean bean2 = new BackOption2Bean();
        bean2.setCbOption2Code(code);
        bean2.setCbOption2Value("2,3,4");
        option2List.add(bean2);
        return option2List;
    }

    /**
     * Returns null for any code other than the three mapped drink codes.
     */
    private BackOption3Bean getDrinkOption3Bean(String code) {
        BackOption3Bean bean3 = null;
        if ("AI-00001459".equals(code)) {
            bean3 = new BackOption3Bean();
            bean3.setCbOption3Code("AI-00001462");//①经常喝啤酒
        } else if ("AI-00001460".equals(code)) {
            bean3 = new BackOption3Bean();
            bean3.setCbOption3Code("AI-00001463");//②经常喝白酒
        } else if ("AI-00001461".equals(code)) {
            bean3 = new BackOption3Bean();
            bean3.setCbOption3Code("AI-00001464");//③经常喝其它酒或者调制酒
        }
        return bean3;
    }


    /**
     * Packs the cycle length, the name and the first-level options into one question bean.
     */
    protected BackQuestionBeanNew getBackQuesBean(int cycleDay, String name, List<BackOption1Bean> list) {
        BackQuestionBeanNew backQuestionBean = new BackQuestionBeanNew();
        backQuestionBean.setCycleDay(cycleDay);
        backQuestionBean.setName(name);
        backQuestionBean.setBackOption1BeanList(list);
        return backQuestionBean;
    }

    /**
     * Exact, case-sensitive match. A null or empty array gives false.
     */
    boolean isHave(String name, String[] diseases) {
        boolean result = false;
        if (diseases != null && diseases.length != 0) {
            for (String ill : diseases) {
                if (ill.equals(name)) return true;
            }
        }
        return result;
    }

    /**
     * Gives the last submission date as the newest measure date among the records under
     * callBackSubmitCode. Without such records it falls back to the earliest base date, but
     * returns null while that base date is under 7 days old. In debug builds it is simply now.
     */
    Date getLastSubmitDate(String callBackSubmitCode, String baseCode) {
        Date tempDate = null;
        if (Const.DEBUG) {
            tempDate = new Date();
        } else {
            HashMap<String, List<CustArchiveValueOld>> itemValueHistory = getItemValueHistory();
            // No history at all means there is no submission and no base date to use.
            if (itemValueHistory == null || itemValueHistory.size() == 0) return null;
            List<CustArchiveValueOld> beans = itemValueHistory.get(callBackSubmitCode);
            if (beans != null && beans.size() >= 0) {
                for (CustArchiveValueOld bean : beans) {
                    if (bean != null) {
                        Date measureDate = bean.getMeasureDate();
                        if (measureDate != null) {
                            if (tempDate == null) {
                                tempDate = measureDate;
                            } else {
                                if (measureDate.after(tempDate)) {
                                    tempDate = measureDate;
                                }
                            }
                        }
                    }
                }
                if (tempDate != null) return tempDate;
            }
            // Example: the base date is 10 days ago and no submission exists, so the normalized
            // base date is returned. At 3 days ago the result is null.
            Date date = getBaseDate();
            if (date != null) {
                Date nowDate = DateUtil.parse(DateUtil.format(new Date()));
                Date fixDate = DateUtil.parse(DateUtil.format(date));
                tempDate = fixDate;
                if ((new Date().getTime() - fixDate.getTime()) < 1000 * 60 * 60 * 24 * 7) {//提问基准日后一周默认算上次提交日
                    return null;
                }
            }
        }
        return tempDate;
    }

    /**
     * Reads the inherited itemValueHistory field directly. Among the base-date records it keeps
     * the earliest measure date, or null if there are none.
     */
    private Date getBaseDate() {
        Date tempDate = null;
        List<CustArchiveValueOld> beans = itemValueHistory.get("AI-00001337");//回访提问基准日
        if (beans != null && beans.size() != 0) {
            for (CustArchiveValueOld bean : beans) {
                if (bean != null) {
                    Date measureDate = bean.getMeasureDate();
                    if (measureDate != null) {
                        if (tempDate == null) {
                            tempDate = measureDate;
                        } else {
                            if (measureDate.before(tempDate)) {
                                tempDate = measureDate;
                            }
                        }
                    }
                }
            }
        }
        return tempDate;
    }

    //判断传入的测量日期是不是要提问的
    boolean isTodayQues(Date measureDate, int days) {
        boolean result = false;
        if (days == 0) return result;
        Date today = DateUtil.parse(DateUtil.format(new Date()));
        int betweenDay = DateUtil.getBetweenDay(DateUtil.parse(DateUtil.format(measureDate)), today);
        if (betweenDay == 0) return result;
        int yushu = betweenDay % days;
        if (yushu == 0) {
            result = true;
        }
        return result;
    }

    //判断传入的测量日期是不是待办事项
    boolean isDBSXQues(Date measureDate, int days) {
        boolean result = true;
        if (Const.DEBUG) return true;
        Date today = DateUtil.parse(DateUtil.format(new Date()));//今天
        Date date = DateUtil.parse(DateUtil.format(measureDate));//上次提交日
        Date basDate = DateUtil.parse(DateUtil.format(getBaseDate()));//回访提问基准日

        // The dates are compared with equals after the format/parse round trip, so they must match
        // exactly once normalized.
        if (date.equals(today)) {
            result = false;//不是代办事项
        } else if (date.equals(basDate) && (today.getTime() - date.getTime() >= 1000 * 60 * 60 * 24 * 7)) {
            //基准日起已满一周，算代办事项
        } else {
            // Example: days 3, last submission 2 days ago gives false; 3 days ago stays true.
            int betweenDay = DateUtil.getBetweenDay(date, today);
            if (betweenDay < days) {//还没到待办的一天
                result = false;
            }
        }
        return result;
    }

    /**
     * Each value is {code, name, optionType, isRed flag, optional selectValue}. Only the exact
     * string "false" turns isRed off, and a missing fifth element becomes "". Any exception drops
     * that option. Types below 10 go to step one, 10 to step two, 11-29 to step three, 30 to step
     * four and 40 to step five. Iteration order follows the HashMap, and entries with the same
     * code overwrite each other within a step.
     */
    public BackAllQuestionBeanNew getBackAllQuestionBenNew(HashMap<String, String[]> hashMapIcon) {
        BackAllQuestionBeanNew backAllQuestionBeanNew = new BackAllQuestionBeanNew();
        OptionDetail optionDetail;
        for (String[] obj : hashMapIcon.values()) {
            optionDetail = null;
            try {
                optionDetail = getOptionDetail(obj[0], obj[1], obj[2], !obj[3].equals("false"), obj.length > 4 ? obj[4] : "");
            } catch (Exception e) {
            }
            if (optionDetail == null) continue;
            if (optionDetail.getType() < 10) {
                backAllQuestionBeanNew.getOneStep().put(optionDetail.getCode(), optionDetail);
            } else if (optionDetail.getType() == 10) {
                backAllQuestionBeanNew.getTwoStep().put(optionDetail.getCode(), optionDetail);
            } else if (optionDetail.getType() < 30) {
                backAllQuestionBeanNew.getThreeStep().put(optionDetail.getCode(), optionDetail);
            } else if (optionDetail.getType() == 30) {
                backAllQuestionBeanNew.getFourStep().put(optionDetail.getCode(), optionDetail);
            } else if (optionDetail.getType() == 40) {
                backAllQuestionBeanNew.getFiveStep().put(optionDetail.getCode(), optionDetail);
            }
        }
        return backAllQuestionBeanNew;
    }

    //获取是否存在痛风套
    public boolean isHaveTdl() {
        // Returns true as soon as any listed code has a non-empty latest value.
        String str = "AI-00001308;AI-00001309;AI-00001310;AI-00001311;AI-00001312;AI-00001313;AI-00001314;AI-00001315;AI-00001316;AI-00001317;AI-00001318;AI-00001319;AI-00001320;AI-00001321;AI-00001322;AI-00001323;AI-00001324;AI-00001325;AI-00001882;AI-00001883;AI-00001884";
        String arry[] = str.split(";");
        boolean result = false;
        for (String string : arry) {
            if (!TextUtils.isEmpty(getItemValuesLatest().get(string))) {
                return true;
            }
        }
        return result;
    }


    //获取曾经出现项
    public List<BackOption1Bean> getSym_last(String[] codeArray) {
        List<BackOption1Bean> list = new ArrayList();
        for (String code : codeArray) {
            String value = itemValuesLatest.get(code);
            if ("1".equals(value) || "2".equals(value) || "4".equals(value)) {
                BackOption1Bean bean1Option = new BackOption1Bean();
                bean1Option.setCbOption1Code(code);
                bean1Option.setOption1Type(1);
                List<BackOption2Bean> option2_list = getBackOption2Bean_sym(code);
                bean1Option.setCbOption2List(option2_list);
                list.add(bean1Option);
            }
        }
        return list;
    }


    /**
     * True when the latest value of code equals any of the given values. A missing value never
     * matches.
     */
    public boolean isEqual(String code, String... array) {
        boolean result = false;
        String value = itemValuesLatest.get(code);
        for (String obj : array) {
            if (obj.equals(value)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
