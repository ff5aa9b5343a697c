/*
 * Lists the Sports entries passed in through the intent and opens a detail screen for the tapped
 * one. The list is read from the "allList" entry of the "sports_list" bundle extra, falls back to
 * an empty list, and backs a MotionAdapter. A tap passes the Sports object at that position, under
 * "sports" in a bundle named "bundle", to OtherSuggestDetailActivity.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.MotionAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.entity.Sports;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreMotionActivity extends AutoLayoutActivity {

	private ListView lv_suggest;

	private MotionAdapter motionAdapter;
	private List<Sports> sportsList;


	@Override
	protected void setStatusBarColor() {
		super.setStatusBarColor();
		StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_motion);
        //-------沉浸式状态栏 start--------
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		//-------沉浸式状态栏 end--------
		
		initViews();

		// Unchecked cast of the serialized list; a null result is replaced by an empty list so the
		// adapter and the click handler always have a list to read.
		sportsList = (List<Sports>) getIntent().getBundleExtra("sports_list").getSerializable("allList");

		if(sportsList == null){
			sportsList = new ArrayList<Sports>();
		}
		
		// The adapter field is still null during onCreate, so the adapter is created and attached
		// here.
		if(motionAdapter == null){
			motionAdapter = new MotionAdapter(MoreMotionActivity.this, sportsList, true);
			lv_suggest.setAdapter(motionAdapter);
		}else {
			motionAdapter.notifyDataSetChanged();;
		}

		lv_suggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(MoreMotionActivity.this,OtherSuggestDetailActivity.class);
				Bundle bundle = new Bundle();
				// The position indexes sportsList directly because the adapter was built from this
				// same list.
				bundle.putSerializable("sports",(Serializable) sportsList.get(i));
				intent.putExtra("bundle",bundle);
				startActivity(intent);
			}
		});
    }
    
    private void initViews() {
    	lv_suggest = (ListView) findViewById(R.id.lv_suggest);
	}
}
