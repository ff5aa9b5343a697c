/*
 * Declares a two-way contract. parse reads an input stream into a list of DinnerPlateTips, and
 * serialize turns such a list back into an XML string.
 */
package com.pellator.tygj.bean.dinnerPlateXMLParse;

import java.io.InputStream;
import java.util.List;

public interface ITipsParser {
    /**
     * 解析输入流 得到List对象
     */
    public List<DinnerPlateTips> parse(InputStream is) throws Exception;

    /**
     * 序列化List对象 得到XML形式的字符串
     */
    public String serialize(List<DinnerPlateTips> data) throws Exception;
}
