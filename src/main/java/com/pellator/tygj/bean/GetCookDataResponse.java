/*
 * Carries a status code and message, exposed through IResponse, together with five cook-related
 * entity lists whose names match the entries of GetCookDataRequest. The code starts at 0, and the
 * message and lists start at null until their setters run. Setters keep the caller's list
 * references, so the response shares those lists rather than owning copies.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.CookBookClassOne;
import com.pellator.tygj.db.entity.CookBookClassTwo;
import com.pellator.tygj.db.entity.CookFood;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.db.entity.CookbookCookFood;
import com.pellator.tygj.request.IResponse;

import java.util.List;

public class GetCookDataResponse implements IResponse{

    private int code;
    private String msg;
    /**
     * The list types differ in case from the field names, for example CookBookClassOne behind
     * cookbookClassone. Callers must follow the accessor names, not the entity class names.
     */
    private List<Cookbook> cookbook;
    private List<CookBookClassOne> cookbookClassone;
    private List<CookBookClassTwo> cookbookClasstwo;
    private List<CookFood> cookfood;
    private List<CookbookCookFood> cookbookCookFood;

    public List<Cookbook> getCookbook() {
        return cookbook;
    }

    public void setCookbook(List<Cookbook> cookbook) {
        this.cookbook = cookbook;
    }

    public List<CookBookClassOne> getCookbookClassone() {
        return cookbookClassone;
    }

    public void setCookbookClassone(List<CookBookClassOne> cookbookClassone) {
        this.cookbookClassone = cookbookClassone;
    }

    public List<CookBookClassTwo> getCookbookClasstwo() {
        return cookbookClasstwo;
    }

    public void setCookbookClasstwo(List<CookBookClassTwo> cookbookClasstwo) {
        this.cookbookClasstwo = cookbookClasstwo;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The cookfood and cookbookCookFood accessors come after the IResponse methods but behave the
     * same as the other list accessors.
     */
    public List<CookFood> getCookfood() {
        return cookfood;
    }

    public void setCookfood(List<CookFood> cookfood) {
        this.cookfood = cookfood;
    }


    public List<CookbookCookFood> getCookbookCookFood() {
        return cookbookCookFood;
    }

    public void setCookbookCookFood(List<CookbookCookFood> cookbookCookFood) {
        this.cookbookCookFood = cookbookCookFood;
    }
}
