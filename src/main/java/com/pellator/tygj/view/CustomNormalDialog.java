/*
 * Shows a confirm dialog whose button texts, button visibility and content come from the full
 * constructor and are applied in onCreate. The content goes into a justified text view; after the
 * first layout pass, content taller than 1000 * HEIGHT_VAR caps the scroll view at that height and
 * shows a shadow view. setNormalText switches to a plain text view and needs the views that
 * onCreate binds. Each visible button calls the optional listener and then dismisses.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;

public class CustomNormalDialog extends Dialog {
	
	/**
	 * Screen scale factor read once when the class loads; it scales both the corner radius and the
	 * height cap. For example, at 0.5 the radius is 20 px and the cap is 500 px.
	 */
	public static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
	private ScrollView svNormalDialog;//适用于文字较多
	private JustifyTextView tvNormalDialog;
	private TextView tvNormalDialogNormal;
	private Button btnNegative;
	private Button btnPositive;
	/**
	 * These defaults hold only for the short constructors; the full constructor replaces all of
	 * them, even with null.
	 */
	private String negativeText = "取消";
	private String positiveText = "确定";
	private boolean negative = true;
	private boolean positive = true;
	private String content;
	private AutoLinearLayout llNormalDialog;
	private View viewShadow;

	public CustomNormalDialog(Context context) {
		super(context);
	}

	public CustomNormalDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected CustomNormalDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * 完整
	 * @param context
	 */
	public CustomNormalDialog(Context context, boolean negative, String negativeText, boolean positive, String positiveText, String content) {
		super(context, R.style.FullScreenDialog);
		// Only the full constructor makes the dialog non-cancelable; the other constructors keep
		// the platform default.
		setCancelable(false);
		this.negative = negative;
		this.negativeText = negativeText;
		this.positive = positive;
		this.positiveText = positiveText;
		this.content = content;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_normal);
		initView();
	}
	
	private void initView() {
		svNormalDialog = (ScrollView) findViewById(R.id.sv_normal_dialog);
		llNormalDialog = (AutoLinearLayout) findViewById(R.id.ll_normal_dialog);
		tvNormalDialog = (JustifyTextView) findViewById(R.id.tv_normal_dialog);
		tvNormalDialogNormal = (TextView) findViewById(R.id.tv_normal_dialog_normal);
		viewShadow = findViewById(R.id.view_shadow);
		btnNegative = (Button) findViewById(R.id.btn_negative);
		btnPositive = (Button) findViewById(R.id.btn_positive);
		
		btnNegative.setText(negativeText);
		btnPositive.setText(positiveText);
		// Assumes the layout background of the container is a GradientDrawable; any other drawable
		// makes this cast throw ClassCastException.
		GradientDrawable gd = (GradientDrawable)llNormalDialog.getBackground();
		gd.setCornerRadius(40 * HEIGHT_VAR);
		llNormalDialog.setBackground(gd);
		tvNormalDialog.setText(content);
		
		// A click listener is attached only to a button that is shown.
		if (negative) {
			btnNegative.setVisibility(View.VISIBLE);
			btnNegative.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onNormalDialogListener != null) {
						onNormalDialogListener.onNegative();
					}
					dismiss();
				}
			});
		} else {
			btnNegative.setVisibility(View.GONE);
		}
		
		if (positive) {
			btnPositive.setVisibility(View.VISIBLE);
			btnPositive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onNormalDialogListener != null) {
						onNormalDialogListener.onPositive();
					}
					dismiss();
				}
			});
		} else {
			btnPositive.setVisibility(View.GONE);
		}
		
		//内容高度超过上限时限制ScrollView高度并显示阴影
		ViewTreeObserver observer = tvNormalDialog.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first so the check runs once, on the first layout; otherwise the layout
				// change below would fire it again.
				tvNormalDialog.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int height = tvNormalDialog.getMeasuredHeight();
				// With HEIGHT_VAR 1.0, text measuring 1400 px caps the scroll view at 1000 px and
				// shows the shadow; text measuring 800 px leaves both unchanged.
				if (height > 1000 * HEIGHT_VAR) {
					viewShadow.setVisibility(View.VISIBLE);
					// Assumes the scroll view sits in an AutoRelativeLayout, whose layout params
					// type this cast expects.
					AutoRelativeLayout.LayoutParams rlParams = (AutoRelativeLayout.LayoutParams) svNormalDialog.getLayoutParams();
					rlParams.height = (int) (1000 * HEIGHT_VAR);
					svNormalDialog.setLayoutParams(rlParams);
				}
			}
		});
	}

	/**
	 * 改用普通TextView显示内容
	 */
	public void setNormalText(String content) {
		// Needs the fields bound in onCreate, so call it after the dialog has been created, for
		// example after show().
		tvNormalDialog.setVisibility(View.GONE);
		tvNormalDialogNormal.setVisibility(View.VISIBLE);
		tvNormalDialogNormal.setText(content);
	}
	
	public interface OnNormalDialogListener {
		void onPositive();
		void onNegative();
	}

	/**
	 * When this is null, the buttons only dismiss the dialog.
	 */
	private OnNormalDialogListener onNormalDialogListener;
	public void setOnNormalDialogListener(OnNormalDialogListener onNormalDialogListener) {
		this.onNormalDialogListener = onNormalDialogListener;
	}
}
