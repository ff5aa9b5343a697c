/*
 * Lists bound relatives from BindInfosBean, showing phone and role in each row. The unbind button
 * is shown only when App.getUserRole() returns 1. Its click forwards the holder's current adapter
 * position to the registered MyItemClickListener. removeData and addItem change the list and send
 * single-item notifications, so positions stay aligned with the rows on screen.
 */
package com.pellator.tygj.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.GetBindRelativeResponseBean;

import java.util.List;

public class UnBindAdapter extends RecyclerView.Adapter<UnBindAdapter.ViewHolder> {

    private List<GetBindRelativeResponseBean.BindInfosBean> list;

    public UnBindAdapter(List<GetBindRelativeResponseBean.BindInfosBean> list) {
        this.list =list;
    }
    private MyItemClickListener myItemClickListener;

    /**
     * Only one listener is kept; setting a new one replaces the old one, and null disables clicks.
     */
    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unbind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GetBindRelativeResponseBean.BindInfosBean itemUnBind = list.get(position);
        holder.tv_bind_phonenumber.setText(itemUnBind.getPhone());
        holder.tv_role.setText(itemUnBind.getRole());

        //只有本人才能进行取消绑定
        if(1 != App.getUserRole()){
            // Rows for any other role get no unbind button, so no click can reach the listener
            // from them.
            holder.tv_unBind.setVisibility(View.GONE);
        }else {
            holder.tv_unBind.setVisibility(View.VISIBLE);
            holder.tv_unBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because removeData shifts later rows
                    // without rebinding them. For example, after row 0 is removed, the row bound
                    // at 2 reports 1. NO_POSITION appears while a removal is pending and is
                    // skipped.
                    int currentPosition = holder.getAdapterPosition();
                    if (myItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        myItemClickListener.onItemClick(v, currentPosition);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size is called directly.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_role;
        private final TextView tv_bind_phonenumber;
        private final TextView tv_unBind;

        public ViewHolder(View itemView) {
            super(itemView);
            // Scaling runs once per holder, before the views are looked up.
            AutoUtils.autoSize(itemView);
            tv_role = (TextView) itemView.findViewById(R.id.tv_role);
            tv_bind_phonenumber = (TextView) itemView.findViewById(R.id.tv_bind_phonenumber);
            tv_unBind = (TextView) itemView.findViewById(R.id.tv_unBind);
        }
    }

    /**
     * The position must be within 0 to size-1, or List.remove throws. notifyItemRemoved animates
     * just that row.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * positionToAdd may equal size, which appends to the end.
     */
    public void addItem(int positionToAdd, GetBindRelativeResponseBean.BindInfosBean item) {
        list.add(positionToAdd, item);
        notifyItemInserted(positionToAdd);
    }


}
