/*
 * Lets the user search articles by text. On open it shows past search texts as tappable labels and
 * raises the keyboard after a short delay. Submitting from the keyboard or the top-right button
 * saves the text to history and looks up matching ArticlesOption tags. If any tags match, a
 * SearchProblemDialog lets the user pick options and articles are queried by the chosen option
 * ids; otherwise articles are searched by tag on a background thread. Either way, the result list
 * or the empty panel replaces the shortcut panel, and articlesList keeps the shown results so that
 * a tapped row opens the matching article.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.pellator.tygj.R;
import com.pellator.tygj.adapter.OtherProblemAdapter;
import com.pellator.tygj.adapter.ShortcutAdapter;
import com.pellator.tygj.app.Const;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.dao.ArticlesOptionDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.dao.SearchHistoryDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.db.entity.ArticlesOption;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.SearchHistory;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.FlowLayout;
import com.pellator.tygj.view.SearchProblemDialog;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class SearchProblemActivity extends AutoLayoutActivity {
	

	private GridView gv_shortcut_earch;
	private ListView lv_problem;
	/**
	 * Its label decides what a tap does: "取消" (cancel) finishes the screen, and any other label
	 * runs a search. afterTextChanged only ever sets it to "搜索" (search), and nothing in this
	 * class sets it back.
	 */
	private TextView tv_cancel;
	private TextView tv_context_empty;
	private FlowLayout fl_shortcut;
	
	
	private ShortcutAdapter shortcutAdapter;
	private OtherProblemAdapter problemAdapter;
	private EditText et_earch_problem;
	/**
	 * After any search, rl_shortcut_earch, rl_problem and rl_context_empty are switched together
	 * so that only one of them is visible.
	 */
	private RelativeLayout rl_shortcut_earch;
	private RelativeLayout rl_problem;
	private RelativeLayout rl_context_empty;
	private RelativeLayout rl_back;

	@Override
	protected void setStatusBarColor() {
		// Called by AutoLayoutActivity. It pairs with statusBarLightMode in onCreate, which gives
		// the title-bar-coloured status bar dark text.
		StatusBarUtil.setColor(this, getResources().getColor(R.color.title_bar_background), 0);
	}
	
	private List<Articles> articlesList;//搜索结果列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_problem);
		SetStatusBarTextDarkUtil.statusBarLightMode(this);
		initViews();
		initClicks();
		
		
		// Type 0 is the same type that search() passes to addData, so this lists texts saved by
		// this screen.
		List<SearchHistory> searchHistoryList = DaoManager.getDao(SearchHistoryDao.class, this).queryByType(0);
		
		if (searchHistoryList == null || searchHistoryList.size() == 0) {
			fl_shortcut.setVisibility(View.GONE);
		}else {
			for (int i = 0; i < searchHistoryList.size(); i++) {
				final SearchHistory searchHistory = searchHistoryList.get(i);
				TextView singleTextView = setSingleOptionTextView(searchHistory.getContent());
				singleTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// setText fires afterTextChanged, which relabels a non-empty entry's
						// button to "搜索". performClick therefore runs search() instead of
						// finishing.
						et_earch_problem.setText(searchHistory.getContent());
						tv_cancel.performClick();
					}
				});
				fl_shortcut.addView(singleTextView);
			}
		}
		
		// The 200 ms delay lets the layout attach and take focus before the keyboard is requested,
		// so the request is not dropped.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				et_earch_problem.setFocusable(true);
				et_earch_problem.setFocusableInTouchMode(true);
				et_earch_problem.requestFocus();
				InputMethodManager inputManager = (InputMethodManager)et_earch_problem.getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_earch_problem, 0);
				inputManager.showSoftInputFromInputMethod(et_earch_problem.getWindowToken(), 0);
			}
		}, 200);
		
		
	}
	
	private void initClicks() {
		et_earch_problem.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean back = false;
				// Enter sends both a down and an up event. Returning true for both consumes the
				// key, while only the up event (or an IME action with no event) runs search. One
				// press therefore searches once.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// an IME action may arrive without a key event
					switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
						case KeyEvent.ACTION_UP:
							if(TextUtils.isEmpty(et_earch_problem.getText().toString())){
								ToastUtil.showToastShort("搜索内容不能为空!");
							} else{
								search();
							}
							break;	
						default:
							break;
					}
					back = true;
				}
					return back;
			}
		});
		
		tv_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ("取消".equals(tv_cancel.getText().toString())) {
					finish();
				}else {
					search();
				}
			}
		});
		
		et_earch_problem.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String earch = s.toString();
				if (!TextUtils.isEmpty(earch)) {
					tv_cancel.setText("搜索");
				}
			}
		});
		
		gv_shortcut_earch.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes ProblemActivity.tabTitle directly, so the grid's items must
				// follow that array's order. setSelection puts the cursor after the inserted
				// title.
				String title = ProblemActivity.tabTitle[position];
				et_earch_problem.setText(title);
				et_earch_problem.setSelection(title.length());
			}
		});
		lv_problem.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads articlesList when the row is tapped. Both result paths give the adapter
				// that same list, so row positions match list indices.
				Intent intent = DiabetesWikiDetailsActivity.setIntent(SearchProblemActivity.this,
						String.valueOf(articlesList.get(position).getId()));
				intent.putExtra("skip_articles_source", 2);
				startActivity(intent);
			}
		});
		
		rl_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	/**
	 * History is saved before the lookup, so texts that find nothing are still recorded.
	 */
	private void search(){
		final String searchName = et_earch_problem.getText().toString();
		// a special search text toggles sync debugging
		if (!TextUtils.isEmpty(searchName) && searchName.equals("12345678901")) {
			Const.DEBUG_SYNC = !Const.DEBUG_SYNC;
		}
		DaoManager.getDao(SearchHistoryDao.class, SearchProblemActivity.this).addData(searchName, 0);
		final List<ArticlesOption> list =DaoManager.getDao(ArticlesOptionDao.class,SearchProblemActivity.this).getTAGName(searchName);
		// If no tag matches, the dialog is skipped and the plain tag search runs at once.
		if(list != null&&list.size() > 0){
			SearchProblemDialog dialog = new SearchProblemDialog(SearchProblemActivity.this, list);
			dialog.setBackListener(new SearchProblemDialog.Back() {
				
				@Override
				public void back(int type) {
					// Type 2, or a selected last option, falls back to the plain text search.
					// Otherwise the loop covers every option except the last, so the last one only
					// acts as that fallback switch.
					if(type == 2){
						cruxSearchData(searchName);
					}else if(list.get(list.size()-1).is_select){
						cruxSearchData(searchName);
					}else{
						String optionIds="";
						for (int i = 0; i < list.size()-1; i++) {
							ArticlesOption option = list.get(i);
							if(type == 0){
								// With type 0, each looped option's archive code and value is
								// stored, whether the option is selected or not; addCav filters
								// out empty ones.
								addCav(option.getArchiveItemCode(),option.getArchiveItemValue());
							}
							if (list.get(i).is_select) {
								// Ids build up with a leading comma, for example ",3,7", and
								// substring(1) then trims it to "3,7".
								optionIds = optionIds+","+option.getId();
							}
						}
						optionIds = optionIds.substring(1);
						// Unlike cruxSearchData, this query runs on the UI thread inside the
						// dialog callback.
						articlesList =DaoManager.getDao(ArticlesDao.class,SearchProblemActivity.this).queryByOptionIds(optionIds);;
						if(articlesList != null && articlesList.size() > 0){
							if (problemAdapter == null) {
								problemAdapter = new OtherProblemAdapter(SearchProblemActivity.this,articlesList);
								lv_problem.setAdapter(problemAdapter);
							}else {
								problemAdapter.setData(articlesList);
								problemAdapter.notifyDataSetChanged();
							}
							rl_shortcut_earch.setVisibility(View.GONE);
							rl_context_empty.setVisibility(View.GONE);
							rl_problem.setVisibility(View.VISIBLE);
						}else{
							rl_context_empty.setVisibility(View.VISIBLE);
							rl_shortcut_earch.setVisibility(View.GONE);
							rl_problem.setVisibility(View.GONE);
						}
					}
					
				}
			});
			dialog.show();
		}else{		
			cruxSearchData(searchName);
		}
		
	}
	
	
	private void cruxSearchData(final String searchName) {
		
		// The database query runs on a new thread, and all view changes are posted back with
		// runOnUiThread, because views may only be touched on the UI thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					articlesList =DaoManager.getDao(ArticlesDao.class,SearchProblemActivity.this).getArticlesByTag(searchName);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// This final copy lets the UI runnable capture the list as it was right after the
				// query, even if articlesList is reassigned later.
				final List<Articles> finalArticlesList = articlesList;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(finalArticlesList != null && finalArticlesList.size() > 0){
							if (problemAdapter == null) {
								problemAdapter = new OtherProblemAdapter(SearchProblemActivity.this,finalArticlesList);
								lv_problem.setAdapter(problemAdapter);
							}else {
								problemAdapter.setData(finalArticlesList);
								problemAdapter.notifyDataSetChanged();
							}
							rl_shortcut_earch.setVisibility(View.GONE);
							rl_context_empty.setVisibility(View.GONE);
							rl_problem.setVisibility(View.VISIBLE);
						}else{
							rl_context_empty.setVisibility(View.VISIBLE);
							rl_shortcut_earch.setVisibility(View.GONE);
							rl_problem.setVisibility(View.GONE);
						}
					}
				});
			}
		}).start();
		
	}


	private void initViews() {
		// Must run before initClicks and the history setup in onCreate, because both use these
		// fields.
		tv_context_empty = (TextView) findViewById(R.id.tv_context_empty);
		// Html.fromHtml turns the <br> into a line break, so the empty-result message shows on two
		// lines.
		tv_context_empty.setText(Html.fromHtml("未能找到您所需要的方案，<br>管家会尽快为您增加相关内容！"));
		gv_shortcut_earch = (GridView) findViewById(R.id.gv_shortcut_earch);
		lv_problem = (ListView) findViewById(R.id.lv_problem);
		rl_problem = (RelativeLayout) findViewById(R.id.rl_problem);
		rl_context_empty = (RelativeLayout) findViewById(R.id.rl_context_empty);
		rl_shortcut_earch = (RelativeLayout) findViewById(R.id.rl_shortcut_earch);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		et_earch_problem = (EditText) findViewById(R.id.et_earch_problem);
		fl_shortcut = (FlowLayout) findViewById(R.id.fl_shortcut);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		
	}
	private void addCav(String code,String value){
		ArchiveItemDao archiveItemDao = DaoManager.getDao(ArchiveItemDao.class, SearchProblemActivity.this);
		CustArchiveValueOldDao valueOldDao = DaoManager.getDao(CustArchiveValueOldDao.class, SearchProblemActivity.this);
		// Values "-1" and "0" are skipped along with empty code or value. The inline note marks
		// these as empty archive entries.
		if(!TextUtils.isEmpty(code)&&!TextUtils.isEmpty(value)&&!"-1".equals(value)&&!"0".equals(value)){//排除为空的档案
			try {
				// Today's date at midnight is built by formatting the current date, appending "
				// 00:00:00.000" and parsing the result. The modification date keeps the full
				// current time.
				Date nowDate =DateUtil.parse5(DateUtil.format(new Date())+" 00:00:00.000");
				CustArchiveValueOld cav = new CustArchiveValueOld();
				cav.setArchiveItem(archiveItemDao.queryByCode(code));
				cav.setMeasureDate(nowDate);
				cav.setModiDate(new Date());
				cav.setValue(value);
				valueOldDao.saveORUpdate(cav);
			} catch (SQLException e) {
				e.printStackTrace();
				// On failure the stack trace is printed, plus the code followed by "保存失败" (save
				// failed). The search itself goes on.
				System.out.println(code+"保存失败");
			}
		}
	}
	//设置textView
	private TextView setSingleOptionTextView(String reason) {
		// Spacing is scaled from design values by FitScreenUtil: 16 above and below by height, 0
		// left and 80 right by width. This leaves wide horizontal gaps between the history labels
		// in the FlowLayout.
		int TXTTOPPD = (int) FitScreenUtil.getAutoSize(16, "height");
		int TXTLEFTPD = (int) FitScreenUtil.getAutoSize(0, "width");
		int TXTRIGHTPD = (int) FitScreenUtil.getAutoSize(80, "width");
		int TXTBOTTOMPD = (int) FitScreenUtil.getAutoSize(16, "height");
		
		FlowLayout.LayoutParams  layoutParams = new FlowLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = TXTLEFTPD;
		layoutParams.topMargin = TXTTOPPD;
		layoutParams.rightMargin = TXTRIGHTPD;
		layoutParams.bottomMargin = TXTBOTTOMPD;
		
		// The size is scaled by height and then applied in raw pixels through COMPLEX_UNIT_PX, so
		// the system adds no further sp scaling.
		int size = (int) FitScreenUtil.getAutoSize(42, "height");
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setTextColor(getResources().getColor(R.color.textColor_gray1));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		tv.setLayoutParams(layoutParams);
		tv.setText(reason);
		
		return tv;
	}
}
