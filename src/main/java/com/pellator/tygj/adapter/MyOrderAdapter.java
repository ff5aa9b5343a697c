/*
 * Lists all of the user's orders in one RecyclerView, built from a flat List<Object>. In that list
 * each order appears as a GoodsOrderInfo header, then its OrderGoodsItem lines, then an
 * OrderPayInfo footer. getItemViewType picks the row kind from the element's class,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * element back to that class to fill the row. Footers of orders awaiting receipt get a button that
 * opens LogisticsActivity with the courier number and company. doubleTrans1 drops a trailing ".0"
 * from prices and points.
 */
package com.pellator.tygj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.LogisticsActivity;
import com.pellator.tygj.autolayoutfunction.AutoRelativeLayout;
import com.pellator.tygj.autolayoutfunction.utils.AutoUtils;
import com.pellator.tygj.bean.MyOrderBean;
import com.pellator.tygj.model.GoodsOrderInfo;
import com.pellator.tygj.model.OrderGoodsItem;
import com.pellator.tygj.model.OrderPayInfo;
import com.pellator.tygj.request.CRMBaseRequest;
import com.pellator.tygj.util.GlideUtils;
import com.pellator.tygj.utilLogic.DateUtil;

import java.util.List;

/**
 * 描述: 我的 全部订单
 */

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<Object> data;
    private View headerView;
    /**
     * These view type codes only need to be distinct, and getItemViewType and onCreateViewHolder
     * must agree on them.
     */
    private  int ITEM_HEADER = 1;// 订单表头
    private  int ITEM_CONTENT = 2;// 订单内容
    private  int ITEM_FOOTER = 3;// 订单表尾
    private MyItemClickListener myItemClickListener;

    /**
     * Replaces the list without notifying, so callers refresh the RecyclerView themselves.
     */
    public void setList(List<Object> data) {

        this.data = data;
    }

    public MyOrderAdapter(List<Object> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnItemClickListener(MyItemClickListener listener){
        this.myItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, which returns only the three codes, so one
        // of the branches below is taken.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_HEADER) {
            View view = mInflater.inflate(R.layout.item_allorder_header, parent, false);
            holder = new MyViewHolderHeader(view);
        } else if (viewType == ITEM_CONTENT) {
            View view = mInflater.inflate(R.layout.item_allorder_content, parent, false);
            holder = new MyViewHolderContent(view);
        } else if (viewType == ITEM_FOOTER) {
            View view = mInflater.inflate(R.layout.item_allorder_footer, parent, false);
            holder = new MyViewHolderFooter(view);
        }
        return holder;
    }
    public View getHeaderView() {
        return headerView;
    }
    @Override
    public int getItemViewType(int position) {

        // Rows are classified by runtime type. Any other element falls back to ITEM_CONTENT, and
        // onBindViewHolder then casts it to OrderGoodsItem, so the list must hold only these three
        // classes.
        if (data.get(position) instanceof GoodsOrderInfo) {
            return ITEM_HEADER;
        } else if (data.get(position) instanceof OrderGoodsItem) {
            return ITEM_CONTENT;
        }else if (data.get(position) instanceof OrderPayInfo) {
            return ITEM_FOOTER;
        }
        return ITEM_CONTENT;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class. That class matches the element class that
        // getItemViewType found at the same position, so each cast below succeeds.
        if (holder instanceof MyViewHolderHeader ){
            GoodsOrderInfo datas = (GoodsOrderInfo) data.get(position);
            String orderdate = datas.getOrderdate();
            // The order date string is parsed with parse14 and re-rendered with format7 for the
            // header.
            String format = DateUtil.format7(DateUtil.parse14(orderdate));
            ((MyOrderAdapter.MyViewHolderHeader) holder).tv_order_date.setText(format);
            ((MyOrderAdapter.MyViewHolderHeader) holder).tv_order_state.setText(datas.getStatus());
        }else if (holder instanceof MyViewHolderContent ){
            OrderGoodsItem datas = (OrderGoodsItem) data.get(position);
            String image = datas.getImage();
            // With no image path the whole image container is hidden. Otherwise it is made visible
            // again, because a recycled row may have hidden it, and Glide loads the path appended
            // to CRMBaseRequest.BASE_URL_IMG.
            if(TextUtils.isEmpty(image)){
                ((MyOrderAdapter.MyViewHolderContent) holder).arl_image_content.setVisibility(View.GONE);
            }else{
                ((MyOrderAdapter.MyViewHolderContent) holder).arl_image_content.setVisibility(View.VISIBLE);
                GlideUtils.loadLogisticsImage(context, CRMBaseRequest.BASE_URL_IMG + image, ((MyViewHolderContent) holder).iv_product_img);
            }
            ((MyOrderAdapter.MyViewHolderContent) holder).tv_item_name.setText(datas.getName());
            ((MyOrderAdapter.MyViewHolderContent) holder).tv_number.setText("×" + datas.getNum());
            // Points and price both pass through doubleTrans1, so 30.0 points reads "+30积分" and a
            // price of 19.9 reads "¥19.9".
            double integral = datas.getIntegral();
            double price = datas.getPrice();
            ((MyOrderAdapter.MyViewHolderContent) holder).tv_integral.setText("+" + doubleTrans1(integral)+"积分");
            ((MyOrderAdapter.MyViewHolderContent) holder).tv_price.setText("¥" + doubleTrans1(price));
            datas.getOrderid();
        }
        else if (holder instanceof MyViewHolderFooter ){
            OrderPayInfo datas = (OrderPayInfo) data.get(position);
            ((MyOrderAdapter.MyViewHolderFooter) holder).tv_total_price.setText(datas.getTotalAmount() +"");
            datas.getId();
            // These are declared final so that the click listener below can capture them.
            final String fastMailNo = datas.getFastMailNo();//快递单号
            final String fastMailName = datas.getFastMailName();//快递公司名字
            // The status decides the logistics button. "待发货" hides it, and "待收货" shows it labelled
            // "查看物流" with a click handler. For any other status the button is not touched here.
            if("待发货".equals(datas.getStatus())){
                ((MyOrderAdapter.MyViewHolderFooter) holder).tv_show_wuliu.setVisibility(View.GONE);
            }else if("待收货".equals(datas.getStatus())){ //待收货

                ((MyOrderAdapter.MyViewHolderFooter) holder).tv_show_wuliu.setVisibility(View.VISIBLE);
                ((MyOrderAdapter.MyViewHolderFooter) holder).tv_show_wuliu.setText("查看物流");
                ((MyViewHolderFooter) holder).tv_show_wuliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracking screen receives the courier number under "OrderNumber" and
                        // the company name under "OrderName".
                        Intent intent = new Intent(context, LogisticsActivity.class);
                        intent.putExtra("OrderNumber", fastMailNo);
                        intent.putExtra("OrderName", fastMailName);
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * 获取item总个数
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    class MyViewHolderHeader extends RecyclerView.ViewHolder{
        private TextView tv_order_date;
        private TextView tv_order_state;

        public MyViewHolderHeader(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            tv_order_date = (TextView) view.findViewById(R.id.tv_order_date);
            tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        }
    }

    class MyViewHolderContent extends RecyclerView.ViewHolder{

        private ImageView iv_product_img;
        private TextView tv_item_name;
        private TextView tv_price;
        private TextView tv_number;
        private TextView tv_integral;
        private AutoRelativeLayout arl_image_content;

        public MyViewHolderContent(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_integral = (TextView) view.findViewById(R.id.tv_integral);
            iv_product_img = (ImageView) view.findViewById(R.id.iv_product_img);
            arl_image_content = (AutoRelativeLayout) view.findViewById(R.id.arl_image_content);
        }
    }

    class MyViewHolderFooter extends RecyclerView.ViewHolder{
        private TextView tv_total_price;
        private TextView tv_show_wuliu;
        public MyViewHolderFooter(View view) {
            super(view);
            AutoUtils.autoSize(itemView);
            tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            tv_show_wuliu = (TextView) view.findViewById(R.id.tv_show_wuliu);
        }
    }

    /**
     * 删除item
     */
    public void removeData(int position) {
        // position must lie within the list. Only that one element is removed, so removing a
        // header or footer on its own leaves the other rows of its order in place.
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 添加item
     * @param positionToAdd 位置
     * @param itemUnBind item数据
     */
    public void addItem(int positionToAdd, MyOrderBean itemUnBind) {
        // Inserts at positionToAdd, which may equal the current size to append, then notifies the
        // RecyclerView of the single insert.
        data.add(positionToAdd, itemUnBind);
        notifyItemInserted(positionToAdd);
    }

    /**
     * Whole numbers lose their decimal part by going through long, so 12.0 gives "12". 12.5 fails
     * the remainder test and prints as "12.5".
     */
    public static String doubleTrans1(double num) {

        if (num % 1.0 == 0) {
            return String.valueOf((long) num);
        }

        return String.valueOf(num);
    }
}
