/*
 * Wraps a single ModiDateRequest entry named productMall, which is null until setProductMall is
 * called. The same field appears in GetProductProDataRequest.
 */
package com.pellator.tygj.bean;

public class GetProductMallDataRequest {

    private GetComplicationBaseDataRequest.ModiDateRequest productMall;

    public GetComplicationBaseDataRequest.ModiDateRequest getProductMall() {
        return productMall;
    }

    public void setProductMall(GetComplicationBaseDataRequest.ModiDateRequest productMall) {
        this.productMall = productMall;
    }
}
