/*
 * Runs one of four jobs chosen by taskId and is posted on GdprManager.mainHandler. Id 0 opens the
 * consent dialog, 1 reports the stored consent, 2 calls zzki.zzc(), and any other id deletes
 * analytics events older than the retention window.
 */
package gdpr;

import app.core.TimeManager;
import analytics2.AnalyticsUploader;

import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.internal.measurement.zzki;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GdprTask implements Runnable {

    public final int taskId;

    public GdprTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: // GDPR_DIALOG
                new GdprDialog(GdprManager.activity).show();
                break;
            case 1: // NOTIFY_GDPR
                // Does nothing while a dialog is showing, since setConsent reports the answer
                // itself. An unconfirmed user is reported as declined, and a confirmed one by
                // userAgreed.
                if (!GdprManager.dialogShowing) {
                    if (GdprConfig.gdprConfirmed) {
                        if (GdprConfig.userAgreed) {
                            GdprManager.notifyAgreed();
                        } else {
                            GdprManager.notifyDeclined();
                        }
                    } else {
                        GdprManager.notifyDeclined();
                    }
                }
                break;
            case 2:
                zzki.zzc();
                break;
            default: // RETENTION CLEANUP
                try {
                    long mReteintionTime;
                    // A nonzero mRetentionDaysTest replaces mRetentionDays. The value is
                    // subtracted as-is from a millisecond clock, so at 10000000 with 3000000 the
                    // cutoff is 7000000.
                    if (SystemProps.mRetentionDaysTest == 0) {
                        mReteintionTime = TimeManager.getInstance().currentTimeMillis() - SystemProps.mRetentionDays;
                    } else {
                        mReteintionTime = TimeManager.getInstance().currentTimeMillis() - SystemProps.mRetentionDaysTest;
                    }
                    Date date = new Date(mReteintionTime);
                    // The formatted time is used only for the log line.
                    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss.SSS");
                    String timeString = dateformat.format(date);
                    LogUtils.d("clean data befor time:" + timeString);
                    AnalyticsUploader.eventStore.deleteEventsBefore(mReteintionTime);
                } catch (Exception e) {
                    LogUtils.e("cleanupEvents Exception");
                }
                break;
        }
    }
}
