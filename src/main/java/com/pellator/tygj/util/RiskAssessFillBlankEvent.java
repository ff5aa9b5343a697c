/*
 * Attaches input handlers to a fill-in-the-blank risk-assessment question. For each named option,
 * setOptionEvent attaches either a date picker (birth date or diabetes discovery time) or a
 * numeric popup. The popup's input type, decimal scale and allowed range are chosen by keywords in
 * the name. The shared value TextView is tagged with the option and question ids and handed to the
 * bean so its answer can be read later. Both handlers write the chosen value into that TextView;
 * pvTime holds the latest picker so its finish button can return and dismiss it.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class RiskAssessFillBlankEvent {

    private Activity context;

    private TimePickerView pvTime;

    public RiskAssessFillBlankEvent(Activity context) {
        this.context = context;
    }

    public void setOptionEvent(final View view, Map<String, RiskAssessQuestionOptionBean> optionBeanMap, String questionId) {
        // All options share the same tv_value and layout found in view, so with several named
        // options the last one's listener and tags replace the earlier ones.
        for (RiskAssessQuestionOptionBean bean : optionBeanMap.values()) {
            if (bean != null) {
                String optionName = bean.getOptionName();
                if (!TextUtils.isEmpty(optionName)) {
                    final TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
                    final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_fillBlank);
                    //正常情况
                    int type = 1;
                    int rightValue = 999999;
                    int rightLowerValue = 0;
                    int scale = 0;
                    // These two names must match exactly, while the numeric branches match
                    // substrings in order, so a name containing both 身高 and 体重 takes the 身高
                    // branch.
                    if (optionName.equals("出生日期") || optionName.equals("糖尿病发现时间")) {
                        selectTimeListener(tv_value, layout);
                    } else {
                        if (optionName.contains("身高")) {      //身高
                            type = 1;
                            rightValue = 250;
                            rightLowerValue = 50;
                            scale = 0;
                        } else if (optionName.contains("体重")) {  //体重
                            type = 2;
                            rightValue = 250;
                            rightLowerValue = 10;
                            scale = 1;
                        } else if (optionName.contains("腰围")) {  //腰围
                            type = 2;
                            rightValue = 250;
                            rightLowerValue = 50;
                            scale = 1;
                        } else if (optionName.contains("骨密度")) {  //骨密度
                            type = 4;
                            rightValue = 10;
                            rightLowerValue = -10;
                            scale = 2;
                        } else if (optionName.contains("尿酸值")) {
                            rightValue = 1500;
                            rightLowerValue = 50;
                        }
                        setNumberClickListener(type, scale, tv_value, layout, rightValue, rightLowerValue);
                    }

                    // The tags and the bean's view reference are set only when an option id
                    // exists.
                    if (bean.getOptionId() != null) {
                        tv_value.setTag(R.id.optionId, bean.getOptionId());
                        tv_value.setTag(R.id.questionId, questionId);
                        bean.setView(tv_value);
                    }
                }
            }
        }

    }

    private void selectTimeListener(final TextView tv_value, final RelativeLayout layout) {
        //选择日期
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar startCalendar = Calendar.getInstance();
                // Selectable dates run from 1900-01-01 to now, and the picker opens on today.
                startCalendar.setTime(DateUtil.parse("1900-01-01"));
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(new Date());
                // A new picker is built on every click and replaces pvTime, so the finish button
                // always acts on the one shown.
                pvTime = new TimePickerView.Builder (context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tv_value.setText(DateUtil.format(date));
                    }
                })
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                //完成
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData hands the selection to onTimeSelect, which
                                        // writes the formatted date into tv_value before the
                                        // picker is dismissed.
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否，只显示年月日
                        .setLabel("年", "月", "日", "", "", "")//只显示年月日的label
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setDividerColor(0xFF444444)//设置分割线的颜色
                        .setContentSize(48)//滚轮文字大小
                        .setBackgroundId(0x55333333)
                        .setDecorView(null)
                        .setBgColor(0xFFeeeeee)
                        .setRangDate(startCalendar, endCalendar)//设置时间范围
                        .setDate(endCalendar)
                        .build();
                pvTime.show();
            }
        });
    }

    /**
     * The caller passes rightValue as max and rightLowerValue as min.
     */
    private void setNumberClickListener(final int inputType, final int scale, final TextView tv_value, RelativeLayout layout, final int max, final int min) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(context, inputType);
                popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                    @Override
                    public boolean getNumber(String value) {
                        // Returns whether the value was accepted and written to tv_value.
                        boolean isNumOk = false;
                        // An empty entry or a lone minus sign is rejected before parseDouble would
                        // see it.
                        if (TextUtils.isEmpty(value) || "-".equals(value)) {
                            Toast.makeText(context, "请输入一个数值", Toast.LENGTH_SHORT).show();
                        } else {
                            // The number is first reduced to scale decimals by NumberFormatUtil,
                            // and both bounds are inclusive: a weight of 250.0 passes, 250.1 is
                            // rejected.
                            double num = NumberFormatUtil.formatDecimal(Double.parseDouble(value), scale, 4);
                            if (num < min) {
                                ToastUtil.showToastShort("请输入一个大于" + min + "的数");
                            } else if (num > max) {
                                ToastUtil.showToastShort("请输入一个小于" + max + "的数");
                            } else {
                                isNumOk = true;
                                String txt;
                                // 类型1和3只显示整数
                                if (inputType == 1 || inputType == 3) {
                                    txt = (int) num + "";
                                } else {
                                    txt = num + "";
                                }
                                tv_value.setText(txt);
                            }
                        }
                        return isNumOk;
                    }
                });
                // The popup is shown at the bottom with no offset.
                popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_disease_risk_assess, Gravity.BOTTOM, 0, 0);
            }
        });
    }
}
