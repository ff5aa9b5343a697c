package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.ProductMall;
import com.pellator.tygj.db.entity.ProductProperty;
import com.pellator.tygj.request.IResponse;
import java.util.List;

/**
 * 药品属性和商城商品同步(GetProductPro.do)的回复。
 */
public class GetProductProDataResponse implements IResponse {
    private int code;
    private String msg;
    private List<ProductProperty> productPro;
    private List<ProductMall> productMall;

    public List<ProductProperty> getProductPro() {
        return productPro;
    }

    public List<ProductMall> getProductMall() {
        return productMall;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
