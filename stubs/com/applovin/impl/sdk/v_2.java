// Stand-in for an AppLovin SDK internal class (not the real SDK): only the members this app calls.
package com.applovin.impl.sdk;

import com.google.firebase.crashlytics.internal.common.u;

import metadata.EventContext;
import report.ReportEvent;
import reportstore.ReportStore;

/** Built with 7: stores a crash event on a Crashlytics worker. */
public class v_2 implements Runnable {
    private final u owner;
    private final ReportEvent event;
    private final EventContext sessionData;
    private final boolean fatal;

    public v_2(u owner, ReportEvent event, EventContext sessionData, boolean fatal, int kind) {
        this.owner = owner;
        this.event = event;
        this.sessionData = sessionData;
        this.fatal = fatal;
    }

    @Override
    public void run() {
        ((ReportStore) owner.c).persistEvent(event, sessionData.sessionId, fatal);
    }
}
