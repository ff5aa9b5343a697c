// Stand-in for the WeChat SDK's WXMediaMessage: a shared item.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;

    /** The stand-in sends nothing, so the object is not kept. */
    public WXMediaMessage(IMediaObject mediaObject) {
    }

    /** What is shared: here only a web page. */
    public interface IMediaObject {
    }
}
