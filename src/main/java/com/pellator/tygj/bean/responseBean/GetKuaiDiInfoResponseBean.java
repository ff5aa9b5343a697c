/*
 * Reply for a parcel tracking query: company name and image, the tracking number, a state code and
 * a list of timed records, all exposed through getters only.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 物流查询的回复。
 */
public class GetKuaiDiInfoResponseBean extends BaseResponse {
    private String img;
    private String fastMailNameCH;
    private String nu;
    /**
     * Boxed Integer rather than int, so a missing state stays null instead of becoming 0; unboxing
     * it without a null check would throw.
     */
    private Integer state;
    private List<Data> data;

    public String getImg() {
        return img;
    }

    public String getFastMailNameCH() {
        return fastMailNameCH;
    }

    public String getNu() {
        return nu;
    }

    public Integer getState() {
        return state;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * 一条物流记录。
     */
    public static class Data {
        private String context;
        /**
         * Time of the record as text, in whatever format the server sends.
         */
        private String ftime;
        private String location;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }

        public String getLocation() {
            return location;
        }
    }
}
