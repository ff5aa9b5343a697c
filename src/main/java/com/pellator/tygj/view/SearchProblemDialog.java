/*
 * A dialog that lists ArticlesOption items in a grid and asks a two-way choice through two text
 * views. Confirm requires at least one item with is_select set and one of the two choices made. It
 * then reports 0 or 1 to the Back listener and closes, while the close control reports 2. The
 * chosen option is held only in the text views' colours. The listener is called without a null
 * check, so setBackListener must precede any tap.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.SearchProblemAdapter;
import com.pellator.tygj.db.entity.ArticlesOption;
import com.pellator.tygj.util.ToastUtil;

import java.util.List;

public class SearchProblemDialog extends Dialog {
	private Context context;
	private GridView mhgv_cond;
	private TextView tv_save;
	private TextView tv_have_save;
	private TextView tv_no_save;
	/**
	 * The same list goes to the grid adapter, and confirm scans its is_select flags.
	 */
	private List<ArticlesOption> dataList;
	private Back listener;
	private RelativeLayout rl_close;
	
	/**
	 * Views are looked up only in onCreate, which runs when the dialog is first shown.
	 */
	public SearchProblemDialog(Context context,List<ArticlesOption> dataList) {
		super(context, R.style.dialogStyle);
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_search_problem);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeigh = dm.heightPixels;
		// Scales the width as 960/1080 of the screen. For example, 1080 px gives 960 and 720 px
		// gives 640.
		params.width = (int) (screenWidth * 960 / 1080f);
		getWindow().setAttributes(params);
		
		// Must come before initListener, which attaches handlers to the views found here.
		initViews();
		initListener();
		
		SearchProblemAdapter adapter = new SearchProblemAdapter(context, dataList);
		mhgv_cond.setAdapter(adapter);
	}

	private void initListener() {
		tv_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stops at the first selected item. An empty list or no selection shows a toast
				// and keeps the dialog open.
				boolean have_select = false;
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i).is_select) {
						have_select = true;
						break;
					}
				}
				if(!have_select){
					ToastUtil.showToastShort("请选择您属于哪种情况！");
					return;
				}
				//0：有存档    1 ： 无存档
				if(tv_have_save.getCurrentTextColor() != context.getResources().getColor(R.color.textColor_gray1) ||
						tv_no_save.getCurrentTextColor() != context.getResources().getColor(R.color.textColor_gray1) ){
					// Reports 0 when the first option is blue and 1 otherwise.
					if(tv_have_save.getCurrentTextColor() == context.getResources().getColor(R.color.textColor_blue)){
						//有存档
						listener.back(0);
					}else{
						//无存档
						listener.back(1);
					}
				}else{
					ToastUtil.showToastShort("请选择是否存档！");
					return;
				}
				// Reached only after the listener has received 0 or 1.
				dismiss();
			}
		});
		rl_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.back(2);
				dismiss();
			}
		});
		tv_have_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Colour is the state here: confirm reads these text colours to learn the choice.
				tv_have_save.setBackgroundResource(R.drawable.shape_health_white);
				tv_have_save.setTextColor(context.getResources().getColor(R.color.textColor_blue));
				tv_no_save.setBackgroundResource(R.drawable.shape_health_edit);
				tv_no_save.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
			}
		});
		tv_no_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_have_save.setBackgroundResource(R.drawable.shape_health_edit);
				tv_have_save.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
				tv_no_save.setBackgroundResource(R.drawable.shape_health_white);
				tv_no_save.setTextColor(context.getResources().getColor(R.color.textColor_blue));
			}
		});
	}

	/**
	 * Must be set before confirm or close is tapped.
	 */
	public void setBackListener(Back listener) {
		this.listener = listener;
	}
	
	private void initViews() {
		mhgv_cond = (GridView) findViewById(R.id.mhgv_cond);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_have_save = (TextView) findViewById(R.id.tv_have_save);
		tv_no_save = (TextView) findViewById(R.id.tv_no_save);
		rl_close = (RelativeLayout) findViewById(R.id.rl_close);
		
	}

	public interface Back{
		
		/**
		 * Receives 0 or 1 from confirm and 2 from the close control.
		 */
		public void back(int ser);
	}
	
	
}
