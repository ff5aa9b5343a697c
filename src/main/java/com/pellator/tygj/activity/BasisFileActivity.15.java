package com.pellator.tygj.activity;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.BMIIndicatorStandard;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import com.pellator.tygj.view.pickerview.OptionsPickerView;
import com.pellator.tygj.view.pickerview.listener.CustomListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description:基础档案信息录入
 */
public class BasisFileActivity extends AutoLayoutActivity implements View.OnClickListener, ScrollViewListener {

	private LinearLayout llBfBody;
	/**性别**/
	private RadioGroup rgBasisFileSex;
	/**出生年**/
	private TextView tvBirthdayYear;
	/**出生月日**/
	private TextView tvBirthdayMonthDay;
	private RelativeLayout mainHeightWeightActivity;
	private EditText edtBfHeight;
	private EditText edtBfWeight;
	private ImageView imgvBfBmiWarning;
	private TextView tvBfBmi;
	private RelativeLayout mainDisease;
	private LinearLayout llBfWaistline;

	private CheckBox[] cbBfActivity = new CheckBox[3];
	private CheckBox[] cbBfDiabetesClass = new CheckBox[3];
	private CheckBox[] cbBfDiseases = new CheckBox[7];
	private CheckBox[] cbBfDiseasesEyes = new CheckBox[7];
	private CheckBox[] cbBfDiseasesKidney = new CheckBox[2];
	private CheckBox[] cbBfDiseasesTz = new CheckBox[2];
	private CheckBox[] cbBfDiseasesMssjy = new CheckBox[2];
	private CheckBox[] cbBfDiseasesGmdxj = new CheckBox[4];
	private CheckBox[] cbBfQuestions = new CheckBox[11];
	

	/**
	 * "-1" marks a value that has not been filled in yet.
	 */
	private String vSex = "-1";
	private String vBirthday = "-1";
	private String vHeight = "-1";
	private String vWeight = "-1";
	private String vActivity = "-1";
	private ArchiveItemDao archiveItemDao;
	private CustArchiveValueOldDao valueOldDao;
	private boolean is_show = true;


	private MyPopWindowDialog dialog;
	private int result;

	/**
	 * Read once, when the class is loaded.
	 */
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();

	private CheckBox[] cbBfTwmqTimes = new CheckBox[2];
	private TextView tvBfTwmqCommit;
	private Map<String, String> twmqMap = new HashMap<>();

