/*
 * A confirm-or-cancel dialog shown with the dialog_unbind layout. Each button calls its optional
 * listener and then always dismisses the dialog. The views exist only after onCreate, which runs
 * when the dialog is first shown, so the content text can be set only after that.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;

public class UnBindDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private AutoLinearLayout  llNormalDialog;
	private TextView tv_dialog_content;
	private Button btn_dialog_yes;
	private Button btn_dialog_no;
	private OnCommitListener onCommitListener;
	private OnNoListener onNoListener;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and view lookups happen here rather than in the constructor, so every view
		// field stays null until the dialog is created.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_unbind);
		initView();
	}
	private void initView() {
		llNormalDialog = (AutoLinearLayout ) findViewById(R.id.ll_normal_dialog);
		tv_dialog_content = (TextView) findViewById(R.id.tv_dialog_content);
		btn_dialog_yes = (Button) findViewById(R.id.btn_dialog_yes);
		btn_dialog_no = (Button) findViewById(R.id.btn_dialog_no);
		btn_dialog_yes.setOnClickListener(this);
		btn_dialog_no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_yes:
			// The listener runs before dismiss, so it still sees the dialog as showing; with no
			// listener set, the button only closes the dialog.
			if(onCommitListener != null){
				onCommitListener.onCommit();
			}
			dismiss();
			break;
		case R.id.btn_dialog_no:
			if(onNoListener != null){
				onNoListener.onNo();
			}
			dismiss();
			break;
		}
	}
	public interface OnCommitListener{
		public void onCommit();
	}
	public void setOnCommitListener(OnCommitListener onCommitListener) {
		this.onCommitListener=onCommitListener;
	}
	
	public interface OnNoListener{
		public void onNo();
	}
	public void setOnNoListener(OnNoListener onNoListener) {
		this.onNoListener=onNoListener;
	}

	/**
	 * Only this constructor applies the FullScreenDialog style and keeps the context; the other
	 * constructors leave the context field null.
	 */
	public UnBindDialog(Context context) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
	}

	public UnBindDialog setContent(String tips) {
		// Before onCreate the text view is null and the call does nothing, so set the text after
		// show(). The method returns this so that calls can be chained.
		if(tv_dialog_content != null){
			tv_dialog_content.setText(tips);
		}
		return this;
	}

	public UnBindDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected UnBindDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

}
