/*
 * Holds the same productMall entry as GetProductMallDataRequest plus a second entry, productPro.
 * Each is a ModiDateRequest left null until set, so both dates can travel in one request.
 */
package com.pellator.tygj.bean;

public class GetProductProDataRequest {

    private GetComplicationBaseDataRequest.ModiDateRequest productMall;
    private GetComplicationBaseDataRequest.ModiDateRequest productPro;

    public GetComplicationBaseDataRequest.ModiDateRequest getProductMall() {
        return productMall;
    }

    public void setProductMall(GetComplicationBaseDataRequest.ModiDateRequest productMall) {
        this.productMall = productMall;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getProductPro() {
        return productPro;
    }

    public void setProductPro(GetComplicationBaseDataRequest.ModiDateRequest productPro) {
        this.productPro = productPro;
    }
}
