/*
 * Shows article rows, each with a title, a picture and a divider below every row except the last.
 * The constructor derives a picture width from the window width minus a scaled margin. For each
 * row, getView first shows a placeholder at half that width in height. If the article has an image
 * address, it loads the picture through ImageLoader and, on success, sets the view height to keep
 * the bitmap's aspect ratio at that width. setData swaps in a copy of a new list, and the caller
 * then refreshes the view.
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

public class ArticlesTaskAdapter extends BaseAdapter{
	private List<Articles> articlesList;
	private final Context context;
	private ImageView iv_articles_icon;
	private JustifyTextView jtv_articles_name;
	private int imageViewWid=0;
	public ArticlesTaskAdapter(Context context,List<Articles> beanList) {
		this.context = context;
		// Copies the list, so later changes to the caller's list do not reach the rows.
		this.articlesList = new ArrayList<Articles>(beanList);
		//图片显示高度设置
		float fw=AutoLayoutConifg.getInstance().getWidthVar();
		// The margin is 290 scaled by the auto-layout width factor. For example, a window width of
		// 1080 and a factor of 1.0 give 1080 - 290 = 790 pixels.
		imageViewWid = GlobalParams.WIN_WIDTH-(int)(290.0F*fw);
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
		return position;
	}
	public void setData(List<Articles> beanList){
		// Does not call notifyDataSetChanged, so the list shows the new data only after the caller
		// triggers a refresh.
		this.articlesList = new ArrayList<Articles>(beanList);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null) {
			viewHolder=new ViewHolder();
			convertView=View.inflate(context, R.layout.item_articles_task, null);
			viewHolder.jtv_articles_name = (TextView)convertView.findViewById(R.id.jtv_articles_name);
			viewHolder.iv_articles_icon = (ImageView)convertView.findViewById(R.id.iv_articles_icon);
			viewHolder.v_below = convertView.findViewById(R.id.v_below);
			convertView.setTag(viewHolder);
			// Scaling applies only to newly inflated rows; recycled rows already have it.
			AutoUtils.autoSize(convertView);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		Articles articles = articlesList.get(position);
		viewHolder.jtv_articles_name.setText(articles.getTitle());
		//设置显示间隔线
		viewHolder.v_below.setVisibility(View.GONE);
		if (position!=articlesList.size()-1) {
			viewHolder.v_below.setVisibility(View.VISIBLE);
		}
		
		String imgAddress =articles.getImageAddress();
		// 设置图片
		viewHolder.iv_articles_icon.setImageDrawable(context.getResources()
				.getDrawable(R.drawable.other_problem));
		RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams) viewHolder.iv_articles_icon
				.getLayoutParams();
		localLayoutParams1.width = localLayoutParams1.width;
		// Preset height is half the picture width, for example 395 for a width of 790, until a
		// loaded bitmap supplies its real ratio.
		localLayoutParams1.height = imageViewWid/2;
		viewHolder.iv_articles_icon.setLayoutParams(localLayoutParams1);
		// A null or empty address leaves the placeholder at the preset height.
		if (!TextUtils.isEmpty(imgAddress)) {
			imgAddress = CRMBaseRequest.BASE_URL_IMG
					+ ImageLoaderUtils.getScreenAddress(imgAddress);
			ImageLoader.getInstance().displayImage(
					imgAddress,
					viewHolder.iv_articles_icon,
					ImageLoaderUtils.getOptionsForCache(),
					new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap bitmap) {
							ImageView iView = (ImageView) view;
							super.onLoadingComplete(imageUri, view, bitmap);
							RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) ((ImageView) view)
									.getLayoutParams();
							int wid = bitmap.getWidth();
							int hig = bitmap.getHeight();
							// Scales the height by the bitmap's ratio at the computed width. A
							// 600x400 bitmap at width 790 gives 790 / 600 * 400, which truncates
							// to 526.
							int highth = (int) (imageViewWid * 1.0 / wid * hig);
							iView.getLayoutParams().height = highth;
							// localLayoutParams is the same object returned by getLayoutParams
							// above, so passing it back reapplies the new height.
							iView.setLayoutParams(localLayoutParams);
							iView.setImageBitmap(bitmap);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});
		}
		return convertView;
	}
	class ViewHolder{
		ImageView iv_articles_icon;
		TextView jtv_articles_name;
		View v_below;
	}
}
