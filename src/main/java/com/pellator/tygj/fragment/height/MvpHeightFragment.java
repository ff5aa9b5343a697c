/*
 * Height entry screen that switches between an echo panel showing the saved reading and an input
 * form with a text field, a vertical ruler, plus/minus buttons and a date row. initView wires the
 * views and asks the presenter for today's record, and the presenter answers by calling echoView
 * or CommonechoViewGone. A text watcher keeps the ruler in step with the typed value, using
 * oldSelection as the last value seen. The hold-to-repeat buttons change the text from background
 * threads through runOnUiThread. Saving checks the field, hands it to the presenter and remembers
 * the date for the change label.
 */
package com.pellator.tygj.fragment.height;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.fragment.basefragment.BaseMvpFragment;
import com.pellator.tygj.fragment.basefragment.BasePresenter;
import com.pellator.tygj.util.MyColorUtil;
import com.pellator.tygj.util.MyNumberKeyboardUtil;
import com.pellator.tygj.util.RoleStateChangViewUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.VerticalRulerView;
import com.pellator.tygj.view.pickerview.TimePickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

/***
 * 身高
 */
public class MvpHeightFragment extends BaseMvpFragment implements IHeightContract.View, View.OnClickListener {

	private TextView tv_height_tip;
	private EditText tv_height;
	private TextView tv_height_rate;
	private TextView tv_height_date;
	private RelativeLayout rl_detection_date;
	private VerticalRulerView ruler_bf_height;
	private Button btn_add_height;
	private Button btn_reduce_height;
	/**
	 * Number keyboard popup, created on the first tap of the height field and reused afterwards
	 * with new limits.
	 */
	private MyNumberKeyboardUtil myNumberKeyboardUtil = null;
	/**
	 * downTime is set when a button is pressed and thisTime by the repeat thread; the gap between
	 * them decides a single step versus auto repeat.
	 */
	private long downTime = 0, thisTime = 0;
	/**
	 * Written on the UI thread and polled by the repeat thread; clearing it ends that thread's
	 * loop.
	 */
	private boolean onBtnTouch = false;
	/**
	 * Working value that the plus/minus buttons step; it is rounded when written back to the text
	 * field.
	 */
	private float edtValue = 0;
	/**
	 * oldSelection holds the last value applied to the ruler, so each edit scrolls by the
	 * difference; it starts at 160 and echoView resets it to the echoed height.
	 */
	private int oldSelection = 160, newSelection = 0;
	private ScrollView svBfBase = null;
	/**
	 * Last height either echoed or parsed on save; the change label writes it back into the field.
	 */
	private int height;
	private RelativeLayout rl_myInput_height;
	private Button btn_save;
	private ScrollView sv_myInput_height_echo;
	private TextView tv_myInput_height_change;
	private TextView tv_myInput_height_echoTime;
	private TextView tv_myInput_height_echo_value;
	private TextView tv_myInput_height_echo_unit;
	private TextView tv_myInput_height_echo_type;
	private TextView tv_myInput_height_echo_harm;
	private ListView lvRuler;

	private MyHeightPresenter myHeightPresenter;
	private TimePickerView pvTime;
	/**
	 * Date part of the last echoed or saved measurement, which the change label restores into the
	 * date row.
	 */
	private String getMeasureDate;


	@Override
	protected BasePresenter createPresenter() {
		myHeightPresenter = new MyHeightPresenter();
		return myHeightPresenter;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_height;
	}

