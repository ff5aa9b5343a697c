package com.pellator.tygj.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.view.MyPopWindowDialog;
import com.pellator.tygj.view.ScrollViewListener;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础档案（填报）
 */
public class BasisFileActivity extends AutoLayoutActivity implements OnClickListener, ScrollViewListener{

	/**
	 * Passed to every dialog. In secondGns and secondGxb it also decides whether second_echo runs
	 * once the views are bound.
	 */
	private boolean is_show = true;

	// gns
	private CheckBox[] cbBfGns = new CheckBox[2];
	private LinearLayout llBfGns0;
	private CheckBox[] cbBfGnsWhen = new CheckBox[4];
	private CheckBox cbBfGnsWhen4;
	private TextView tvBfGnsCommit;
	/**
	 * Shared by all three topics and replaced by each second* method, so a commit handler closes
	 * whichever dialog the field holds when it is clicked.
	 */
	private MyPopWindowDialog dialog;
	/**
	 * Rebuilt from empty on every commit, so it only ever holds the latest submission.
	 */
	private Map<String, String> gnsMap = new HashMap<String, String>();

	/**
	 * Builds the gns dialog, binds its views and click listeners, and installs the commit handler
	 * that fills gnsMap.
	 */
	private void secondGns(){
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_gns, is_show);
		View view = dialog.getView();
		cbBfGns[0] = (CheckBox) view.findViewById(R.id.cb_bf_gns0);
		cbBfGns[1] = (CheckBox) view.findViewById(R.id.cb_bf_gns1);
		for(int i = 0; i < cbBfGns.length; i++){
			// 设置监听
			cbBfGns[i].setOnClickListener(this);
		}
		llBfGns0 = (LinearLayout) view.findViewById(R.id.ll_bf_gns0);
		cbBfGnsWhen[0] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when0);
		cbBfGnsWhen[1] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when1);
		cbBfGnsWhen[2] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when2);
		cbBfGnsWhen[3] = (CheckBox) view.findViewById(R.id.cb_bf_gns_when3);
		cbBfGnsWhen4 = (CheckBox) view.findViewById(R.id.cb_bf_gns_when4);
		for(int i = 0; i < cbBfGnsWhen.length; i++){
			// 设置监听
			cbBfGnsWhen[i].setOnClickListener(this);
		}
		tvBfGnsCommit = (TextView) view.findViewById(R.id.tv_bf_gns_commit);
		tvBfGnsCommit.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				// Cleared first so keys from an earlier commit cannot carry over into this one.
				gnsMap.clear();
				// 根据有没有选中添加到MAP
				if(cbBfGns[0].isChecked()){
					gnsMap.put("AI-00000425", "Y");
					for(int i = 0; i < cbBfGnsWhen.length; i++){
						if(cbBfGnsWhen[i].isChecked()){
							// The key is built from the index: i = 0..3 gives "AI-00000430" to
							// "AI-00000433", so the array has to stay at four entries to keep
							// within that run.
							gnsMap.put("AI-0000043" + i, "Y");
						} else{
							checkMap(gnsMap, "AI-0000043" + i, "N/");
						}
					}
					// cbBfGnsWhen4 sits outside the array, so the loops above never touch it, and
					// its key takes "1" rather than "Y".
					if(cbBfGnsWhen4.isChecked()){
						gnsMap.put("AI-00001489", "1");
					} else{
						checkMap(gnsMap, "AI-00001489", "0/");
					}
				} else{
					checkMap(gnsMap, "AI-00000425", "N/");
					for(int i = 0; i < cbBfGnsWhen.length; i++){
						checkMap(gnsMap, "AI-0000043" + i, "N/");
					}
					checkMap(gnsMap, "AI-00001489", "0/");
				}
				// Runs after the cbBfGns[0] branch, so if both boxes are checked "AI-00000425"
				// ends up as "N".
				if(cbBfGns[1].isChecked()){
					gnsMap.put("AI-00000425", "N");
					for(int i = 0; i < cbBfGnsWhen.length; i++){
						checkMap(gnsMap, "AI-0000043" + i, "N/");
					}
					checkMap(gnsMap, "AI-00001489", "0/");
				}
				if(dialog != null){
					dialog.closeDialog();
				}
			}
		});
		// Called last, after every view and listener is bound.
		if(is_show){
			second_echo(5);
		}
	}

	// gxb
	private CheckBox[] cbBfGxb = new CheckBox[5];
	private LinearLayout llBfGxbNone;
	private CheckBox[] cbBfGxbWhen = new CheckBox[5];
	private CheckBox[] cbBfGxbZz = new CheckBox[4];
	private TextView tvBfGxbCommit;
	private Map<String, String> gxbMap = new HashMap<String, String>();

	/**
	 * Builds the gxb dialog, binds its views and click listeners, and installs the commit handler
	 * that fills gxbMap.
	 */
	private void secondGxb(){
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_gxb, is_show);
		View view = dialog.getView();
		cbBfGxb[0] = (CheckBox) view.findViewById(R.id.cb_bf_gxb0);
		cbBfGxb[1] = (CheckBox) view.findViewById(R.id.cb_bf_gxb1);
		cbBfGxb[2] = (CheckBox) view.findViewById(R.id.cb_bf_gxb2);
		cbBfGxb[3] = (CheckBox) view.findViewById(R.id.cb_bf_gxb3);
		cbBfGxb[4] = (CheckBox) view.findViewById(R.id.cb_bf_gxb4);
		for(int i = 0; i < cbBfGxb.length; i++){
			//设置监听
			cbBfGxb[i].setOnClickListener(this);
		}
		llBfGxbNone = (LinearLayout) view.findViewById(R.id.ll_bf_gxb_none);
		cbBfGxbWhen[0] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when0);
		cbBfGxbWhen[1] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when1);
		cbBfGxbWhen[2] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when2);
		cbBfGxbWhen[3] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when3);
		cbBfGxbWhen[4] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_when4);
		for(int i = 0; i < cbBfGxbWhen.length; i++){
			//设置监听
			cbBfGxbWhen[i].setOnClickListener(this);
		}
		cbBfGxbZz[0] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz0);
		cbBfGxbZz[1] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz1);
		cbBfGxbZz[2] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz2);
		cbBfGxbZz[3] = (CheckBox) view.findViewById(R.id.cb_bf_gxb_zz3);
		for(int i = 0; i < cbBfGxbZz.length; i++){
			//设置监听
			cbBfGxbZz[i].setOnClickListener(this);
		}
		tvBfGxbCommit = (TextView) view.findViewById(R.id.tv_bf_gxb_commit);
		tvBfGxbCommit.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				gxbMap.clear();
				if(cbBfGxb[0].isChecked()){
					gxbMap.put("AI-00000794", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00000794", "N/");
				}
				if(cbBfGxb[1].isChecked()){
					gxbMap.put("AI-00000793", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00000793", "N/");
				}
				if(cbBfGxb[2].isChecked()){
					gxbMap.put("AI-00000795", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00000795", "N/");
				}
				if(cbBfGxb[3].isChecked()){
					gxbMap.put("AI-00001213", "Y");// 是
				} else{
					checkMap(gxbMap, "AI-00001213", "N/");
				}
				// Runs after the four single checks, so checking cbBfGxb[4] overwrites their
				// results with "N/" whatever their own state. Only in this case are the
				// cbBfGxbWhen answers recorded.
				if(cbBfGxb[4].isChecked()){
					gxbMap.put("AI-00000794", "N/");
					gxbMap.put("AI-00000793", "N/");
					gxbMap.put("AI-00000795", "N/");
					gxbMap.put("AI-00001213", "N/");
					if(cbBfGxbWhen[0].isChecked()){
						gxbMap.put("AI-00000332", "Y");// 是
					} else{
						checkMap(gxbMap, "AI-00000332", "N/");
					}
					if(cbBfGxbWhen[1].isChecked()){
						gxbMap.put("AI-00001492", "1");
					} else{
						checkMap(gxbMap, "AI-00001492", "0/");
					}
					if(cbBfGxbWhen[2].isChecked()){
						gxbMap.put("AI-00000248", "Y");// 是
					} else{
						checkMap(gxbMap, "AI-00000248", "N/");
					}
					if(cbBfGxbWhen[3].isChecked()){
						gxbMap.put("AI-00001579", "Y");// 是
					} else{
						checkMap(gxbMap, "AI-00001579", "N/");
					}
					// Same pattern: checking the last box replaces the four answers just written.
					if(cbBfGxbWhen[4].isChecked()){
						gxbMap.put("AI-00000332", "N/");
						gxbMap.put("AI-00001492", "0/");
						gxbMap.put("AI-00000248", "N/");
						gxbMap.put("AI-00001579", "N/");
					}
				} else{
					checkMap(gxbMap, "AI-00000332", "N/");
					checkMap(gxbMap, "AI-00001492", "0/");
					checkMap(gxbMap, "AI-00000248", "N/");
					checkMap(gxbMap, "AI-00001579", "N/");
				}
				boolean flag = false;
				// Only the first checked box counts, and the value is its position plus one. With
				// boxes 1 and 3 checked it stores "2"; the range is "1" to "4".
				for(int i = 0; i < cbBfGxbZz.length; i++){
					if(cbBfGxbZz[i].isChecked()){
						gxbMap.put("AI-00001396", String.valueOf(i + 1));
						flag = true;
						break;
					}
				}
				// Reached only when no box in cbBfGxbZz is checked.
				if(!flag){
					checkMap(gxbMap, "AI-00001396", "-1/");
				}
				if(dialog != null){
					dialog.closeDialog();
				}
			}
		});
		if(is_show){
			second_echo(6);
		}
	}

	// nxgb
	private CheckBox[] cbBfNxgb = new CheckBox[6];
	private LinearLayout llBfNgs;
	private CheckBox[] cbBfNgs = new CheckBox[2];
	private LinearLayout llBfNcx;
	private CheckBox[] cbBfNcx = new CheckBox[2];
	private LinearLayout llBfNxgb5;
	private CheckBox[] cbBfNxgbZz = new CheckBox[7];
	private TextView tvBfNxgbCommit;
	private Map<String, String> nxgbMap = new HashMap<String, String>();

	/**
	 * Builds the nxgb dialog, binds its views and click listeners, and installs the commit handler
	 * that fills nxgbMap.
	 */
	private void secondNxgb(){
		dialog = new MyPopWindowDialog(this, R.layout.layout_second_nxgb, is_show);
		View view = dialog.getView();
		cbBfNxgb[0] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb0);
		cbBfNxgb[1] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb1);
		cbBfNxgb[2] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb2);
		cbBfNxgb[3] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb3);
		cbBfNxgb[4] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb4);
		cbBfNxgb[5] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb5);
		for(int i = 0; i < cbBfNxgb.length; i++){
			//设置监听
			cbBfNxgb[i].setOnClickListener(this);
		}
		llBfNgs = (LinearLayout) view.findViewById(R.id.ll_bf_ngs);
		cbBfNgs[0] = (CheckBox) view.findViewById(R.id.cb_bf_ngs0);
		cbBfNgs[1] = (CheckBox) view.findViewById(R.id.cb_bf_ngs1);
		for(int i = 0; i < cbBfNgs.length; i++){
			//设置监听
			cbBfNgs[i].setOnClickListener(this);
		}
		llBfNcx = (LinearLayout) view.findViewById(R.id.ll_bf_ncx);
		cbBfNcx[0] = (CheckBox) view.findViewById(R.id.cb_bf_ncx0);
		cbBfNcx[1] = (CheckBox) view.findViewById(R.id.cb_bf_ncx1);
		for(int i = 0; i < cbBfNcx.length; i++){
			//设置监听
			cbBfNcx[i].setOnClickListener(this);
		}
		llBfNxgb5 = (LinearLayout) view.findViewById(R.id.ll_bf_nxgb5);
		cbBfNxgbZz[0] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz0);
		cbBfNxgbZz[1] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz1);
		cbBfNxgbZz[2] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz2);
		cbBfNxgbZz[3] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz3);
		cbBfNxgbZz[4] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz4);
		cbBfNxgbZz[5] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz5);
		cbBfNxgbZz[6] = (CheckBox) view.findViewById(R.id.cb_bf_nxgb_zz6);
		for(int i = 0; i < cbBfNxgbZz.length; i++){
			//设置监听
			cbBfNxgbZz[i].setOnClickListener(this);
		}
		tvBfNxgbCommit = (TextView) view.findViewById(R.id.tv_bf_nxgb_commit);
		tvBfNxgbCommit.setOnClickListener(new OnClickListener(){

			public void onClick(View v){
				nxgbMap.clear();
				if(cbBfNxgb[0].isChecked()){
					nxgbMap.put("AI-00001179", "Y");
				} else{
					checkMap(nxgbMap, "AI-00001179", "N/");
				}
				if(cbBfNxgb[1].isChecked()){
					nxgbMap.put("AI-00000271", "Y");
				} else{
					checkMap(nxgbMap, "AI-00000271", "N/");
				}
				if(cbBfNxgb[2].isChecked()){
					nxgbMap.put("AI-00001176", "Y");
				} else{
					checkMap(nxgbMap, "AI-00001176", "N/");
				}
				if(cbBfNxgb[3].isChecked()){
					nxgbMap.put("AI-00000003", "Y");// 是
					if(cbBfNgs[0].isChecked()){
						nxgbMap.put("AI-00001228", "Y");// 是
					} else{
						checkMap(nxgbMap, "AI-00001228", "N/");
					}
				} else{
					checkMap(nxgbMap, "AI-00000003", "N/");
				}
				if(cbBfNxgb[4].isChecked()){
					nxgbMap.put("AI-00000270", "Y");// 是
					// Both sub-questions write the same key "AI-00001228". This block runs second,
					// so its put replaces a "Y" written by the cbBfNgs branch.
					if(cbBfNcx[0].isChecked()){
						nxgbMap.put("AI-00001228", "Y");// 是
					} else{
						checkMap(nxgbMap, "AI-00001228", "N/");
					}
				} else{
					checkMap(nxgbMap, "AI-00000270", "N/");
				}
				// Checking cbBfNxgb[5] overwrites the five answers above with "N/", including any
				// "Y" just written. The cbBfNxgbZz answers are recorded only in this case.
				if(cbBfNxgb[5].isChecked()){
					nxgbMap.put("AI-00001179", "N/");
					nxgbMap.put("AI-00000271", "N/");
					nxgbMap.put("AI-00001176", "N/");
					nxgbMap.put("AI-00000003", "N/");
					nxgbMap.put("AI-00000270", "N/");
					if(cbBfNxgbZz[0].isChecked()){
						nxgbMap.put("AI-00001495", "1");
					} else{
						checkMap(nxgbMap, "AI-00001495", "0/");
					}
					if(cbBfNxgbZz[1].isChecked()){
						nxgbMap.put("AI-00001180", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001180", "N/");
					}
					if(cbBfNxgbZz[2].isChecked()){
						nxgbMap.put("AI-00001434", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001434", "N/");
					}
					if(cbBfNxgbZz[3].isChecked()){
						nxgbMap.put("AI-00001435", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001435", "N/");
					}
					if(cbBfNxgbZz[4].isChecked()){
						nxgbMap.put("AI-00001436", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001436", "N/");
					}
					if(cbBfNxgbZz[5].isChecked()){
						nxgbMap.put("AI-00001181", "Y");
					} else{
						checkMap(nxgbMap, "AI-00001181", "N/");
					}
					// Checking the last box resets the six answers just written.
					if(cbBfNxgbZz[6].isChecked()){
						nxgbMap.put("AI-00001495", "0/");
						nxgbMap.put("AI-00001180", "N/");
						nxgbMap.put("AI-00001434", "N/");
						nxgbMap.put("AI-00001435", "N/");
						nxgbMap.put("AI-00001436", "N/");
						nxgbMap.put("AI-00001181", "N/");
					}
				}
				if(dialog != null){
					dialog.closeDialog();
				}
			}
		});
		second_echo(7);
	}

}
