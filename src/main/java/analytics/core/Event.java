/*
 * Captures, when an event is created, the uptime, the calibrated server time and a send mode.
 */
package analytics.core;

import android.os.SystemClock;

import org.json.JSONObject;

import app.core.CalibrationManager;

public class Event {
    public String type;
    public long elapsedTime;
    public long serverTime;
    public String appId;
    public String eventName;

    public int sendMode;

    public JSONObject properties;
    public String source;

    public Event(){
        this.elapsedTime = SystemClock.elapsedRealtime();
        this.serverTime = CalibrationManager.getInstance().getServerTime();
        // Mode 2 if time calibration has finished, otherwise 1.
        this.sendMode = CalibrationManager.getInstance().calibrated ? 2 : 1;
    }
}
