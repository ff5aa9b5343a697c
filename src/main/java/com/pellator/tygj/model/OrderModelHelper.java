/*
 * Turns server order data into one flat display list. Each order becomes a GoodsOrderInfo header,
 * then its OrderGoodsItem rows, then an OrderPayInfo footer. The order's position in the input
 * serves as the id of all three kinds, which links the rows to their header. A shipping status is
 * derived from whether the order already carries courier details.
 */
package com.pellator.tygj.model;

import android.text.TextUtils;

import com.pellator.tygj.bean.responseBean.GetOrderDetailsInfoResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Desc描述: Order帮助类
 */

public class OrderModelHelper {

    /**
     * Example: order A with two products and order B with none give [headerA, itemA1, itemA2,
     * payA, headerB, payB]. resultList and each order's product list must be non-null, or the
     * loops throw.
     */
    public static List<Object> getDataAfterHandle(List<GetOrderDetailsInfoResponseBean.Data> resultList){
        //存放处理后的数据
        List<Object> dataList = new ArrayList<>();

        for (int i = 0; i < resultList.size(); i++) {
            GetOrderDetailsInfoResponseBean.Data data = resultList.get(i);
            String orderTime = data.getOrderTime();
            OrderPayInfo orderPayInfo = new OrderPayInfo();
            orderPayInfo.setTotalAmount(data.getTotalPrice());

            String fastMailNo = data.getFastMailNo();
            String fastMailName = data.getFastMailName();
            // The awaiting-receipt status needs both the courier number and the courier name to be
            // non-empty. If either is missing, the order is treated as awaiting shipment.
            if (!TextUtils.isEmpty(fastMailNo) && !TextUtils.isEmpty(fastMailName)) {//如果订单自带快递信息
                orderPayInfo.setStatus("待收货");
            } else {
                orderPayInfo.setStatus("待发货");
            }

            orderPayInfo.setStatus(orderPayInfo.getStatus());
            // The loop index doubles as the id on the footer and the header. Ids therefore restart
            // from 0 on each call and are unique only within one returned list.
            orderPayInfo.setId(i);
            orderPayInfo.setFastMailNo(fastMailNo);
            orderPayInfo.setFastMailName(fastMailName);


            GoodsOrderInfo orderInfo = new GoodsOrderInfo();
            orderInfo.setOrderdate(orderTime);
            orderInfo.setId(i);
            orderInfo.setStatus(orderPayInfo.getStatus());

            //订单下的商品
            List<GetOrderDetailsInfoResponseBean.ProductVO> productVOList = data.getProduceDetails();
            List<OrderGoodsItem> orderDetailList = new ArrayList<>();
            for (GetOrderDetailsInfoResponseBean.ProductVO
                    productVO : productVOList) {
                String imag = productVO.getImage();
                double integral = productVO.getIntegral();
                String name = productVO.getName();
                int num = productVO.getNum();
                double pric = productVO.getPrice();

                OrderGoodsItem orderGoodsItem = new OrderGoodsItem();
                orderGoodsItem.setIntegral(integral);
                orderGoodsItem.setImage(imag);
                orderGoodsItem.setName(name);
                orderGoodsItem.setNum(num);
                orderGoodsItem.setPrice(pric);
                // Each item keeps a reference to its order header.
                orderGoodsItem.setOrder(orderInfo);
                orderDetailList.add(orderGoodsItem);
            }

            // The map is rebuilt for each order and every item goes under key i, so it holds at
            // most one entry. An order without products leaves it empty, which puts the footer
            // right after the header.
            Map<Integer, List<OrderGoodsItem>> orderGoodsMap = new HashMap<>();
            for (OrderGoodsItem orderGoodsItem : orderDetailList) {
                orderGoodsItem.setOrderid(i);
                List<OrderGoodsItem> goodsLists = orderGoodsMap.get(i);
                if (goodsLists == null) {
                    goodsLists = new ArrayList<>();
                    orderGoodsMap.put(i, goodsLists);
                }
                goodsLists.add(orderGoodsItem);
            }

            //取出所有的key
            Set<Integer> keySet = orderGoodsMap.keySet();

            dataList.add(orderInfo);

            for (Integer orderCode : keySet) {//添加该订单下的商品
                dataList.addAll(orderGoodsMap.get(orderCode));
            }

            dataList.add(orderPayInfo);
        }

        return dataList;
    }

    /**
     * Builds items the same way as the inner loop above, but sets neither the order header nor the
     * order id on them.
     */
    private List<OrderGoodsItem> getFrom(List<GetOrderDetailsInfoResponseBean.ProductVO> orderDetailList){
        List<OrderGoodsItem> goodsList=new ArrayList<>();
        for (GetOrderDetailsInfoResponseBean.ProductVO
                productVO : orderDetailList) {
            String imag = productVO.getImage();
            double integral = productVO.getIntegral();
            String name = productVO.getName();
            int num = productVO.getNum();
            double price = productVO.getPrice();

            OrderGoodsItem orderGoodsItem = new OrderGoodsItem();
            orderGoodsItem.setIntegral(integral);
            orderGoodsItem.setImage(imag);
            orderGoodsItem.setName(name);
            orderGoodsItem.setNum(num);
            orderGoodsItem.setPrice(price);
            goodsList.add(orderGoodsItem);
        }
        return goodsList;
    }

}
