/*
 * Full-screen dialog that lists three fixed check suggestions and closes when its confirm text is
 * pressed. onCreate sets the layout, then initView looks up the list view and wires the confirm
 * button, then initData builds a CheckSuggestionAdapter over the suggestion strings and attaches
 * it. initView must come first because initData uses the list view it finds.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.CheckSuggestionAdapter;
import com.pellator.tygj.adapter.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DirectlyTaskDialog
 * @Description: 显示检查建议列表
 */
public class DirectlyTaskDialog extends Dialog {
	private String issueTitle;
	private String issueDesc;
    private CheckSuggestionAdapter adapter;
    
	private Context context;
	private MyListView mlv_check_suggestion;
	private TextView tv_have_risk;
	/**
	 * Only this constructor sets context, which initData passes to the adapter.
	 */
	public DirectlyTaskDialog(Context context, String issueTitle, String issueDesc) {
		super(context, R.style.FullScreenDialog);
		this.context = context;
		this.issueTitle = issueTitle;
		this.issueDesc = issueDesc;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_directly_task);
		
		initView();
		initData();

	}

	private void initData() {
		// The suggestion list is built here in a fixed order and does not depend on the
		// constructor arguments.
		List<String> list = new ArrayList<String>();
		list.add("脑部CT/核磁");
		list.add("TCD（经颅多普勒）");
		list.add("颈部血管彩超");
		adapter = new CheckSuggestionAdapter(context, list);
		mlv_check_suggestion.setAdapter(adapter);
	}

	private void initView() {
		mlv_check_suggestion = (MyListView) findViewById(R.id.mlv_check_suggestion);
		tv_have_risk = (TextView) findViewById(R.id.tv_have_risk);
		TextView tv_verfiy = (TextView) findViewById(R.id.tv_verfiy);
		tv_verfiy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing is the only action of the confirm button.
				DirectlyTaskDialog.this.dismiss();
			}
		});
	}

	public DirectlyTaskDialog(Context context) {
		super(context);
	}

	public DirectlyTaskDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	protected DirectlyTaskDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

}
