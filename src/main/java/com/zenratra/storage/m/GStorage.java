/*
 * Holds one storage slot's values as a string map in which each data key K may have a companion
 * K_state entry. putArchive writes the value and sets the state to 1, and getChangedArchives
 * gathers every key whose state is 1, so callers can send only changed values. Typed getters parse
 * the stored strings and fall back to a default when the text is absent, empty or unparsable.
 * lastSynTime records the last sync and, with SyncConfig.syncInterval, decides timeSpaceIsAble.
 */
package com.zenratra.storage.m;

import android.text.TextUtils;

import com.zenratra.storage.access.SyncConfig;
import com.zenratra.utils.DLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class GStorage implements Serializable {
    private static final long serialVersionUID = -3641421188648426851L;
    private String type;
    private HashMap<String, String> archives;
    /**
     * Public, and written both directly and through the synchronized updateLastSynTime;
     * timeSpaceIsAble compares it against the current time.
     */
    public long lastSynTime;//最近一次更新的时间
    private int index;

    public GStorage(String type, int index) {
        this.type = type;
        this.index = index;
        archives = new HashMap<String, String>();
    }

    /**
     * A null arcs makes putAll throw; the exception is logged and the storage starts empty.
     */
    public GStorage(String type, int index, Map<String, String> arcs) {
        this.type = type;
        this.index = index;
        archives = new HashMap<String, String>();
        try {
            archives.putAll(arcs);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public HashMap<String, String> getAllArchives() {
        return this.archives;
    }

    public boolean isEmpty() {
        if (archives == null || archives.size() == 0)
            return true;
        else
            return false;
    }

    public void reset() {
    }

    //====================存档辅助===================================

    /**
     * 存储数据，并标记为已改变
     */
    public void putArchive(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            // Null or empty keys and values are refused, so this path never stores an empty
            // string.
            DLog.e("[CloudSave_Storage] putArchive faile, key or value is null");
            return;
        }
        if (archives == null) archives = new HashMap<String, String>();

        int size = archives.size();
        // The cap counts map entries, not keys, and each put adds a value entry and a state entry.
        // At 400 entries a new key brings the map to 402, and after that every put is rejected,
        // including an update of an existing key.
        if (size < 401) {
            try {
                archives.put(resetKey(key), value);
                // The state is set using the raw key; resetKey leaves a non-null key unchanged, so
                // the state lands on key_state.
                updateArchiveState(key, "1");
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            DLog.e("[CloudSave_Storage] putArchive faile, key's num no more than 200");
        }
    }

    /**
     * 有这个键值对
     */
    public boolean containsKey(String key) {
        return archives != null && archives.containsKey(resetKey(key));
    }

    public boolean timeSpaceIsAble() {
        long timeSpace = System.currentTimeMillis() - lastSynTime;
        // syncInterval is in minutes, so an interval of 5 gives a threshold of 300000 ms. A
        // lastSynTime of 0 passes unless the interval exceeds the whole time since the epoch.
        if (timeSpace >= SyncConfig.syncInterval * 60000L)
            return true;
        return false;
    }

    private String resetKey(String key) {
        // Concatenation turns a null key into the text null, so null keys are stored and looked up
        // under that string instead of throwing.
        return "" + key;
    }

    /**
     * 更新存档的状态
     */
    public void updateArchiveState(String key, String state) {
        if (archives == null) return;
        key = key + "_state";
        archives.put(resetKey(key), state);
    }

    /**
     * 更新m值
     */
    public void updateStorageTime(long value) {
        // m gets no state entry here, so this call alone does not make it appear in
        // getChangedArchives.
        archives.put("m", String.valueOf(value));
    }

    /**
     * 获取m值
     */
    public long getTime() {
        return getLongValue("m");
    }


    public synchronized void updateLastSynTime() {
        lastSynTime = System.currentTimeMillis();
    }

    //=====================存档辅助===================================
    //=====================任意值存取=================================

    /**
     * 清空所有键值对
     */
    public void removeAllArchives() {
        if (archives == null) return;
        archives.clear();
    }

    /**
     * 删除某键值对
     */
    public void removeArchive(String key) {
        if (archives == null) return;
        try {
            archives.remove(resetKey(key));
            // The state entry is removed along with the value, so getChangedArchives cannot report
            // a key whose value is gone.
            archives.remove(resetKey(key + "_state"));
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * 文字
     */
    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defaultValue) {
        String value = defaultValue;
        if (archives == null || !archives.containsKey(resetKey(key))) {
            // Logs on every call, hit or miss, without a debug check.
            DLog.d(resetKey(key) + " CloudSave_getStringValue return defaultValue: " + value);
            return defaultValue;
        }

        value = archives.get(resetKey(key));
        DLog.d(resetKey(key) + " CloudSave_getStringValue return value: " + value);
        return value;
    }

    /**
     * 浮点数，传入0为默认值
     */
    public float getFloatValue(String key) {
        return getFloatValue(key, 0);
    }

    public float getFloatValue(String key, float defaultVal) {
        float value = defaultVal;
        try {
            String tempStr = archives.get(resetKey(key));
            if (TextUtils.isEmpty(tempStr)) {
                return value;
            }
            // Only NumberFormatException is caught, so unparsable text is logged and the default
            // is returned.
            value = Float.parseFloat(tempStr);
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        return value;
    }

    /**
     * 双浮点数，传入0为默认值
     */
    public double getDoubleValue(String key) {
        return getDoubleValue(key, 0);
    }

    public double getDoubleValue(String key, double defaultVal) {
        double value = defaultVal;
        try {
            String tempStr = archives.get(resetKey(key));
            if (TextUtils.isEmpty(tempStr)) {
                return value;
            }
            value = Double.parseDouble(tempStr);
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        return value;
    }

    /**
     * 数字（int型）,传入0为默认值
     */
    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defaultVal) {
        int value = defaultVal;
        try {
            String tempStr = archives.get(resetKey(key));
            if (TextUtils.isEmpty(tempStr)) {
                return value;
            }
            value = Integer.parseInt(tempStr);
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        return value;
    }

    /**
     * 数字（Long型）,传入0为默认值
     */
    public long getLongValue(String key) {
        return getLongValue(key, 0);
    }

    public long getLongValue(String key, long defaultVal) {
        long value = defaultVal;
        try {
            String tempStr = archives.get(resetKey(key));
            if (TextUtils.isEmpty(tempStr)) {
                return value;
            }
            value = Long.parseLong(tempStr);
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        return value;
    }

    /**
     * bool,传入false为默认值
     */
    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defaultVal) {
        boolean value = defaultVal;
        try {
            String tempStr = archives.get(resetKey(key));
            if (TextUtils.isEmpty(tempStr)) {
                return value;
            }
            // parseBoolean does not throw: any text other than true, ignoring case, yields false
            // rather than the default.
            value = Boolean.parseBoolean(tempStr);
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        return value;
    }

    public HashMap<String, String> getChangedArchives() {
        HashMap<String, String> archivesMap = getAllArchives();
        HashMap<String, String> archivesMapChanged = null;

        Iterator<Entry<String, String>> iterator = archivesMap.entrySet().iterator();
        Entry<String, String> kvPair;
        String k;
        String v;
        while (iterator.hasNext()) {
            kvPair = iterator.next();
            k = kvPair.getKey();
            v = kvPair.getValue();
            // Only state 1 counts as changed; the key is recovered by stripping the six-character
            // _state suffix, so score_state becomes score.
            if (k.endsWith("_state") && "1".equals(v)) {
                if (archivesMapChanged == null)
                    archivesMapChanged = new HashMap<String, String>();
                String tempK = k.substring(0, k.length() - "_state".length());
                archivesMapChanged.put(tempK, archivesMap.get(tempK));
            }
        }
        // Returns null, not an empty map, when no key is marked changed.
        return archivesMapChanged;
    }
}
