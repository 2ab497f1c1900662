/*
 * A task that keeps a call context, a name and an argument list, and when run passes the context's
 * target, the formatted name and the arguments to Invocation.call with both boolean flags false.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import java.util.List;

import versioning.VersioningKt;

public final class DeferredCall extends BaseTask {
    public final CallContext context;
    public final String name;
    public final List args;

    public DeferredCall(CallContext callContext, String str, List list) {
        this.context = callContext;
        this.name = str;
        this.args = list;
    }

    @Override
    public final void run() {
        CallContext callContext = this.context;
        Invocation.call(callContext.target, VersioningKt.format("", "", this.name), false, false, this.args);
    }
}
