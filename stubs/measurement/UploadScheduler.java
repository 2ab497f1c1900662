// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.app.job.JobScheduler;

import com.google.android.gms.internal.measurement.zzih;

/** Schedules uploads through the JobScheduler. */
public class UploadScheduler {
    public final Object b;
    public boolean initialized;
    public JobScheduler jobScheduler;

    public UploadScheduler(AppServices services) {
        this.b = services;
    }

    public void initialize() {
    }

    /** No eligibility is known in this stand-in. */
    public zzih getUploadEligibility() {
        return null;
    }

    public void scheduleUpload(long delay) {
    }
}
