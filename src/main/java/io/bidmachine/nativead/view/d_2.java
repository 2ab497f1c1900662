package io.bidmachine.nativead.view;

import java.util.TimerTask;

import analytics2.AnalyticsUploader;

/**
 * Merged timer task of own code; b is the case code, a its target. 1: the periodic V5 send of an
 * AnalyticsUploader (a), reason 1 (time gap). 3: the purchase sync tick of a PurchaseSyncService (a).
 */
public final class d_2 extends TimerTask {
    public final Object a;
    public final int b;

    public d_2(Object target, int code) {
        this.a = target;
        this.b = code;
    }

    @Override
    public void run() {
        switch (this.b) {
            case 1:
                try {
                    ((AnalyticsUploader) this.a).sendData(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                ((purchase.sync.PurchaseSyncService) this.a).syncNext();
                return;
            default:
                return;
        }
    }
}
