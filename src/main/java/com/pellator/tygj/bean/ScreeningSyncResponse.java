/*
 * Holds a screening sync reply: the status code and message required by IResponse, plus the
 * customer archive, value and old-value lists returned. Setters store the given references as-is,
 * so a list is null when absent.
 */
package com.pellator.tygj.bean;

import com.pellator.tygj.db.entity.CustArchive;
import com.pellator.tygj.db.entity.CustArchiveValue;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.request.IResponse;

import java.util.List;

/**
 * 筛查数据同步返回信息
 */
public class ScreeningSyncResponse implements IResponse {

    /**
     * Defaults to 0 until set.
     */
    private int code;

    private String msg;

    /**
     * Null when the reply carried no archives.
     */
    private List<CustArchive> custArchives;

    private List<CustArchiveValue> custArchiveValues;

    private List<CustArchiveValueOld> custArchiveValueOlds;


    /**
     * Implements IResponse, so generic response handling can read the status without knowing this
     * type.
     */
    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Also required by IResponse; null until set.
     */
    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CustArchive> getCustArchives() {
        return custArchives;
    }

    public void setCustArchives(List<CustArchive> custArchives) {
        this.custArchives = custArchives;
    }

    public List<CustArchiveValue> getCustArchiveValues() {
        return custArchiveValues;
    }

    public void setCustArchiveValues(List<CustArchiveValue> custArchiveValues) {
        this.custArchiveValues = custArchiveValues;
    }

    public List<CustArchiveValueOld> getCustArchiveValueOlds() {
        return custArchiveValueOlds;
    }

    public void setCustArchiveValueOlds(List<CustArchiveValueOld> custArchiveValueOlds) {
        this.custArchiveValueOlds = custArchiveValueOlds;
    }
}
