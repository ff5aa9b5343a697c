/*
 * Drives a two-tab screen that shows either a health-status panel or a scrollable list of
 * expandable project rows. The list is built from two parallel arrays, one of titles and one of
 * icons. Tapping a collapsed row collapses every row, expands that one, and creates the helper
 * object that matches its title text. After the next layout pass the scroll view scrolls to an
 * offset based on that row's index. A caller may register a listener that is told when the
 * health-status tab is picked. The constructor looks views up in the activity, so its content view
 * must already hold these ids.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.myInterface.IMyOtherScrollView;
import com.pellator.tygj.view.BaseInfoView;

public class MyOtherUtil implements View.OnClickListener, IMyOtherScrollView {
	private Activity context;
	private TextView tv_healthStatus;
	private TextView tv_lineSelected_HS;
	private TextView tv_myOther;
	private ScrollView scrollView_myOther;
	private TextView tv_lineSelected_MO;
	private OnHealthStatuesClickListener onHealthStatuesClickListener;
	private LinearLayout ll_healthStatus;
	private LinearLayout ll_myOther_addProject;
	private String[] projectNames;

	public MyOtherUtil(Activity context) {

		this.context = context;

		initView();
	}

	/**
	 * Finds views by id, wires both tab labels to this class's onClick, then builds the project
	 * rows.
	 */
	private void initView() {
		tv_healthStatus = (TextView) context.findViewById(R.id.tv_healthStatus);
		tv_lineSelected_HS = (TextView) context.findViewById(R.id.tv_mine_HSLSelected);
		tv_myOther = (TextView) context.findViewById(R.id.tv_myOther);
		tv_lineSelected_MO = (TextView) context.findViewById(R.id.tv_mine_OtherSelected);
		ll_healthStatus = (LinearLayout) context.findViewById(R.id.ll_healthStatus);
		scrollView_myOther = (ScrollView) context.findViewById(R.id.scrollView_myOther);
		tv_healthStatus.setOnClickListener(this);
		tv_myOther.setOnClickListener(this);

		ll_myOther_addProject = (LinearLayout) context
				.findViewById(R.id.ll_myOther_addProject);

		addMyOtherProject();

	}

	private void addMyOtherProject() {
		// These titles are also the dispatch keys in setProjectInfoShow and the index source in
		// getScrollHeight, so a rename must be made in all three places.
		projectNames = new String[]{"档案编辑", "检测录入", "主食标准", "副食标准",
				"水果标准", "饮水标准", "加餐标准", "饮食禁忌", "营养评估", "运动标准", "指标标准",
				"检测计划", "产品推荐", "用药提示", "注意事项", "个人中心"};
		// Must stay the same length and order as projectNames; icon i belongs to title i.
		int[] titleImgId = {R.drawable.my_other_base_info,
				R.drawable.my_other_kpi_input, R.drawable.my_other_diet_norm,
				R.drawable.my_other_pabulum_ratio, R.drawable.my_other_my_fruit,
				R.drawable.my_other_my_drink, R.drawable.my_other_add_dinner,
				R.drawable.my_other_tabu_food, R.drawable.my_other_my_report,
				R.drawable.my_other_sport_norm, R.drawable.my_other_kpi_norm,
				R.drawable.my_other_check_plan, R.drawable.my_other_my_product,
				R.drawable.my_other_take_medicine, R.drawable.my_other_notice,
				R.drawable.my_other_my_center};

		// Clears earlier rows so that building again does not duplicate them.
		ll_myOther_addProject.removeAllViews();

		for (int i = 0; i < projectNames.length; i++) {
			View projectView = context.getLayoutInflater().inflate(R.layout.layout_my_other_project,
					ll_myOther_addProject, false);
			LinearLayout ll_projectParent = (LinearLayout) projectView
					.findViewById(R.id.ll_myOther_ProjectParent);
			TextView tv_titleTxt = (TextView) projectView
					.findViewById(R.id.tv_myOther_titleTxt);
			TextView tv_titleImg = (TextView) projectView
					.findViewById(R.id.tv_myOther_titleImg);

			tv_titleTxt.setText(projectNames[i]);
			tv_titleImg.setBackgroundResource(titleImgId[i]);

			ll_projectParent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					TextView tv_titleTxt = (TextView) view
							.findViewById(R.id.tv_myOther_titleTxt);
					final String titleName = tv_titleTxt.getText().toString().trim();
					// The tag tracks row state: null (never opened) or "gone" means collapsed,
					// "show" means expanded.
					Object tag = view.getTag();
					if ("show".equals(tag)) {
						View tv_arrowShow = view.findViewById(R.id.tv_myOther_arrowShow);
						tv_arrowShow.setBackgroundResource(R.drawable.my_other_arrow_show);

						view.findViewById(R.id.rL_myOtherAddView).setVisibility(View.GONE);
						view.setTag("gone");
						view.setBackgroundResource(R.drawable.shape_rect_conner_gray_border_myother);
					} else if (tag == null || "gone".equals(tag)) {
						setAllProjectNormal();
						setProjectInfoShow(view);
						view.setTag("show");
					}
					if ("个人中心".equals(titleName)) {
					} else if ("用药提示".equals(titleName)) {
					}
					// 布局完成后把当前项滚动到顶部
					view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							// Removes itself so the scroll happens once per click, not on every
							// later layout pass.
							view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							scrollView_myOther.scrollTo(0, getScrollHeight(titleName));
						}
					});
				}
			});
			ll_myOther_addProject.addView(projectView);
		}
	}

	/**
	 * Returns i × 170 passed through FitScreenUtil.getAutoSize with "height", where i is the
	 * title's index; for example, "主食标准" is index 2, giving 340 before scaling. A title that is
	 * not found gives 0.
	 */
	private int getScrollHeight(String titleName) {
		int height = 0;
		for (int i = 0; i < projectNames.length; i++) {
			if (projectNames[i].equals(titleName)) {
				height = (int) FitScreenUtil.getAutoSize(i * 170, "height");
				break;
			}
		}
		return height;

	}

	/**
	 * Resets every row's tag to "gone" and its border background, and hides any visible detail
	 * area while restoring its arrow.
	 */
	private void setAllProjectNormal() {
		for (int i = 0; i < ll_myOther_addProject.getChildCount(); i++) {
			View childView = ll_myOther_addProject.getChildAt(i);
			View addedView = childView.findViewById(R.id.rL_myOtherAddView);
			LinearLayout ll_projectParent = (LinearLayout) childView
					.findViewById(R.id.ll_myOther_ProjectParent);
			ll_projectParent.setTag("gone");
			ll_projectParent.setBackgroundResource(R.drawable.shape_rect_conner_gray_border_myother);
			if (addedView.getVisibility() == View.VISIBLE) {
				View tv_arrowShow = childView.findViewById(R.id.tv_myOther_arrowShow);
				addedView.setVisibility(View.GONE);
				tv_arrowShow.setBackgroundResource(R.drawable.my_other_arrow_show);
			}
		}
	}

	/**
	 * Shows the detail area and switches the arrow, then builds a fresh helper for the row's
	 * title; this runs on every expand, so each opening gets a new helper. Only "个人中心" is also
	 * given this object.
	 */
	private void setProjectInfoShow(View view) {
		TextView tv_title = (TextView) view.findViewById(R.id.tv_myOther_titleTxt);
		String titleName = tv_title.getText().toString().trim();
		view.setBackgroundResource(R.drawable.shape_rect_conner_myother_title_blue);
		if (!TextUtils.isEmpty(titleName)) {
			RelativeLayout rL_myOtherAddView = (RelativeLayout) view
					.findViewById(R.id.rL_myOtherAddView);
			TextView tv_arrowShow = (TextView) view.findViewById(R.id.tv_myOther_arrowShow);

			rL_myOtherAddView.setVisibility(View.VISIBLE);
			tv_arrowShow.setBackgroundResource(R.drawable.my_other_arrow_retrieve);
			if ("档案编辑".equals(titleName)) {
				new BaseInfoView(context, view);
			} else if ("主食标准".equals(titleName)) {
				new MyStapleFoodUtil(context, view);
			} else if ("副食标准".equals(titleName)) {
				new MyNutritionRatioUtil(context, view);
			} else if ("水果标准".equals(titleName)) {
				new FruitUtil(context, view);
			} else if ("饮水标准".equals(titleName)) {
				new MyDrinkUtil(context, view);
			} else if ("加餐标准".equals(titleName)) {
				new ExtramealUtil(context, view);
			} else if ("饮食禁忌".equals(titleName)) {
				new FoodTabooUtil(context, view);
			} else if ("运动标准".equals(titleName)) {
				new MySportUtil(context, view);
			} else if ("指标标准".equals(titleName)) {
				new TargetStandardUtil(context, view);
			} else if ("检测计划".equals(titleName)) {
				new InspectPlanUtil(context, view);
			} else if ("检测录入".equals(titleName)) {

				new TargetInputUtil(context, view);
			} else if ("用药提示".equals(titleName)) {
				new MyMedicationUtil(context, view);
			} else if ("注意事项".equals(titleName)) {
				new MyNoticeUtil(context, view);
			} else if ("产品推荐".equals(titleName)) {
				new MyProductUtil(context, view);
			} else if ("营养评估".equals(titleName)) {
				new MyReportUtil(context, view);
			} else if ("个人中心".equals(titleName)) {
				new MyCenterUtil(context, view, this);
			}
		}
	}

	/**
	 * Each tab colours its own label, shows its content and underline, and hides the other tab's.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_healthStatus:
			tv_healthStatus.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
			tv_myOther.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
			ll_healthStatus.setVisibility(View.VISIBLE);
			scrollView_myOther.setVisibility(View.GONE);
			tv_lineSelected_HS.setVisibility(View.VISIBLE);
			tv_lineSelected_MO.setVisibility(View.INVISIBLE);
			// The listener is optional; without one, switching to this tab only changes the views.
			if (onHealthStatuesClickListener != null) {
				onHealthStatuesClickListener.onHealthStatuesClick();
			}
			break;
		case R.id.tv_myOther:
			tv_healthStatus.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
			tv_myOther.setTextColor(context.getResources().getColor(R.color.textColor_blue4));
			ll_healthStatus.setVisibility(View.GONE);
			scrollView_myOther.setVisibility(View.VISIBLE);
			tv_lineSelected_HS.setVisibility(View.INVISIBLE);
			tv_lineSelected_MO.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void scrollToTop(String titleName) {
	}

	@Override
	public void scrollToTop(View view) {

	}

	public void setOnHealthStatuesClickListener(OnHealthStatuesClickListener onHealthStatuesClickListener) {
		this.onHealthStatuesClickListener = onHealthStatuesClickListener;
	}

	public interface OnHealthStatuesClickListener {
		void onHealthStatuesClick();
	}
}
