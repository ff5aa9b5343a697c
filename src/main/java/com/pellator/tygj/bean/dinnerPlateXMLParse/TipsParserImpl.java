/*
 * Reads an XML stream with Android's pull parser into a list of DinnerPlateTips, and each of those
 * holds the TipEntity items nested under it. The loop walks parser events in document order and
 * keeps the open tips and tip objects in local variables. Start tags create those objects, and the
 * id and text tags fill the open tip. End tags then attach each finished tip to its tips object,
 * and each finished tips object to the result list.
 */
package com.pellator.tygj.bean.dinnerPlateXMLParse;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TipsParserImpl implements ITipsParser {
    @Override
    public List<DinnerPlateTips> parse(InputStream is) throws Exception {
        // Created at START_DOCUMENT, which is the first event after setInput, so the list exists
        // before any tag is handled.
        List<DinnerPlateTips> tipsList = null;
        DinnerPlateTips tips = null;

        // A fresh list is made at each tips start tag, so separate tips groups never share
        // entries.
        List<TipEntity> tipList=null;
        TipEntity tip=null;

        //得到pull解析器
        XmlPullParser xpp = Xml.newPullParser();
        //初始化  指定解析的文件和编码格式
        xpp.setInput(is,"UTF-8");
        //得到当前的事件类型
        int eventType = xpp.getEventType();
        //开始循环 如果事件类型不是xml文档的结束类型 循环继续
        while (eventType != XmlPullParser.END_DOCUMENT){
            switch (eventType){
                //如果是xml文档的开始
                case XmlPullParser.START_DOCUMENT:
                    //创建list对象
                    tipsList = new ArrayList<DinnerPlateTips>();
                    break;

                // Tags other than tips, tip, id and text are ignored, but their children are still
                // visited. For id, parseInt throws NumberFormatException out of parse when the
                // text is not an integer.
                case XmlPullParser.START_TAG:
                    //如果是开始标签 根据其名称处理
                    if(xpp.getName().equals("tips")){
                        //创建tips对象
                        tips = new DinnerPlateTips();
                        //创建tipList对象
                        tipList=new ArrayList<TipEntity>();
                    }else if(xpp.getName().equals("tip")){
                        //创建tip对象
                        tip=new TipEntity();
                    }else if(xpp.getName().equals("id")){
                        //向指定的下一个索引移动得到它的值
                        xpp.next();
                        //获取值
                        tip.setTipId(Integer.parseInt(xpp.getText()));
                    }else if(xpp.getName().equals("text")){
                        // As in the id branch, next() moves onto the text event so that getText
                        // returns the element's content. The outer loop's next() then lands on the
                        // closing text tag.
                        xpp.next();
                        tip.setTip(xpp.getText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // For <tips><tip><id>3</id><text>a</text></tip></tips>, this path yields one
                    // DinnerPlateTips whose list holds one TipEntity with id 3 and text a.
                    if(xpp.getName().equals("tip")){
                        tipList.add(tip);
                        // Cleared so that the next tip starts from a new object instead of
                        // overwriting the one just stored.
                        tip=null;
                    }else if(xpp.getName().equals("tips")){
                        tips.setTipList(tipList);
                        tipsList.add(tips);
                        tips = null;
                    }
                    break;
            }
            // Advancing here also steps past the text event that the id and text branches already
            // consumed.
            eventType = xpp.next();
        }

        // A tips element that is never closed before END_DOCUMENT is not added to this list.
        return  tipsList;
    }

    @Override
    public String serialize(List<DinnerPlateTips> tipsList) throws Exception {
       return null;
    }
}
