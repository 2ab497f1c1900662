package okhttp3;

import android.text.TextUtils;

import app.brirezo.EasUtils;
import app.core.SdkHelper;

import analytics.DataAgent;

import java.util.ArrayList;

/**
 * Merged holder of the analytics code; a is the case code. 22: TimeManager's callback, run on the
 * sync thread once the clock is calibrated.
 */
public final class a_2 implements Runnable {
    public final int a;

    public a_2(int code) {
        this.a = code;
    }

    @Override
    public void run() {
        switch (this.a) {
            case 22: {
                // Every agent made before the clock was calibrated now records its session. An
                // agent without a fid asks for one first; the answer, or its failure, records it.
                ArrayList agents;
                synchronized (DataAgent.cache) {
                    agents = new ArrayList(DataAgent.cache.values());
                }
                for (Object item : agents) {
                    DataAgent agent = (DataAgent) item;
                    if (TextUtils.isEmpty(SdkHelper.cacheUtils.getString("__fid_" + agent.appId))) {
                        EasUtils.requestFidWithCallback(agent.appId, "FID IS NULL AND HTTP",
                                new io.bidmachine.util.viewabilityhandler.a_2(agent, 5));
                    } else {
                        agent.recordFirstStart();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
