/*
 * Binds consultation chat messages to rows. getViewType picks the side from sendType,
 * OnCreateViewHolder builds a ChatHolder with the matching layout and voice icon, and setData
 * shows one of text, image or voice by msgType. Taps on the avatar, image and voice go to the
 * single listener set through addItemClickListener, together with the row's current adapter
 * position.
 */
package com.pellator.tygj.view.chartview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellator.tygj.R;
import com.pellator.tygj.db.entity.ConsultDetails;
import com.pellator.tygj.request.CRMBaseRequest;

/**
 * 咨询会话的消息列表：sendType 1 的消息在左侧，2 在右侧（与语音气泡的左右图标一致）；
 * msgType 2 是图片，3 是语音，其余是文字。Images load through {@link #handler}, so the chat screen
 * can drop pending loads while the list is dragged and rebind when it stops.
 */
public class ChatAdapter extends RecyclerArrayAdapter<ConsultDetails> {

    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;

    /**
     * Runs the image loads of bound rows.
     */
    public Handler handler = new Handler();

    /**
     * Null until addItemClickListener runs; the click handlers check it, so taps before then do
     * nothing.
     */
    private onItemClickListener onItemClickListener;

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Only sendType 2 goes to the right; 1 and any other value fall back to the left layout.
        return getItem(position).getSendType() == 2 ? TYPE_RIGHT : TYPE_LEFT;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout and voice icon are chosen together, so each side always gets its own icon.
        return new ChatHolder(parent, viewType == TYPE_RIGHT ? R.layout.item_chat_right : R.layout.item_chat_left,
                viewType == TYPE_RIGHT ? R.drawable.icon_voice_right3 : R.drawable.icon_voice_left3);
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);
    }

    /**
     * One message: the avatar and exactly one of text, image or voice icon.
     */
    private class ChatHolder extends BaseViewHolder<ConsultDetails> {
        private ImageView ivHeader;
        private TextView tvText;
        private ImageView ivImage;
        private ImageView ivVoice;
        private int voiceIcon;

        ChatHolder(ViewGroup parent, int layout, int voiceIcon) {
            super(parent, layout);
            this.voiceIcon = voiceIcon;
            ivHeader = $(R.id.iv_chat_header);
            tvText = $(R.id.tv_chat_text);
            ivImage = $(R.id.iv_chat_image);
            ivVoice = $(R.id.iv_chat_voice);
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at tap time, not bind time, so it follows rows that
                        // moved after they were bound; RecyclerView reports -1 for a row that is
                        // being removed.
                        onItemClickListener.onHeaderClick(getAdapterPosition());
                    }
                }
            });
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(v, getAdapterPosition());
                    }
                }
            });
            ivVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onVoiceClick((ImageView) v, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(ConsultDetails data) {
            int msgType = data.getMsgType();
            // Exactly one of the three views shows: msgType 2 the image, 3 the voice icon, and any
            // other value the text, so an unknown type still shows its msg as text.
            tvText.setVisibility(msgType == 2 || msgType == 3 ? View.GONE : View.VISIBLE);
            ivImage.setVisibility(msgType == 2 ? View.VISIBLE : View.GONE);
            ivVoice.setVisibility(msgType == 3 ? View.VISIBLE : View.GONE);
            if (msgType == 2) {
                // msg is a path under the host root, as the full-size view reads it too.
                final String url = CRMBaseRequest.getBaseUrl().replace("/tygj/", "") + data.getMsg();
                // Clearing first stops a recycled row from showing the previous message's picture
                // while the posted load waits its turn on the handler.
                Glide.with(getContext()).clear(ivImage);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getContext()).load(url).into(ivImage);
                    }
                });
            } else if (msgType == 3) {
                // The icon is set again on every bind, so a recycled row never keeps a drawable
                // set on it for another message.
                ivVoice.setImageResource(voiceIcon);
            } else {
                tvText.setText(data.getMsg());
            }
        }
    }
}
