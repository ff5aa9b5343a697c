/*
 * Shows a parcel's tracking history as a RecyclerView list, one row per
 * GetKuaiDiInfoResponseBean.Data entry. onCreateViewHolder inflates item_logistic_content into a
 * MyViewHolder, and onBindViewHolder fills that holder from the entry at the same index, styling
 * the first row apart from the rest. The list is held by reference: setList or the constructor
 * replaces it, and removeData edits it in place and notifies the view.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.responseBean.GetKuaiDiInfoResponseBean;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.Date;
import java.util.List;

public class MyLogisticsAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<GetKuaiDiInfoResponseBean.Data> data;
    private View headerView;
    private MyItemClickListener myItemClickListener;

    /**
     * Swaps the backing list without notifying the RecyclerView, so callers must trigger a refresh
     * themselves after calling it.
     */
    public void setList(List<GetKuaiDiInfoResponseBean.Data> data) {

        this.data = data;
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.myItemClickListener = listener;
    }
    public MyLogisticsAdapter(List<GetKuaiDiInfoResponseBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row uses the same layout, so viewType is ignored and one holder type serves
            // all positions.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistic_content, parent, false);
            return new MyViewHolder(view);

    }
    public View getHeaderView() {
        return headerView;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            GetKuaiDiInfoResponseBean.Data getData = data.get(position);
            String content = getData.getContext();//内容
            String  orderdate= getData.getFtime();//时间
            // The entry's time string is parsed once and then rendered twice: format4 fills
            // tv_ltime and format fills tv_ldate.
            Date date = DateUtil.parse7(orderdate);
            String formattedTime = DateUtil.format4(date);
            String  formattedDate= DateUtil.format(date);
            ((MyLogisticsAdapter.MyViewHolder) holder).tv_show_content.setText(content);
            ((MyLogisticsAdapter.MyViewHolder) holder).tv_ltime.setText(formattedTime);
            ((MyLogisticsAdapter.MyViewHolder) holder).tv_ldate.setText(formattedDate);
            int color = context.getResources().getColor(R.color.textColor_gray3);
            int color1 = context.getResources().getColor(R.color.textColor_gray1);
            // Both branches set the line visibility and all three text colours, because holders
            // are recycled and would otherwise keep the styling of the row they last showed. Row 0
            // hides tv_line and uses textColor_gray1, and every later row shows the line and uses
            // textColor_gray3.
            if(position==0){
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_line.setVisibility(View.INVISIBLE);
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_show_content.setTextColor(color1);
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_ltime.setTextColor(color1);
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_ldate.setTextColor(color1);
            }else{
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_line.setVisibility(View.VISIBLE);
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_show_content.setTextColor(color);
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_ltime.setTextColor(color);
                ((MyLogisticsAdapter.MyViewHolder) holder).tv_ldate.setTextColor(color);
            }
    }

    /**
     * 获取item总个数
     */
    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }


    /**
     * 删除item
     */
    public void removeData(int position) {
        // The list is changed before notifyItemRemoved so that the count and the removal animation
        // stay in step. position must lie within 0..size-1.
        data.remove(position);
        notifyItemRemoved(position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_show_content;
        private TextView tv_ldate;
        private TextView tv_ltime;
        private TextView tv_line;

        public MyViewHolder(View view) {
            super(view);
            // Scales the inflated row with AutoUtils before its child views are looked up.
            AutoUtils.autoSize(itemView);
            tv_show_content = (TextView) view.findViewById(R.id.tv_show_content);
            tv_ldate = (TextView) view.findViewById(R.id.tv_ldate);
            tv_ltime = (TextView) view.findViewById(R.id.tv_ltime);
            tv_line = (TextView) view.findViewById(R.id.tv_line);
        }
    }
}
