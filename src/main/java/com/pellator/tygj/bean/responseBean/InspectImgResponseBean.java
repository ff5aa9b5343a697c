/*
 * Reply listing inspection images; the date stays a string, and in that fixed-width pattern text
 * order matches time order, so entries can be sorted without parsing.
 */
package com.pellator.tygj.bean.responseBean;

import java.util.List;

/**
 * 检查图片历史(GetImageHistory.do)的回复。
 */
public class InspectImgResponseBean extends BaseResponse {
    private List<ImginfosBean> imginfos;

    public List<ImginfosBean> getImginfos() {
        return imginfos;
    }

    /**
     * 一张图片: 服务器上的路径和检查日期("yyyy-MM-dd HH:mm:ss")。
     */
    public static class ImginfosBean {
        private String imgAddress;
        private String measureDate;

        public String getImgAddress() {
            return imgAddress;
        }

        public String getMeasureDate() {
            return measureDate;
        }
    }
}
