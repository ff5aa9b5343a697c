/*
 * Acts as the MVP presenter for a blood-sugar entry screen: it asks the model for stored or newly
 * saved readings, classifies them, and tells the view what to show. Reading and saving both end in
 * showLogic, which gets a result label and a damage text from the model and echoes them. When the
 * reading needs follow-up, showLogic builds a BloodSugerLogic on a worker thread and posts the
 * resulting cause questions back on the activity's UI thread. Other methods decide whether a food
 * button is visible, save the cause options a user ticked, and turn comma-separated index strings
 * into option beans. Every view call is guarded because the view can be detached while callbacks
 * or threads are still running.
 */
package com.pellator.tygj.fragment.bloodsuger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.pellator.tygj.adapter.BloodSugerChooseAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.BloodSugerOptionsBean;
import com.pellator.tygj.bean.BloodSugerTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Sends model results to the view for one blood-sugar task, such as a single measurement slot,
 * identified by the taskname string the callers pass in.
 */
public class BloodSugerPresenter extends IBloodSugerContract.Presenter {
    /**
     * Replaced on each follow-up pass inside the worker thread, then read on the UI thread to pick
     * up the analyze tip it may have changed.
     */
    private BloodSugerLogic bloodSugerLogic;
    /**
     * Created in createModel, so it stays null until the model has been created; each
     * BloodSugerLogic receives this same instance.
     */
    private BloodSugerUtil bloodSugerUtil;

    public BloodSugerUtil getBloodSugerUtil() {
        return bloodSugerUtil;
    }

    /**
     * Besides returning the model, creates the shared bloodSugerUtil as a side effect.
     */
    @Override
    public IBloodSugerContract.Model createModel() {
        bloodSugerUtil = new BloodSugerUtil();
        return new BloodSugerModel();
    }

    @Override
    public void requestSugerCircleStand(String taskname) {
        // Passes the model's float array to the view unchanged; the view is not called if it is
        // detached.
        float[] sugerCircleStand = getmMvpModel().getSugerCircleStand(taskname);
        if (getmMvpView() != null) {
            getmMvpView().setSugarCircleStandard(sugerCircleStand);
        }
    }

