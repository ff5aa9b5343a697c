/*
 * Builds the personal-center panel. The constructor reads the stored CustArchive through the DAO,
 * then inflates layout_my_center into rL_myOtherAddView and replaces whatever the container held.
 * It fills in the ID, the count of bound devices and the relative-binding status, and wires each
 * row to open an activity. The id, name and sex captured while filling the views are reused by
 * onClick for the profile-settings intent. The relative-binding row and its divider are shown only
 * when App.getUserRole() is 1.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.AboutUsActivity;
import com.pellator.tygj.activity.MVCSmartDeviceActivity;
import com.pellator.tygj.activity.MyOrderActivity;
import com.pellator.tygj.activity.PersonalInformationActivity;
import com.pellator.tygj.activity.UnbindActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.fragment.basefragment.ICommonCallback;
import com.pellator.tygj.model.UnBindRelativeModel;
import com.pellator.tygj.myInterface.IMyOtherScrollView;

import java.util.List;

/**
 * 描述：个人中心
 */
public class MyCenterUtil implements View.OnClickListener {
	private RelativeLayout rl_count_setting;
	private RelativeLayout rl_equipment_binding;
	private RelativeLayout rl_relatives_binding;
	private RelativeLayout rl_my_order;
	private View v_boodrelatives_line;
	private RelativeLayout rl_about_tygj;
	private View parentView;
	private Activity context;
	private IMyOtherScrollView scrollListener;
	private CustArchive custArchive;
	private Long id;
	private String name;
	/**
	 * Defaults to "1", so onClick still has a sex value when no archive exists or the archive's
	 * sex is empty.
	 */
	private String sex = "1";
	private TextView tv_all_equipment;
	private TextView tv_if_boodrelatives;
	private TextView tv_id;

	/**
	 * custArchive is loaded before initView runs, because setDataToView inside initView reads it.
	 */
	public MyCenterUtil(Activity context, View parentView, IMyOtherScrollView scrollListener) {
		this.scrollListener = scrollListener;
		this.context = context;
		this.parentView = parentView;
		CustArchiveDao custArchiveDao = DaoManager.getDao(CustArchiveDao.class, App.getApp().getApplicationContext());
		custArchive = custArchiveDao.getCustArchive();
		initView();
	}

	private void initView() {
		RelativeLayout addProjectView = (RelativeLayout) parentView.findViewById(R.id.rL_myOtherAddView);
		// The layout is inflated with attachToRoot false and added by hand after the container is
		// cleared.
		View projectLayout = context.getLayoutInflater().inflate(R.layout.layout_my_center, addProjectView, false);

		tv_all_equipment = (TextView) projectLayout.findViewById(R.id.tv_all_equipment);
		tv_if_boodrelatives = (TextView) projectLayout.findViewById(R.id.tv_if_boodrelatives);
		tv_id = (TextView) projectLayout.findViewById(R.id.tv_id);

		rl_count_setting = (RelativeLayout) projectLayout.findViewById(R.id.rl_count_setting);

		rl_equipment_binding = (RelativeLayout) projectLayout.findViewById(R.id.rl_equipment_binding);

		rl_relatives_binding = (RelativeLayout) projectLayout.findViewById(R.id.rl_relatives_binding);


		rl_my_order = (RelativeLayout) projectLayout.findViewById(R.id.rl_my_order);


		v_boodrelatives_line= projectLayout.findViewById(R.id.v_boodrelatives_line);
		// 用户角色不为1时隐藏亲属绑定入口
		if (App.getUserRole() != 1) {
			rl_relatives_binding.setVisibility(View.GONE);
			v_boodrelatives_line.setVisibility(View.GONE);
		}else{
			rl_relatives_binding.setVisibility(View.VISIBLE);
			v_boodrelatives_line.setVisibility(View.VISIBLE);

		}

		rl_about_tygj = (RelativeLayout) projectLayout.findViewById(R.id.rl_about_tygj);

		// Runs only after the three TextViews are looked up, since it writes into them.
		setDataToView();

		rl_count_setting.setOnClickListener(this);
		rl_equipment_binding.setOnClickListener(this);
		rl_about_tygj.setOnClickListener(this);
		rl_relatives_binding.setOnClickListener(this);
		rl_my_order.setOnClickListener(this);

		// Clearing first makes this panel replace the container's previous content instead of
		// stacking on it.
		addProjectView.removeAllViews();
		addProjectView.addView(projectLayout);

		ViewTreeObserver vto = parentView.getViewTreeObserver();
		// The listener stays registered, so scrollToTop("个人中心") runs on each global layout pass of
		// parentView, not only on the first.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (null != scrollListener) {
					scrollListener.scrollToTop("个人中心");
				}
			}
		});
	}

	/**
	 * 显示档案中的个人信息
	 */
	private void setDataToView() {
		// With no archive, every TextView keeps its layout text and id and name stay null.
		if (custArchive != null) {
			id = custArchive.getId();
			name = custArchive.getName();
			sex = custArchive.getSex();

			String logonToken = custArchive.getLogonToken();
			tv_id.setText("ID:" + id);

			String bindBloodPressure = custArchive.getBindBloodPressure();
			String bindBloodSugar = custArchive.getBindBloodSugar();
			// The device count is the number of non-empty bind strings: both empty gives "0", both
			// set gives "2", and exactly one set gives "1".
			if (TextUtils.isEmpty(bindBloodPressure) && TextUtils.isEmpty(bindBloodSugar)) {
				tv_all_equipment.setText("0");
			} else if (!TextUtils.isEmpty(bindBloodPressure) && !TextUtils.isEmpty(bindBloodSugar)) {
				tv_all_equipment.setText("2");
			} else {
				tv_all_equipment.setText("1");
			}
			UnBindRelativeModel unBindRelativeModel = new UnBindRelativeModel();

			// The binding status is filled asynchronously from the logon token; a failure shows
			// the same "未绑定" text as an empty list.
			unBindRelativeModel.getBindRelative(logonToken, new ICommonCallback<List<GetBindRelativeResponseBean.BindInfosBean>>() {
				@Override
				public void onResultSuccess(List<GetBindRelativeResponseBean.BindInfosBean> result) {
					// Any non-empty list counts as bound, however many relatives it holds.
					if (result != null && result.size() > 0) {
						tv_if_boodrelatives.setText("已绑定");
					} else {
						tv_if_boodrelatives.setText("未绑定");

					}
				}

				@Override
				public void onFail(String message) {
					tv_if_boodrelatives.setText("未绑定");


				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			//设备绑定
			case R.id.rl_equipment_binding:
				intent = new Intent(context, MVCSmartDeviceActivity.class);
				break;

			//绑定解绑
			case R.id.rl_relatives_binding:
				intent = new Intent(context, UnbindActivity.class);
				break;
			//档案设置
			case R.id.rl_count_setting:
				intent = new Intent(context, PersonalInformationActivity.class);
				// An empty sex is replaced with "1" and written back to the field, so later clicks
				// also send "1".
				if (TextUtils.isEmpty(sex)) {
					sex = "1";
				}
				intent.putExtra("sex", sex);
				intent.putExtra("name", name);
				// The id is sent as a String, for example 42 becomes "42".
				intent.putExtra("id", id + "");
				break;
			//我的订单
			case R.id.rl_my_order:
				intent = new Intent(context, MyOrderActivity.class);
				break;
			//关于我们
			case R.id.rl_about_tygj:
				intent = new Intent(context, AboutUsActivity.class);
				break;

			default:
				break;
		}
		context.startActivity(intent);
	}
}
