/*
 * Base of every reply type: setters fill code and msg, the overridden IResponse getters expose
 * them, and subclasses add only their own payload fields and nested entry types.
 */
package com.pellator.tygj.bean.responseBean;

import com.pellator.tygj.request.IResponse;

import java.io.Serializable;

/**
 * 只有 code 和 msg 的回复，其它回复类在它上面加各自的字段。
 */
public class BaseResponse implements IResponse, Serializable {
    private int code;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
