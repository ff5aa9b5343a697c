/*
 * Shows a bottom popup number pad that edits its own field and, once confirmed, copies the value
 * into a target EditText. The popup and its keys are built once in the constructor, and setDatas
 * retargets the same instance to another field, range and mode. Showing the popup shrinks one
 * particular scroll view and, half a second later, scrolls it so the target field stays visible.
 * Dismissal undoes both changes. Each key press goes through onClick, which edits the popup's text
 * and, on confirm, checks it against minValue and maxValue.
 */
package com.pellator.tygj.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

import java.lang.reflect.Method;

/**
 * 数字键盘布局
 *
 */
public class  MyNumberKeyboardUtil implements View.OnClickListener {

	/**
	 * Screen scale factor from the layout config; every pixel constant below is multiplied by it
	 * so offsets follow the screen size.
	 */
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

    private Context context;
    private PopupWindow popupWindow;

    /**
     * Mode code: 1 or 3 disable the decimal point key, and 3 or 4 show the minus key.
     */
    private int inputType;
    private double minValue;
    private double maxValue;

    private EditText edtBase;
    private EditText editText;

    private TextView point;
    private TextView image_delete;

    /**
     * Counts every character in the popup field, including '-' and '.'.
     */
    private int maxLength = 8;

	/**
	 * Amount the scroll view was moved when the popup opened; onDismiss scrolls back by the same
	 * amount.
	 */
	private int scrollOffset = 0; // 滑动偏移量
    private ScrollView svBase; // 滑动View

    /**
     * Runs on the thread that created this object, so the scroll is computed after the popup has
     * had time to lay out.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
				if (svBase != null) {
					int[] location = new int[2];
					edtBase.getLocationOnScreen(location);
					int y = location[1];
					// Example with HEIGHT_VAR 1, field top at y=1000 and height 80: 1000 - 954 +
					// 80 + 50 = 176, so the view scrolls down by 176px. A zero or negative result
					// means no scroll.
					scrollOffset =  (int) (y - 954 * HEIGHT_VAR + edtBase.getHeight() + 50 * HEIGHT_VAR);
				}
				if (svBase != null && scrollOffset > 0) {
					svBase.smoothScrollBy(0, scrollOffset);
				}

            }
        }

    };

    public MyNumberKeyboardUtil(Context context, int inputType, double minValue, double maxValue, EditText edtBase, ScrollView svBase) {
        this.context = context;
        this.inputType = inputType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.edtBase = edtBase;
        this.svBase = svBase;
        // 加载popupWindow的布局文件
        popupWindow = new PopupWindow(context,null,R.style.PopupStyle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_number_input, null);
        initView(view);
        // 设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Focusable and outside-touchable with a background set, so a tap outside the popup
        // dismisses it and fires the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 返回原处
                if (svBase != null && scrollOffset > 0) {
					svBase.scrollBy(0, -scrollOffset);
				}
                // Undoes the height reduction applied in showPopupWindowAtLocation for this scroll
                // view.
                if (svBase != null && svBase.getId() == R.id.sv_second_yj) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svBase.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    svBase.setLayoutParams(params);
                }
            }
        });
        if(editText != null) {
            editText.setText("");
            editText.setSelection(0);
        }
    }

    /**
     * Lets one keyboard serve several fields. It clears the typed text and updates the point key.
     * The minus key's visibility stays as set in initView.
     */
    public void setDatas(int inputType, double minValue, double maxValue, EditText edtBase, ScrollView svBase) {
        this.inputType = inputType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.edtBase = edtBase;
        this.svBase = svBase;
        if(editText != null) {
            editText.setText("");
            editText.setSelection(0);
        }
        if(point != null) {
            if(inputType == 1 || inputType == 3) {
                point.setClickable(false);
            } else {
                point.setClickable(true);
                point.setOnClickListener(this);
            }
        }
    }

