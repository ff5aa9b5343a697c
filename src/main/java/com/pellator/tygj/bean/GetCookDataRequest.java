/*
 * Groups five ModiDateRequest entries, one per cook-related data set, and leaves each null until
 * its setter runs. The field names match the five list names of GetCookDataResponse, so the two
 * types line up entry by entry by name. Each entry carries only a Date, and this class neither
 * builds nor checks the entries.
 */
package com.pellator.tygj.bean;

public class GetCookDataRequest {
    /**
     * Holds a reference to the caller's ModiDateRequest, so changing its date after setCookbook
     * also changes this request.
     */
    private GetComplicationBaseDataRequest.ModiDateRequest cookbook;

    private GetComplicationBaseDataRequest.ModiDateRequest cookbookClassone;

    private GetComplicationBaseDataRequest.ModiDateRequest cookbookClasstwo;

    /**
     * Spelled cookfood in lower case, while cookbookCookFood uses CookFood. The accessors keep
     * each spelling as written.
     */
    private GetComplicationBaseDataRequest.ModiDateRequest cookfood;

    private GetComplicationBaseDataRequest.ModiDateRequest cookbookCookFood;

    public GetComplicationBaseDataRequest.ModiDateRequest getCookbook() {
        return cookbook;
    }

    public void setCookbook(GetComplicationBaseDataRequest.ModiDateRequest cookbook) {
        this.cookbook = cookbook;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getCookbookClassone() {
        return cookbookClassone;
    }

    public void setCookbookClassone(GetComplicationBaseDataRequest.ModiDateRequest cookbookClassone) {
        this.cookbookClassone = cookbookClassone;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getCookbookClasstwo() {
        return cookbookClasstwo;
    }

    public void setCookbookClasstwo(GetComplicationBaseDataRequest.ModiDateRequest cookbookClasstwo) {
        this.cookbookClasstwo = cookbookClasstwo;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getCookfood() {
        return cookfood;
    }

    public void setCookfood(GetComplicationBaseDataRequest.ModiDateRequest cookfood) {
        this.cookfood = cookfood;
    }

    public GetComplicationBaseDataRequest.ModiDateRequest getCookbookCookFood() {
        return cookbookCookFood;
    }

    public void setCookbookCookFood(GetComplicationBaseDataRequest.ModiDateRequest cookbookCookFood) {
        this.cookbookCookFood = cookbookCookFood;
    }
}