    private void secondTwmq() {
        dialog = new MyPopWindowDialog(this, R.layout.layout_second_twmq, is_show);
        View v = dialog.getView();
        cbBfTwmqTimes[0] = (CheckBox) v.findViewById(R.id.cb_bf_twmq_times0);
        cbBfTwmqTimes[1] = (CheckBox) v.findViewById(R.id.cb_bf_twmq_times1);
        for (int i = 0; i < cbBfTwmqTimes.length; i ++) {
            cbBfTwmqTimes[i].setOnClickListener(this);
        }
        tvBfTwmqCommit = (TextView) v.findViewById(R.id.tv_bf_twmq_commit);
        tvBfTwmqCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so a choice from an earlier commit does not survive a later commit
                // with nothing checked.
                twmqMap.clear();
                for (int i = 0; i < cbBfTwmqTimes.length; i ++) {
                    if (cbBfTwmqTimes[i].isChecked()) {
                        // Index 0 stores "4" and index 1 stores "2"; the break means the first
                        // checked box wins, and with none checked the map stays empty.
                        twmqMap.put("AI-00001466", String.valueOf(4 - 2 * i));
                        break;
                    }
                }
                if (dialog != null) {
                    dialog.closeDialog();
                }
            }
        });
        if (is_show) {
            second_echo(32);
        }
    }

	private void showWaistlineView() {

		vHeight = edtBfHeight.getText().toString();
		vWeight = edtBfWeight.getText().toString();
		// An empty height or an empty weight stores "0" and returns without touching the BMI
		// views, so they keep their previous text.
		if (TextUtils.isEmpty(vHeight)) {
			vHeight = "0";
		} else {
			if (TextUtils.isEmpty(vWeight)) {
				vWeight = "0";
			} else {
				// Height is in centimetres and is turned into metres; for example 170 cm and 65 kg
				// give 65 / (1.7 × 1.7) ≈ 22.49, shown as "22.5", and the waistline rows appear
				// because this is at least 22.
				float h = (float) Double.parseDouble(vHeight) / 100;
				float w = (float) Double.parseDouble(vWeight);
				double bmi = w / (h * h);
				// A NaN result, from a height and weight both of zero, fails this test and also
				// leaves the views unchanged.
				if (bmi >= 0) {
					if (bmi >= 22) {
						llBfBody.setVisibility(View.VISIBLE);
						llBfWaistline.setVisibility(View.VISIBLE);
					} else {
						llBfBody.setVisibility(View.GONE);
						llBfWaistline.setVisibility(View.GONE);
					}
					int bmiStrColor = R.color.textColor_red1;
					// One decimal place with no forced leading digit, so 22.49 becomes "22.5".
					DecimalFormat df = new DecimalFormat("#.0");
					String bmiStr = String.valueOf(df.format(bmi));
					BMIIndicatorStandard bmiIs = new BMIIndicatorStandard();
					String result = bmiIs.getRelust(bmiStr);
					// Any result other than "正常" is appended to the number and shows the warning
					// icon.
					if ("正常".equals(result)) {
						bmiStrColor = R.color.textColor_gray1;
						imgvBfBmiWarning.setVisibility(View.GONE);
					} else {
						bmiStr += result;
						imgvBfBmiWarning.setVisibility(View.VISIBLE);
					}
					tvBfBmi.setText(bmiStr);
					tvBfBmi.setTextColor(getResources().getColor(bmiStrColor));
				}
			}
		}

	}

    private ArrayList<String> listLeft;
    private String[] listMiddle;
    private String[] listRight;
    private OptionsPickerView opvWaistLine = null;
	private void initWaistLineView(final TextView textView) {
        listLeft = new ArrayList<String>();
        listMiddle = new String[]{"."};
        listRight = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        // 201 whole values from 50 to 250; setSelectOptions(40, 0) below starts the picker at
        // index 40, which is "90".
        for (int i = 50; i <= 250; i++) {
            listLeft.add(String.valueOf(i));
        }
        opvWaistLine = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The middle column only ever holds ".", so options2 is not read; picking 90 and 5
                // gives "90.5".
                String waistLineStr = listLeft.get(options1) + "." + listRight[options3];
                textView.setText(waistLineStr);
            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData runs onOptionsSelect with the current wheels before the
                        // picker is closed.
                        opvWaistLine.returnData();
                        opvWaistLine.dismiss();
                    }
                });
            }
        }).setDividerColor(Color.DKGRAY).setDecorView(null).setBgColor(0xFFEEEEEE).setContentTextSize(48)
        .setSelectOptions(40, 0).setTextColorCenter(getResources().getColor(R.color.textColor_gray1))
                .setBackgroundId(0x55333333).isCenterLabel(false).setOutSideCancelable(true).build();
        opvWaistLine.setNPicker(listLeft, Arrays.asList(listMiddle), Arrays.asList(listRight));
        opvWaistLine.show();
	}

	/**获取BasisFileActivity各项数据**/
	private boolean getRequiredData() {
		archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, this);
		valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, BasisFileActivity.this);
		Message msg = handler.obtainMessage();
		msg.what = 0;
		int sexIndex = rgBasisFileSex.getCheckedRadioButtonId();
		if (sexIndex == R.id.rb_basis_file_sex_man) {
			vSex = "1";
		} else if (sexIndex == R.id.rb_basis_file_sex_woman) {
			vSex = "2";
		} else {
			ToastUtil.showToastShort("请选择性别！");
			msg.arg1 = 0;
			handler.sendMessage(msg);
			return false;
		}

		if (!TextUtils.isEmpty(tvBirthdayYear.getText().toString())) {
			String year = tvBirthdayYear.getText().toString();
			String monthDay = tvBirthdayMonthDay.getText().toString();
			// "1990年" and "05月20日" become "1990-05-20" before being parsed and formatted again;
			// only the year text is checked for emptiness.
			vBirthday = year.replace("年", "-") + monthDay.replace("月", "-").replace("日", "");
			vBirthday = DateUtil.format(DateUtil.parse(vBirthday));
		} else {
			ToastUtil.showToastShort("请输入出生日期！");
			msg.arg1 = 0;
			handler.sendMessage(msg);
			return false;
		}

		if (!TextUtils.isEmpty(edtBfHeight.getText().toString())) {
			vHeight = edtBfHeight.getText().toString();
			// Height is read as a whole number, while weight below is read as a decimal.
			int val = Integer.parseInt(vHeight);
			// Both bounds are inclusive, so 50 and 250 are accepted.
			if (val < 50 || val > 250) {
				ToastUtil.showToastShort("身高范围为50-250！");
				msg.arg1 = (int) (mainHeightWeightActivity.getY());
				handler.sendMessage(msg);
				return false;
			}
		} else {
			ToastUtil.showToastShort("请输入身高！");
			// The offsets added to the section's y are multiplied by HEIGHT_VAR so they follow the
			// screen scaling.
			msg.arg1 = (int) (mainHeightWeightActivity.getY() + 80 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

		if (!TextUtils.isEmpty(edtBfWeight.getText().toString())) {
			vWeight = edtBfWeight.getText().toString();
			double val = Double.parseDouble(vWeight);
			if (val < 10 || val > 250) {
				ToastUtil.showToastShort("体重范围为10-250！");
				msg.arg1 = (int) (mainHeightWeightActivity.getY() + 1700 * HEIGHT_VAR);
				handler.sendMessage(msg);
				return false;
			}
		} else {
			ToastUtil.showToastShort("请输入体重！");
			msg.arg1 = (int) (mainHeightWeightActivity.getY() + 1700 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

		// The first checked box wins: index 0 stores "3", index 1 stores "2" and index 2 stores
		// "1".
		if (cbBfActivity[0].isChecked()) {
			vActivity = "3";
		} else if (cbBfActivity[1].isChecked()) {
			vActivity = "2";
		} else if (cbBfActivity[2].isChecked()) {
			vActivity = "1";
		} else {
			ToastUtil.showToastShort("请选择活动度！");
            // A visible waistline row sits above the activity choices, so a larger offset is used.
            if (llBfWaistline.getVisibility() == View.VISIBLE) {
                msg.arg1 = (int) (mainHeightWeightActivity.getY() + 3900 * HEIGHT_VAR);
            } else {
                msg.arg1 = (int) (mainHeightWeightActivity.getY() + 2600 * HEIGHT_VAR);
            }
			handler.sendMessage(msg);
			return false;
		}

		// Each group below needs at least one checked box; how many are checked is not tested
		// here.
		int i;
		boolean flag0 = false;
		for (i = 0; i < cbBfDiabetesClass.length; i++) {
			if (cbBfDiabetesClass[i].isChecked()) {
				flag0 = true;
				break;
			}
		}
		if (!flag0) {
			ToastUtil.showToastShort("请选择是否患有糖尿病");
			msg.arg1 = (int) (mainDisease.getY() + 1700 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

		/**标记是否选择了疾病项**/
		boolean flag1 = false;
		for (i = 0; i < cbBfDiseases.length; i++) {
			if (cbBfDiseases[i].isChecked()) {
				flag1 = true;
				break;
			}
		}
		if (!flag1) {
			ToastUtil.showToastShort("请选择是否有疾病");
			msg.arg1 = (int) (mainDisease.getY() + 2900 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}

        boolean flag2 = false;
        for (i = 0; i < cbBfDiseasesEyes.length; i++) {
            if (cbBfDiseasesEyes[i].isChecked()) {
                flag2 = true;
                break;
            }
        }
        if (!flag2) {
            ToastUtil.showToastShort("请选择是否有眼病");
            msg.arg1 = (int) (mainDisease.getY() + 4700 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag3 = false;
        for (i = 0; i < cbBfDiseasesKidney.length; i++) {
            if (cbBfDiseasesKidney[i].isChecked()) {
                flag3 = true;
                break;
            }
        }
        if (!flag3) {
            ToastUtil.showToastShort("请选择是否有肾病");
            msg.arg1 = (int) (mainDisease.getY() + 6250 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag4 = false;
        for (i = 0; i < cbBfDiseasesTz.length; i++) {
            if (cbBfDiseasesTz[i].isChecked()) {
                flag4 = true;
                break;
            }
        }
        if (!flag4) {
            ToastUtil.showToastShort("请选择是否有糖尿病足");
            msg.arg1 = (int) (mainDisease.getY() + 6850 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag5 = false;
        for (i = 0; i < cbBfDiseasesMssjy.length; i++) {
            if (cbBfDiseasesMssjy[i].isChecked()) {
                flag5 = true;
                break;
            }
        }
        if (!flag5) {
            ToastUtil.showToastShort("请选择是否有末梢神经炎");
            msg.arg1 = (int) (mainDisease.getY() + 7450 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }

        boolean flag6 = false;
        for (i = 0; i < cbBfDiseasesGmdxj.length; i++) {
            if (cbBfDiseasesGmdxj[i].isChecked()) {
                flag6 = true;
                break;
            }
        }
        if (!flag6) {
            ToastUtil.showToastShort("请选择是否有骨密度下降");
            msg.arg1 = (int) (mainDisease.getY() + 8050 * HEIGHT_VAR);
            handler.sendMessage(msg);
            return false;
        }


		boolean flag7 = false;
		for (i = 0; i < cbBfQuestions.length; i++) {
			if (cbBfQuestions[i].isChecked()) {
                flag7 = true;
				break;
			}
		}
		if (!flag7) {
			ToastUtil.showToastShort("请选择有无以下问题");
            msg.arg1 = (int) (mainDisease.getY() + 9050 * HEIGHT_VAR);
			handler.sendMessage(msg);
			return false;
		}
		System.out.println("必填项检查完毕");
		return true;

	}
}
