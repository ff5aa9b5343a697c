/*
 * Shows a RecyclerView grid of picked LocalMedia pictures, followed by one add cell at index
 * list.size() while fewer than selectMax are picked. Both kinds of cell use item_grid_image, and
 * binding picks the kind by position. The add cell hands the disease string back to
 * onAddPicClickListener, and a picture tap goes to OnItemClickListener. Deleting removes straight
 * from the shared list. setList and setSelectMax do not refresh the grid themselves, so callers
 * must notify after calling them.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.pellator.tygj.R;
import com.pellator.tygj.request.CRMBaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑照片的网格：已选的照片（可删除）加一个添加按钮，选满 selectMax 张后不再显示添加按钮
 * In history mode (isHistroy) the add button shows the picture already uploaded for the date,
 * loaded from histroyImageAddress; tapping it still opens the picker.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * TYPE_ADD is the trailing add cell and TYPE_PICTURE any picked picture; both inflate the same
     * layout.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private onAddPicClickListener mOnAddPicClickListener;
    /** 传回添加按钮回调的名称，如疾病名 */
    private String disease;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    /** 是否显示已上传的历史照片 */
    public boolean isHistroy = false;
    /** 已上传照片的地址（服务器上的路径） */
    public String histroyImageAddress;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, String disease) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.disease = disease;
    }

    /**
     * 点击添加按钮的回调
     */
    public interface onAddPicClickListener {
        void onAddPicClick(String disease);
    }

    /**
     * 点击已选照片的回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The list is kept by reference, so a deleted picture also leaves the caller's list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button while there is room. With selectMax 9 and 3 pictures
        // the count is 4 and position 3 is the add cell; with 9 pictures the count is 9 and no add
        // cell exists.
        if (list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last picture is the add cell, which matches getItemCount:
        // that cell exists exactly when list.size() is below selectMax.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The delete label must be hidden here because a recycled holder may come from a
            // picture cell.
            holder.tv_grid_del.setVisibility(View.GONE);
            if (isHistroy && !TextUtils.isEmpty(histroyImageAddress)) {
                // Glide shows the add drawable while loading and on failure, so a missing history
                // picture still looks like an add button.
                String imgAddress = CRMBaseRequest.getBaseUrl().replace("/tygj/", "") + histroyImageAddress;
                RequestOptions options = new RequestOptions().placeholder(R.drawable.img_add_picture)
                        .error(R.drawable.img_add_picture).centerCrop();
                Glide.with(context).load(imgAddress).apply(options).into(holder.iv_grid_image);
            } else {
                holder.iv_grid_image.setImageResource(R.drawable.img_add_picture);
            }
            holder.iv_grid_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick(disease);
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // Uses the compressed file when the picker produced one, and the original path
            // otherwise.
            String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
            holder.tv_grid_del.setVisibility(View.VISIBLE);
            Glide.with(context).load(path).apply(new RequestOptions().centerCrop()).into(holder.iv_grid_image);
            holder.tv_grid_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, because
                    // earlier deletions shift indexes. NO_POSITION means the holder has left the
                    // adapter, so nothing is removed.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        list.remove(index);
                        // A full refresh is used because dropping below selectMax also brings back
                        // the add cell after the remaining pictures.
                        notifyDataSetChanged();
                    }
                }
            });
            holder.iv_grid_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The listener gets the current adapter position, which can be NO_POSITION
                        // if the holder was just removed.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_grid_image;
        TextView tv_grid_del;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_grid_image = (ImageView) itemView.findViewById(R.id.iv_grid_image);
            tv_grid_del = (TextView) itemView.findViewById(R.id.tv_grid_del);
        }
    }
}
