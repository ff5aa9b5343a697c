/*
 * Shows the user's collected articles in a list, reusing row views through a ViewHolder kept in
 * the tag. For each row getView fills the title and formatted view date. It queries ArticlesDao
 * for the article's class names and inflates one label per name into the headline container. The
 * thumbnail is loaded from the image base URL plus the screen-specific address, or a fixed
 * drawable is used when there is no address.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArticlesDao;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.List;

/**
 * 收藏文章的适配器
 */

public class MyCollectArticlesAdapter extends BaseAdapter {

    private Context context;
    private List<Articles> mList;

    public MyCollectArticlesAdapter(List<Articles> viewSetList, Context context) {
        super();
        mList = viewSetList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_artical_collection, parent, false);
            holder.iv_article_thumb = (ImageView) convertView.findViewById(R.id.iv_article_thumb);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_title_desc = (TextView) convertView.findViewById(R.id.tv_title_desc);
            holder.ll_headline = (LinearLayout) convertView.findViewById(R.id.ll_headline);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Articles articles = mList.get(position);

        String img_address = articles.getImageAddress();

        holder.tv_title_desc.setText(articles.getTitle());
        holder.tv_time.setText(DateUtil.format3(articles.getViewDate()));

        // Runs one database query per bound row, keyed by the article id as a string.
        List<String> result = DaoManager.getDao(ArticlesDao.class, context).queryClassNameByArticles("" + articles.getId());

        // Cleared first because a reused row still holds the labels of the article it showed
        // before.
        holder.ll_headline.removeAllViews();
        if (result != null) {
            for (String n : result) {
                View v_label = View.inflate(context, R.layout.item_item_label, null);
                ((TextView) v_label.findViewById(R.id.tv_label_name)).setText(n);
                holder.ll_headline.addView(v_label);
            }
        }

        // The address is passed through getScreenAddress and prefixed with the image base URL; an
        // empty or null address sets the placeholder, so a reused row does not keep an earlier
        // image.
        if (!TextUtils.isEmpty(img_address)) {
        	img_address=CRMBaseRequest.BASE_URL_IMG
					+ ImageLoaderUtils.getScreenAddress(img_address);
        	ImageLoader.getInstance().displayImage(img_address, holder.iv_article_thumb,
                    ImageLoaderUtils.getNoRadius());
        } else {
        	holder.iv_article_thumb.setImageResource(R.drawable.other_problem);
        }

        return convertView;
    }

    /**
     * Holds one row's views; ll_headline is emptied and refilled on every bind.
     */
    class ViewHolder {
        ImageView iv_article_thumb;
        TextView tv_time;
        TextView tv_title_desc;
        LinearLayout ll_headline;
    }

}
