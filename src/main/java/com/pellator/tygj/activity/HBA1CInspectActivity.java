/*
 * Lets the user record one glycated-hemoglobin reading and shows today's stored reading if there
 * is one. On start it finds the views, fills the advice panel from the cached inspect data, then
 * queries today's newest value for the item code. If a value exists, a read-only echo panel shows
 * it with its graded result, colour and a tip; otherwise the input form is shown. Saving validates
 * the form, writes the value to two tables, then rebuilds the advice, awards any pending task
 * score and switches to the echo panel. The field value_hb carries the current reading between the
 * echo, change, save and tip steps.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.bean.InspectTipBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.CustomScoreUtil;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.InspectTipUtil;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.NumberFormatUtil;
import com.pellator.tygj.util.PopupWindowNumberInputUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.SaveValueOldUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.ShowInspectDateUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HBA1CInspectActivity extends AutoLayoutActivity implements View.OnClickListener, TitleBar.RightClickListener {

	/**
	 * Item code used for the DAO lookups, the shared-table save and the extra passed to the
	 * record-history screen.
	 */
	private String itemCode = "AI-00000087";
	private LinearLayout layout_advise1;
	private TextView tv_advise1;
	private TextView tv_cycle1;
	private TextView tv_date_HBA1C;
	private TextView tv_Value_HBA1C;
	private PopupWindow popupWindow;
	private Button btn_save;
	/**
	 * Current reading: set from today's stored value in setEcho, from the form in methodSaved, and
	 * read by the tip thread and the change handler.
	 */
	private String value_hb;
	private InspectTipBean tipBean;
	/**
	 * Task score code from the launching Intent; saveTaskScore clears it once it has been used.
	 */
	public String scoreCode;
	private LinearLayout ll_myInput_hba1C;
	private ScrollView scrollView_hba;
	private TextView tv_echoChange;
	private TextView tv_myInput_hba1C_echoTime;
	private TextView tv_myInput_hba1C_echo_value;
	private TextView tv_myInput_hba1C_echo_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hba1c_inspect);
		scoreCode=getIntent().getStringExtra("scoreCode");

		// initView must run first because setAdvise and setEcho use the view fields it assigns.
		initView();
		setAdvise();
		setEcho();
		// Runs after setEcho, so whatever it sets on the change link and save button is applied
		// after the echo logic has set their visibility.
		new RoleStateChangViewUtil().setRoleViewState(tv_echoChange,btn_save);
	}

	private void setEcho() {

		Date myDate =new Date();
		String today = DateUtil.format(myDate);

		// The day window is built as strings, e.g. a today string T gives "T 00:00:00.000" to "T
		// 23:59:59.000", so only readings stored for today count.
		String start = today + " 00:00:00.000";// 当天0:0
		String end = today + " 23:59:59.000";// 当天结束
		String[] allTodayCodes = new String[] { "AI-00000087" };// 糖化血红蛋白

		HashMap<String, String> todayValueMap = null;
		// 从数据库中，查询当天的所有检测数据
		CustArchiveValueOldDao dao = DaoManager.getDao(CustArchiveValueOldDao.class, App.mApp.getApplicationContext());
		// If the DAO is missing or the query throws, the map stays null and the input form is
		// shown instead of the echo.
		if (dao != null) {
			try {
				todayValueMap = dao.getNewestValueBetweenDate(start, end, allTodayCodes);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		if (todayValueMap != null && todayValueMap.size() > 0) {
			// The map is keyed by item code, so the newest value for the single queried code is
			// taken.
			value_hb = todayValueMap.get(allTodayCodes[0]);
			setEchoView(value_hb,today);
		} else {// 回显不可见
			echoViewGone();
		}
	}

	private void echoViewGone() {
		scrollView_hba.setVisibility(View.GONE);
		ll_myInput_hba1C.setVisibility(View.VISIBLE);
		btn_save.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the read-only echo panel and hides the form and save button, the reverse of
	 * echoViewGone.
	 */
	private void setEchoView(String value,String measureDate) {

		scrollView_hba.setVisibility(View.VISIBLE);
		ll_myInput_hba1C.setVisibility(View.GONE);
		btn_save.setVisibility(View.GONE);
		//设置值
		tv_myInput_hba1C_echo_value.setText(value);
		//设置时间
		if (measureDate.contains(" ")) {
			tv_myInput_hba1C_echoTime.setText(measureDate.split(" ")[0]);
		}else{
			tv_myInput_hba1C_echoTime.setText(measureDate);
		}
		//设置结果
		HBALCIndicatorStandard hBALCIndicatorStandard = StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);
		// The same graded result string drives the label text and, through MyColorUtil, the colour
		// of both the label and the value.
		String relust = hBALCIndicatorStandard.getRelust(value);
		tv_myInput_hba1C_echo_type.setText(relust);
		//结果颜色显示
		tv_myInput_hba1C_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
		//设置测量值的颜色
		tv_myInput_hba1C_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(relust)));
		// 设置提示语
		setMessageTip();
	}

	// 更改状态栏颜色
	@Override
	protected void setStatusBarColor() {
		// 更改状态栏图标颜色为深色
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		StatusBarUtil.setColor(this, Color.WHITE, 0);
	}
	//设置建议
	private void setAdvise() {
		// 根据入名取得缓存中的检查检验数据
		Map<String, InspectInfoBean> inspectMap = InspectManager.getInspectUtil().getOneInspectMap("糖化血红蛋白");
		// The advice panel is hidden when there is no cached entry, or when its cycle or condition
		// is empty.
		if (inspectMap == null || inspectMap.size() == 0) {
			layout_advise1.setVisibility(View.GONE);
		} else {
			InspectInfoBean bean = inspectMap.get("糖化血红蛋白");
			if (bean == null) {// 无建议
				layout_advise1.setVisibility(View.GONE);
			} else {
				String cycle = bean.getCycle();
				String condition = bean.getCondition();
				if (TextUtils.isEmpty(cycle) || TextUtils.isEmpty(condition)) {
					layout_advise1.setVisibility(View.GONE);
				} else {
					layout_advise1.setVisibility(View.VISIBLE);
					tv_cycle1.setText(cycle);
					// The cycle must contain "/": index 0 fills the count slot and index 1 the
					// period slot of the sentence, so a cycle "a/b" reads "every b test a". A
					// cycle without "/" makes split[1] throw ArrayIndexOutOfBoundsException.
					String[] split = cycle.split("/");
					if(condition.contains("糖尿病前期")){//糖尿病前期
						tv_advise1.setText("由于您"+condition+"，建议您每"+split[1]+"检测"+split[0]+"糖化血红蛋白");
					}else{
						tv_advise1.setText("由于您"+condition+"，建议您每"+split[1]+"检测"+split[0]+"糖化血红蛋白");
					}


				}
			}

		}
	}

	private void initView() {
		//回显
		ll_myInput_hba1C = findViewById(R.id.ll_myInput_HBA1C);
		scrollView_hba = findViewById(R.id.scrollView_HBA);
		//回显-改变
		tv_echoChange = findViewById(R.id.tv_myInput_HBA1C_change);
		tv_echoChange.setOnClickListener(this);
		tv_myInput_hba1C_echoTime = findViewById(R.id.tv_myInput_HBA1C_echoTime);
		tv_myInput_hba1C_echo_value = findViewById(R.id.tv_myInput_HBA1C_echo_value);
		tv_myInput_hba1C_echo_type = findViewById(R.id.tv_myInput_HBA1C_echo_type);

		TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
		tv_advise1 = (TextView) findViewById(R.id.tv_advise1);
		tv_cycle1 = (TextView) findViewById(R.id.tv_cycle1);
		layout_advise1 = (LinearLayout) findViewById(R.id.layout_advise1);
		tv_date_HBA1C=(TextView)findViewById(R.id.tv_date_HBA1C);
		RelativeLayout  layout_inspectDate_HBA1C=(RelativeLayout)findViewById(R.id.layout_inspectDate_HBA1C);
		// The measure date defaults to today until the user picks another date from the wheel.
		tv_date_HBA1C.setText(DateUtil.format(new Date()));
		tv_Value_HBA1C=(TextView)findViewById(R.id.tv_Value_HBA1C);
		RelativeLayout layout_Value_HBA1C=(RelativeLayout)findViewById(R.id.layout_Value_HBA1C);
		btn_save=(Button)findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);

		layout_inspectDate_HBA1C.setOnClickListener(this);
		layout_Value_HBA1C.setOnClickListener(this);
		titleBar.setRightClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			methodSaved();
			break;
		case R.id.layout_inspectDate_HBA1C:
			new ShowInspectDateUtil().showTimeWheel(this, tv_date_HBA1C);
			break;
		case R.id.layout_Value_HBA1C:
			showNumberKeyboard();
			break;
		// Switches back to the form and prefills it with the stored value so the user edits from
		// today's reading.
		case R.id.tv_myInput_HBA1C_change://更改
			echoViewGone();
			tv_Value_HBA1C.setText(value_hb);
			break;
		default:
			break;
		}
	}

	private void methodSaved() {

		value_hb = tv_Value_HBA1C.getText().toString().trim();
		String measureDate = tv_date_HBA1C.getText().toString().trim();
		// A value of exactly "0" is rejected the same way as an empty value.
		if (TextUtils.isEmpty(value_hb) || value_hb.equals("0")) {
			ToastUtil.showToastShort("请输入糖化血红蛋白的值");
			return;
		}
		if (TextUtils.isEmpty(measureDate)) {
			ToastUtil.showToastShort("请选择测量日期");
			return;
		}
		// 存入检测值表
		saveToTable(value_hb,measureDate, itemCode);
		// 把数据存入整个系统共享数据表中
		int rowCount = new SaveValueOldUtil().saveToValueOldTable(itemCode, value_hb,  DateUtil.parse(measureDate));
		if (rowCount > 0) {
			setAdvise();// 重新设置建议
			saveTaskScore();
			// 设置回显
			setEchoView(value_hb, measureDate);
			ToastUtil.showToastShort("保存成功");
			SyncBaseDataUtil.sendSynMsg(7);
		} else {
			ToastUtil.showToastShort("保存失败");
		}

	}

	private void showNumberKeyboard() {

		PopupWindowNumberInputUtil popupWindowUtil = new PopupWindowNumberInputUtil(this, 2);
		popupWindowUtil.setPopupListener(new PopupWindowNumberInputUtil.PopupListener() {
			@Override
			public boolean getNumber(String number) {
				boolean isok = false;
				// A lone "." is rejected before parsing.
				if (!TextUtils.isEmpty(number) && !(".").equals(number)) {
					double num = Double.parseDouble(number); // string类型转成double类型
					num = NumberFormatUtil.formatDecimal(num, 1, 4);
					// Bounds are inclusive after formatting: e.g. "25" fails the upper check and
					// "0.5" fails the lower, both return false; 1 and 20 are accepted.
					if (num < 1) {
						ToastUtil.showToastShort("请输入一个大于1的数值");
					} else if (num > 20) {
						ToastUtil.showToastShort("请输入一个小于20的数值");
					} else {
						tv_Value_HBA1C.setText(String.valueOf(num));
						isok = true;
					}
				} else {
					Toast.makeText(HBA1CInspectActivity.this, "请输入一个数值", Toast.LENGTH_SHORT).show();
				}
				return isok;
			}

		});
		popupWindowUtil.showPopupWindowAtLocation(R.layout.activity_hba1c_inspect, Gravity.BOTTOM, 0, 0);
	}
	private void saveTaskScore() {
		// 任务跳转是进行保存项目任务计分
		if(!TextUtils.isEmpty(scoreCode)){
			CustomScoreUtil customScoreUtil=new CustomScoreUtil();
			// The returned popup is kept so onDestroy can dismiss it if it is still open.
			popupWindow = customScoreUtil.handlerScore(HBA1CInspectActivity.this, scoreCode,1,"完成糖化血红蛋白的检测");
			// Clearing the code means a second save on the same screen does not score again.
			scoreCode=null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (popupWindow != null) {
			// Dismisses the score popup when the activity is destroyed.
			popupWindow.dismiss();
		}
	}

	private void saveToTable(String value,String measureDate, String itemCode) {
		CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				App.mApp.getApplicationContext());
		ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
		try {
			// Resolves the numeric item id from the code; the entity links to the item only
			// through a bare ArchiveItem holding that id.
			long itemId = itemDao.selectItemIdByCode(itemCode);
			CustArchiveValueOld valueOld = new CustArchiveValueOld();
			ArchiveItem archiveItem = new ArchiveItem();
			archiveItem.setId(itemId);
			valueOld.setArchiveItem(archiveItem);
			valueOld.setMeasureDate(DateUtil.parse(measureDate));
			valueOld.setValue(value);
			// New records are written with status "1" and the current time as modification date.
			valueOld.setStatus("1");
			valueOld.setModiDate(new Date());
			int rowCount = valueOldDao.saveORUpdate(valueOld);
			if (rowCount > 0) {
				ToastUtil.showToastShort("保存成功");
			} else {
				ToastUtil.showToastShort("保存失败");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	// 设置提示语
	private void setMessageTip() {
		// The tip lookup runs on a worker thread and the views are updated through runOnUiThread,
		// because views may only be touched on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Reads value_hb at the time the thread runs, so it uses whichever reading setEcho
				// or methodSaved stored last.
				tipBean = new InspectTipUtil().getTipBean("糖化血红蛋白", value_hb);
				runOnUiThread(new Runnable() {
					public void run() {
						View ll_tip_HBA = findViewById(R.id.ll_tip_HBA);
						TextView tv_tipTitle_HBA = (TextView) findViewById(R.id.tv_tipTitle_HBA);
						JustifyTextView jtv_tip_HBA = (JustifyTextView) findViewById(R.id.jtv_tip_HBA);
						// With no tip found the whole tip block is hidden.
						if (tipBean == null) {
							ll_tip_HBA.setVisibility(View.GONE);
						} else {
							tv_tipTitle_HBA.setText(tipBean.getTipTitle());
							jtv_tip_HBA.setText(tipBean.getTip());
						}
					}
				});

			}
		}).start();
	}

	@Override
	public void onClickRight() {
		// Opens the record-history screen for this item, passing its code and display name.
		Intent intent = new Intent(HBA1CInspectActivity.this, InspectOneRecordActivity.class);
		intent.putExtra("itemCode", itemCode);
		intent.putExtra("itemName", "糖化血红蛋白");
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
