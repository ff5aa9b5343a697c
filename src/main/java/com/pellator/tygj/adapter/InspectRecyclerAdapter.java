/*
 * Draws a horizontal strip of tab names and highlights the tab at myPosition. setMyPosition moves
 * the highlight and redraws every item. A click on any item is passed with its bound position to
 * the listener set through setOnItemClickListener.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;

import java.util.List;

public class InspectRecyclerAdapter extends RecyclerView.Adapter<InspectRecyclerAdapter.ViewHolder> {


    /**
     * Starts at 0, so the first tab is highlighted until setMyPosition is called.
     */
    private int myPosition;
    private List<String> nameList;
    private Context context;

    public InspectRecyclerAdapter(Context context, List<String> nameList) {
        this.nameList = nameList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMyPosition(int myPosition) {
        this.myPosition = myPosition;
        // A full refresh recolours both the old and the new selected item.
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery_inspect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String name = nameList.get(position);
        holder.tv_item_name.setText(name);
        // The selected item turns blue and shows its underline.
        if(myPosition == position){
            holder.tv_item_name.setTextColor(context.getResources().getColor(R.color.textColor_blue3));
            holder.view_item_line.setVisibility(View.VISIBLE);
        }else {
            holder.tv_item_name.setTextColor(context.getResources().getColor(R.color.textColor_gray1));
            // INVISIBLE rather than GONE keeps the underline's space, so items keep the same
            // height whether selected or not.
            holder.view_item_line.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound to. Clicks do nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClicked(v,position);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClicked(View v, int position);
    }
    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return nameList != null ? nameList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_item_name;
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.tv_item_name = (TextView) itemView.findViewById(R.id.tv_item_Name);
            this.view_item_line = itemView.findViewById(R.id.view_item_line);
        }
        public View view_item_line;
    }
}
