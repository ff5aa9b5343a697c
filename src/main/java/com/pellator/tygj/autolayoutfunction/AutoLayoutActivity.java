/*
 * Base activity that runs a status-bar hook during onCreate and owns one reusable loading dialog.
 * Subclasses override setStatusBarColor; it runs inside super.onCreate, so before any code a
 * subclass puts after that call.
 */
package com.pellator.tygj.autolayoutfunction;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pellator.tygj.view.LoadingDialog;

/**
 * 页面基类: 创建时设置状态栏颜色，并提供加载中对话框。
 */
public class AutoLayoutActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
    }

    /**
     * 子类在此设置自己的状态栏颜色
     */
    protected void setStatusBarColor() {
    }

    public void showLoadingDialog(String message) {
        // Created on the first show and reused for every later one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(message);
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
