// Stand-in for the WeChat SDK's WXMediaMessage: a shared item.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What is shared: here only a web page. */
    public interface IMediaObject {
    }
}
