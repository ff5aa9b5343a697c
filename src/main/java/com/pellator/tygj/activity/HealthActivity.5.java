package com.pellator.tygj.activity;

import android.content.Intent;
import android.view.View;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.HealthDisease;
import com.pellator.tygj.adapter.HealthDiseaseAdpater;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.HealthDiseaseUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthActivity extends AutoLayoutActivity implements View.OnClickListener {
	private MyListView mhlv_disease_cond;
	private HealthDiseaseAdpater diseaseCondAdapter;
	private Map<String, CustArchiveValueOld> codeValue;

	private List<HealthDisease> diseaseList = new ArrayList<HealthDisease>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result that has data, resultCode 1000 and is_change set to true triggers a
		// reload; any other result leaves the list unchanged.
		if (data != null) {
			boolean is_change_disease = data.getBooleanExtra("is_change", false);
			switch (resultCode) {
			case 1000:
				if (is_change_disease) {
					// Codes must be reloaded first, because refresh_disease builds the disease
					// list from codeValue.
					initBaseData();
					refresh_disease();
				}
				break;
			default:
				break;
			}

		}
	}

	private void initBaseData() {
		// 获取健康档案的ItemCode
		String[] json_datas = getResources().getStringArray(R.array.healthFileCodes);

		codeValue = DaoManager.getDao(CustArchiveValueOldDao.class, this).queryByCodes(json_datas);
	}

	/**
	 * 刷新疾病列表
	 */
	private void refresh_disease() {
		// 从现有数据源判断编码所属的疾病模块
		HealthDiseaseUtils diseaseUtils = new HealthDiseaseUtils(codeValue);
		diseaseList = diseaseUtils.getCurrentDisease();
		// The adapter is created on the first refresh only; later refreshes pass the new list to
		// the same adapter.
		if (diseaseCondAdapter == null) {
			diseaseCondAdapter = new HealthDiseaseAdpater(HealthActivity.this, diseaseList);
			mhlv_disease_cond.setAdapter(diseaseCondAdapter);
		} else {
			diseaseCondAdapter.setData(diseaseList);
			mhlv_disease_cond.notifyChange();
		}
		//长按删除这个疾病
		diseaseCondAdapter.setLong_click(new HealthDiseaseAdpater.Long_click() {
			@Override
			public void remove(HealthDisease issue) {
				// Enum-type diseases are cleared with "0", others with "N".
				if (issue.isEnum()) {
					addCav(issue.getCode(), "0");
				} else {
					addCav(issue.getCode(), "N");
				}
				diseaseCondAdapter.removeSelect();
				mhlv_disease_cond.notifyChange();
			}
		});
	}
}
