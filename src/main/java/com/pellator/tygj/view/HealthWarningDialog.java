/*
 * Pops up a titled warning with a justified description body and a close area that dismisses it.
 * The three-string constructor stores the title and text. onCreate inflates the layout, narrows
 * the window and then calls initView, which binds the views and fills them.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;

public class HealthWarningDialog extends Dialog {

    private Context context;
    private String issueTitle;
    private String issueDesc;

    private TextView tv_title;
    private JustifyTextView tv_xiaoyuanze;
    private RelativeLayout rl_close;


    /**
     * Only this constructor sets the context, title and text that onCreate and initView read.
     */
    public HealthWarningDialog(Context context, String issueTitle, String issueDesc) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.issueTitle = issueTitle;
        this.issueDesc = issueDesc;
    }

    public HealthWarningDialog(Context context) {
        super(context);
    }

    public HealthWarningDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HealthWarningDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_health_warning);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screen_width = outMetrics.widthPixels;
        int screen_height = outMetrics.heightPixels;

        // Sets the window to 1000/1080 of screen width; the int product is divided as a float, so
        // 720 px yields 666.67, which the cast truncates to 666.
        params.width = (int) (1000 * screen_width / (float) 1080);

        getWindow().setAttributes(params);

        initView();

    }

    /**
     * Binds the views first and fills them last, using the strings stored by the constructor.
     */
    private void initView() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_xiaoyuanze = (JustifyTextView)findViewById(R.id.tv_xiaoyuanze);
        AutoUtils.auto(tv_xiaoyuanze);
        rl_close = (RelativeLayout)findViewById(R.id.rl_close);
        // Tapping the close area dismisses the dialog.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_title.setText(issueTitle);
        tv_xiaoyuanze.setText(issueDesc);
    }

}
