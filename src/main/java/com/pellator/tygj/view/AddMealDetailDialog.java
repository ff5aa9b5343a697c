/*
 * Shows the detail card for one ForbiddenBean: its name, recommended grams, standard text and an
 * image. onCreate sizes the window, then initView binds the views and marks a zero recommendation
 * as forbidden, then initData fills the texts and starts the image load. initData must follow
 * initView because it writes to the bound views.
 */
package com.pellator.tygj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;

public class AddMealDetailDialog extends Dialog {

	private Context context;
	private ImageView iv_meal_icon;
	private RotateTextView rtx_recommend;
	private TextView tv_meal_name;
	private TextView tv_meal_desc;
	private TextView tv_recommend_unit;
	private ViewMatrix vm_recommend;

	private ForbiddenBean forbiddenBean;

	public AddMealDetailDialog(Context context, ForbiddenBean forbiddenBean) {
		super(context, R.style.dialogStyle);
		this.context = context;
		this.forbiddenBean = forbiddenBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_add_meal_detail);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		// Sizes scale a 1020x1510 design on a 1080x1920 screen: a 720x1280 screen gives 680x1006
		// pixels, with the fraction of the height cut off by the int cast.
		params.width = (int) (1020 * widthPixels / 1080f);
		params.height = (int) (1510 * heightPixels / 1920f);
		getWindow().setAttributes(params);

		initView();

		initData();

	}
 
	private void initData() {
		tv_meal_name.setText(forbiddenBean.getName());
		// The recommendation is shown as a number followed by 克.
		tv_recommend_unit.setText(forbiddenBean.getRecommend() + "克");
		tv_meal_desc.setText(forbiddenBean.getStandard());
		
		// The placeholder shows at once and stays when there is no image path.
		iv_meal_icon.setImageResource(R.drawable.add_meal_loading);
		
		String img_address = forbiddenBean.getImgDetail();
		if (!TextUtils.isEmpty(img_address)) {
			// The stored path goes through getScreenAddress and is appended to BASE_URL_IMG before
			// loading.
			img_address = CRMBaseRequest.BASE_URL_IMG
					+ ImageLoaderUtils.getScreenAddress(img_address);
			ImageLoader.getInstance().displayImage(img_address,
					iv_meal_icon,
					ImageLoaderUtils.getNoRadius());
		}
		
	}

	private void initView() {
		iv_meal_icon = (ImageView) findViewById(R.id.iv_meal_icon);
		rtx_recommend = (RotateTextView) findViewById(R.id.rtx_recommend);
		tv_meal_name = (TextView) findViewById(R.id.tv_meal_name);
		tv_meal_desc = (TextView) findViewById(R.id.tv_meal_desc);
		tv_recommend_unit = (TextView) findViewById(R.id.tv_recommend_unit);

		// A recommendation of 0 relabels the corner badge with 禁忌 and paints vm_recommend red; any
		// other value keeps the layout's text and colour.
		if (forbiddenBean.getRecommend() == 0) {
			rtx_recommend.setText("禁忌");
			((ViewMatrix) findViewById(R.id.vm_recommend)).setColor("#FF0000");
		}

		// The badge text is set to -45 degrees whether or not it was relabelled.
		rtx_recommend.setDegrees(-45);
	}

	public AddMealDetailDialog(Context context, int theme) {
		super(context, theme);
	}

	protected AddMealDetailDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

}
