/*
 * Builds a full-screen dialog whose content view slides using translationY. The show listener set
 * in the constructor starts the entrance animation each time the window appears. closeDialog runs
 * the exit animation and dismisses the dialog when it ends. The single optional listener is read
 * at each animation event, so it can be set or replaced at any time.
 */
package com.pellator.tygj.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pellator.tygj.R;

/**
 * Full-screen dialog built from a layout, like MyPopWindowDialog: it slides up from below when shown
 * and slides down before it is dismissed. The OnPopWindowShowLitener hears when the show animation
 * starts and ends and when the dialog has closed, so a caller can chain its own animations.
 */
public class PopWindowDialogNew extends Dialog {

    private View view;
    private OnPopWindowShowLitener onPopWindowShowLitener;

    /**
     * When is_show is true, the dialog is shown from inside the constructor. The show animation
     * starts once the window is up, so a listener set right after construction still hears it.
     */
    public PopWindowDialogNew(@NonNull Context context, int layout, boolean is_show) {
        super(context, R.style.dialogStyle);
        // Inflated without a parent, so layout_ attributes on the layout's root are dropped; the
        // window sizing below fixes the size instead.
        view = LayoutInflater.from(context).inflate(layout, null);
        setContentView(view);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        wl.width = d.widthPixels;
        wl.height = d.heightPixels;
        getWindow().setAttributes(wl);

        // This is the dialog's only show listener; a caller that sets its own replaces it, and the
        // slide-in then no longer runs.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showAnimation();
            }
        });
        if (is_show) {
            show();
        }
    }

    private void showAnimation() {
        // Starts one screen height below its place and slides up to 0 over 300 ms.
        int h = getContext().getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", h, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (onPopWindowShowLitener != null) {
                    onPopWindowShowLitener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (onPopWindowShowLitener != null) {
                    onPopWindowShowLitener.onAnimationCompleted();
                }
            }
        });
        animator.setDuration(300).start();
    }

    /**
     * Slides down by its own height over 300 ms, then dismisses and reports onDialogClosed.
     */
    public void closeDialog() {
        // Moves from 0 to the view's own height, which for a full-window view is one screen down,
        // so the content leaves before the window closes. Only this method reports onDialogClosed;
        // a back press or a direct dismiss closes without the slide or the callback.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is dismissed first and onDialogClosed is reported after, so the
                // listener runs with the dialog already gone.
                dismiss();
                if (onPopWindowShowLitener != null) {
                    onPopWindowShowLitener.onDialogClosed();
                }
            }
        });
        animator.setDuration(300).start();
    }

    public View getView() {
        return view;
    }

    public void setOnPopWindowShowLitener(OnPopWindowShowLitener onPopWindowShowLitener) {
        this.onPopWindowShowLitener = onPopWindowShowLitener;
    }

    public interface OnPopWindowShowLitener {
        void onAnimationStart();

        void onAnimationCompleted();

        void onDialogClosed();
    }
}