	@Override
	protected void initView(View view) {

		rl_myInput_height = (RelativeLayout) view.findViewById(R.id.rl_myInput_height);
		sv_myInput_height_echo = (ScrollView) view.findViewById(R.id.sv_myInput_height_echo);
		tv_myInput_height_change = (TextView) view.findViewById(R.id.tv_myInput_height_change);
		tv_myInput_height_change.setOnClickListener(this);
		tv_myInput_height_echoTime = (TextView) view.findViewById(R.id.tv_myInput_height_echoTime);
		tv_myInput_height_echo_value = (TextView) view.findViewById(R.id.tv_myInput_height_echo_value);
		tv_myInput_height_echo_unit = (TextView) view.findViewById(R.id.tv_myInput_height_echo_unit);
		tv_myInput_height_echo_type = (TextView) view.findViewById(R.id.tv_myInput_height_echo_type);
		tv_myInput_height_echo_harm = (TextView) view.findViewById(R.id.tv_myInput_height_echo_harm);

		tv_height_tip = (TextView) view.findViewById(R.id.tv_height_tip);

		tv_height = (EditText) view.findViewById(R.id.tv_height);
		tv_height.setOnClickListener(this);

		tv_height_rate = (TextView) view.findViewById(R.id.tv_height_rate);

		tv_height_date = (TextView) view.findViewById(R.id.tv_height_date);
		// The date row defaults to today's formatted date until the picker changes it.
		tv_height_date.setText(DateUtil.format(new Date()));
		rl_detection_date = (RelativeLayout) view.findViewById(R.id.rl_detection_date);
		ruler_bf_height = (VerticalRulerView) view.findViewById(R.id.ruler_bf_height);
		lvRuler = (ListView) view.findViewById(R.id.lv_vertical_ruler);

		rl_detection_date.setOnClickListener(this);


		btn_add_height = (Button) view.findViewById(R.id.btn_add_height);
		btn_reduce_height = (Button) view.findViewById(R.id.btn_reduce_height);
		btn_save = (Button) view.findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);

		ruler_bf_height = (VerticalRulerView) view.findViewById(R.id.ruler_bf_height);

		// TYPE_NULL keeps the system keyboard away; a click opens the custom number keyboard
		// instead.
		tv_height.setInputType(InputType.TYPE_NULL);
		tv_height.setOnClickListener(this);

		// 加减Button
		subOrAddValue(btn_reduce_height, btn_add_height, 50, 250);

		// 编辑后 尺子变化
		tv_height.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the integer part before any '.' drives the ruler.
				String str = s.toString();
				int value = 0;
				if (str.contains(".")) {
					str = str.substring(0, str.indexOf("."));
				}

				if (!TextUtils.isEmpty(str)) {
					if (str.length() > 1) {
						// Leading zeros are cut after the last '0', so "05" becomes "5"; the
						// setText below runs this watcher again with the new text.
						if (str.startsWith("0")) {
							str = str.substring(str.lastIndexOf("0") + 1, str.length());
							tv_height.setText(str);
						}
					}

					// Text that is empty after trimming parses as 0.
					value = Integer.parseInt(!TextUtils.isEmpty(str) ? str : "0");


					int maxQuantity = 250;
					// Values above 250 are clamped and written back, so typing 300 shows 250.
					if (value > maxQuantity) {
						str = "250";
						value = maxQuantity;
						tv_height.setText(str);
					}
					// Keeps the cursor at the end after any rewrite.
					tv_height.setSelection(str.length());

				}

