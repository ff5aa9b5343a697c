/*
 * Lists the article names passed in the "articles" intent extra and marks each one read or unread.
 * The read state comes from a per-user flag in SharedPreferences. initViews must run before
 * initData, because initData sets the adapter on the ListView. Tapping a row stores the "Y" flag
 * and repaints that row as read. It also marks the in-memory model and opens
 * DiabetesWikiDetailsActivity with the name as "WIKI_ID". Preferences are read only when the list
 * is built.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.stepfunction.step.utils.SharedPreferencesUtils;
import com.pellator.tygj.util.SetStatusBarTextDarkUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健管师提醒的文章提示
 */

public class StewardRemindArticlesActivity extends AutoLayoutActivity {

    private ListView lv_articles;
    /**
     * The same list object is handed to the adapter, so changes to its items show on the next
     * redraw.
     */
    private List<RemindArticles> remindArticlesList;

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steward_remind);
        SetStatusBarTextDarkUtil.statusBarLightMode(this);

        initViews();
        initData();

    }

    private void initData() {

        remindArticlesList = new ArrayList<>();
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this);

        // The "articles" extra must be present, or split is called on null. For example, "a;;b;"
        // splits into "a", "", "b"; the empty piece is skipped below.
        String[] articles_arr = getIntent().getStringExtra("articles").split(";");
        for (String articles_str : articles_arr) {
            if (!TextUtils.isEmpty(articles_str)) {
                // The key is the article name followed by App.getUserId_2(), so each user has a
                // separate read flag; a missing key reads as "".
                String article_read = (String) sharedPreferencesUtils.getParam(articles_str + App.getUserId_2(), "");
                RemindArticles remindArticles = new RemindArticles();
                remindArticles.name = articles_str;
                // Only the exact value "Y" counts as read.
                if ("Y".equals(article_read)) {
                    remindArticles.is_read = true;
                } else {
                    remindArticles.is_read = false;
                }
                remindArticlesList.add(remindArticles);
            }
        }
        lv_articles.setAdapter(new ArticlesListAdapter(remindArticlesList));
    }

    private void initViews() {
        lv_articles = (ListView) findViewById(R.id.lv_articles);
    }

    /**
     * One row's model; is_read is also set on click, so a recycled row that is rebound later still
     * draws as read.
     */
    class RemindArticles {
        public String name;
        public boolean is_read;
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        public JustifyTextView jtv_detail;
        public ImageView iv_education;
        public TextView tv_read;
    }

    class ArticlesListAdapter extends BaseAdapter {

        private List<RemindArticles> remindArticlesList;

        public ArticlesListAdapter(List<RemindArticles> remindArticlesList) {
            this.remindArticlesList = remindArticlesList;
        }

        @Override
        public int getCount() {
            return remindArticlesList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the RemindArticles model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflating, sizing the icon and autoSize run only for a newly created row; recycled
            // rows just fetch their holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(StewardRemindArticlesActivity.this, R.layout.item_search_education_child, null);

                viewHolder.jtv_detail = (JustifyTextView) convertView.findViewById(R.id.jtv_detail);
                viewHolder.iv_education = (ImageView) convertView.findViewById(R.id.iv_education);
                viewHolder.tv_read = (TextView) convertView.findViewById(R.id.tv_read);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.iv_education.getLayoutParams();
                // The icon is 58 units square, scaled by the width and height factors from
                // AutoLayoutConifg.
                params.width = (int) (AutoLayoutConifg.getInstance().getWidthVar() * 58);
                params.height = (int) (AutoLayoutConifg.getInstance().getHeightVar() * 58);
                viewHolder.iv_education.setLayoutParams(params);
                convertView.setTag(viewHolder);
                AutoUtils.autoSize(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.iv_education.setBackgroundResource(R.drawable.img_waring_article);
            final RemindArticles remindArticles = remindArticlesList.get(position);
            viewHolder.jtv_detail.setText(remindArticles.name);
            // Both branches set the label and both colours, because a recycled view still carries
            // the previous row's state.
            if (remindArticles.is_read) {
                viewHolder.tv_read.setText("已读");
                viewHolder.tv_read.setTextColor(Color.parseColor("#999999"));
                viewHolder.jtv_detail.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.tv_read.setText("未读");
                viewHolder.tv_read.setTextColor(Color.parseColor("#333333"));
                viewHolder.jtv_detail.setTextColor(Color.parseColor("#333333"));
            }

            final ViewHolder finalViewHolder = viewHolder;
            // The listener is rebound on every getView call, so it always refers to the model at
            // the current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(StewardRemindArticlesActivity.this);
                    // Writes the same key that initData reads, so the article stays read when the
                    // screen is reopened.
                    sharedPreferencesUtils.setParam(remindArticles.name + App.getUserId_2(), "Y");
                    finalViewHolder.tv_read.setText("已读");
                    finalViewHolder.tv_read.setTextColor(Color.parseColor("#999999"));
                    finalViewHolder.jtv_detail.setTextColor(Color.parseColor("#999999"));
                    remindArticles.is_read = true;
                    Intent intent = new Intent(StewardRemindArticlesActivity.this, DiabetesWikiDetailsActivity.class);
                    intent.putExtra("WIKI_ID", remindArticles.name);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }
}
