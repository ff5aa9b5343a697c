/*
 * Inflates custom_checkbox into this layout and turns its inner container into a two-state toggle
 * driven by the label text. Each touch-down flips the label between "详情" and "收起", swaps the arrow
 * image and sets isChecked, which becomes true when the label turns to "收起". The starting state
 * comes from the label text in the layout, while isChecked starts false whatever that text is.
 */
package com.pellator.tygj.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;

public class CustomCheckBox extends LinearLayout {

    private View main;
    private LinearLayout myCheckBox;
    private TextView tvMyCheckBox;
    private ImageView cbMyCheckBox;
    private Activity activity;
    private String checkText;
    private boolean isChecked;

    public CustomCheckBox(Context context) {
        this(context, null);
    }

    public CustomCheckBox(Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCheckBox(Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The context is cast to Activity, so this view can only be built with an Activity
        // context; any other context throws ClassCastException.
        activity = ((Activity) context);
        main = View.inflate(context, R.layout.custom_checkbox, this);
        myCheckBox = (LinearLayout) main.findViewById(R.id.my_checkbox);
        tvMyCheckBox = (TextView) main.findViewById(R.id.my_checkbox_tv);
        cbMyCheckBox = (ImageView) main.findViewById(R.id.my_checkbox_cb);
        // If the layout's text matches neither label, no branch in the listener matches and
        // touches leave the state unchanged.
        checkText = tvMyCheckBox.getText().toString();
        myCheckBox.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    if ("详情".equals(checkText)) {
                        checkText = "收起";
                        cbMyCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.btn_blue_arrows_up));
                        setChecked(true);
                    } else if ("收起".equals(checkText)) {
                        checkText = "详情";
                        cbMyCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.btn_blue_arrows_selected));
                        setChecked(false);
                    }
                    tvMyCheckBox.setText(checkText);
                }

                // Returning false passes the event on to the container's own touch handling; the
                // toggle acts on press, not on release.
                return false;
            }
        });

    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked){
        this.isChecked = isChecked;
    }
}
