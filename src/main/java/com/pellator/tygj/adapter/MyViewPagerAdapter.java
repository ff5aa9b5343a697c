/*
 * Pages through inspection photos, creating one new ImageView per page and loading each picture
 * with Glide from the base URL plus the photo's stored address. The ImageView itself is the page
 * key. isViewFromObject therefore compares identity, and destroyItem removes that same view.
 */
package com.pellator.tygj.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.request.CRMBaseRequest;

import java.util.List;

/**
 * 检查照片预览：每页一张照片
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private Activity context;
    private List<InspectImgResponseBean.ImginfosBean> imgInfos;
    /** The addresses are appended to the base URL without its "/tygj/". */
    private String imgBaseUrl;

    public MyViewPagerAdapter(Activity context, List<InspectImgResponseBean.ImginfosBean> imgInfos) {
        this.context = context;
        this.imgInfos = imgInfos;
        // Computed once at construction, so a base URL changed later is not seen by this adapter.
        this.imgBaseUrl = CRMBaseRequest.getBaseUrl().replace("/tygj/", "");
    }

    @Override
    public int getCount() {
        return imgInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // fitCenter shows the whole photo, and the diet default drawable stands in while loading
        // and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.img_diet_default0)
                .error(R.drawable.img_diet_default0).fitCenter();
        Glide.with(context).load(imgBaseUrl + imgInfos.get(position).getImgAddress()).apply(options).into(imageView);
        // The pager does not attach the page itself; the view is added here at full size before
        // being returned as the key.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
