/*
 * Shows a popup with its own digit pad that feeds an edit field with the soft keyboard blocked,
 * and hands the typed text to a listener on confirm. The constructor inflates the layout, wires
 * the keys in initView according to inputType, and configures the popup. Callers then set a
 * listener and an optional length, and show the popup with one of the show methods. Every key
 * press goes through onClick, which rebuilds the whole text from the trimmed field content instead
 * of inserting at the cursor, then moves the cursor to the end.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;

import java.lang.reflect.Method;

/**
 * 去掉PopUp中的输入可以弹出输入法页面
 * 输入法键盘样式
 */
public class PopupWindowNumberInputUtil implements View.OnClickListener {

    private EditText editText;
    private Activity activityContext;

    /**
     * Used only during construction: 1 and 3 leave the point key without a listener, and 3 and 4
     * show the minus key.
     */
    private int inputType;//输入类型
    private TextView image_delete;
    private PopupWindow popupWindow;
    private PopupListener popupListener;

    //最多可输入几位 预设8位
    private int maxLength = 8;


    /**
     * @param context
     * @param inputType 输入框类型 1=只能输入整数，2=整数小数均可，3=整数，负数，4=整数，负数，小数
     */
    public PopupWindowNumberInputUtil(Activity context, int inputType) {
        this.activityContext = context;
        this.inputType = inputType;
        popupWindow = new PopupWindow(activityContext, null,
                R.style.PopupStyle);
        View view = LayoutInflater.from(activityContext).inflate(R.layout.popupwindow_number_input, null);
        // Must run before any onClick, since it assigns editText and image_delete, which onClick
        // reads.
        initView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // -1 as an ARGB int is 0xFFFFFFFF, an opaque white background.
        ColorDrawable dw = new ColorDrawable(-1);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupListener(PopupListener popupListener) {
        this.popupListener = popupListener;
    }


    public void dismissPopupWindow() {
        if ((popupWindow != null) && (popupWindow.isShowing())) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置位数
     *
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // For example, setMaxLength(0) leaves the limit at 8.
        if (maxLength <= 0) {
            this.maxLength = 8;
        }
    }

    /**
     * @param activityLayout 用于定位的布局
     * @param gravity        showAtLocation 位置
     * @param x              x方向上偏移
     * @param y              y方向上偏移
     */
    public void showPopupWindowAtLocation(int activityLayout, int gravity, int x, int y) {
        // Uses the activity's attached decor view as the anchor and passes it to showAtLocation
        // together with the gravity and offsets.
        View content = activityContext.getWindow().getDecorView();
        popupWindow.showAtLocation(content, gravity, x, y);
    }

    /**
     * @param view
     */
    public void showPopupWindowAsDropDown(View view) {
        popupWindow.showAsDropDown(view);
    }


    /**
     * @param view
     * @param xoff x方向上偏移
     * @param yoff y方向上偏移
     */
    public void showPopupWindowAsDropDown(View view, int xoff, int yoff) {
        popupWindow.showAsDropDown(view, xoff, yoff);
    }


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
        TextView pointNum = (TextView) view.findViewById(R.id.popup_numPoint);
        TextView sure = (TextView) view.findViewById(R.id.popup_sure);
        editText = (EditText) view.findViewById(R.id.popup_et);
        TextView tv_minus = (TextView) view.findViewById(R.id.tv_minus);
        disableShowSoftInput();

        LinearLayout delete = (LinearLayout) view.findViewById(R.id.popup_Delete);
        image_delete = (TextView) view.findViewById(R.id.image_delete);

        // For types 1 and 3 the point key gets no listener, so the popup_numPoint branch of
        // onClick is never reached for them.
        if (inputType == 1 || inputType == 3) {
            pointNum.setClickable(false);
        } else {
            pointNum.setClickable(true);
            pointNum.setOnClickListener(this);
        }

        // GONE hides the minus key for types 1 and 2, which leaves the tv_minus branch of onClick
        // unreachable for them.
        if (inputType == 3 || inputType == 4) {
            tv_minus.setVisibility(View.VISIBLE);
        } else {
            tv_minus.setVisibility(View.GONE);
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
        tv_minus.setOnClickListener(this);

        delete.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press on delete clears the whole field. Returning false leaves the event
                // unconsumed, so a normal click can follow; that click finds the field empty and
                // changes nothing.
                editText.setText("");
                editText.setSelection(0);
                return false;
            }
        });


    }

    public void disableShowSoftInput() {
        // On API 10 and below the soft keyboard is blocked by dropping the input type. Later
        // versions call setShowSoftInputOnFocus(false) by reflection. If the reflection throws,
        // the exception is ignored and the keyboard may still appear on focus. This method needs
        // editText to be assigned first.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        String textString = "";
        switch (v.getId()) {
            case R.id.tv_minus:
                //负号只能出现在第一位
                if (TextUtils.isEmpty(text) || text.length() <= 0) {
                    editText.setText("-");
                    editText.setSelection(1);
                }
                break;
            case R.id.popup_num0:
            case R.id.popup_num1:
            case R.id.popup_num2:
            case R.id.popup_num3:
            case R.id.popup_num4:
            case R.id.popup_num5:
            case R.id.popup_num6:
            case R.id.popup_num7:
            case R.id.popup_num8:
            case R.id.popup_num9:

                // Example with maxLength 8: "1234567" plus key 8 gives "12345678", and the next
                // digit press returns early. The key's own label is the text that gets appended.
                if (!TextUtils.isEmpty(text) && text.length() >= maxLength) {
                    return;
                }
                TextView num = (TextView) v;
                String numText = num.getText().toString();
                textString = text + numText;

                editText.setText(textString);
                editText.setSelection(textString.length());

                break;
            case R.id.popup_numPoint:
                // Only one point is allowed anywhere in the text. This key is not checked against
                // maxLength, and on an empty field it yields "." alone.
                if (!TextUtils.isEmpty(text) && text.contains(".")) {
                    return;
                } else {
                    TextView point = (TextView) v;
                    textString = text + point.getText().toString();
                    editText.setText(textString);
                    editText.setSelection(textString.length());
                }
                break;
            case R.id.popup_Delete:

                image_delete.setPressed(true);

                if (!TextUtils.isEmpty(text)) {
                    // Drops the last character, so "12.5" becomes "12."; an empty field is left
                    // unchanged.
                    textString = text.substring(0, (text.length() - 1));

                    editText.setText(textString);
                    editText.setSelection(textString.length());
                }

                break;

            case R.id.popup_sure:
                // The listener gets the trimmed text, which may be empty, "-" or ".". Only a true
                // result closes the popup, and with no listener set the confirm key does nothing.
                if (popupListener != null) {
                    boolean b = popupListener.getNumber(text);
                    if (b) {
                        dismissPopupWindow();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callback for the confirm key: return true to accept the value and close the popup, or false
     * to keep it open.
     */
    public interface PopupListener {
        /**
         * 获取接收后判断是否正确
         *
         * @param number
         * @return
         */
        boolean getNumber(String number);
    }

}
