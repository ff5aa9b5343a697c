/*
 * Builds the medication section of a profile page. The constructor stores the activity and parent
 * view, gets the archive-value DAO, then runs initView. initView inflates the medication layout
 * and lets initData fill its list; only then does it replace whatever the parent's container held
 * with the new view. initData loads the latest cached and historical archive values into
 * MyMedicationUtils and binds the resulting disease-medication tree to the list.
 */
package com.pellator.tygj.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MyListView;
import com.pellator.tygj.adapter.MyShowMedicationAdapter;
import com.pellator.tygj.bean.TreeMedicationDiseaseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在“我的”页面中展示用药信息
 */

public class MyMedicationUtil {

	private Activity context;
	private CustArchiveValueOldDao custArchiveValueOldDao;
	private View parentView;
	private MyListView mlv_my_medications;

	public MyMedicationUtil(Activity context, View parentView) {
		super();
		this.context = context;
		this.parentView = parentView;
		custArchiveValueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,
				context);
		// Must run after the DAO is set, because initData reads it.
		initView();
	}

	private void initView() {
		RelativeLayout rl_myOtherAddView = (RelativeLayout) parentView
				.findViewById(R.id.rL_myOtherAddView);
		View view = context.getLayoutInflater().inflate(
				R.layout.layout_my_medication, rl_myOtherAddView, false);
		mlv_my_medications = (MyListView) view
				.findViewById(R.id.mlv_my_medications);

		// The list is filled before the view is attached to the container.
		initData();
		
		// Clearing first leaves the container holding only this section, even if it held another
		// view before.
		rl_myOtherAddView.removeAllViews();
		rl_myOtherAddView.addView(view);
	}

	private void initData() {
		MyMedicationUtils myMedicationUtils = new MyMedicationUtils();
		ArrayList<TreeMedicationDiseaseBean> treeMedicationDiseaseBeans = null;
		try {
			myMedicationUtils.setItemValuesLatest(custArchiveValueOldDao
					.getStrValuesAllCache());
			HashMap<String, List<CustArchiveValueOld>> olds = custArchiveValueOldDao
					.getHistoryBeanBetweenTime(
							myMedicationUtils.getStartDateHistory(),
							myMedicationUtils.getEndDateHistory(),
							myMedicationUtils.getHistoryParams());
			myMedicationUtils.setItemValueHistory(olds);
			treeMedicationDiseaseBeans = myMedicationUtils
					.getTreeMedicationDiseaseBeans();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// On SQLException or a null result, no adapter is set on the list.
		if (treeMedicationDiseaseBeans != null) {
			mlv_my_medications.setAdapter(new MyShowMedicationAdapter(
					treeMedicationDiseaseBeans));
		}
	}

}
