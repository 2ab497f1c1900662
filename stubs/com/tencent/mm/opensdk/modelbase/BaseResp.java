// Stand-in for the WeChat SDK class (not the real SDK): a response handed to IWXAPIEventHandler.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
}
