/*
 * Fills a grid of foods from ForbiddenBean items, one shared icon-and-name cell per food. Each
 * cell shows the loading drawable at once. When the bean has a thumbnail, the picture is then
 * loaded over the placeholder asynchronously. Cell inflation and recycling come from
 * ListBaseAdapter.iconName.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellator.tygj.R;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.ImageLoaderUtils;
import com.pellator.tygj.utilLogic.forbidden.ForbiddenBean;

import java.util.List;

/**
 * 加餐食物网格：每格食物缩略图和名称
 * The list is kept by reference, so notifyDataSetChanged shows the caller's changes.
 */
public class EatAdapter extends ListBaseAdapter<ForbiddenBean> {

    public EatAdapter(List<ForbiddenBean> list, Context context) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForbiddenBean bean = getItem(position);
        // The placeholder also clears a recycled cell's old picture.
        convertView = iconName(convertView, parent, R.drawable.add_meal_loading, bean.getName());
        String img_address = bean.getImgThumbnail();
        if (!TextUtils.isEmpty(img_address)) {
            // A thumbnail address becomes a full URL: CRMBaseRequest.BASE_URL_IMG followed by
            // whatever ImageLoaderUtils.getScreenAddress returns for it. A null or empty address
            // skips the load and leaves the placeholder in place.
            img_address = CRMBaseRequest.BASE_URL_IMG + ImageLoaderUtils.getScreenAddress(img_address);
            ImageLoader.getInstance().displayImage(img_address, (ImageView) convertView.findViewById(R.id.iv_icon),
                    ImageLoaderUtils.getNoRadius());
        }
        return convertView;
    }
}
