package com.pellator.tygj.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemJtyMisunderstandingAdapter;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.bean.JtyMisunderstandingBean;

import java.util.List;

/**
 * 全屏弹窗，以列表显示常见误解
 */

public class JTYChooseDialog extends Dialog {

    /**
     * Kept for building the list adapter and reading the display metrics.
     */
    private Context context;
    private View view;
    /**
     * Optional callback; closeDialog skips it when it is null.
     */
    private CloseDialog closeDialog;
    /**
     * Returns the inflated root, so callers can reach other views in the layout.
     */
    public View getView() {
        return view;
    }
    public JTYChooseDialog(@NonNull Context context, int layout_id, boolean is_show, List<JtyMisunderstandingBean> list, CloseDialog closeDialog) {
        super(context, R.style.dialogStyle);
        this.context = context;
        view = LayoutInflater.from(context).inflate(layout_id, null);
        setContentView(view);
        this.closeDialog = closeDialog;
        // init must run after the layout is inflated and set, because it looks up its views inside
        // view.
        init(is_show,list);
    }

    private void init(boolean is_show, List<JtyMisunderstandingBean> list) {
        ImageView imgv_close = (ImageView) view.findViewById(R.id.imgv_myPopWindow_close);
        AutoRelativeLayout arl_iknow = (AutoRelativeLayout) view.findViewById(R.id.arl_iknow);
        TextView tv_jty_misunderstanding_title=(TextView) view.findViewById(R.id.tv_jty_misunderstanding_title);
        ListView list_jty_misunderstanding=(ListView) view.findViewById(R.id.list_jty_misunderstanding);
        list_jty_misunderstanding.setAdapter(new ItemJtyMisunderstandingAdapter(context,list));
        imgv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        arl_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // The window is sized to the full screen in pixels, from the display metrics.
        WindowManager.LayoutParams params = getWindow().getAttributes();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        int screen_height = displayMetrics.heightPixels;

        params.width = screen_width;
        params.height = screen_height;
        getWindow().setAttributes(params);

        if (is_show) {
            // The content starts one screen height below its final place and slides up over 300
            // ms.
            TranslateAnimation animation=new TranslateAnimation(0,0,screen_height,0);
            animation.setDuration(300);
            view.setAnimation(animation);
            animation.start();
            // The dialog shows itself only when is_show is true; otherwise the caller must show
            // it, and no entrance animation runs.
            show();
        }
    }
    /**
     * The callback runs first, so the caller is told at the start of the exit animation, not at
     * its end.
     */
    public void closeDialog() {
        if (closeDialog != null) {
            closeDialog.closeDialog();
        }
        // Slides the content from its own place down by its full height.
        ObjectAnimator animatorGone = ObjectAnimator.ofFloat(view, "translationY", 0,view.getHeight());
        view.setPivotY(view.getHeight());
        animatorGone.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Dismissing only after the animation ends keeps the slide-out visible.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorGone.setDuration(300L).start();
    }

    /**
     * Lets the creator react when either close control is used.
     */
    public interface CloseDialog {
        void closeDialog();
    }
}
