/*
 * Carries the product property and mall product lists from one sync reply; both are null unless
 * filled.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.bean.responseBean.BaseResponse;
import com.pellator.tygj.db.entity.ProductMall;
import com.pellator.tygj.db.entity.ProductProperty;
import java.util.List;

/**
 * 药品属性和商城商品同步(GetProductPro.do)的回复。
 */
public class GetProductProDataResponse extends BaseResponse {
    private List<ProductProperty> productPro;
    private List<ProductMall> productMall;

    public List<ProductProperty> getProductPro() {
        return productPro;
    }

    public List<ProductMall> getProductMall() {
        return productMall;
    }
}
