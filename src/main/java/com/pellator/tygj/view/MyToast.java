/*
 * Keeps one Toast per instance: the first show creates it, and later calls change its text and
 * show it again, so callers share one MyToast per screen.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例式提示：一个界面只用一个Toast，新提示直接替换正在显示的文字，连续点击不会排起一长串提示。
 */
public class MyToast {

    private Context context;
    private Toast toast;

    public MyToast(Context context) {
        this.context = context;
    }

    public void show(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
