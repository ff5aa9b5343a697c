/*
 * Records and shows the waist measurement, one reading per day. onCreateView gets the value DAO
 * and inflates the layout, then initView binds the views and sets up the dial, the advice block
 * and the alarm thresholds, and then setEcho runs. When today already has a reading, setEcho shows
 * the read-only echo panel with the value, its class, its colour and a warning text; otherwise the
 * input panel stays. The save button checks the dial value and the chosen date and calls
 * saveToTable, which sets waistlineSaved. The echo panel and the stored old value are updated only
 * when that flag is true.
 */
package com.pellator.tygj.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.bean.MyValueOldBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.ArchiveItem;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.InspectManager;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyOnTouchListener;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.SyncBaseDataUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.inspect.InspectInfoBean;
import com.pellator.tygj.utilLogic.standard.WaistlineIndicatorStandard;
import com.pellator.tygj.view.BloodSugarCircleView;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 腰围
 */
public class WaistlineFragment extends Fragment implements View.OnClickListener{
	private RelativeLayout rl_myInput_waistline;
	private ScrollView sv_myInput_waistline_echo;
	private TextView tv_myInput_waistline_echoTime;
	private TextView tv_myInput_waistline_echo_value;
	private TextView tv_myInput_waistline_echo_type;
	private TextView tv_myInput_waistline_echo_unit;
	private JustifyTextView tv_myInput_waistline_echo_harm;
	private TextView tv_waistline_date;
	private BloodSugarCircleView cv_waistline;
	private Button btn_reduce_waistline;
	private Button btn_add_waistline;
	private TimePickerView pvTime;
	private View parentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The DAO must be assigned before initView, because setWaistLine inside it reads
		// valueOldDao.
		valueOldDao  = DaoManager.getDao(CustArchiveValueOldDao.class,App.mApp.getApplicationContext());
		// parentView is also assigned before initView, because setAdvise looks up its views
		// through parentView and not through the argument.
		parentView = inflater.inflate(R.layout.fragment_waistline, container, false);
		initView(parentView);
		setEcho();
		return parentView;
	}

	/**
	 * 显示回显的值
	 */
	private void setEcho() {
		Date myDate = new Date();
		String nowTime = DateUtil.format(myDate);
		// The two bounds cover the whole current day, from midnight to 23:59:59, in the string
		// form that getValueBetweenTime receives.
		String startTime = nowTime+ " 00:00:00.000";
		String endTime = nowTime+ " 23:59:59.000";
		String[] allTodayCodes ={"AI-00000268"};
		try {
			HashMap<String, List<MyValueOldBean>> valueBetweenTime=valueOldDao.getValueBetweenTime(startTime, endTime, allTodayCodes);
			if(valueBetweenTime!=null&&valueBetweenTime.size()>0){
				List<MyValueOldBean> myValueOldBeen = valueBetweenTime.get(allTodayCodes[0]);
				// The last entry of the list returned for the waist code is taken as today's
				// reading.
				MyValueOldBean myValueOldBean = myValueOldBeen.get(myValueOldBeen.size()-1);
				String value = myValueOldBean.getValue();
				String measureDate = myValueOldBean.getMeasureDate();
				getMeasureDate=measureDate.split(" ")[0];
				// Keeping the parsed number lets the change link load today's reading back into
				// the dial.
				currentWaistline=Float.parseFloat(value);
				setEchoView(value, measureDate);
			}else{
				//今日的无值
				echoViewGone();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches from the input panel to the echo panel and fills it. The class text from
	 * getTypeOfWaistline selects one colour through MyColorUtil, and that colour is used for the
	 * value, the unit and the class. The warning text also comes from that class.
	 */
	private void setEchoView(String value, String measureDate) {
		sv_myInput_waistline_echo.setVisibility(View.VISIBLE);
		rl_myInput_waistline.setVisibility(View.GONE);
		tv_myInput_waistline_echo_value.setText(value);

		// Only the part before the first space is shown, so a stored "date time" displays as the
		// date alone, and a bare date is shown as it is.
		if(measureDate.contains(" ")){
			tv_myInput_waistline_echoTime.setText(measureDate.split(" ")[0]);
		}else{
			tv_myInput_waistline_echoTime.setText(measureDate);
		}
		String typeOfWaistline = getTypeOfWaistline(value);
		tv_myInput_waistline_echo_type.setText(typeOfWaistline);

		tv_myInput_waistline_echo_unit.setTextColor(getResources().getColor(MyColorUtil.getColor(typeOfWaistline)));
		tv_myInput_waistline_echo_type.setTextColor(getResources().getColor(MyColorUtil.getColor(typeOfWaistline)));
		tv_myInput_waistline_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor(typeOfWaistline)));

		tv_myInput_waistline_echo_harm.setText(getWaistlineHarm(typeOfWaistline));
	}

	/**
	 * 腰围、腹型肥胖的危害
	 * @param typeOfWaistline
	 * @return
	 */
	private String getWaistlineHarm(String typeOfWaistline) {
		String waistlineHarm="";
		// Only a class containing "腹型肥胖" (abdominal obesity) gets the warning text; for any other
		// class the empty string is returned and the harm view is blanked.
		if(typeOfWaistline.contains("腹型肥胖")){
			//是腹型肥胖
			waistlineHarm="“腰带越长，寿命越短”" +
					"，腹围超标代表您的内脏脂肪含量过高，过多的脂肪可以促进血管炎症的发生，使血管内斑块变得不稳定，随时有可能发生破裂，引发脑梗或心梗等心脑血管意外。请您务必在管家的指导下改善饮食，增加运动，逐渐使腹围达标。";
		}
		return waistlineHarm;
	}
	/**
	 * 根据值获取腰围的类型
	 * @param value
	 * @return
	 */
	private String getTypeOfWaistline(String value) {
		WaistlineIndicatorStandard instance = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
		// The classification of the raw value string is done entirely by the shared
		// WaistlineIndicatorStandard instance.
		return instance.getRelust(value);
	}
	/**
	 * 回显界面隐藏（添加、修改）
	 */
	private void echoViewGone() {
		sv_myInput_waistline_echo.setVisibility(View.GONE);
		rl_myInput_waistline.setVisibility(View.VISIBLE);
	}

	/**
	 * Both the "change" link and the save button are registered with this fragment as click
	 * listener, and afterwards RoleStateChangViewUtil adjusts their state. The date field starts
	 * as today, so a save without using the picker stores today's date.
	 */
	private void initView(View view) {
		rl_myInput_waistline=(RelativeLayout) view.findViewById(R.id.rl_myInput_waistline);
		sv_myInput_waistline_echo = (ScrollView) view.findViewById(R.id.sv_myInput_waistline_echo);

		//view记录页面回显的view
		TextView tv_myInput_waistline_change=(TextView) view.findViewById(R.id.tv_myInput_waistline_change);
		tv_myInput_waistline_change.setOnClickListener(this);
		tv_myInput_waistline_echoTime = (TextView) view.findViewById(R.id.tv_myInput_waistline_echoTime);
		tv_myInput_waistline_echo_value = (TextView) view.findViewById(R.id.tv_myInput_waistline_echo_value);
		tv_myInput_waistline_echo_type = (TextView) view.findViewById(R.id.tv_myInput_waistline_echo_type);
		tv_myInput_waistline_echo_unit = (TextView) view.findViewById(R.id.tv_myInput_waistline_echo_unit);
		tv_myInput_waistline_echo_harm = (JustifyTextView) view.findViewById(R.id.tv_myInput_waistline_echo_harm);

		RelativeLayout rl_detection_date = (RelativeLayout) view.findViewById(R.id.rl_detection_date);
		rl_detection_date.setOnClickListener(this);
		tv_waistline_date = (TextView) view.findViewById(R.id.tv_waistline_date);
		tv_waistline_date.setText(DateUtil.format(new Date()));
		btn_reduce_waistline = (Button) view.findViewById(R.id.btn_reduce_waistline);
		btn_add_waistline = (Button) view.findViewById(R.id.btn_add_waistline);
		Button btn_save = (Button) view.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);
		cv_waistline = (BloodSugarCircleView) view.findViewById(R.id.cv_waistline);
		initListener();//设置当前值的增加减少按钮
		setAdvise();
		setWaistLine();
		RoleStateChangViewUtil roleStateChangViewUtil = new RoleStateChangViewUtil();
		roleStateChangViewUtil.setRoleViewState(tv_myInput_waistline_change,btn_save);
	}
	/**
	 * 根据性别设置仪表盘警戒值（男女不同）
	 */
	private void setWaistLine() {
		// The stored value for item code AI-00000330 is read as the sex flag. If the map or that
		// entry is missing, the dial keeps its layout defaults.
		HashMap<String, CustArchiveValueOld> strValuesAll = valueOldDao.getStrValuesAll();
		CustArchiveValueOld custArchiveValueOld = null;
		if (null!=strValuesAll){
			custArchiveValueOld=strValuesAll.get("AI-00000330");
		}
		if (null!=custArchiveValueOld){
			String sex=custArchiveValueOld.getValue();

			// An empty sex value or an empty standard string returns early. The standard string
			// only acts as a gate here, and its content is not used for the thresholds.
			if (TextUtils.isEmpty(sex)) return;

			WaistlineIndicatorStandard waistlineIndicatorStandardUtil = StandardManagerUtil.getStandard(WaistlineIndicatorStandard.class);
			String epiDatas = "";
			if (null!=waistlineIndicatorStandardUtil){
				epiDatas=waistlineIndicatorStandardUtil.getStard();
			}
			if (TextUtils.isEmpty(epiDatas)) return;

			//如果是女性
			if ("2".equals(sex)){
				float[] farrayGenderItem = new float[]{0,85,85};
				cv_waistline.setSugarLevel(farrayGenderItem,false);
				cv_waistline.setMaxValue(250);
			}else{
				//如果是男的
				float[] farrayGenderItem = new float[]{0,90,90};
				cv_waistline.setSugarLevel(farrayGenderItem,false);
				cv_waistline.setMaxValue(250);
			}
		}
	}
	/**
	 * 腰围的监测建议
	 */
	private void setAdvise(){
		Map<String, InspectInfoBean> oneInspectMap=InspectManager.getInspectUtil().getOneInspectMap("腰围");
		TextView tv_waistline_tip = (TextView) parentView.findViewById(R.id.tv_waistline_tip);
		TextView tv_waistline_rate = (TextView) parentView.findViewById(R.id.tv_waistline_rate);
		LinearLayout ll_advise_waistline = (LinearLayout) parentView.findViewById(R.id.ll_advise_waistline);
		// The advice block is hidden both when there is no inspection map and when the map has no
		// "腰围" entry.
		if(oneInspectMap==null){
			ll_advise_waistline.setVisibility(View.GONE);
		}else{
			//监测
			InspectInfoBean inspectInfoBean = oneInspectMap.get("腰围");
			if(inspectInfoBean!=null){
				ll_advise_waistline.setVisibility(View.VISIBLE);
				String cycle = inspectInfoBean.getCycle();
				String condition = inspectInfoBean.getCondition();
				// With an empty condition the tip keeps whatever text the layout gave it, while
				// the cycle text is always written.
				if(!TextUtils.isEmpty(condition)){
					tv_waistline_tip.setText("由于您"+condition+"建议您腰围检测");
				}
				tv_waistline_rate.setText(cycle);
			}else{
				ll_advise_waistline.setVisibility(View.GONE);
			}
		}

	}
	/**
	 * 获取时间差
	 * @param weightTime
	 * @param beforeInspect
	 * @return
	 */
	private int getBetweenDay(Date weightTime, int beforeInspect) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(weightTime);
		Date dateAfterMouth = cal.getTime();
		return DateUtil.getBetweenDay(dateAfterMouth, new Date());
	}
	private void initListener() {
		// The dial and the 0.1f factor are shared by both button listeners, so adding and reducing
		// act on the same dial.
		MyOnTouchListener listener=new MyOnTouchListener(getActivity(), cv_waistline, 0.1f);
		//加一的初始化
		listener.setAddTouchListener(btn_add_waistline, R.drawable.btn_add_selected, R.drawable.btn_add_normal);
		//减一的初始化
		listener.setReduceTouchListener(btn_reduce_waistline,R.drawable.icon_inspect_sub_big_press,R.drawable.icon_inspect_sub_big);
	}

	private String getMeasureDate;
	private CustArchiveValueOldDao valueOldDao;
	/**
	 * Value text from the last successful save in this fragment instance. It is null until a save
	 * succeeds, so the first save is never rejected as a duplicate.
	 */
	private String waistlineOldValue;
	/** Measurement date saved together with waistlineOldValue. */
	private String waistlineOldDate;
	/** Whether the latest saveToTable call stored the value. */
	private boolean waistlineSaved;
	private String waistlineCode="AI-00000268";
	/**
	 * Set from today's stored reading or from the last value the save button parsed. It stays 0f
	 * when neither has happened, and the change link then shows 0 in the dial.
	 */
	private float currentWaistline;
	private boolean onClick;
	private float waistlineValue;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_save://保存
				String waistlineValue=cv_waistline.getValueText().toString().trim();
				String measureDate=tv_waistline_date.getText().toString().trim();
				if(TextUtils.isEmpty(waistlineValue)){
					ToastUtil.showToastShort("请输入腰围的值");
					break;
				}
				// This is parsed before the date check, so the value is kept in currentWaistline
				// even when the date is missing and the save stops.
				currentWaistline=Float.parseFloat(waistlineValue);
				if(TextUtils.isEmpty(measureDate)){
					ToastUtil.showToastShort("请选择测量日期");
					break;
				}
				//判断值范围
				if(!TextUtils.isEmpty(waistlineValue)&&currentWaistline<20){
					// For example, 19.5 stops here with a toast; 20 itself passes.
					ToastUtil.showToastShort("请输入大于20的值");
					break;
				}
				//如果本次保存的值不为空并且和上次的值一样
				if(!TextUtils.isEmpty(waistlineOldValue)&&waistlineValue.equals(waistlineOldValue)&&measureDate.equals(waistlineOldDate)){
					// The value text is compared exactly: "80" and "80.0" differ, and the same
					// text for another date is allowed.
					ToastUtil.showToastShort("已经保存");
					break;
				}
				//可以保存，存到数据表中
				saveToTable(waistlineValue,measureDate);
				// These steps run only when saveToTable stored the value.
				if(!waistlineSaved){
					break;
				}
				setAdvise();
				setEchoView(waistlineValue,measureDate);
				// The old value and date are remembered only after a real save, so a failed save
				// can be tried again with the same input.
				waistlineOldValue=waistlineValue;
				waistlineOldDate=measureDate;
				break;
			case R.id.rl_detection_date:
				//设置近6个月的开始日期和结束日期
				Calendar startCalendar = Calendar.getInstance();
				// The picker range runs from six months before now up to today. The picker also
				// opens on today, so a future date can't be chosen.
				Date dateAfterYears = DateUtil.getDateAfterMonth(new Date(), -6);
				startCalendar.setTime(dateAfterYears);

				Calendar endCalendar = Calendar.getInstance();
				endCalendar.setTime(new Date());
				pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						String format = DateUtil.format(date);
						// The formatted date becomes the text that the save button reads and that
						// saveToTable parses back with DateUtil.parse.
						tv_waistline_date.setText(format);
					}
				})
						.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
							@Override
							public void customLayout(View v) {
								final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);

								tvSubmit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// returnData sends the wheel selection to onTimeSelect
										// above. pvTime is kept in a field so this inner listener
										// can reach it.
										pvTime.returnData();
										pvTime.dismiss();
									}
								});
							}
						})
						.setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 默认全部显示
						.setLabel("年","月","","","","")//默认设置为年月日时分秒
						.isCenterLabel(false)//是否只显示中间的label 默认不显示，将label后移
						.setDividerColor(Color.DKGRAY)//设置分割线的颜色
						.setContentSize(48)
						.setBackgroundId(0x55333333)//设置外部遮罩颜色
						.setDecorView(null)
						.setBgColor(0xffEEEEEE)
						.setRangDate(startCalendar, endCalendar)
						.setDate(endCalendar)
						.build();
				pvTime.show();

				break;
			case R.id.tv_myInput_waistline_change:
				//用户点击修改时，隐藏回显View，显示那个输入view
				echoViewGone();
				//在显示本次的输入界面的值
				cv_waistline.setValue(currentWaistline);
				break;
		}
	}
	/**
	 * 将值存到数据表中
	 * @param waistlineValue
	 * @param measureDate
	 */
	private void saveToTable(String waistlineValue, String measureDate) {
		// The date is parsed outside the try block, so only an SQLException from the queries below
		// is caught.
		Date time = DateUtil.parse(measureDate);
		Date modiDate=new Date();
		ArchiveItemDao itemDao = DaoManager.getDao(ArchiveItemDao.class, App.mApp.getApplicationContext());
		// Reset before any database work, so an exception or a zero count leaves the caller's
		// check false.
		waistlineSaved=false;
		try {
			//根据code获取该项目的项目ID
			long itemId = itemDao.selectItemIdByCode(waistlineCode);
			CustArchiveValueOld custArchiveValueOld = new CustArchiveValueOld();
			// Only the id is set on this ArchiveItem, and it comes from looking up waistlineCode;
			// the record links to its item through that id alone.
			ArchiveItem archiveItem=new ArchiveItem();
			archiveItem.setId(itemId);
			custArchiveValueOld.setArchiveItem(archiveItem);
			custArchiveValueOld.setMeasureDate(time);
			custArchiveValueOld.setValue(waistlineValue);
			custArchiveValueOld.setStatus("1");
			custArchiveValueOld.setModiDate(modiDate);
			int n=valueOldDao.saveORUpdate(custArchiveValueOld);
			waistlineSaved=n>0;
			// A positive affected count counts as success; it shows a toast and sends sync message
			// 7. A count of zero shows the failure toast.
			if(n>0){
				ToastUtil.showToastShort("保存成功");
				SyncBaseDataUtil.sendSynMsg(7);

			}else{
				ToastUtil.showToastShort("保存失败");
			}
		} catch (SQLException e) {
			// On a database error the failure toast is shown.
			ToastUtil.showToastShort("保存失败");
			e.printStackTrace();
		}

	}
}
