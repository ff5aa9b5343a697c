/*
 * Lists the customer's current medications and routes to the screens that change, add or review
 * them. initData combines the two medication code lists from Constants and queries archive values
 * for those codes. It then loads the matching ProductProperty rows, pairs each with its archive
 * value by archive item id, and either fills the list or shows the two empty-state texts. The list
 * is rebuilt on create, on a new intent whose "toadd" extra is 2 or absent, and on any return from
 * ChangeMedicationActivity (request code 1). Tapping a row sends that paired ProductProperty to
 * ChangeMedicationActivity; the add row and the title bar's right button open their own screens.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.BaseHolder;
import com.pellator.tygj.adapter.MedicationCurrentHolder;
import com.pellator.tygj.adapter.MyBaseAdapter;
import com.pellator.tygj.app.Constants;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.ProductPropertyDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrentMedicationActivity extends AutoLayoutActivity
		implements View.OnClickListener {
	private LinearLayout ll_add_medication;
	private ListView lv_current_medication;
	/**
	 * Both DAOs are fetched in onCreate before initData runs, because initData queries through
	 * both of them.
	 */
	private  CustArchiveValueOldDao custArchiveValueOldDao=null;
	private ProductPropertyDao productPropertyDao=null;
	private TextView tv_text1,tv_text2;
	private TitleBar titleBar;
	/**
	 * Receives the list built by the latest initData call.
	 */
	private ArrayList<ProductProperty> listHistory;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_medication);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		custArchiveValueOldDao= DaoManager.getDao(CustArchiveValueOldDao.class, this);
		productPropertyDao= DaoManager.getDao(ProductPropertyDao.class, this);
		initView();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A default of 2 means an intent without the extra also reloads the list; any other value
		// leaves the current list as it is.
		int toAdd = intent.getIntExtra("toadd", 2);
		if (toAdd == 2)
			initData();
	}

	private void initData() {
		// Final because the row click listener reads it by position; each initData builds a new
		// list, so the listener and the adapter set in one call always index the same list.
		final ArrayList<ProductProperty> listtoCompare = new ArrayList<ProductProperty>();
		// Stays null if the query throws, and is then passed on to queryjtMedicationList as null.
		List<CustArchiveValueOld> jtycodelist = null;
		List<String> codeJty = Constants.getCodeJty();
		List<String> codeJzy = Constants.getCodeJzy();
		List<String> allMedicationCode = new ArrayList<String>();
		allMedicationCode.addAll(codeJty);
		allMedicationCode.addAll(codeJzy);
		try {
			jtycodelist = custArchiveValueOldDao
					.queryCurrentMedication(allMedicationCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<ProductProperty> productProperties = productPropertyDao
				.queryjtMedicationList(jtycodelist);
		if (productProperties != null && productProperties.size() > 0) {
			// Pair each medication with the archive value that has the same archive item
			for (int i = 0; i < productProperties.size(); i++) {
				// Every property is compared with every archive value, so 3 properties and 4
				// values make 12 comparisons, and a property matching two values is added twice.
				for (int j = 0; j < jtycodelist.size(); j++) {
					if (productProperties.get(i)
							.getArchiveItemId() == jtycodelist.get(j)
									.getArchiveItem().getId()) {
						// Copies the archive value into the property and attaches the whole
						// archive record, so the serialized extra sent to ChangeMedicationActivity
						// carries both.
						productProperties.get(i).setMedicationSituation(
								jtycodelist.get(j).getValue());
						productProperties.get(i).setCustArchiveValueOld(jtycodelist.get(j));
						listtoCompare.add(productProperties.get(i));
					}
				}
			}
		}
		if (listtoCompare.size() > 0) {
			tv_text1.setVisibility(View.GONE);
			tv_text2.setVisibility(View.GONE);
			lv_current_medication.setVisibility(View.VISIBLE);
			lv_current_medication.setAdapter(new MyAdapter(listtoCompare));
			lv_current_medication.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent=new Intent(CurrentMedicationActivity.this,ChangeMedicationActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("currentMedication", (Serializable) listtoCompare.get(position));
					intent.putExtras(bundle);
					// Request code 1 is the one onActivityResult checks to trigger a reload.
					startActivityForResult(intent, 1);
				}
			});
		} else {
			tv_text1.setVisibility(View.VISIBLE);
			tv_text2.setVisibility(View.VISIBLE);
			lv_current_medication.setVisibility(View.GONE);
		}
		listHistory = listtoCompare;
		// Re-set on every reload; it opens MedicationHistoryActivity.
		titleBar.setRightClickListener(new MyRightClick());
	}

	/**
	 * Supplies MedicationCurrentHolder as the row holder through MyBaseAdapter's getHolder hook.
	 */
	private class MyAdapter extends MyBaseAdapter<ProductProperty> {

		public MyAdapter(List<ProductProperty> list) {
			super(list);
		}

		@Override
		public BaseHolder<ProductProperty> getHolder() {

			return new MedicationCurrentHolder();
		}
	}

	private void initView() {
		ll_add_medication = (LinearLayout) findViewById(R.id.ll_add_medication);
		lv_current_medication = (ListView) findViewById(R.id.lv_current_medication);
		tv_text1 = (TextView) findViewById(R.id.tv_text1);
		tv_text2 = (TextView) findViewById(R.id.tv_text2);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		// This is the only view given this activity as its click listener, so onClick handles only
		// this id.
		ll_add_medication.setOnClickListener(this);
	}

	@Override
	protected void setStatusBarColor() {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white),
				0);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_add_medication:
			intent = new Intent(this, AddMedicationActivity.class);
			// Started without a result, so returning from it does not call onActivityResult; the
			// list is reloaded only through onNewIntent.
			startActivity(intent);
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// resultCode is not checked, so a cancelled change screen also reloads the list.
		if (requestCode == 1) {
			initData();
		}
	}
	
	@SuppressWarnings("serial")
	class MyRightClick implements TitleBar.RightClickListener {

		@Override
		public void onClickRight() {
			Intent intent = new Intent(CurrentMedicationActivity.this, MedicationHistoryActivity.class);
			startActivity(intent);
		}
	};
}
