/*
 * Holds a game's archive as one string map in which each data key K can carry a K_state entry: 1
 * marks a value changed by putArchive, 0 marks a label written by putLable, and 2 also counts as
 * changed when reading. getChangedArchives and getAllChangedKeyName collect keys in state 1 or 2
 * for upload, getAllKeyName lists every key that has any state, and resetStorageState2Chanded
 * marks the whole archive changed again. ArchiveCache serializes the whole map, state entries
 * included, and the reserved keys m (set by updateStorageTime) and _x (the move flag) live in the
 * same map.
 */
package com.zenratra.storage.m;

import android.text.TextUtils;

import com.zenratra.utils.DLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class GameStorage implements Serializable {
    private static final long serialVersionUID = 3520026381480074007L;
    private HashMap<String, String> archives;
    public long lastSynTime;//最近一次同步的时间

    public GameStorage() {
        archives = new HashMap<>();
    }

    /**
     * A null arcs throws inside the try; the exception is logged and the map stays empty.
     */
    public GameStorage(Map<String, String> arcs) {
        archives = new HashMap<>();
        try {
            archives.putAll(arcs);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public HashMap<String, String> getAllArchives() {
        return this.archives;
    }

    public boolean isEmpty() {
        return archives == null || archives.size() == 0;
    }

    public void reset() {
    }

    /**
     * Always returns true here, so an interval check built on it never delays a sync; lastSynTime
     * is kept but not consulted.
     */
    public boolean timeSpaceIsAble() {
        return true;
    }

    /**
     * 重置存档状态至改变状态
     */
    public void resetStorageState2Chanded() {

        if (DLog.isDebug())
            DLog.d("重置本地存档同步状态到改变状态,直接取出存档的key（m值key除外，key_state除外）,变成 key_state 并将状态变成1");

        HashMap<String, String> archivesMap = getAllArchives();
        ArrayList<String> change = new ArrayList<String>();

        // Keys are gathered first and their states written after the loop, because adding new
        // _state keys while iterating the entry set would invalidate the iterator.
        Iterator<Entry<String, String>> iterator = archivesMap.entrySet().iterator();
        Entry<String, String> kvPair;
        String k;
        while (iterator.hasNext()) {
            kvPair = iterator.next();
            k = kvPair.getKey();

            //排除所有_state及m的key
            if (k.endsWith("_state") || "m".equals(k)) {
                continue;
            }
            change.add(k);
        }

        int size = change.size();
        for (int i = 0; i < size; i++) {
            String key = change.get(i);
            // Only state entries and m are skipped, so every other key gets state 1; for example,
            // {a, a_state=0, m} ends with a_state=1 and m still has no state.
            archivesMap.put(key + "_state", "1");
        }


    }

    //====================存档辅助===================================

    /**
     * 存储数据，并标记为已改变
     */
    public void putArchive(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            DLog.e("[CloudSave_Storage] putArchive faile, key or value is null");
            return;
        }
        if (archives == null) archives = new HashMap<String, String>();

        int size = archives.size();
        // The cap counts entries, and a new key adds two of them. From 406 entries a new key
        // brings the map to 408; after that new keys are refused, but existing ones can still be
        // updated in the else branch.
        if (size < 407) {
            try {
                archives.put(resetKey(key), value);
                updateArchiveState(key, "1");
            } catch (Exception e) {
                DLog.e(e);
            }
        } else {
            // Checking the raw key matches resetKey's form for any non-null key, which the empty
            // check above already guarantees.
            if (archives.containsKey(key)) {
                DLog.e("[CloudSave_Storage] putArchive containsKey updateArchiveState");
                archives.put(resetKey(key), value);
                updateArchiveState(key, "1");
            } else {
                DLog.e("[CloudSave_Storage] putArchive no containsKey ");
                DLog.e("[CloudSave_Storage] putArchive faile, key's num no more than 200");
            }
        }
    }

    /**
     * put lable
     */
    public void putLable(String key, String value) {

        // Labels have no size cap and get state 0, so they stay out of the changed sets unless
        // later rewritten with putArchive.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            DLog.e("[CloudSave_Storage] putArchive faile, key or value is null");
            return;
        }
        if (archives == null) archives = new HashMap<String, String>();

        // Both branches store the value and set state 0; they differ only in their logging and in
        // catching exceptions.
        if (archives.containsKey(key)) {
            DLog.e("[CloudSave_Storage] putArchive containsKey updateArchiveState");
            archives.put(resetKey(key), value);
            updateArchiveState(key, "0");
        } else {
            DLog.e("[CloudSave_Storage] putArchive no containsKey ");
            try {
                archives.put(resetKey(key), value);
                updateArchiveState(key, "0");
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * 有这个键值对
     */
    public boolean containsKey(String key) {
        return archives != null && archives.containsKey(resetKey(key));
    }


    private String resetKey(String key) {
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
        if (DLog.isDebug())
            DLog.d("[CloudSave_Storage] updateStorageTime: " + value);
        // m gets no state entry, so updating it marks nothing changed by itself; getTime reads it
        // back and returns 0 when it is absent.
        archives.put("m", String.valueOf(value));
    }

    /**
     * 标记移档
     */
    public void upadteStorageMove() {
        // Stored as 1 with no state entry; isMoveArc is true only when _x equals 1, and an absent
        // key or any other value reads as false.
        archives.put("_x", String.valueOf(1));
    }

    /**
     * 是否已标记移档
     */
    public boolean isMoveArc() {
        String moveFlag = archives.get("_x");
        if ("1".equals(moveFlag)) {
            return true;
        } else if ("0".equals(moveFlag)) {
            return false;
        }
        return false;
    }

    /**
     * 获取m值
     */
    public long getTime() {
        // Returns 0 when m was never set or holds non-numeric text.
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
        // State entries are cleared as well, so afterwards nothing reports as changed.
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
            // Dropping the state entry with the value keeps the key out of every changed list and
            // name list.
            archives.remove(resetKey(key + "_state"));
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public ArrayList<String> getAllKeyName() {
        ArrayList<String> back = new ArrayList<String>();
        HashMap<String, String> archivesMap = getAllArchives();
        // An absent or empty map yields an empty list, never null, unlike getChangedArchives.
        if (archivesMap == null || archivesMap.size() == 0) return back;
        try {
            // Scans a copy, and a key is listed if it has a state entry with any value, so m and
            // _x, as written by updateStorageTime and upadteStorageMove, do not appear.
            HashMap<String, String> tempArc = new HashMap<String, String>(archivesMap);
            Iterator<Entry<String, String>> iterator = tempArc.entrySet().iterator();
            Entry<String, String> kvPair;
            String k;
            while (iterator.hasNext()) {
                kvPair = iterator.next();
                k = kvPair.getKey();
                if (k.endsWith("_state")) {
                    back.add(k.substring(0, k.length() - "_state".length()));
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return back;
    }

    public ArrayList<String> getAllChangedKeyName() {
        ArrayList<String> back = new ArrayList<String>();
        HashMap<String, String> archivesMap = getAllArchives();
        if (archivesMap == null || archivesMap.size() == 0) return back;
        try {
            HashMap<String, String> tempArc = new HashMap<String, String>(archivesMap);
            Iterator<Entry<String, String>> iterator = tempArc.entrySet().iterator();
            Entry<String, String> kvPair;
            while (iterator.hasNext()) {
                kvPair = iterator.next();
                String k = kvPair.getKey();
                // State 1 from putArchive and state 2 both count as changed; state 0 labels do
                // not.
                if (k.endsWith("_state") && ("1".equals(kvPair.getValue()) || "2".equals(kvPair.getValue()))) {
                    back.add(k.substring(0, k.length() - "_state".length()));
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return back;
    }

    public HashMap<String, String> getChangedArchives() {
        HashMap<String, String> archivesMap = getAllArchives();
        HashMap<String, String> archivesMapChanged = null;
        // Returns null both for an empty archive and when no key is changed, so callers must check
        // for null.
        if (archivesMap == null || archivesMap.size() == 0) return null;
        try {
            HashMap<String, String> tempArc = new HashMap<String, String>(archivesMap);
            Iterator<Entry<String, String>> iterator = tempArc.entrySet().iterator();
            Entry<String, String> kvPair;
            String k;
            String v;
            while (iterator.hasNext()) {
                kvPair = iterator.next();
                k = kvPair.getKey();
                v = kvPair.getValue();
                if (k.endsWith("_state") && ("1".equals(v) || "2".equals(v))) {
                    if (archivesMapChanged == null)
                        archivesMapChanged = new HashMap<String, String>();
                    String tempK = k.substring(0, k.length() - "_state".length());
                    // The value is read from the copy; if a state entry exists without its data
                    // key, the result maps that key to null.
                    archivesMapChanged.put(tempK, tempArc.get(tempK));
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return archivesMapChanged;
    }

    /**
     * 文字
     */
    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defaultValue) {
        String value = defaultValue;
        // Presence is checked instead of emptiness, so a stored empty value is returned as is
        // rather than replaced by the default.
        if (archives == null || !archives.containsKey(resetKey(key))) {
            if (DLog.isDebug())
                DLog.d(resetKey(key) + " CloudSave_getStringValue return defaultValue: " + value);
            return defaultValue;
        }

        value = archives.get(resetKey(key));
        if (DLog.isDebug())
            DLog.d(key + " CloudSave_[getXXXValue] length: " + value.length() + "\n" + "value:" + value);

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
            // Only NumberFormatException is caught: absent or empty text returns the default, and
            // unparsable text is logged and also returns it.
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
            // parseBoolean never throws; only true, in any letter case, gives true, and anything
            // else gives false even when the default is true.
            value = Boolean.parseBoolean(tempStr);
        } catch (NumberFormatException e) {
            DLog.e(e);
        }
        return value;
    }
}
