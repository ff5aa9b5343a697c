/*
 * Shows the warning notices received in the "dataList" extra as a list whose rows expand to show
 * their detail and an action button, with rows already marked selected placed first. Tapping the
 * action records the notice id in per-user shared preferences and removes the row. Depending on
 * skip_target, it then closes the screen with broadcasts or opens SmallPrincipleActivity.
 * orderList is the shared state: the adapter reads and changes it, and refreshBanner sends it back
 * as JSON under the "banner" action whenever the screen is left by the title bar, the back key or
 * a skip target of 0.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.WarningNotice;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WarningNoticeActivity extends AutoLayoutActivity {

    private ListView lv_warning_notice;
    private TitleBar titleBar;
    /**
     * Notices in display order; stays null when the extra is missing or empty, and in that case no
     * adapter is set.
     */
    private List<WarningNotice> orderList;
    private SharedPreferencesUtils sharedPreferencesUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_notice);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);
        // Must exist before any row action is clicked, since those handlers read and write the
        // acknowledged ids through it.
        sharedPreferencesUtils = new SharedPreferencesUtils(this);
        // initViews runs first because initData attaches the adapter to lv_warning_notice.
        initViews();
        initData();
    }

    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private void initData() {
        List<WarningNotice> dataList = (List<WarningNotice>) getIntent().getSerializableExtra("dataList");
        if (dataList != null && dataList.size() != 0) {
            orderList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                WarningNotice bean = dataList.get(i);
                // Selected notices are inserted at the front, so several selected ones end up in
                // reverse of their incoming order: A(selected), B, C(selected) becomes C, A, B.
                if (dataList.get(i).is_select) {
                    orderList.add(0, bean);
                } else {
                    orderList.add(bean);
                }
            }
            NoticeAdapter adapter = new NoticeAdapter();
            lv_warning_notice.setAdapter(adapter);
        }
    }

    private void initViews() {
        lv_warning_notice = (ListView) findViewById(R.id.lv_warning_notice);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftClickListener(new TitleBar.LeftClickListener() {
            @Override
            public void onClickLeft() {
                // Broadcasting before finish lets the receiver get the list without the rows
                // removed on this screen.
                refreshBanner();
                finish();
            }
        });
    }

    private void refreshBanner() {
        Intent intent_notice = new Intent("banner");
        // Gson writes a null list as "null", which is what is sent when no notices arrived.
        intent_notice.putExtra("nichijou", new Gson().toJson(orderList));
        sendBroadcast(intent_notice);
    }

    /**
     * Caches a row's child views; it is stored as the row tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        public RelativeLayout rl_unfold_status;
        public TextView tv_notice_title;
        public JustifyTextView jtv_notice_detail;
        public ImageView iv_unfold_status;
        public TextView tv_goto_know;
    }

    /**
     * Sends the target as a string under "type" with the "skip_target" action; the shown code
     * calls it only with 0.
     */
    private void skip_target(int skip_target) {
        Intent intent = new Intent("skip_target");
        intent.putExtra("type", skip_target + "");
        sendBroadcast(intent);
    }

    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(WarningNoticeActivity.this, R.layout.item_warning_notice, null);
                viewHolder.rl_unfold_status = (RelativeLayout) convertView.findViewById(R.id.rl_unfold_status);
                viewHolder.tv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
                viewHolder.jtv_notice_detail = (JustifyTextView) convertView.findViewById(R.id.jtv_notice_detail);
                viewHolder.iv_unfold_status = (ImageView) convertView.findViewById(R.id.iv_unfold_status);
                viewHolder.tv_goto_know = (TextView) convertView.findViewById(R.id.tv_goto_know);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AutoUtils.autoSize(convertView);
            // bean and position are captured by the click listeners below, so each listener acts
            // on the notice bound at this moment.
            final WarningNotice bean = orderList.get(position);
            viewHolder.tv_notice_title.setText(bean.title);
            viewHolder.jtv_notice_detail.setText(bean.content);
            // Expanded rows show the detail and the action button, collapsed rows hide both, and
            // the icon drawable follows the same state.
            if (bean.is_select) {
                viewHolder.tv_goto_know.setVisibility(View.VISIBLE);
                viewHolder.jtv_notice_detail.setVisibility(View.VISIBLE);
                viewHolder.iv_unfold_status.setBackgroundResource(R.drawable.wrning_notice_show);
                // The button label depends only on whether a skip target exists.
                if (bean.skip_target == null) {
                    viewHolder.tv_goto_know.setText("知道了");
                } else {
                    viewHolder.tv_goto_know.setText("去了解");
                }
                viewHolder.tv_goto_know.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String key;
                        // Negative ids and all other ids are tracked under separate per-user keys.
                        if (bean.id < 0) {
                            key = "native_ids" + App.getUserId_2();
                        } else {
                            key = "network_ids" + App.getUserId_2();
                        }
                        // The stored value is a comma-separated id list that only grows, and an id
                        // already in it is not appended again: "5" with id 7 becomes "5,7", while
                        // "5,7" with id 7 stays unchanged.
                        String ids = (String) sharedPreferencesUtils.getParam(key, "");
                        if (TextUtils.isEmpty(ids)) {
                            sharedPreferencesUtils.setParam(key, bean.id + "");
                        } else {
                            if (ids.contains(",")) {
                                String[] arr = ids.split(",");
                                if (!Arrays.asList(arr).contains(bean.id + "")) {
                                    sharedPreferencesUtils.setParam(key, ids + "," + bean.id);
                                }
                            } else {
                                // With a single stored id the whole string is compared, so "57"
                                // with id 5 still appends to give "57,5".
                                if (!ids.equals(bean.id + "")) {
                                    sharedPreferencesUtils.setParam(key, ids + "," + bean.id);
                                }
                            }
                        }
                        // Removing by the bound position and then notifying makes later rows shift
                        // up and rebind with their new positions.
                        orderList.remove(position);
                        notifyDataSetChanged();
                        // A target of 0 broadcasts the remaining list and the target, then closes;
                        // a target of 2 stays on this screen and opens SmallPrincipleActivity;
                        // other values do nothing more.
                        if (bean.skip_target != null) {
                            if (bean.skip_target == 0) {//直接关闭
                                refreshBanner();
                                skip_target(bean.skip_target);
                                finish();
                            } else if (bean.skip_target == 2) {//小诊所原理
                                String small_data = bean.small_data;
                                if (!TextUtils.isEmpty(small_data)) {
                                    String name;
                                    String level = "";
                                    // small_data is either "name" or "name,level". The -1 limit
                                    // keeps a trailing empty field, so "x," gives name x and an
                                    // empty level rather than a one-element array. "a,b,c" uses
                                    // only a and b.
                                    if (small_data.contains(",")) {
                                        String[] arr = small_data.split(",", -1);
                                        name = arr[0];
                                        level = arr[1];
                                    } else {
                                        // level stays the empty string here.
                                        name = small_data;
                                    }
                                    Intent intent = new Intent(WarningNoticeActivity.this, SmallPrincipleActivity.class);
                                    intent.putExtra("name", name);
                                    intent.putExtra("level", level);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // The acknowledge-only path refreshes the list in place as well.
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                viewHolder.jtv_notice_detail.setVisibility(View.GONE);
                viewHolder.iv_unfold_status.setBackgroundResource(R.drawable.wrning_notice_hide);
                viewHolder.tv_goto_know.setVisibility(View.GONE);
            }
            viewHolder.iv_unfold_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding a row first clears is_select on every notice, so after this click
                    // only this row is open; clicking an open row just collapses it.
                    if (!bean.is_select) {
                        for (int i = 0; i < orderList.size(); i++) {
                            orderList.get(i).is_select = false;
                        }
                        bean.is_select = true;
                        notifyDataSetChanged();
                    } else {
                        bean.is_select = false;
                        notifyDataSetChanged();
                    }
                }
            });
            viewHolder.rl_unfold_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole header forwards to the icon, so both share one toggle.
                    viewHolder.iv_unfold_status.performClick();
                }
            });
            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // The list is broadcast before super, because super finishes the activity.
        refreshBanner();
        super.onBackPressed();
    }
}
