// Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request (never delivered here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
}
