/*
 * Loads the customer's past weekly and monthly reports and shows them in two lists that a radio
 * group switches between. onCreate shows a progress dialog, then initData reads the login record
 * on a background thread and sends one Volley request. On a response, the callback stores the
 * returned lists in weeklys and monthlys and posts SET_REPORT_LIST to handler, which builds the
 * adapters and dismisses the dialog. Tapping a row opens MyReportActivity with the report type and
 * that row's id, so the lists read at click time must be the ones the adapters were built from.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemHistoryReportAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveDao;
import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.ReportHistory;
import com.pellator.tygj.request.WeeklyMonthlyHistory;
import com.pellator.tygj.request.WeeklyMonthlyHistoryRequest;
import com.pellator.tygj.request.WeeklyMonthlyHistoryResponse;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MyProcessDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史报告
 *
 */
public class ReportHistoryActivity extends AutoLayoutActivity {
	/**
	 * The only message handler acts on. It is sent when the request returns a response, or at once
	 * when there is no login record.
	 */
	public static final int SET_REPORT_LIST = 0;
	private RadioGroup rgReportHistoryExchange;
	private RadioButton rbReportHistoryExchangeWeek;
	private RadioButton rbReportHistoryExchangeMonth;
	private MostHeightListView lvReportHistoryWeek;		// 周报告历史
	private MostHeightListView lvReportHistoryMonth;	// 月报告历史
	private ItemHistoryReportAdapter weeklyAdapter;
	private ItemHistoryReportAdapter monthlyAdapter;
	private MyProcessDialog dialog;
	/**
	 * The lists start empty, so the handler skips adapter setup unless a server reply has replaced
	 * them.
	 */
	private List<ReportHistory> weeklys = new ArrayList<ReportHistory>();
	private List<ReportHistory> monthlys = new ArrayList<ReportHistory>();

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views. Volley also delivers its callbacks on the main thread, so the lists are written
	 * and read on one thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SET_REPORT_LIST:

				// 设置周报
				if (weeklys != null && weeklys.size() != 0) {
					weeklyAdapter = new ItemHistoryReportAdapter(
							ReportHistoryActivity.this, weeklys, 0);
					lvReportHistoryWeek.setAdapter(weeklyAdapter);
				}

				// 设置月报
				if (monthlys != null && monthlys.size() != 0){
					monthlyAdapter = new ItemHistoryReportAdapter(
							ReportHistoryActivity.this, monthlys, 1);
					lvReportHistoryMonth.setAdapter(monthlyAdapter);
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_history);

		if (dialog == null) {
			dialog = new MyProcessDialog(this);
		}
		if (!dialog.isShowing()) {
			// The dialog stays up until either the handler or the error callback dismisses it.
			dialog.show("正在加载数据……");
		}

		initView();
		initData();
	}

	private void initView() {
		rgReportHistoryExchange = (RadioGroup) findViewById(R.id.rg_report_history_exchange);
		rbReportHistoryExchangeWeek = (RadioButton) findViewById(R.id.rb_report_history_exchange_week);
		rbReportHistoryExchangeMonth = (RadioButton) findViewById(R.id.rb_report_history_exchange_month);
		lvReportHistoryWeek = (MostHeightListView) findViewById(R.id.lv_report_history_week);
		lvReportHistoryMonth = (MostHeightListView) findViewById(R.id.lv_report_history_month);
		rgReportHistoryExchange
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,
							@IdRes int checkedId) {
						// Only visibility changes here; both lists keep their adapters, so
						// switching tabs does not reload data.
						switch (checkedId) {
						case R.id.rb_report_history_exchange_week:
							lvReportHistoryWeek.setVisibility(View.VISIBLE);
							lvReportHistoryMonth.setVisibility(View.GONE);
							break;
						case R.id.rb_report_history_exchange_month:
							lvReportHistoryWeek.setVisibility(View.GONE);
							lvReportHistoryMonth.setVisibility(View.VISIBLE);
							break;
						}
					}
				});

		lvReportHistoryWeek.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent myReport = new Intent(ReportHistoryActivity.this,
						MyReportActivity.class);
				// Weekly rows send reportType 1 and monthly rows send 2. position indexes weeklys
				// directly, which lines up because the adapter was built from that same list.
				myReport.putExtra("reportType", 1);
				myReport.putExtra("reportId", weeklys.get(position).getId());
				startActivity(myReport);
			}
		});

		// 月报查看
		lvReportHistoryMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent myReport = new Intent(ReportHistoryActivity.this,
						MyReportActivity.class);
				myReport.putExtra("reportType", 2);
				myReport.putExtra("reportId", monthlys.get(position).getId());
				startActivity(myReport);
			}
		});

	}

	private void initData() {
		// The database read runs off the main thread; results come back through handler or through
		// the Volley callbacks.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final WeeklyMonthlyHistoryRequest request = new WeeklyMonthlyHistoryRequest();
				CustArchive custArchive = null;
				try {
					custArchive = DaoManager.getDao(CustArchiveDao.class,ReportHistoryActivity.this).getLoginData();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// Without a login record there is no token, so the handler is signalled at once
				// just to close the dialog over empty lists.
				if (custArchive == null) {
					handler.sendEmptyMessage(SET_REPORT_LIST);
					return;
				}
				request.setToken(custArchive.getLogonToken());
				request.setType(0);
				// This queue is created per load and is not the shared application queue, so
				// nothing cancels it when the activity closes; it is stopped once its request
				// has answered.
				final RequestQueue mRequestQueue = Volley
						.newRequestQueue(ReportHistoryActivity.this);
				mRequestQueue.add(new WeeklyMonthlyHistory(request,
						new Response.Listener<WeeklyMonthlyHistoryResponse>() {

							@Override
							public void onResponse(
									WeeklyMonthlyHistoryResponse response) {
								mRequestQueue.stop();
								// Code 1 replaces both lists. Code 2 or any other code keeps the
								// previous, initially empty, lists, but the handler is still
								// signalled so that the dialog closes.
								if (response.getCode() == 1) {
									weeklys = response.getWeeklys();
									monthlys = response.getMonthlys();
									ToastUtil.showToastShort("往期报告获取成功");
								}else if(response.getCode() == 2){
									ToastUtil.showToastShort("往期报告获取失败");
								}

								Message msg1 = handler.obtainMessage();
								msg1.what = SET_REPORT_LIST;
								handler.sendMessage(msg1);
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// The error path does not post to handler, so it dismisses the
								// dialog itself and leaves the lists unchanged.
								mRequestQueue.stop();
								error.printStackTrace();
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
								ToastUtil.showToastShort("请检查网络连接后重试");
							}
						}));
			}
		}).start();
	}
}
