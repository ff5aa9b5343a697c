/*
 * Lists saved risk assessment reports and opens the details of a tapped report. onCreate shows a
 * loading dialog and wires the item click, then initData queries every report on a background
 * thread. That thread replaces historyList and posts message 0 to handler, which builds the
 * adapter on the main thread and dismisses the dialog. A tap decodes the report's stored JSON
 * value into a map. It passes that map, with a type derived from the report id, to
 * ReportDetailsActivity.
 */
package com.pellator.tygj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemReportHistoryAdapter;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.RiskAssessHistoryDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.db.entity.RiskAssessHistory;
import com.pellator.tygj.view.MostHeightListView;
import com.pellator.tygj.view.MyProcessDialog;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RiskReportActivity extends AutoLayoutActivity {

    private MostHeightListView lvReportHistory;
    /**
     * Starts as an empty list, so the click handler has a list before the query finishes. The
     * worker thread then swaps in the queried list.
     */
    private List<RiskAssessHistory> historyList = new ArrayList<RiskAssessHistory>();
    private ItemReportHistoryAdapter historyAdapter;
    private RiskAssessHistoryDao historyDao;
    private MyProcessDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_report);
        dialog = new MyProcessDialog(this);
        dialog.show("正在加载数据……");
        initView();
        initData();
    }

    private void initView() {
        lvReportHistory = (MostHeightListView) findViewById(R.id.lv_report_history);
        lvReportHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that the adapter was built from in
                // handleMessage.
                RiskAssessHistory history = historyList.get(position);
                if (history != null) {
                    // 取出数据库中查询出的历史记录(总体评估所有疾病结果)，将结果存入map中，传送到报告详情页(ReportDetailsActivity)
                    String str = history.getValue();
                    Gson gson = new Gson();
                    Map<String, CustArchiveValueOld> map =
                            gson.fromJson(str, new TypeToken<Map<String, String>>() {
                            }.getType());
                    System.out.println("map-----" + map);
                    Intent intent = new Intent(RiskReportActivity.this, ReportDetailsActivity.class);
                    // 此处定义一个类型，为了区分这些个体疾病报告详情页和总体评估的同类个体疾病报告详情页
                    intent.putExtra("fromWhere", 1);
                    // The type is the report id minus 1000, narrowed to int. For example, a report
                    // with id 1003 gives type 3.
                    intent.putExtra("type", (int) (history.getId() - 1000));
                    Bundle bundle=new Bundle();
                    // The decoded map travels in a Bundle under the key historyMap, next to
                    // fromWhere and type.
                    bundle.putSerializable("historyMap", (Serializable) map);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        historyDao = DaoManager.getDao(RiskAssessHistoryDao.class, this);
        // 查询数据库在子线程进行
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Runs off the main thread, and only the handler touches the views afterwards.
                    historyList = historyDao.queryAllReport();
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The handler is created during construction on the main thread, so handleMessage runs there
     * and may touch the list view and the dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is the only one the worker posts. It means the query finished and
                // historyList holds the results.
                case 0:
                    historyAdapter = new ItemReportHistoryAdapter(RiskReportActivity.this, historyList);
                    lvReportHistory.setAdapter(historyAdapter);
                    dialog.dismiss();
                    break;
            }
        }
    };
}
