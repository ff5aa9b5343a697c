/*
 * Binds return-visit detail messages to one row layout, showing text, image or voice controls by
 * the message type. Taps on the image and on the voice area go to the listener set through
 * addItemClickListener. The voice tap hands over this row's played-time, length and progress
 * views, so the caller can play the sound and update them in place.
 */
package com.pellator.tygj.view.chartview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.R;
import com.pellator.tygj.bean.responseBean.GetReturnDetailResponseBean;
import com.pellator.tygj.request.CRMBaseRequest;

/**
 * 专家回访提醒的消息列表：type 1 文字，2 图片，3 语音（播放键、已播放时间、进度条、总时长）。
 * msg is the text, or for images and voice a path under the host root.
 */
public class ExpertRemindDetailAdapter extends RecyclerArrayAdapter<GetReturnDetailResponseBean.ReturnVisitDetailsBean> {

    /**
     * Null until set; taps before then do nothing.
     */
    private onItemClickListener onItemClickListener;

    public ExpertRemindDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout; setData hides the parts a message does not use.
        return new RemindHolder(parent);
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onImageClick(View view, int position);

        /**
         * playingView shows the played time, allView the length, progressBar the position.
         */
        void onVoiceClick(TextView playingView, TextView allView, ProgressBar progressBar, int position);
    }

    private class RemindHolder extends BaseViewHolder<GetReturnDetailResponseBean.ReturnVisitDetailsBean> {
        private TextView tvText;
        private ImageView ivImage;
        private View llVoice;
        private TextView tvPlaying;
        private TextView tvAll;
        private ProgressBar pbVoice;

        RemindHolder(ViewGroup parent) {
            super(parent, R.layout.item_expert_remind_detail);
            tvText = $(R.id.tv_remind_text);
            ivImage = $(R.id.iv_remind_image);
            llVoice = $(R.id.ll_remind_voice);
            tvPlaying = $(R.id.tv_remind_voice_playing);
            tvAll = $(R.id.tv_remind_voice_all);
            pbVoice = $(R.id.pb_remind_voice);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(v, getAdapterPosition());
                    }
                }
            });
            llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at tap time so it matches the row's current place
                        // in the list.
                        onItemClickListener.onVoiceClick(tvPlaying, tvAll, pbVoice, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(GetReturnDetailResponseBean.ReturnVisitDetailsBean data) {
            int type = data.getType();
            // A type outside 1 to 3 hides all three parts and leaves an empty row.
            tvText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            ivImage.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
            llVoice.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
            if (type == 1) {
                tvText.setText(data.getMsg());
            } else if (type == 2) {
                // The path segment is cut off the base URL so msg is appended to the server root;
                // unlike ChatAdapter, the load starts at once, not through a handler.
                Glide.with(getContext())
                        .load(CRMBaseRequest.getBaseUrl().replace("8080/tygj/", "8080") + data.getMsg())
                        .into(ivImage);
            } else if (type == 3) {
                // Voice rows start blank with zero progress on every bind, so a recycled row never
                // shows another message's playback; the listener's caller fills these views in.
                tvPlaying.setText("");
                tvAll.setText("");
                pbVoice.setProgress(0);
            }
        }
    }
}