    @Override
    public void requestTodayEchoData(final String taskname, final Activity activity) {
        // A stored record leads to showLogic with ifPlay false. A null record or a failure shows
        // the mask and hides the echo view, and a failure also shows the message.
        getmMvpModel().getTodayVauleByName(taskname, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object data) {
                // The callback's data must be a CustArchiveValueOld or null; any other type throws
                // ClassCastException here.
                final CustArchiveValueOld custArchiveValueOld = (CustArchiveValueOld) data;
                if (custArchiveValueOld != null)
                    showLogic(custArchiveValueOld, taskname, activity, false);
                else {
                    if (getmMvpView() != null) {
                        getmMvpView().ifshowMask();
                        getmMvpView().CommonechoViewGone();
                    }
                }

            }

            @Override
            public void onFail(String errorMsg) {
                if (getmMvpView() != null) {
                    getmMvpView().ifshowMask();
                    getmMvpView().CommonechoViewGone();
                    getmMvpView().showError(errorMsg);
                }
            }
        });
    }

    /**
     * Shared end point for reading and saving. It echoes result and damage, then either starts the
     * cause analysis or hides the unusual-result view. ifPlay is passed through to BloodSugerLogic
     * unchanged.
     */
    private void showLogic(final CustArchiveValueOld custArchiveValueOld, final String taskname, final Activity activity, final boolean ifPlay) {
        if (custArchiveValueOld != null) {
            final String valueResult = getmMvpModel().getValueResult(custArchiveValueOld, taskname);
            // Damage is worked out from the result label just computed, so this call must follow
            // getValueResult.
            String damage = getmMvpModel().getDamage(valueResult, custArchiveValueOld, taskname);
            if (getmMvpView() != null) {
                getmMvpView().echoView(custArchiveValueOld, valueResult, damage);
            }
            boolean isShowNext = getIsShowNext(valueResult, damage);
            if (isShowNext) {
                final String analyzeTip = getAnalyzeTip(valueResult);
                // Example: taskname "早餐后" with valueResult "高" gives "早餐后血糖高".
                final String bloodCase = taskname + "血糖" + valueResult;
                // Loading every archive value for the current date happens off the UI thread. The
                // view is updated only through runOnUiThread below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The map is keyed by date and holds all archive values for today.
                        // BloodSugerLogic uses it together with the reading's own value.
                        HashMap<String, String> allCustArchiveValueOldData = getmMvpModel().getAllCustArchiveValueOldData(new Date());
                        String value = custArchiveValueOld.getValue();
                        bloodSugerLogic = new BloodSugerLogic(taskname, bloodCase, value, activity, allCustArchiveValueOldData, bloodSugerUtil, ifPlay, analyzeTip);
                        final HashSet<BloodSugerTipBean> showHashSet = bloodSugerLogic.getShowHashSet();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getmMvpView() != null) {
                                    // Falls back to the tip computed before the thread started if
                                    // no logic object is set.
                                    String changeAnalyzeTip = analyzeTip;
                                    if (bloodSugerLogic != null) {
                                        changeAnalyzeTip = bloodSugerLogic.getAnalyzeTip();
                                    }
                                    getmMvpView().setTaskQuesionView(showHashSet, changeAnalyzeTip);
                                }
                            }
                        });
                    }
                }).start();

            } else {
                // A reading judged normal needs no cause questions, so the unusual-result view is
                // hidden.
                if (getmMvpView() != null) {
                    getmMvpView().unUsualViewGone();
                }
            }
        } else {
            if (getmMvpView() != null) {
                getmMvpView().CommonechoViewGone();
            }
        }
    }

    @Override
    public void save(final CustArchiveValueOld custArchiveValueOld, final String taskName, final Activity activity) {
        // On success the model's data is a String message, which is shown through showError.
        // showLogic then runs with ifPlay true. On failure the echo view is hidden instead.
        getmMvpModel().save(custArchiveValueOld, new ICommonCallback() {
            @Override
            public void onResultSuccess(Object data) {
                if (getmMvpView() != null) {
                    getmMvpView().showError((String) data);
                }
                showLogic(custArchiveValueOld, taskName, activity, true);
            }

            @Override
            public void onFail(String errorMsg) {
                if (getmMvpView() != null) {
                    getmMvpView().CommonechoViewGone();
                    getmMvpView().showError(errorMsg);
                }
            }
        });

    }

    @Override
    public void ifShowFoodButton(final Date date, final String taskName, final Activity context) {
        // The meal-check map is loaded on a worker thread. The visibility decision is made on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, String> threeMealMap = getmMvpModel().getThreeMealChecks(date);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For the three post-meal tasks the button shows only when that meal's
                        // first code has no entry and its staple code is not "Y". Example: "午餐后"
                        // with AI-00001237 empty and AI-00002043 "N" shows it, but AI-00002043 "Y"
                        // hides it.
                        if (threeMealMap.size() > 0) {
                            if ("早餐后".equals(taskName)) {
                                String stapleM = threeMealMap.get("AI-00002042");
                                if (TextUtils.isEmpty(threeMealMap.get("AI-00001236")) && !eqY(stapleM)) {
                                    if (getmMvpView() != null) {
                                        getmMvpView().isShowFoodButton(true);
                                    }
                                } else {
                                    if (getmMvpView() != null) {
                                        getmMvpView().isShowFoodButton(false);
                                    }
                                }
                            } else if ("午餐后".equals(taskName)) {
                                String stapleN = threeMealMap.get("AI-00002043");
                                if (TextUtils.isEmpty(threeMealMap.get("AI-00001237")) && !eqY(stapleN)) {
                                    if (getmMvpView() != null) {
                                        getmMvpView().isShowFoodButton(true);
                                    }
                                } else {
                                    if (getmMvpView() != null) {
                                        getmMvpView().isShowFoodButton(false);
                                    }
                                }
                            } else if ("晚餐后".equals(taskName)) {
                                String stapleD = threeMealMap.get("AI-00002044");
                                if (TextUtils.isEmpty(threeMealMap.get("AI-00001238")) && !eqY(stapleD)) {
                                    if (getmMvpView() != null) {
                                        getmMvpView().isShowFoodButton(true);
                                    }
                                } else {
                                    if (getmMvpView() != null) {
                                        getmMvpView().isShowFoodButton(false);
                                    }
                                }
                            } else {
                                if (getmMvpView() != null) {
                                    getmMvpView().isShowFoodButton(false);
                                }
                            }
                        } else {
                            // With no meal checks at all, the button shows for any post-meal task.
                            // Other task names never show it in either branch.
                            if ("早餐后".equals(taskName) || "午餐后".equals(taskName) || "晚餐后".equals(taskName)) {
                                if (getmMvpView() != null) {
                                    getmMvpView().isShowFoodButton(true);
                                }
                            } else {
                                if (getmMvpView() != null) {
                                    getmMvpView().isShowFoodButton(false);
                                }
                            }
                        }
                    }
                });
            }
        }).
                start();

    }

    @Override
    public void saveOption(final BloodSugerChooseAdapter bloodSugerChooseAdapter, final boolean isNoneChosen, CheckBox cb_if_all_checked) {
        final ArrayList<BloodSugerOptionsBean> optionsBeen = new ArrayList<>();
        Map<Integer, Boolean> map = bloodSugerChooseAdapter.getMap();
        if (map != null && map.size() > 0) {
            String chooseOptions = "";
            // Builds a comma-terminated value list in map iteration order. Example: positions 0
            // and 2 ticked, with item values "1" and "3", give "1,3,". getOptions can read this
            // back because String.split drops the trailing empty token.
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                Integer key = entry.getKey();
                Boolean value = entry.getValue();
                if (value) {
                    BloodSugerOptionsBean item = bloodSugerChooseAdapter.getItem(key);
                    optionsBeen.add(item);
                    chooseOptions = chooseOptions + item.getValue() + ",";
                }
            }
            // Saving goes ahead if at least one option is ticked or the none choice is set.
            // Otherwise the user is asked to choose and the checkbox is made visible.
            if (!TextUtils.isEmpty(chooseOptions) || isNoneChosen) {
                BloodSugerOptionsBean item = bloodSugerChooseAdapter.getList().get(0);
                String code = "";
                if (item != null)
                    code = item.getCode();
                CustArchiveValueOld valueOld = new CustArchiveValueOld();
                ArchiveItem aItem = null;
                try {
                    // A SQLException is only printed. aItem then stays null and the value is still
                    // saved with no archive item.
                    aItem = DaoManager.getDao(ArchiveItemDao.class, App.getApp().getApplicationContext()).queryByCode(code);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                valueOld.setArchiveItem(aItem);
                // The none choice takes priority over any ticked options and stores "empty".
                // getOptions treats a chooseTip containing "empty" as having nothing selected.
                if (isNoneChosen) {
                    valueOld.setValue("empty");
                } else {
                    valueOld.setValue(chooseOptions);
                }
                // Round-trips the current time through DateUtil's text format, so the stored date
                // keeps only the fields that format keeps.
                valueOld.setMeasureDate(DateUtil.parse(DateUtil.format(new Date())));
                getmMvpModel().save(valueOld, new ICommonCallback() {
                    @Override
                    public void onResultSuccess(Object data) {
                        if (getmMvpView() != null) {
                            getmMvpView().showError((String) data);
                            getmMvpView().showOption(optionsBeen, isNoneChosen);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        if (getmMvpView() != null) {
                            getmMvpView().showError(errorMsg);
                        }
                    }
                });
            } else {
                ToastUtil.showToastShort("请选择选项");
                cb_if_all_checked.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Returns false only when the result is "达标" and the damage text differs from this one
     * warning. Any other result, or "达标" paired with that warning, starts the follow-up questions.
     */
    public boolean getIsShowNext(String result, String damage) {
        return "达标".equals(result) && !"易引起血管病变，导致心梗、脑梗等意外发生！".equals(damage) ? false : true;
    }

    /**
     * Role 1 gets the wording without a role name; every other role has App.getRoleName() inserted
     * after "您". The checks run in order: exact "低", then contains "偏低", then contains "高".
     * Example: "偏高" matches "高", and any other label gets the fluctuation wording.
     */
    public String getAnalyzeTip(String result) {
        String tip = "";
        if (1 != App.getUserRole()) {
            if ("低".equals(result)) {
                tip = "结合血糖值判断，您" + App.getRoleName() + "血糖低的原因如下:";
            } else if (result.contains("偏低")) {
                tip = "结合血糖值判断，您" + App.getRoleName() + "血糖偏低的原因如下:";
            } else if (result.contains("高")) {
                tip = "结合血糖值判断，您" + App.getRoleName() + "血糖高的原因如下:";
            } else {
                tip = "经过分析，您" + App.getRoleName() + "血糖波动大的原因如下：";
            }
        } else {
            if ("低".equals(result)) {
                tip = "结合血糖值判断，您血糖低的原因如下:";
            } else if (result.contains("偏低")) {
                tip = "结合血糖值判断，您血糖偏低的原因如下:";
            } else if (result.contains("高")) {
                tip = "结合血糖值判断，您血糖高的原因如下:";
            } else {
                tip = "经过分析，您血糖波动大的原因如下：";
            }
        }
        return tip;
    }

    /**
     * tip lists 1-based indexes into the option table for code, and chooseTip lists the chosen
     * indexes or "empty". An unrecognised code returns an empty list. Only the first branch for a
     * repeated code can run.
     */
    public ArrayList<BloodSugerOptionsBean> getOptions(String code, String tip, String chooseTip) {
        String[] split = tip.split(",");
        String[] split1 = null;
        // If chooseTip is null, empty or contains "empty", split1 stays null and every bean is
        // left unchosen.
        if (!TextUtils.isEmpty(chooseTip) && !chooseTip.contains("empty")) {
            split1 = chooseTip.split(",");
        }
        ArrayList<BloodSugerOptionsBean> optionsResult = new ArrayList<>();
        if ("AI-00001255".equals(code)) {
            String[] options = {"晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少", "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻"};
            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001242".equals(code)) {
            String[] options = {"早餐与前一天晚餐间隔时间过长", "未吃晚餐", "晚餐主食过少", "晚餐吃了粥/糊类主食", "晚餐抗饿食物少", "晚餐吃的少", "晚餐饮酒（苏木杰反应）", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后运动", "增加降糖药（胰岛素）用量", "睡前未加餐", "晚餐主食量过多", "晚餐吃了油大的主食",
                    "晚餐吃了黏米类主食", "晚餐薯类当菜吃", "晚餐吃的过多（晚餐丰盛）", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐", "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐后未运动", "晚餐后运动步数＜推荐步数", "失眠或睡眠不足", "不良情绪", "过度劳累（加班/熬夜）", "忘记用药",
                    "未按时用药", "减少降糖药（或胰岛素）用量", "急性感染", "疼痛，如：牙痛", "晚餐饮酒（黎明现象）",
                    "吃了面条类主食"};
            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001243".equals(code)) {
            String[] options = {"晚餐饮酒", "早餐与前一天晚餐间隔时间过长", "晚餐主食过少", "晚餐吃了粥/糊类主食", "晚餐抗饿食物少", "晚餐吃的少", "睡前未加餐", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后运动", "空腹运动", "增加降糖药（胰岛素）用量", "未按时用药", "使用消炎或其他药物", "腹泻"};

            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001244".equals(code)) {
            String[] options = {"早餐主食量过多", "早餐吃了油大的主食", "早餐吃了黏米类主食", "早餐吃了粥/糊类主食", "早餐薯类当菜吃", "早餐吃的过多", "早餐的菜，油多", "早餐肉多", "早餐没有蔬菜", "早餐后，马上吃零食或水果", "早餐饮酒", "早餐后没有运动", "早餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）", "吃了面条类主食"};

            getOptionBean(code, split, split1, optionsResult, options);


        } else if ("AI-00001245".equals(code)) {
            String[] options = {"早餐主食量过少", "早餐吃的过少", "早餐抗饿食物少", "早餐后运动强度大，感觉累", "早餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（胰岛素）用量", "腹泻", "未按时用药"};
            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001246".equals(code)) {
            String[] options = {"早餐主食量过多", "早餐吃了油大的主食", "早餐餐吃了黏米类主食", "早餐薯类当菜吃", "早餐吃的过多", "早餐的菜，油多", "早餐肉多", "早餐没有蔬菜", "早餐后，马上吃零食或水果", "早餐后没有运动", "早餐后运动步数＜推荐步数", "早餐饮酒", "上午加餐吃得过多", "上午加餐吃了高糖水果",
                    "上午加餐吃了点心、油炸食品", "加餐距离午餐不足1小时", "午餐与早餐间隔时间短（＜4小时）", "不良情绪", "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）", "吃了面条类主食"};
            getOptionBean(code, split, split1, optionsResult, options);


        } else if ("AI-00001247".equals(code)) {
            String[] options = {"早餐吃了粥/糊类主食", "早餐饮酒", "午餐与早餐间隔时间长（＞6小时）", "早餐主食量过少", "早餐吃的过少", "早餐抗饿食物少", "未吃早餐", "上午未加餐", "早餐后运动强度大，感觉累", "早餐后运动时间超过1小时", "早餐2小时后运动", "午餐前运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物"
                    , "腹泻"};

            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001248".equals(code)) {
            String[] options = {"午餐主食超量", "午餐吃了油大的主食", "午餐吃了粥/糊类主食", "午餐吃了黏米类主食", "午餐薯类当菜吃", "午餐无粗杂粮", "午餐吃的过多", "午餐菜，油多", "午餐肉多", "午餐蔬菜少", "午餐后，马上吃零食或水果", "中午在外就餐", "午餐饮酒", "午餐与早餐间隔时间短（＜4小时）", "午餐后没有运动", "午餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（胰岛素）用量", "忘记用药", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）", "吃了面条类主食"};

            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001249".equals(code)) {
            String[] options = {"午餐主食量过少", "午餐吃的过少", "午餐抗饿食物少", "午餐后运动强度大，感觉累", "午餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（或胰岛素）用量", "腹泻", "未按时用药"};

            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001250".equals(code)) {
            String[] options = {"午餐主食超量", "午餐吃了油大的主食", "午餐吃了黏米类主食", "午餐薯类当菜吃", "午餐丰盛，吃的过多", "午餐菜，油多", "午餐肉多", "午餐蔬菜少", "中午在外就餐", "午餐后，马上吃零食或水果", "下午加餐吃得过多", "下午加餐吃了高糖水果", "下午加餐吃了点心", "加餐距离晚餐不足1小时", "晚餐与午餐间隔时间短（＜4小时）", "午餐后没有运动", "午餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量"
                    , "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）", "午餐饮酒", "吃了面条类主食"};
            getOptionBean(code, split, split1, optionsResult, options);


        } else if ("AI-00001251".equals(code)) {
            String[] options = {"晚餐与午餐间隔时间长（＞6小时）", "午餐吃了粥/糊类主食", "午餐饮酒", "午餐主食量过少", "午餐吃的过少", "午餐抗饿食物少", "未吃午餐", "下午未加餐", "午餐后运动强度大，感觉累", "午餐后运动时间超过1小时", "午餐2小时后运动", "晚餐前运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻"};
            getOptionBean(code, split, split1, optionsResult, options);


        } else if ("AI-00001252".equals(code)) {
            String[] options = {"晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐吃了粥/糊类主食", "晚餐薯类当菜吃", "晚餐无粗杂粮", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐", "晚餐后，马上吃零食或水果", "晚餐与午餐间隔时间短（＜4小时）", "晚餐饮酒", "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素", "未按时用药", "急性感染", "疼痛，如：牙痛", "过度劳累（加班/熬夜）", "吃了面条类主食"};

            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001253".equals(code)) {
            String[] options = {"晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "使用消炎或其他药物", "增加降糖药（或胰岛素）用量", "腹泻", "未按时用药"};

            getOptionBean(code, split, split1, optionsResult, options);


        } else if ("AI-00001254".equals(code)) {
            String[] options = {"晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐薯类当菜吃", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐", "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐饮酒", "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）", "吃了面条类主食"};
            getOptionBean(code, split, split1, optionsResult, options);


        } else if ("AI-00001255".equals(code)) {
            String[] options = {"晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少", "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻"};
            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001256".equals(code)) {
            String[] options = {"晚餐主食量过多", "晚餐吃了油大的主食", "晚餐吃了黏米类主食", "晚餐薯类当菜吃", "晚餐丰盛，吃的过多", "晚餐的菜，油多", "晚餐肉多", "晚餐蔬菜少", "晚上在外就餐", "晚餐后，马上吃零食或水果", "睡前加餐吃得过多", "睡前加餐吃了高糖水果", "睡前加餐吃了点心", "晚餐饮酒", "晚餐后没有运动", "晚餐后运动步数＜推荐步数", "不良情绪", "减少降糖药（或胰岛素）用量", "忘记用药/胰岛素", "急性感染", "疼痛，如：牙痛", "未按时用药", "过度劳累（加班/熬夜）", "吃了面条类主食"};

            getOptionBean(code, split, split1, optionsResult, options);

        } else if ("AI-00001257".equals(code)) {
            String[] options = {"晚餐吃了粥/糊类主食", "晚餐饮酒", "晚餐主食过少", "晚餐抗饿食物少", "晚餐吃的少", "睡前未加餐", "晚餐吃的早", "未吃晚餐", "晚餐后运动强度大，感觉累", "晚餐后运动时间超过1小时", "晚餐2小时后还在运动", "未按时用药", "增加降糖药（或胰岛素）用量", "使用消炎或其他药物", "腹泻"};
            getOptionBean(code, split, split1, optionsResult, options);
        }
        return optionsResult;
    }

    /**
     * Adds one bean per token of split, in order, each carrying code and the raw token as its
     * value. Example: code AI-00001245 with tip "2,5" and chooseTip "5" gives names options[1] and
     * options[4], with only the second bean chosen.
     */
    private void getOptionBean(String code, String[] split, String[] split1, ArrayList<BloodSugerOptionsBean> optionsResult, String[] options) {
        BloodSugerOptionsBean bloodSugerOptionsBean;
        for (int i = 0; i < split.length; i++) {
            bloodSugerOptionsBean = new BloodSugerOptionsBean();
            String s = split[i];
            int j = -1;
            // Empty tokens and the literal "null" keep j at -1 and get no name, but a bean is
            // still added. A number larger than the table length also leaves the name unset.
            if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                j = Integer.parseInt(s);
                if (j <= options.length) {
                    bloodSugerOptionsBean.setName(options[j - 1]);
                }
            }
            bloodSugerOptionsBean.setCode(code);
            bloodSugerOptionsBean.setValue(s);
            bloodSugerOptionsBean.setChoosed(false);
            if (split1 != null && split1.length > 0) {
                for (int k = 0; k < split1.length; k++) {
                    // Each chosen token must parse as an integer; a non-numeric token throws
                    // NumberFormatException.
                    int kk = Integer.parseInt(split1[k]);
                    if (j == kk) {
                        bloodSugerOptionsBean.setChoosed(true);
                    }
                }
            }
            optionsResult.add(bloodSugerOptionsBean);
        }
    }


    /**
     * True only for exactly "Y"; null, empty and any other text give false.
     */
    public static boolean eqY(String stapleM) {
        return !TextUtils.isEmpty(stapleM) && "Y".equals(stapleM);
    }
}
