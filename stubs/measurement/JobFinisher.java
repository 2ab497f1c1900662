// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

import android.app.job.JobParameters;

/** A job service told that a job is done. */
public interface JobFinisher {
    void onJobFinished(JobParameters params);
}
