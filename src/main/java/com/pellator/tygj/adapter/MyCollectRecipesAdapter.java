/*
 * Shows collected recipes in a list, reusing rows through a ViewHolder kept in the view tag. Each
 * collectCooks entry supplies only a cookbook id and a modification date. getView shows the
 * formatted date, then loads the matching Cookbook from CookBookDao for its name and image URL.
 * The image is loaded with the image base URL prefixed, or a placeholder drawable is used when the
 * URL is empty.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.GetCollectCooksResponseBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * 收藏食谱
 *
 */

public class MyCollectRecipesAdapter extends BaseAdapter {

    private Context context;
    private List<GetCollectCooksResponseBean.collectCooks> mList;

    public MyCollectRecipesAdapter(List<GetCollectCooksResponseBean.collectCooks> viewSetList, Context context) {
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
                    R.layout.item_recipe_collection, parent, false);
            holder.iv_ic_recipe = (ImageView) convertView.findViewById(R.id.iv_ic_recipe);
            holder.tv_recipe_time = (TextView) convertView.findViewById(R.id.tv_recipe_time);
            holder.tv_recipe_desc = (TextView) convertView.findViewById(R.id.tv_recipe_desc);

            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GetCollectCooksResponseBean.collectCooks collectCooks = mList.get(position);
        int cookbookId = collectCooks.getCookbookId();
        Date modiDate = collectCooks.getModiDate();

        // The date is set before the lookup, so it shows even if the query fails or finds nothing.
        holder.tv_recipe_time.setText(DateUtil.format3(modiDate));

        try {
            // One lookup per bound row; when no Cookbook matches, the description and image are
            // left as they were.
            Cookbook cookbookById = DaoManager.getDao(CookBookDao.class, context).getCookBookById(cookbookId);

            if (cookbookById != null) {
                String imgUrl = cookbookById.getImgUrl();
                String name = cookbookById.getName();

                holder.tv_recipe_desc.setText(name);

                if (!TextUtils.isEmpty(imgUrl)) {
                	imgUrl =CRMBaseRequest.BASE_URL_IMG
        					+ ImageLoaderUtils.getScreenAddress(imgUrl);
                	ImageLoader.getInstance().displayImage(imgUrl, holder.iv_ic_recipe,
                            ImageLoaderUtils.getNoRadius());
                } else {
                	holder.iv_ic_recipe.setImageResource(R.drawable.other_problem);
                }
            }

        } catch (SQLException e) {
            // A failed query is only logged, and the row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches one row's image and two text views for reuse.
     */
    class ViewHolder {
        ImageView iv_ic_recipe;
        TextView tv_recipe_time;
        TextView tv_recipe_desc;


    }

}
