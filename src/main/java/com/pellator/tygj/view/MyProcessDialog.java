/*
 * Builds a progress dialog preset with the app icon, the app name and a loading message,
 * cancellable by the back key but not by touching outside.
 */
package com.pellator.tygj.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.pellator.tygj.R;

public class MyProcessDialog extends ProgressDialog {

    public MyProcessDialog(Context context){
        super(context);
        setIcon(R.mipmap.logo);
        setTitle(R.string.app_name);
        setMessage("正在加载……");
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The int goes to ProgressDialog as a theme, and none of the presets above are applied.
     */
    public MyProcessDialog(Context context, int layout){
        super(context, layout);
    }

    public void show(String mesage){
        // A null or empty message keeps the previous one.
        if(!TextUtils.isEmpty(mesage))
            setMessage(mesage);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
