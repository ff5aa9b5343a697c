/*
 * Attaches input handlers to fill-in-the-blank question views in a risk assessment form. For each
 * option of one question, setOptionEvent gives the view's layout_fillBlank container either a date
 * picker or a numeric keypad popup, and both write the entered value into tv_value as text. It
 * also tags tv_value with the option and question ids and hands it to the bean through setView.
 * scale, rangeMin and rangeMax are instance fields shared by every number listener: each click
 * resets and reassigns them before the popup opens, and the popup callback reads them, so the
 * bounds applied are those of the most recently clicked field.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.bean.RiskAssessQuestionOptionBean;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.Date;
import java.util.Map;

public class TTFillBlankEvent {
    /**
     * Used to build the picker and popup and to show toasts.
     */
    private Activity context;
    /**
     * Rebuilt on every date click and kept in a field so that the custom finish button can reach
     * the current picker.
     */
    private TimePickerView pvTime;
    /**
     * Passed to NumberFormatUtil.formatDecimal; when it is 0 the accepted value is also shown
     * without a fractional part.
     */
    private int scale;
    private int rangeMin;
    private int rangeMax;

    public TTFillBlankEvent(Activity context) {
        this.context = context;
    }

    /**
     * tv_value and layout are looked up in the same questionView for every bean, so when several
     * named options share one view, each replaces the previous click listener and the last bean in
     * map.values() iteration order wins.
     */
    public void setOptionEvent(View questionView, Map<String, RiskAssessQuestionOptionBean> map, String questionId) {
        for (RiskAssessQuestionOptionBean bean : map.values()) {
            if (bean != null && bean.getOptionName() != null) {
                TextView tv_value = (TextView) questionView.findViewById(R.id.tv_value);
                LinearLayout layout = (LinearLayout) questionView.findViewById(R.id.layout_fillBlank);
                // Only these two exact option names get the date picker; any other non-null name
                // gets the number popup.
                if (bean.getOptionName().equals("出生日期") || bean.getOptionName().equals("糖尿病发现时间")) {
                    selectTimeListener(tv_value, layout);
                } else {
                    setNumberClickListener(tv_value, layout, bean);
                }
                // Tags and setView are applied only when the option has an id; otherwise the
                // listener is attached but the view is not linked back to the bean.
                if (bean.getOptionId() != null) {
                    tv_value.setTag(R.id.optionId, bean.getOptionId());
                    tv_value.setTag(R.id.questionId, questionId);
                    bean.setView(tv_value);
                }
            }
        }
    }

    /**
     * 选择时间
     */
    private void selectTimeListener(final TextView tv_value, LinearLayout layout) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调
                        tv_value.setText(DateUtil.format(date));
                    }
                })
                        .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                                // The finish button in the custom layout calls returnData and then
                                // dismiss; onTimeSelect is the callback that writes
                                // DateUtil.format(date) into tv_value.
                                tvSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvTime.returnData();
                                        pvTime.dismiss();
                                    }
                                });
                            }
                        })
                        //年月日时分秒的显示与否
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentSize(48)
                        .setBackgroundId(0x55333333) //设置外部遮罩颜色
                        .setDecorView(null)
                        .setBgColor(0xffEEEEEE)
                        .build();
                pvTime.show();
            }
        });
    }

    /**
     * 数字
     */
    private void setNumberClickListener(final TextView tv_value, LinearLayout layout, final RiskAssessQuestionOptionBean bean) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults apply to any unlisted item code: with rangeMin and rangeMax both 0, a
                // value of 0 or less fails the lower check and anything above 0 fails the upper
                // one, so every number is rejected.
                int digit = 2;
                rangeMax = 0;
                rangeMin = 0;
                scale = 0;
                if (bean != null) {
                    String itemCode = bean.getItemCode();
                    if (!TextUtils.isEmpty(itemCode)) {
                        if (itemCode.equals("AI-00000067")) {
                            scale = 2;
                            rangeMin = 0;
                            rangeMax = 20;
                            digit = 2;
                        } else if (itemCode.equals("AI-00000068")) {
                            scale = 2;
                            rangeMin = 0;
                            rangeMax = 20;
                            digit = 2;
                        } else if (itemCode.equals("AI-00000069")) {
                            scale = 2;
                            rangeMin = 0;
                            rangeMax = 20;
                            digit = 2;
                        } else if (itemCode.equals("AI-00000070")) {
                            scale = 2;
                            rangeMin = 0;
                            rangeMax = 10;
                            digit = 2;
                        } else if (itemCode.equals("AI-00000410")) {
                            scale = 2;
                            rangeMin = -10;
                            rangeMax = 10;
                            digit = 4;
                        } else if (itemCode.equals("AI-00000381")) {
                            scale = 0;
                            rangeMin = 50;
                            rangeMax = 5000;
                            digit = 1;
                        } else if (itemCode.equals("AI-00000454")) {
                            scale = 0;
                            rangeMin = 0;
                            rangeMax = 500;
                            digit = 1;
                        } else if (itemCode.equals("AI-00000456")) {
                            scale = 0;
                            rangeMin = 10;
                            rangeMax = 5000;
                            digit = 1;
                        } else if (itemCode.equals("AI-00000457")) {
                            scale = 1;
                            rangeMin = 1;
                            rangeMax = 100;
                            digit = 2;
                        }
                    }
                }
                // digit is passed unchanged to the popup constructor; the branches above set it
                // per item code.
                PopupWindowNumberInputUtil pwu = new PopupWindowNumberInputUtil(context, digit);
                pwu.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
                    @Override
                    public boolean getNumber(String number) {
                        boolean flag = false;
                        // An empty entry or a lone minus sign is refused with a toast before
                        // parsing, so Double.parseDouble never sees them; flag stays false.
                        if (TextUtils.isEmpty(number) || "-".equals(number)) {
                            Toast.makeText(context, "请输入一个数值", Toast.LENGTH_SHORT).show();
                        } else {
                            double num = NumberFormatUtil.formatDecimal(Double.parseDouble(number), scale, 4);
                            // A lower bound of 0 is exclusive and any other lower bound is
                            // inclusive: for AI-00000067, 0 is refused and 0.01 accepted; for
                            // AI-00000410, -10 is accepted; the upper bound is always inclusive,
                            // so 20 passes and 20.01 fails.
                            if ((rangeMin == 0 && num <= rangeMin) || (rangeMin != 0 && num < rangeMin)) {
                                ToastUtil.showToastShort("请输入一个大于" + rangeMin + "的数");
                            } else if (num > rangeMax) {
                                ToastUtil.showToastShort("请输入一个小于" + rangeMax + "的数");
                            } else {
                                // With scale 0 the value is cast to int so, for example, 120.0 is
                                // shown as "120".
                                if (scale == 0) {
                                    tv_value.setText("" + (int) num);
                                } else {
                                    tv_value.setText("" + num);
                                }
                                flag = true;
                            }
                        }
                        // True only when a value passed both bounds and was written into tv_value.
                        return flag;
                    }
                });
                pwu.showPopupWindowAtLocation(R.layout.activity_disease_risk_assess, Gravity.BOTTOM, 0, 0);
            }
        });
    }


}
