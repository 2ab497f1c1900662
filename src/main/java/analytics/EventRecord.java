/*
 * Plain holder pairing an event name with its JSON parameters.
 */
package analytics;

import org.json.JSONObject;

public final class EventRecord {
	public String eventName;
	public JSONObject params;
}
