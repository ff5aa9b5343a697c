/*
 * Shows a near-full-screen notice from the task tree activity, with a title and a scrolling body
 * taken from a WarningNotice. setData must run before the first show, because onCreate reads
 * data.title and data.content. Dialog runs onCreate only once, so later setData calls do not
 * refresh the text.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.bean.WarningNotice;

public class HomeNoticeDialog extends Dialog {


    /**
     * The owning activity, used for display metrics when sizing the window.
     */
    private NewTaskTreeActivity activity;

    public HomeNoticeDialog(@NonNull NewTaskTreeActivity context) {
        super(context);
        this.activity = context;
    }

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;
    private WarningNotice data;

    public HomeNoticeDialog(@NonNull NewTaskTreeActivity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    protected HomeNoticeDialog(@NonNull NewTaskTreeActivity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_notice);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        int screen_width = outMetrics.widthPixels;
        int screen_height = outMetrics.heightPixels;
        // Full screen width and 1880/1920 of the screen height; e.g. 1280 px of height gives 1253.
        params.width = (int) (1080 * screen_width / (float) 1080);
        params.height = (int) (1880 * screen_height / (float) 1920);
        this.getWindow().setAttributes(params);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Lets long notice text scroll inside the text view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_title.setText(data.title);
        tv_content.setText(data.content);
    }


    public void setData(WarningNotice data) {
        this.data = data;
    }
}
