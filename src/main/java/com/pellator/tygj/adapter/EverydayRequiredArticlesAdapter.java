/*
 * A list adapter that shows one row per article, with a title, a picture, and a divider under
 * every row except the last. The constructor works out the picture width once, from the window
 * width minus a margin scaled for the screen. getView reuses rows through a ViewHolder kept in the
 * row's tag. It first shows a placeholder at half the picture width in height, then, if the
 * article has an image address, starts an ImageLoader request whose callback resizes the view to
 * keep the bitmap's aspect ratio at that width.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.db.entity.Articles;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.GlobalParams;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.view.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

public class EverydayRequiredArticlesAdapter extends BaseAdapter {
    private final Context context;
    private List<Articles> articlesList;
    private JustifyTextView jtv_articles_name;
    private ImageView iv_articles_icon;
    /**
     * Picture width in pixels, set once in the constructor and read by every getView call and load
     * callback.
     */
    private int imageViewWid=0;//图片宽度


    public EverydayRequiredArticlesAdapter(Context context, List<Articles> articlesList) {
        this.context = context;
        // Copies the list, so later changes to the caller's list don't show here until setData is
        // called; a null list throws NullPointerException.
        this.articlesList=new ArrayList(articlesList);
        //手机分辨率的伸缩系数
        float widthVar= AutoLayoutConifg.getInstance().getWidthVar();
        //获取窗口宽度
        int winWidth= GlobalParams.WIN_WIDTH;
        //左右的边距值
        int lrMargin= (int) (290*widthVar);
        // Example: a 1080 px window with widthVar 1.0 gives 1080 - 290 = 790 px, so the
        // placeholder height is 395 px.
        imageViewWid=winWidth-lrMargin;
    }

    @Override
    public int getCount() {
        return articlesList.size();
    }

    @Override
    public Object getItem(int position) {
        return articlesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData.
        return position;
    }

    public void setData(List<Articles> articlesList) {
        // Swaps in a copy of the list; this method does not call notifyDataSetChanged.
        this.articlesList=new ArrayList(articlesList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder=new ViewHolder();
            convertView = View.inflate(context, R.layout.item_articles_task, null);
            viewHolder.jtv_articles_name =(TextView) convertView.findViewById(R.id.jtv_articles_name);
            viewHolder.iv_articles_icon =(ImageView) convertView.findViewById(R.id.iv_articles_icon);
            viewHolder.v_below=convertView.findViewById(R.id.v_below);
            // The holder and the auto-layout scaling are applied only when a row is first
            // inflated; recycled rows skip both.
            convertView.setTag(viewHolder);
            //调用自动布局
            AutoUtils.autoSize(convertView);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        Articles articles = articlesList.get(position);

        //设置值
        viewHolder.jtv_articles_name.setText(articles.getTitle());
        //最后一条不显示下划线
        viewHolder.v_below.setVisibility(View.GONE);
        if (position!=articlesList.size()-1){
            viewHolder.v_below.setVisibility(View.VISIBLE);
        }

        //加载图片
        final String imgAddress=articles.getImageAddress();
        //设置一个图片icon
        viewHolder.iv_articles_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.other_problem));

        //动态设置iv_articles_icon的高度
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)viewHolder.iv_articles_icon.getLayoutParams();
        // Resets the height to half the width on each bind, so a recycled row does not keep the
        // height fitted to another image.
        layoutParams.height=imageViewWid/2;
        viewHolder.iv_articles_icon.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(imgAddress)){
            String address = CRMBaseRequest.BASE_URL_IMG+ImageLoaderUtils.getScreenAddress(imgAddress);
            //加载图片
            ImageLoader.getInstance().displayImage(address, viewHolder.iv_articles_icon, ImageLoaderUtils.getOptionsForCache(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ImageView imageView = (ImageView) view;
                    super.onLoadingComplete(imageUri, view, loadedImage);

                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)((ImageView) view).getLayoutParams();
                    // Scales the height so the bitmap fills the computed width; for example, width
                    // 790 and a 400x300 bitmap give 790/400*300 = 592.5, which truncates to 592.
                    imageView.getLayoutParams().height=(int)((imageViewWid*1.0/loadedImage.getWidth())*loadedImage.getHeight());
                    // The local layoutParams is the same object that was just changed, so this
                    // call only asks for a new layout.
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
        return convertView;
    }

    /**
     * Holds one row's views; it is stored as the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder{
        //标题
        TextView jtv_articles_name;
        //图片
        ImageView iv_articles_icon;
        //底部的下划线
        View v_below;
    }
}
