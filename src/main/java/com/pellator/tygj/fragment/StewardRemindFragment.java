/*
 * Shows the steward reminders as a list of warning notice titles. Its arguments carry JSON arrays
 * of diseases, indicators and behaviors, which are parsed and handed to WarningNoticeUtil. The
 * list itself fills only when a broadcast with this fragment's action arrives carrying a JSON
 * notice array. A second broadcast removes notices by id and refreshes the rows. Both receivers
 * are registered on the host activity when the view is built and unregistered when it is
 * destroyed, so they live exactly as long as the view.
 */
package com.pellator.tygj.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.util.WarningNoticeUtil;
import com.pellator.tygj.utilLogic.healthStatus.HealthStatusBean;

import java.util.List;

/**
 * 管家提醒
 */

public class StewardRemindFragment extends Fragment {

    private ListView lv_other_warning_notice;
    /**
     * Shared by both receivers: LocalReceiver replaces it and NotifyReceiver removes from it in
     * place. The adapter holds this same reference, so removals show after notifyDataSetChanged.
     */
    private List<WarningNotice> warningNoticeList;
    /**
     * Set in initViews and used as the Context for receiver registration, row inflation and every
     * WarningNoticeUtil.
     */
    private NewTaskTreeActivity newTaskTreeActivity;
    private WarningAdapter warningAdapter;
    private LocalReceiver localReceiver;
    private NotifyReceiver notifyReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steward_remind,null);

        // Must run before initDatas, because it sets newTaskTreeActivity, which initDatas passes
        // to WarningNoticeUtil.
        initViews(view);

        initDatas();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Receivers were registered on the activity, so they are unregistered there. Nulling them
        // keeps a second call from unregistering twice, which throws IllegalArgumentException.
        if (newTaskTreeActivity != null) {
            if (localReceiver != null) {
                newTaskTreeActivity.unregisterReceiver(localReceiver);
                localReceiver = null;
            }
            if (notifyReceiver != null) {
                newTaskTreeActivity.unregisterReceiver(notifyReceiver);
                notifyReceiver = null;
            }
        }
    }

    private void initDatas() {
        // Arguments must be set, or the reads below throw a NullPointerException. A missing key
        // yields a null string, and Gson then returns a null list.
        Bundle bundle = this.getArguments();
        String diseaseList_str = bundle.getString("diseaseList");
        String indicatorList_str = bundle.getString("indicatorList");
        String behaviorList_str = bundle.getString("behaviorList");
        List<HealthStatusBean.DiseaseEntity> diseaseList = null;
        List<HealthStatusBean.DiseaseEntity> indicatorList = null;
        List<HealthStatusBean.Behavior> behaviorList = null;
        Gson gson = new Gson();
        diseaseList = gson.fromJson(diseaseList_str, new TypeToken<List<HealthStatusBean.DiseaseEntity>>() {}.getType());
        indicatorList = gson.fromJson(indicatorList_str, new TypeToken<List<HealthStatusBean.DiseaseEntity>>(){}.getType());
        behaviorList = gson.fromJson(behaviorList_str, new TypeToken<List<HealthStatusBean.Behavior>>(){}.getType());

        // Only starts the lookup. Nothing is returned here, and the list view stays empty until
        // LocalReceiver gets its broadcast.
        WarningNoticeUtil warningNoticeUtil = new WarningNoticeUtil(newTaskTreeActivity,true);
        warningNoticeUtil.setHealData(indicatorList,behaviorList,diseaseList);
        warningNoticeUtil.getAllWarningNotice();
    }

    private void initViews(View view) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        newTaskTreeActivity = (NewTaskTreeActivity) getActivity();
        IntentFilter intentFilter=new IntentFilter("com.pellator.tygj.fragment.StewardRemindFragment");
        localReceiver = new LocalReceiver();
        // The permission argument means only senders holding that permission reach this receiver.
        newTaskTreeActivity.registerReceiver(localReceiver,intentFilter, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);

        IntentFilter notice_change_remove=new IntentFilter("com.pellator.tygj.fragment.StewardRemindFragment.notifyDataSetChanged");
        notifyReceiver = new NotifyReceiver();
        newTaskTreeActivity.registerReceiver(notifyReceiver,notice_change_remove, "com.pellator.tygj.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);

        lv_other_warning_notice = (ListView)view.findViewById(R.id.lv_other_warning_notice);
    }

    class WarningAdapter extends BaseAdapter {

        List<WarningNotice> warningNoticeList;

        public WarningAdapter(List<WarningNotice> warningNoticeList) {
            this.warningNoticeList = warningNoticeList;
        }

        @Override
        public int getCount() {
            // Never null here, because an adapter is only built from a non-null, non-empty list.
            return warningNoticeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the WarningNotice.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A fresh row is inflated and its views cached in a ViewHolder tag. A recycled row
            // reuses that cache instead of calling findViewById again.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = View.inflate(newTaskTreeActivity, R.layout.item_steward_remind_fragment,null);
                viewHolder.all_content = (LinearLayout)convertView.findViewById(R.id.all_content);
                viewHolder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                convertView.setTag(viewHolder); // 存入到对象中
                AutoUtils.autoSize(convertView);
            }else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            final WarningNotice warningNotice = warningNoticeList.get(position);
            viewHolder.tv_title.setText(warningNotice.getTitle());
            // Set on every bind, because recycled rows would otherwise open the notice they showed
            // before.
            viewHolder.all_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new WarningNoticeUtil(newTaskTreeActivity,false).showWarningNoticeV2(warningNotice);
                }
            });
            return convertView;
        }

        class ViewHolder {
            public LinearLayout all_content;
            public TextView tv_title;
        }
    }

    /**
     * 管家提醒数据返回
     */
    public class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String warning_notice_str=intent.getStringExtra("warning_notice");
            if (!TextUtils.isEmpty(warning_notice_str)) {
                // An empty or unparseable payload leaves the current adapter in place.
                warningNoticeList = new Gson().fromJson(warning_notice_str,new TypeToken<List<WarningNotice>>(){}.getType());
                if (warningNoticeList != null && warningNoticeList.size()>0){
                    warningAdapter = new WarningAdapter(warningNoticeList);
                    lv_other_warning_notice.setAdapter(warningAdapter);
                }
            }

        }
    }

    /**
     * 处理管家提醒 刷新数据
     */
    public class NotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String id=intent.getStringExtra("id");
            if ( warningNoticeList != null && warningNoticeList.size()>0){
                // Walks backwards so a removal never shifts an index not yet visited, and every
                // duplicate is removed. For ids [5,7,7] and id "7": i=2 removes, i=1 removes, i=0
                // keeps 5.
                for (int i =warningNoticeList.size()-1; i >= 0; i--) {
                    // Converts the id to a string so it can be compared with the string extra.
                    String w_id=""+warningNoticeList.get(i).getId();
                    if (id.equals(w_id)) {
                        warningNoticeList.remove(i);
                    }
                }
            }
            // Null until the first non-empty notice list has arrived.
            if (warningAdapter != null) {
                warningAdapter.notifyDataSetChanged();
            }
        }
    }
}
