// Stand-in for the WeChat SDK class (not the real SDK): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPIEventHandler {
}