    // 让popupwindow消失
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Zero or a negative value falls back to the default of 8.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if(maxLength <= 0) {
            this.maxLength = 8;
        }
    }

    /**
     * 显示popupwindow
     *
     * @param activityLayout
     *            activity的layout文件
     * @param gravity
     * @param x
     *            x轴偏移量
     * @param y
     *            y轴偏移量
     */

    public void showPopupWindowAtLocation(int activityLayout, int gravity, int x,
                                          int y) {
        // A freshly inflated copy of the layout is used only as the anchor view for
        // showAtLocation.
        View rootView = LayoutInflater.from(context).inflate(activityLayout,
                null);

        // The gravity argument is not consulted; the popup is always placed at BOTTOM with the
        // given offsets.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, x, y);
        if(editText != null) {
            editText.setText("");
            editText.setSelection(0);
        }
        if(svBase != null && svBase.getId() == R.id.sv_second_yj) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svBase.getLayoutParams();
            // Example: measured height 1600 with HEIGHT_VAR 1 gives 1600 - 1050 = 550px. onDismiss
            // sets it back to MATCH_PARENT.
            params.height = (int) (svBase.getMeasuredHeight() - 1050 * HEIGHT_VAR);
            svBase.setLayoutParams(params);
        }
        Message msg = handler.obtainMessage();
        msg.what = 0;
        // The 500 ms delay lets the popup and the resized scroll view settle before the handler
        // reads the field's screen position.
        handler.sendMessageDelayed(msg, 500);
    }


    /**
     * 显示popupwindow
     *
     * @param view
     *            popupwindow所依附的View
     * @param gravity
     * @param x
     *            x轴偏移量
     * @param y
     *            y轴偏移量
     */

    public void showPopupWindowAtLocation(View view, int gravity, int x,
                                          int y) {

        // Same steps as the layout-id overload, but the caller provides the anchor view.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, x, y);
        if(editText != null) {
            editText.setText("");
            editText.setSelection(0);
        }
        if(svBase != null && svBase.getId() == R.id.sv_second_yj) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svBase.getLayoutParams();
            params.height = (int) (svBase.getMeasuredHeight() - 1050 * HEIGHT_VAR);
            svBase.setLayoutParams(params);
        }
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * Unlike the showAtLocation overloads, the drop-down variants do not clear the text, resize or
     * scroll anything.
     */
    public void showPopupWindowAsDropDown(View view) {
		popupWindow.showAsDropDown(view);
	}

    public void showPopupWindowAsDropDown(View view, int xOff, int yOff) {
        popupWindow.showAsDropDown(view, xOff, yOff);
    }
    /**
     * 初始化控件,设置监听事件
     */
    private void initView(View view) {
        TextView num0 = (TextView) view.findViewById(R.id.popup_num0);
        TextView num1 = (TextView) view.findViewById(R.id.popup_num1);
        TextView num2 = (TextView) view.findViewById(R.id.popup_num2);
        TextView num3 = (TextView) view.findViewById(R.id.popup_num3);
        TextView num4 = (TextView) view.findViewById(R.id.popup_num4);
        TextView num5 = (TextView) view.findViewById(R.id.popup_num5);
        TextView num6 = (TextView) view.findViewById(R.id.popup_num6);
        TextView num7 = (TextView) view.findViewById(R.id.popup_num7);
        TextView num8 = (TextView) view.findViewById(R.id.popup_num8);
        TextView num9 = (TextView) view.findViewById(R.id.popup_num9);
        point = (TextView) view.findViewById(R.id.popup_numPoint);
        TextView sure = (TextView) view.findViewById(R.id.popup_sure);
        editText = (EditText) view.findViewById(R.id.popup_et);
        final TextView minus = (TextView)view.findViewById(R.id.tv_minus);

        disableShowSoftInput();

        LinearLayout delete = (LinearLayout) view.findViewById(R.id.popup_Delete);
        image_delete = (TextView) view.findViewById(R.id.image_delete);

        // This has to match the mode check in setDatas, since both decide whether the point key
        // responds.
        if(inputType == 1 || inputType == 3) {
            point.setClickable(false);
        } else {
            point.setClickable(true);
            point.setOnClickListener(this);
        }
        if(inputType == 3 || inputType == 4) {
            minus.setVisibility(View.VISIBLE);
        } else {
            minus.setVisibility(View.GONE);
        }

        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);
        sure.setOnClickListener(this);
        delete.setOnClickListener(this);
        minus.setOnClickListener(this);
        // Long press clears the whole field. Returning false leaves the press unconsumed.
        delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                editText.setText("");
                editText.setSelection(0);
                return false;
            }
        });
    }

    /**
     * Stops the system keyboard from appearing for the popup field so only the pad is used. On API
     * 10 and below it sets the input type to none. Otherwise it calls
     * setShowSoftInputOnFocus(false) by reflection. Any exception is ignored, and the field then
     * keeps its default keyboard behaviour.
     */
    public void disableShowSoftInput(){
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Trimmed text is the base for every key action, and the edited result is written back
        // with the cursor at the end.
        String txt = editText.getText().toString().trim();
            switch (v.getId()) {
                case R.id.tv_minus:
                    // A minus sign is only allowed as the first character, so "-" appears only on
                    // empty text.
                    if(TextUtils.isEmpty(txt)) {
                        editText.setText("-");
                        editText.setSelection(1);
                    }
                    break;
                case R.id.popup_numPoint:
                    // In effect this adds a point only when none is present, e.g. "12" becomes
                    // "12." and an empty field becomes ".".
                    if(TextUtils.isEmpty(txt) || (!TextUtils.isEmpty(txt) && !txt.contains("."))) {
                        txt += ((TextView) v).getText().toString();
                        editText.setText(txt);
                        editText.setSelection(txt.length());
                    }
                    break;
                case R.id.popup_Delete:
                    image_delete.setPressed(true);
                    // Removes the last character. Empty text is left as is.
                    if(!TextUtils.isEmpty(txt)) {
                        txt = txt.substring(0, txt.length() - 1);
                        editText.setText(txt);
                        editText.setSelection(txt.length());
                    }
                    break;
                case R.id.popup_sure:
                    if (TextUtils.isEmpty(txt)) {
                        ToastUtil.showToastShort("请输入一个数值");
                    } else {
                        Double value;
                        try {
                            // Incomplete input such as "-" or "." fails to parse and shows the
                            // same prompt as empty input.
                            value = Double.parseDouble(txt);
                        } catch (NumberFormatException e) {
                            ToastUtil.showToastShort("请输入一个数值");
                            break;
                        }
                        // Bounds are inclusive: a value equal to minValue or maxValue is accepted.
                        if (value < minValue) {
                            // Whole bounds are shown without a fraction, e.g. 0.0 is shown as "0"
                            // while 0.5 stays "0.5".
                            if((minValue - (int)minValue) == 0) {
                                ToastUtil.showToastShort("请输入一个大于" + (int)minValue + "数值");
                            } else {
                                ToastUtil.showToastShort("请输入一个大于" + minValue + "数值");
                            }
                        } else if (value > maxValue) {
                            if((maxValue - (int)maxValue) == 0) {
                                ToastUtil.showToastShort("请输入一个小于" + (int)maxValue + "数值");
                            } else {
                                ToastUtil.showToastShort("请输入一个小于" + maxValue + "数值");
                            }
                        } else {
                            // The trimmed text is copied as typed, not the parsed number, so "05"
                            // stays "05".
                            edtBase.setText(txt);
                            dismissPopupWindow();
                        }
                    }
                    break;
                default:
                    // Digit keys append their own label while the text is shorter than maxLength.
                    // With the default 8, "1234567" takes one more digit and then further digits
                    // are ignored.
                    if(TextUtils.isEmpty(txt) || (!TextUtils.isEmpty(txt) && txt.length() < maxLength)) {
                        txt += ((TextView) v).getText().toString();
                        editText.setText(txt);
                        editText.setSelection(txt.length());
                    }
                    break;
            }
    }

    public interface PopupListener {
        boolean getNumber(String num);
    }
}