				newSelection = value;
				// Scrolls by old minus new, so going from 160 to 165 passes -5; an empty field
				// gives value 0 and scrolls by the whole old value.
				ruler_bf_height.setScroll(oldSelection - newSelection);
				Log.d("myLog", "oldSelection" + oldSelection + "--------newSelection" + newSelection);
				oldSelection = value;

			}
		});


		// 初始化
		ruler_bf_height.setSelection(131);

		//Button 和 TextView状态控制
		RoleStateChangViewUtil changViewUtil = new RoleStateChangViewUtil();
		// The role util sets the state of the change label and the save button.
		changViewUtil.setRoleViewState(tv_myInput_height_change,btn_save);


		// View 初始化完成，执行
		myHeightPresenter.requestEchoData();


	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_save:
				String heightValue = tv_height.getText().toString().trim();
				String measureDate = tv_height_date.getText().toString().trim();
				if (TextUtils.isEmpty(heightValue)){
					ToastUtil.showToastShort("请输入身高的值");
					return;
				} else {
					// The save path rejects empty text first and, after parsing, any value under
					// 50.
					height = Integer.parseInt(heightValue);
				}
				if (TextUtils.isEmpty(measureDate)){
					ToastUtil.showToastShort("请选择测量日期");
					return;
				}
				if (height < 50){
					ToastUtil.showToastShort("请输入大于50的值");
					return;
				}
				myHeightPresenter.saveData(heightValue, measureDate);
				// The date is stored only after the request has gone to the presenter, so the
				// change label can restore it later.
				getMeasureDate = measureDate;
				break;
			case R.id.tv_height:
				// Opens the keyboard bound to the height field with limits 50 to 250, using the
				// layout id for placement.
				loadNumberKeyboard(1, 50, 250, tv_height, getLayout());
				break;
			case R.id.rl_detection_date:
				Calendar startCalendar = Calendar.getInstance();
				//把前6个月的时间设置为可选最小时间
				Date dateAfterMonth = DateUtil.getDateAfterMonth(new Date(), -6);
				// The picker allows dates from six months back up to now and opens on today.
				startCalendar.setTime(dateAfterMonth);
				Calendar endCalendar = Calendar.getInstance();
				endCalendar.setTime(new Date());
				pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						String format = DateUtil.format(date);
						tv_height_date.setText(format);
					}
				})
						.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
							@Override
							public void customLayout(View v) {
								final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
								tvSubmit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The custom finish label must call returnData itself,
										// which fires onTimeSelect and fills the date row, and
										// then it closes the picker.
										pvTime.returnData();
										pvTime.dismiss();
									}
								});
							}
						})
						.setType(new boolean[]{true, true, true, false, false, false})
						.setLabel("年", "月", "", "", "", "")
						.isCenterLabel(false)
						.setDividerColor(0xff444444)
						.setContentSize(48)
						.setBackgroundId(0x55333333)
						.setDecorView(null)
						.setBgColor(0xFFEEEEEE)
						.setRangDate(startCalendar, endCalendar)
						.setDate(endCalendar)
						.build();
				pvTime.show();
				break;
			case R.id.tv_myInput_height_change:
				// Switches to the input form and refills it with the last height and date so the
				// reading can be edited.
				CommonechoViewGone();
				tv_height.setText(height + "");
				tv_height_date.setText(getMeasureDate);

				break;
			default:
				break;
		}
	}

	@Override
	public void CommonechoViewGone() {
		sv_myInput_height_echo.setVisibility(View.GONE);
		rl_myInput_height.setVisibility(View.VISIBLE);
	}

	@Override
	public void echoView(String value, String measureDate) {
		// Keeps only the text before the first space, so a "date time" string restores just the
		// date.
		getMeasureDate = measureDate.split(" ")[0];
		height = Integer.parseInt(value);
		// The value must be an integer string, and it becomes oldSelection so the next edit
		// scrolls relative to it; a height of 170 sets the ruler to 300 - 170 - 9 = 121.
		oldSelection = height;
		//设置尺子的初始位置
		ruler_bf_height.setSelection(300 - oldSelection - 9);
		sv_myInput_height_echo.setVisibility(View.VISIBLE);
		rl_myInput_height.setVisibility(View.GONE);

		tv_myInput_height_echo_value.setText(value);
		if (measureDate.contains(" "))
			tv_myInput_height_echoTime.setText(measureDate.split(" ")[0]);
		else
			tv_myInput_height_echoTime.setText(measureDate);
		// The value and the unit are both coloured with the colour for "正常".
		tv_myInput_height_echo_value.setTextColor(getResources().getColor(MyColorUtil.getColor("正常")));
		tv_myInput_height_echo_unit.setTextColor(getResources().getColor(MyColorUtil.getColor("正常")));
	}


	@Override
	public void showError(String msg) {
		ToastUtil.showToastShort(msg);
	}

	/**
	 * <p>
	 * 加减
	 */

	private void subOrAddValue(Button btn_reduce_height, Button btn_add_height, final int minValue, final int maxValue) {

		// A press starts a thread that loops every 50 ms while onBtnTouch holds. Once 500 ms have
		// passed since the press, it adds one per loop up to maxValue and posts each change to the
		// UI thread.
		btn_add_height.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN && tv_height.isFocusable()) {
					onBtnTouch = true;
					if (!TextUtils.isEmpty(tv_height.getText().toString())) {
						// The starting value is the field text, or minValue when the field is
						// empty.
						edtValue = Float.valueOf(tv_height.getText().toString());
					} else {
						edtValue = minValue;
					}

					downTime = System.currentTimeMillis();
					new Thread(new Runnable() {
						@Override
						public void run() {

							while (onBtnTouch) {
								thisTime = System.currentTimeMillis();
								if (thisTime - downTime >= 500) {
									if (edtValue < maxValue) {
										edtValue++;
										getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												tv_height.setText(String.valueOf(Math.round(edtValue)));
											}
										});
									}
								}

								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							}
						}
					}).start();
				} else if (event.getAction() == MotionEvent.ACTION_UP && tv_height.isFocusable()) {
					onBtnTouch = false;
					// A release under 500 ms after the press counts as a tap and adds exactly one,
					// so pressing at 150 and releasing quickly shows 151.
					if (thisTime - downTime < 500) {
						if (edtValue < maxValue) {
							edtValue++;
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									tv_height.setText(String.valueOf(Math.round(edtValue)));
								}
							});
						}
					}
				} else {
					// A cancel only stops the loop, without a step.
					if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						onBtnTouch = false;
					}
				}

				// Returning true consumes the event, so the add button's own click handling does
				// not run.
				return true;
			}
		});

		// Mirrors the add button, stepping down toward minValue instead.
		btn_reduce_height.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN && tv_height.isFocusable()) {
					if (!TextUtils.isEmpty(tv_height.getText().toString())) {
						edtValue = Float.valueOf(tv_height.getText().toString());
					} else {
						// An empty field starts from 0, which is not above minValue, so nothing is
						// stepped until text is present.
						edtValue = 0;
					}
					downTime = System.currentTimeMillis();
					onBtnTouch = true;
					new Thread(new Runnable() {
						@Override
						public void run() {
							while (onBtnTouch) {
								thisTime = System.currentTimeMillis();
								if (thisTime - downTime < 500) {

								} else {
									if (edtValue > minValue) {
										edtValue--;
										getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												tv_height.setText(String.valueOf(Math.round(edtValue)));
											}
										});
									}
								}
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

							}
						}
					}).start();
				} else if (event.getAction() == MotionEvent.ACTION_UP && tv_height.isFocusable()) {
					onBtnTouch = false;
					if (thisTime - downTime < 500) {
						if (edtValue > minValue) {
							edtValue--;
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									tv_height.setText(String.valueOf(Math.round(edtValue)));
								}
							});
						}
					}
				} else {
					if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						onBtnTouch = false;
					}
				}

				// Returns false, which leaves the event to the button's default handling.
				return false;
			}
		});

	}

	/**
	 * 将软键盘的加载封装
	 *
	 * @param digitFlag    输入类型标志
	 * @param minValue     当前控件的最小值
	 * @param maxValue     当前控件的最大值
	 * @param edtBase      让当前的自定义的键盘和其中的某一个EditText关联
	 * @param layoutBaseId 计算需要的弹出的屏幕x,y。
	 */
	private void loadNumberKeyboard(int digitFlag, double minValue, double maxValue, EditText edtBase, final int layoutBaseId) {

		// The first call builds the popup; later calls rebind the same popup to the new limits and
		// field.
		if (myNumberKeyboardUtil == null) {
			myNumberKeyboardUtil = new MyNumberKeyboardUtil(
					getActivity(), digitFlag, minValue, maxValue, edtBase, svBfBase);
		} else {
			myNumberKeyboardUtil.setDatas(digitFlag, minValue, maxValue, edtBase, svBfBase);
		}

		if (myNumberKeyboardUtil != null) {
			myNumberKeyboardUtil.showPopupWindowAtLocation(layoutBaseId, Gravity.BOTTOM, 0, 0);
		}
	}

}
