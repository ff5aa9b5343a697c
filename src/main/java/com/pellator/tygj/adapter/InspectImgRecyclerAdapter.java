/*
 * Shows a grid or list of inspection images, each with its measure date, loaded by Glide from a
 * server address. setImgInfos supplies the list and rebuilds the base URL that the relative image
 * paths are appended to. Tapping an image opens PicturePreviewActivity with the whole list and the
 * tapped index.
 */
package com.pellator.tygj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pellator.tygj.R;
import com.pellator.tygj.activity.PicturePreviewActivity;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.InspectImgResponseBean;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.FitScreenUtil;
import com.pellator.tygj.util.RoundTransformation;

import java.io.Serializable;
import java.util.List;

public class InspectImgRecyclerAdapter extends RecyclerView.Adapter<InspectImgRecyclerAdapter.ViewHolder> {

    private Activity context;
    private List<InspectImgResponseBean.ImginfosBean> imgInfos;
    private String imgBaseUrl;

    public InspectImgRecyclerAdapter(Activity context) {
        this.context = context;
    }

    public void setImgInfos(List<InspectImgResponseBean.ImginfosBean> imgInfos) {
        this.imgInfos = imgInfos;
        // Strips "/tygj/" from the request base URL, then onBindViewHolder appends each relative
        // image path to what remains.
        this.imgBaseUrl = CRMBaseRequest.getBaseUrl().replace("/tygj/", "");
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_inspect_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InspectImgResponseBean.ImginfosBean imgInfoBean = imgInfos.get(position);

        String measureDate = imgInfoBean.getMeasureDate();
        String imgAddress = imgBaseUrl + imgInfoBean.getImgAddress();
        // Keeps the text before the first space of the measure date and turns its dashes into
        // dots.
        holder.tv_date.setText(measureDate.split(" ")[0].replace("-","."));
        //加载图片
        loadPicture(holder,imgAddress,position);

    }

    private void loadPicture(ViewHolder holder, String imgAddress, final int position) {
        // Corner radius is 20 scaled by screen height. The same drawable serves as placeholder and
        // error image.
        int radius = (int) FitScreenUtil.getAutoSize(20, "height");
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_diet_default0)
                .error(R.drawable.img_diet_default0)
                .transform(new RoundTransformation(radius));
        // thumbnail(0.5f) loads a half-size version first and shows it until the full bitmap
        // arrives.
        Glide.with(context).asBitmap().load(imgAddress).apply(options).thumbnail(0.5f).into(holder.imgView);
        //跳转预览界面
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PicturePreviewActivity.class);
                Bundle bundle = new Bundle();
                // The cast requires the runtime list to be Serializable. Otherwise the click
                // throws ClassCastException.
                bundle.putSerializable("imgInfoList", (Serializable) imgInfos);
                // The index captured when this row was bound is passed to the preview.
                bundle.putInt("position",position);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Plays the a5 animation for the entering preview screen and none for this one.
                context.overridePendingTransition(R.anim.a5, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgInfos != null ? imgInfos.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgView;
        private final TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the item layout once, when the holder is created, before its child views are
            // looked up.
            AutoUtils.autoSize(itemView);
            imgView = (ImageView) itemView.findViewById(R.id.imgView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
