/*
 * A timer task that calls AnalyticsUploader.sendDataV3 on each run while a database file named
 * easpro_data exists. Once that file is missing, it cancels the timer that drives it.
 */
package analytics2;

import com.zenratra.utils.LogUtils;
import com.ralvalor.unity.game.androidsupport.GameApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 数据上传任务类
 */

public final class DataSendTask extends TimerTask {
    public final AnalyticsUploader sender;
    public final GameApplication application;
    public final Timer timer;

    public DataSendTask(AnalyticsUploader sender, GameApplication application, Timer timer) {
        this.sender = sender;
        this.application = application;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (application.getDatabasePath("easpro_data").exists()) {
            try {
                // Upload exceptions are caught here, because an exception escaping a TimerTask
                // would end the Timer's thread and stop all later runs.
                AnalyticsUploader.sendDataV3(sender, application);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("senddata v3 db file not find timer cancel");
            // Cancelling the Timer stops every task scheduled on it, not only this one.
            timer.cancel();
        }
    }
}
