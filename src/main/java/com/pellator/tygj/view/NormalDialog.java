/*
 * Shows a modal dialog with an optional title, a content message and up to two buttons. Only the
 * five-argument constructor supplies these values; the other constructors leave them unset. The
 * constructor stores the texts and button flags, then onCreate inflates the layout and init
 * applies them to the views, so the values are read once, when the dialog is first created. Either
 * button dismisses the dialog first and then notifies the listener set through
 * setOnNormalDialogClickListener, if there is one.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pellator.tygj.R;

public class NormalDialog extends Dialog {

    private String title;
    private String content;
    /**
     * Flags deciding whether the negative and positive buttons are shown; both default to false,
     * so dialogs built with the other constructors show no buttons.
     */
    private boolean negative;
    private boolean positive;
    private TextView tvNormalDialogTitle;
    private TextView tvNormalDialogContent;
    private Button btnNegativeNormalDialog;
    private Button btnPositiveNormalDialog;
    private View lineNormalDialog;

    /**
     * Optional; while null, a button click only dismisses the dialog.
     */
    private OnNormalDialogClickListener onNormalDialogClickListener;

    /**
     * Can be set before or after the dialog is shown, because the click handlers read this field
     * at click time.
     */
    public void setOnNormalDialogClickListener(OnNormalDialogClickListener onNormalDialogClickListener) {
        this.onNormalDialogClickListener = onNormalDialogClickListener;
    }

    // Context上下文对象
    private Context context;

    /**
     * Leaves title, content and both flags unset, so init hides the title, divider and both
     * buttons.
     */
    public NormalDialog(@NonNull Context context) {
        super(context);
    }

    public NormalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NormalDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public NormalDialog(Context context, String title, String content, boolean negative, boolean positive) {
        // The two calls below stop the back key and outside taps from closing the dialog, so only
        // a button click or a dismiss call closes it.
        super(context, R.style.FullScreenDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.title = title;
        this.content = content;
        this.negative = negative;
        this.positive = positive;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_normal_dialog);
        // Must follow setContentView, because findViewById finds nothing before the layout is set.
        init();
    }

    private void init() {
        tvNormalDialogTitle = (TextView) findViewById(R.id.tv_normal_dialog_title);
        lineNormalDialog = findViewById(R.id.line_normal_dialog);
        tvNormalDialogContent = (TextView) findViewById(R.id.tv_normal_dialog_content);
        btnNegativeNormalDialog = (Button) findViewById(R.id.btn_negative_normal_dialog);
        btnPositiveNormalDialog = (Button) findViewById(R.id.btn_positive_normal_dialog);
        btnNegativeNormalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback runs with the dialog already
                // dismissed.
                dismiss();
                if (onNormalDialogClickListener != null) {
                    onNormalDialogClickListener.onNegativeClick();
                }
            }
        });
        btnPositiveNormalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onNormalDialogClickListener != null) {
                    onNormalDialogClickListener.onPositiveClick();
                }
            }
        });
        // A null or empty title hides both the title and its divider line; for example, a title of
        // "" gives a dialog with only content and buttons.
        if (!TextUtils.isEmpty(title)) {
            tvNormalDialogTitle.setVisibility(View.VISIBLE);
            lineNormalDialog.setVisibility(View.VISIBLE);
            tvNormalDialogTitle.setText(title);
        } else {
            tvNormalDialogTitle.setVisibility(View.GONE);
            lineNormalDialog.setVisibility(View.GONE);
        }
        tvNormalDialogContent.setText(content);
        if (negative) {
            btnNegativeNormalDialog.setVisibility(View.VISIBLE);
        } else {
            btnNegativeNormalDialog.setVisibility(View.GONE);
        }
        if (positive) {
            btnPositiveNormalDialog.setVisibility(View.VISIBLE);
        } else {
            btnPositiveNormalDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the two buttons; each fires after the dialog has been dismissed.
     */
    public interface OnNormalDialogClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

}
