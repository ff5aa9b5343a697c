/*
 * Shows one indicator's recorded values for a chosen year. onCreate reads itemCode and itemName
 * from the intent and opens the two DAOs, then initView sets the titles, attaches the list adapter
 * and builds a year spinner. Each selection starts a worker thread that calls getBMDData and
 * getStandard, then hops to the UI thread to hand both results to the adapter. The fields standard
 * and valueOldList are written across these threads, and a position check drops results for a year
 * that is no longer selected.
 */
package com.pellator.tygj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.InspectRecordSingleAdapter;
import com.pellator.tygj.adapter.SpinnerAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.utilLogic.standard.ABIIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.BaseIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HBALCIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HCYIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HSCRPIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.HbIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.TIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.UAIndicatorStandard;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Description ：单一指标进查计划结果
 */

public class InspectOneRecordActivity extends AutoLayoutActivity {
    //指标编码
    private String itemCode;
    //指标名字
    private String itemName;
    private CustArchiveValueOldDao valueOldDao;
    private ArchiveItemDao itemDao;
    private InspectRecordSingleAdapter adapter;
    /**
     * Set by getStandard on the worker thread and passed to the adapter with the data; it is null
     * when no branch matches itemCode.
     */
    private BaseIndicatorStandard standard;
    private Spinner spinner;
    private List<CustArchiveValueOld> valueOldList;
    private String[] years;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_one_record);
        valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class,this);
        itemDao = DaoManager.getDao(ArchiveItemDao.class,this);
        itemCode = getIntent().getStringExtra("itemCode");
        itemName = getIntent().getStringExtra("itemName");
        // initView must run after the intent extras are read, because it passes itemCode to the
        // adapter and shows itemName.
        initView();
    }

    @Override
    protected void setStatusBarColor() {
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        StatusBarUtil.setColor(this,Color.WHITE,0);
    }

    /**
     * 获得某一年的数据
     * @return
     */
    private List<CustArchiveValueOld> getBMDData(String year){
    	// Returns null, not an empty list, when year or itemCode is empty, when the id lookup
    	// gives 0 or less, or when the query throws SQLException.
    	List<CustArchiveValueOld> oldList = null;
    	if(TextUtils.isEmpty(year)){
    		return oldList;
    	}
    	
    	// Strips the '年' suffix that initSpinner appends, so '2023年' gives '2023' and the query
    	// spans 2023-01-01 00:00:00.000 to 2023-12-31 23:59:59.000.
    	String yearNumber = year.split("年")[0];
    	Date start = DateUtil.parse5(yearNumber+"-01-01 00:00:00.000");
    	Date end = DateUtil.parse5(yearNumber+"-12-31 23:59:59.000");
    	try {
			if (!TextUtils.isEmpty(itemCode)) {
				// The value query takes the numeric item id, so the code is resolved first, and
				// ids of 0 or below are treated as not found.
				long itemId = itemDao.selectItemIdByCode(itemCode);
				if (itemId > 0) {
					oldList = valueOldDao.getValueBetweenTime(start, end,
							itemId);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	return oldList;
	}

    /**
     * 初始化view
     */
    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        ListView listView = (ListView) findViewById(R.id.listView_OneRecord);
        TextView tv_itemName = (TextView) findViewById(R.id.tv_itemName);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);

        if (TextUtils.isEmpty(itemName)) {
        	tv_itemName.setText("");
        	titleBar.setTitText("");
        }else {
        	tv_itemName.setText(itemName);
        	titleBar.setTitText(itemName);
		}

        adapter = new InspectRecordSingleAdapter(this,itemCode);
        listView.setAdapter(adapter);
        
        initSpinner();
    }
    
    /**
     * 初始化spinner
     */
    private void initSpinner() {
    	// The range starts one year before the date from App.getUserCreateItemDate. With that date
    	// in 2022 and the current year 2024, startYear is 2021 and the array holds 4 entries,
    	// filled newest first as '2024年', '2023年', '2022年', '2021年'.
    	Date sDate = DateUtil.getDateAfterYears(App.getUserCreateItemDate(), -1);
    	int startYear = Integer.parseInt(DateUtil.format17(sDate));
    	int nowYear = Integer.parseInt(DateUtil.format17(new Date()));
    	
    	years = new String[nowYear - startYear +1];
    	for (int i = 0; i < years.length; i++) {
			int spanYear = nowYear - i;
			years[i] = String.valueOf(spanYear)+"年";
		}
    	
    	SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, years);
    	spinner.setAdapter(spinnerAdapter);
    	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					final int position, long id) {
				// The database work stays off the UI thread. Android also calls this listener for
				// the spinner's initial selection, so the newest year loads when the screen opens.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final List<CustArchiveValueOld> data = getBMDData(years[position]);
						getStandard();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A slow query for an earlier selection can finish after a newer
								// one, so its results are applied only while its position is still
								// the one selected.
								if (spinner.getSelectedItemPosition() != position) {
									return;
								}
								valueOldList = data;
								adapter.setList(valueOldList,standard);
							}
						});
					}
				}).start();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
    
    /**
     * 获得当前指标的标准
     * @return
     */
    private BaseIndicatorStandard getStandard(){
    	// The field is reset first so that an unmatched code, or either code with no standard,
    	// leaves null instead of the previous item's standard.
    	standard = null;
    	if("AI-00000087".equals(itemCode)){
    		//糖化
    		standard = StandardManagerUtil.getStandard(HBALCIndicatorStandard.class);
		}else if("AI-00000410".equals(itemCode)){
    		standard = StandardManagerUtil.getStandard(TIndicatorStandard.class);
		}else if("AI-00000381".equals(itemCode)){
			//血尿酸
			standard = StandardManagerUtil.getStandard(UAIndicatorStandard.class);
		}else if("AI-00001169".equals(itemCode)){
			//血红蛋白
			standard = StandardManagerUtil.getStandard(HbIndicatorStandard.class);
		}else if("AI-00000345".equals(itemCode) || "AI-00001168".equals(itemCode)) {
	    	//骨密度：无标准
		}else if("AI-00001450".equals(itemCode)) {
			//hscrp
			standard = StandardManagerUtil.getStandard(HSCRPIndicatorStandard.class);
		}else if("AI-00001445".equals(itemCode)) {
			//同型半胱氨酸
			standard = StandardManagerUtil.getStandard(HCYIndicatorStandard.class);
		}else if("AI-00001451".equals(itemCode)) {
			//ABI
			standard = StandardManagerUtil.getStandard(ABIIndicatorStandard.class);
		}
    	return standard;
    }
}
