/*
 * Keeps the in-memory A/B experiment table and its stored JSON in step. A config string of the
 * form {"experiments":[{path,s,e,v,t,p:[{k,v,t}]}]} is parsed by loadCache into a map from
 * parameter key to Experiment, and getExperimentValue reads that map. jsonArrayToMap and mapToJson
 * convert between the same JSON and a map keyed by experiment path. mergeNewConfig reads the
 * stored config, merges it with a new one via mergeExperiments, serializes the result and hands it
 * to updateCache. updateCache reloads memory and then writes the string back under the one
 * preference key that every disk method shares.
 */
package abtest;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Experiment;
import storage.PreferenceStore;
import tools.StringUtils;
import util.LogFormatter;
import util.Logger2;

public class ABTestCacheManager {
    private JSONArray cachedArray;
    /**
     * Live lookup table from a param's "k" to the Experiment that owns it, filled only from
     * experiments with s == 2 and e == 1; loadCache replaces its contents and getExperiment reads
     * it.
     */
    public ConcurrentHashMap experiments;

    private ABTestCacheManager() {
        this.cachedArray = null;
        this.experiments = new ConcurrentHashMap();
    }

    private Experiment getExperiment(String experimentPath) {
        // The argument is matched against the parameter keys loadCache stores, not against
        // experiment paths; a null argument returns null without touching the map, since
        // ConcurrentHashMap rejects null keys.
        Experiment experiment = experimentPath != null && this.experiments.containsKey(experimentPath) ? (Experiment) this.experiments.get(experimentPath) : null;
        return experiment;
    }

    public static ABTestCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Fills the given map with param key -> experiment for every experiment that is switched on and matched.
     */
    private void parseExperiments(String background, ConcurrentHashMap experiments) {
        JSONArray jsonA = null;
        try {
            // Throws JSONException if background is not an array; the catch below logs it and the
            // map stays empty.
            jsonA = new JSONArray(background);
            if (jsonA.length() > 0) {
                int i = 0;
                while (true) {
                    if (i >= jsonA.length()) {
                        break;
                    }
                    JSONObject experimentJson = jsonA.optJSONObject(i);
                    if (experimentJson != null) {
                        Experiment experiment = new Experiment();
                        experiment.experimentPath = experimentJson.optString("path");
                        // An entry without a path ends the whole parse with return, so entries
                        // after it are never read, while keys already put stay in the map.
                        if (TextUtils.isEmpty(experiment.experimentPath)) {
                            return;
                        }
                        experiment.switchStatus = experimentJson.optInt("s");
                        experiment.isMatched = experimentJson.optInt("e");
                        experiment.version = experimentJson.optLong("v");
                        experiment.time = experimentJson.optLong("t");
                        JSONArray paramJsonA = experimentJson.optJSONArray("p");
                        if (paramJsonA != null && paramJsonA.length() > 0) {
                            Map params = new HashMap();
                            int j = 0;
                            Experiment.ExperimentParam param;
                            while (true) {
                                if (j >= paramJsonA.length()) {
                                    break;
                                }
                                // A non-object element makes paramJson null and the next call
                                // throws; the outer catch then ends the parse, keeping what was
                                // added so far.
                                JSONObject paramJson = paramJsonA.optJSONObject(j);
                                param = new Experiment.ExperimentParam();
                                param.valueType = paramJson.optString("t");
                                param.key = paramJson.optString("k");
                                param.value = paramJson.optString("v");
                                // The experiment's own param map gets every param whatever its
                                // switch state; only the shared map below is filtered.
                                params.put(param.key, param);
                                // First writer wins: if an earlier experiment in the array already
                                // claimed this key, the later one is ignored. Example: two live
                                // experiments that both define key "color" leave the first one's
                                // Experiment as the value.
                                if (experiments.containsKey(param.key)) {
                                    Logger2.debug("当前参数key存在，不继续添加" + param.key);
                                } else if (experiment.switchStatus == 2 && experiment.isMatched == 1) {
                                    Logger2.debug("当前参数key不存在，直接添加到缓存map:" + param.key);
                                    experiments.put(param.key, experiment);
                                } else {
                                    Logger2.debug("当前实验未开启，或者未命中，不取key值" + param.key);
                                }
                                j++;
                            }
                            experiment.localCampaignParams = params;
                        } else {
                            Logger2.debug("当前对应的实验的参数列表为空");
                        }
                    }
                    i++;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Logger2.error("YFABTestCacheManager parseCache error " + e2.getMessage());
        }
    }

    public Object getExperimentValue(String variable, Object defaultV) {
        // Returns null rather than defaultV for an empty name, for a key with no live experiment
        // and for an expired one; defaultV is only passed on to getExperimentVariableValue.
        if (TextUtils.isEmpty(variable)) {
            String msg = String.format("experiment param name：%s，试验参数名不正确，试验参数名必须为非空字符串！", new Object[]{variable});
            Logger2.debug("YFABTestCacheManager" + msg);
            return null;
        }
        if (defaultV != null) {
            Logger2.debug("YFABTestCacheManagergetExperimentVariableValue param name: " + variable + " , " + "type: " + defaultV.getClass());
        }
        Experiment experiment = getExperiment(variable);
        if (experiment != null) {
            // A true result from checkExperimentTime is handled as expiry here, as in
            // mergeExperiments, but the entry is left in the map.
            if (experiment.checkExperimentTime()) {
                Logger2.debug("YFABTestCacheManagergetExperimentValue checkExperimentTime 实验过期 return null");
                return null;
            }
            Object value = experiment.getExperimentVariableValue(variable, defaultV);
            if (value != null) {
                Logger2.debug("YFABTestCacheManagergetExperimentValue success and type: " + value.getClass() + " ,value: " + value.toString());
            }
            return value;
        }
        Logger2.debug("YFABTestCacheManagergetExperimentValue return null 实验不存在");
        return null;
    }

    /**
     * Parses config into a fresh map, makes the shared map match it and returns the fresh map. An
     * empty config, or one whose "experiments" field is missing or empty, clears the shared map
     * and returns an empty map.
     */
    public ConcurrentHashMap loadCache(String config) {
        String background;
        ConcurrentHashMap experiments = new ConcurrentHashMap();
        if (TextUtils.isEmpty(config)) {
            this.experiments.clear();
            return experiments;
        }
        try {
            // A config that is not a JSON object throws here; the catch falls through with an
            // empty map, so the lines below then clear the shared map as well.
            background = new JSONObject(config).optString("experiments");
            if (TextUtils.isEmpty(background)) {
                this.experiments.clear();
                return experiments;
            }
            parseExperiments(background, experiments);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug("YFABTestCacheManager获取缓存中的配置 parseCache is error" + e.getMessage());
        }
        Logger2.debug("当前初始化本地配置缓存" + LogFormatter.formatExperimentMap(experiments));
        // putAll then retainAll updates the shared map in place, so readers never see it emptied
        // mid-update. Example: shared {a,b} and new {b,c} give {a,b,c} after putAll, then {b,c}
        // after retainAll.
        this.experiments.putAll(experiments);
        this.experiments.keySet().retainAll(experiments.keySet());
        return experiments;
    }

    /**
     * Builds a summary of stored experiments with keys renamed: path, t to time, v to version, e
     * to exist. Returns null when nothing is stored, when "experiments" is empty or when the array
     * has no elements; on a parse error it returns the array built so far.
     */
    public JSONArray getHistoryFromDiskCache() {
        String experimentsStr = PreferenceStore.getInstance().getString("key_experiment_with_distinct_id", "");
        Logger2.debug("YFABTestCacheManagergetHistorytestFromDiskCache | experiments:\n" + LogFormatter.formatJsonString(experimentsStr));
        if (TextUtils.isEmpty(experimentsStr)) {
            return null;
        }
        JSONArray historyArray = new JSONArray();
        try {
            String experiments = new JSONObject(experimentsStr).optString("experiments");
            if (TextUtils.isEmpty(experiments)) {
                return null;
            }
            JSONArray jsonA = new JSONArray(experiments);
            if (jsonA.length() <= 0) {
                return null;
            }
            for (int i = 0; i < jsonA.length(); i++) {
                JSONObject experimentJson = jsonA.optJSONObject(i);
                JSONObject historyJson = new JSONObject();
                // Non-object entries are skipped rather than added as empty objects.
                if (experimentJson != null) {
                    historyJson.put("path", experimentJson.optString("path"));
                    historyJson.put("time", experimentJson.optLong("t"));
                    historyJson.put("version", experimentJson.optLong("v"));
                    historyJson.put("exist", experimentJson.optInt("e"));
                    historyArray.put(historyJson);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("YFABTestCacheManager getHistorytestFromDiskCache error " + e.getMessage());
        }
        return historyArray;
    }

    /**
     * Unlike loadCache, this keys the result by experiment path and keeps every experiment
     * regardless of s and e, so mergeExperiments can match experiments by path. Returns null for
     * an empty config, which mergeExperiments treats as no old cache.
     */
    public ConcurrentHashMap jsonArrayToMap(String config) {
        if (StringUtils.isEmpty(config)) {
            Logger2.debug("jsonArrayToMap 当前需要转成map的json为空直接返回");
            return null;
        }
        ConcurrentHashMap experiments = new ConcurrentHashMap();
        try {
            String experimentsJson = new JSONObject(config).optString("experiments");
            // A missing "experiments" field gives an empty string here, which fails to parse; the
            // JSONException is caught and an empty map returned.
            JSONArray jsonA = new JSONArray(experimentsJson);
            if (jsonA.length() > 0) {
                for (int i = 0; i < jsonA.length(); i++) {
                    JSONObject experimentJson = jsonA.optJSONObject(i);
                    if (experimentJson != null) {
                        Experiment experiment = new Experiment();
                        experiment.experimentPath = experimentJson.optString("path");
                        if (TextUtils.isEmpty(experiment.experimentPath)) {
                            // An empty path stops the loop; experiments read before it are still
                            // returned.
                            break;
                        }
                        experiment.switchStatus = experimentJson.optInt("s");
                        experiment.isMatched = experimentJson.optInt("e");
                        experiment.version = experimentJson.optLong("v");
                        experiment.time = experimentJson.optLong("t");
                        JSONArray paramJsonA = experimentJson.optJSONArray("p");
                        if (paramJsonA != null && paramJsonA.length() > 0) {
                            Map params = new HashMap();
                            for (int j = 0; j < paramJsonA.length(); j++) {
                                JSONObject paramJson = paramJsonA.optJSONObject(j);
                                Experiment.ExperimentParam param = new Experiment.ExperimentParam();
                                param.valueType = paramJson.optString("t");
                                param.key = paramJson.optString("k");
                                param.value = paramJson.optString("v");
                                params.put(param.key, param);
                            }
                            experiment.localCampaignParams = params;
                        }
                        // A repeated path replaces the earlier experiment, so the last one in the
                        // array wins.
                        experiments.put(experiment.experimentPath, experiment);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.debug("jsonArrayToMap" + e.getMessage());
        }
        Logger2.debug("YFABTestCacheManager当前数组转成map:\n" + LogFormatter.formatExperimentMap(experiments));
        return experiments;
    }

    /**
     * Applies config to memory before persisting it, and returns loadCache's map keyed by
     * parameter key.
     */
    public ConcurrentHashMap updateCache(String config) {
        ConcurrentHashMap experiments = loadCache(config);
        saveToDiskCache(config);
        return experiments;
    }

    public void loadFromDiskCache() {
        // An empty stored value clears the in-memory map through loadCache.
        String experimentsStr = PreferenceStore.getInstance().getString("key_experiment_with_distinct_id", "");
        Logger2.debug("YFABTestCacheManagerloadExperimentsFromDiskCache | experiments:\n" + LogFormatter.formatJsonString(experimentsStr));
        loadCache(experimentsStr);
    }

    /**
     * Serializes a map in the shape jsonArrayToMap and loadCache read, wrapped as
     * {"experiments":[...]}, so the result can go straight to updateCache. Map keys are only
     * logged; each object's path comes from the Experiment itself. Returns null only for a null
     * map.
     */
    public String mapToJson(ConcurrentHashMap experiments) {
        Iterator entryIterator;
        if (experiments == null) {
            Logger2.debug("当前需要转成json的map为null");
            return null;
        }
        JSONArray outerArray = new JSONArray();
        try {
            entryIterator = experiments.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                Experiment experiment = (Experiment) entry.getValue();
                Logger2.debug("当前获取到的实验" + ((String) entry.getKey()));
                JSONObject experimentOb = new JSONObject();
                // putOpt leaves out null values, so a null path or param field is simply absent
                // from the output.
                experimentOb.putOpt("s", experiment.switchStatus);
                experimentOb.putOpt("t", experiment.time);
                experimentOb.putOpt("v", experiment.version);
                experimentOb.putOpt("e", experiment.isMatched);
                experimentOb.putOpt("path", experiment.experimentPath);
                JSONArray jsonarray = new JSONArray();
                Map param = experiment.localCampaignParams;
                if (param != null && param.size() > 0) {
                    Iterator paramIterator = experiment.localCampaignParams.entrySet().iterator();
                    while (paramIterator.hasNext()) {
                        Map.Entry paramEntry = (Map.Entry) paramIterator.next();
                        Experiment.ExperimentParam paramValue = (Experiment.ExperimentParam) paramEntry.getValue();
                        Logger2.debug("当前获取到的参数名" + ((String) paramEntry.getKey()));
                        JSONObject paramJson = new JSONObject();
                        paramJson.putOpt("k", paramValue.key);
                        paramJson.putOpt("v", paramValue.value);
                        paramJson.putOpt("t", paramValue.valueType);
                        jsonarray.put(paramJson);
                    }
                }
                // "p" is written even with no params, as an empty array, which both readers treat
                // as having no params.
                experimentOb.putOpt("p", jsonarray);
                outerArray.put(experimentOb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("YFABTestCacheManager mapToJsonArray error " + e.getMessage());
        }
        JSONObject outJson = new JSONObject();
        try {
            outJson.put("experiments", outerArray);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        Logger2.debug("YFABTestCacheManager当前合并后的map转成的json配置:\n" + outJson.toString());
        return outJson.toString();
    }

    /**
     * Merges newConfig with the config stored on disk, then applies and stores the merged JSON
     * through updateCache, returning the map keyed by parameter key that loadCache builds.
     */
    public ConcurrentHashMap mergeNewConfig(String newConfig) {
        Logger2.debug("YFABTestCacheManager 开始进行新老配置合并,新配置：\n" + newConfig.toString());
        // Read here, before updateCache below overwrites the same key with the merged result.
        String oldConfig = PreferenceStore.getInstance().getString("key_experiment_with_distinct_id", "");
        Logger2.debug("YFABTestCacheManager 开始进行新老配置合并,旧配置：" + oldConfig.toString());
        ConcurrentHashMap newConfigMap = jsonArrayToMap(newConfig);
        // An empty stored config makes jsonArrayToMap return null, so mergeExperiments returns the
        // new map unchanged.
        ConcurrentHashMap merge = mergeExperiments(newConfigMap, jsonArrayToMap(oldConfig));
        String returnMsg = mapToJson(merge);
        return updateCache(returnMsg);
    }

    /**
     * Drops expired old experiments, then copies the new experiments' state over the old ones;
     * params already present in an old experiment are kept.
     */
    public ConcurrentHashMap mergeExperiments(ConcurrentHashMap newExperiments, ConcurrentHashMap oldExperiments) {
        if (oldExperiments == null) {
            Logger2.debug("mergeExperiments 当前本地缓存为空，直接返回新配置" + LogFormatter.formatExperimentMap(newExperiments));
            return newExperiments;
        }
        Iterator entryIterator = oldExperiments.entrySet().iterator();
        Iterator paramIterator;
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) entryIterator.next();
            Experiment experiment = (Experiment) entry.getValue();
            // Removing from a ConcurrentHashMap while iterating its entry set does not throw
            // ConcurrentModificationException.
            if (experiment.checkExperimentTime()) {
                Logger2.debug("mergeExperiments 实验过期，移除实验:" + experiment.experimentPath);
                oldExperiments.remove(entry.getKey());
            }
        }
        // With no new config, the pruned old map is the result.
        if (newExperiments == null) {
            return oldExperiments;
        }
        entryIterator = newExperiments.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) entryIterator.next();
            if (oldExperiments.containsKey(((Experiment) entry.getValue()).experimentPath)) {
                Experiment oldExperiment = (Experiment) oldExperiments.get(((Experiment) entry.getValue()).experimentPath);
                Experiment newExperiment = (Experiment) entry.getValue();
                // Switch state, match flag, version and time always come from the new config.
                oldExperiment.time = newExperiment.time;
                oldExperiment.isMatched = newExperiment.isMatched;
                oldExperiment.version = newExperiment.version;
                oldExperiment.switchStatus = newExperiment.switchStatus;
                Map paramMap = newExperiment.localCampaignParams;
                if (paramMap != null && paramMap.size() != 0) {
                    paramIterator = newExperiment.localCampaignParams.entrySet().iterator();
                    while (paramIterator.hasNext()) {
                        Map.Entry<String, Object> paramEntry = (Map.Entry<String, Object>) paramIterator.next();
                        Map oldMap = oldExperiment.localCampaignParams;
                        // Only params whose key the old experiment lacks are added, so old values
                        // win on a clash; if the old experiment has no param map, none of the new
                        // params are copied. Example: old {x:1} and new {x:2, y:3} give {x:1,
                        // y:3}.
                        if (oldMap != null && !oldMap.containsKey(paramEntry.getKey())) {
                            oldExperiment.localCampaignParams.put(paramEntry.getKey(), (Experiment.ExperimentParam) newExperiment.localCampaignParams.get(paramEntry.getKey()));
                        }
                    }
                }
            } else {
                // Experiments found only in the new config are added as they are.
                oldExperiments.put(((Experiment) entry.getValue()).experimentPath, entry.getValue());
            }
        }
        Logger2.debug("YFABTestCacheManager 合并后的配置" + LogFormatter.formatExperimentMap(oldExperiments));
        // The returned map is oldExperiments itself, changed in place.
        return oldExperiments;
    }

    /**
     * Writes under the same preference key that loadFromDiskCache, getHistoryFromDiskCache and
     * mergeNewConfig read; memory is left alone, and updateCache refreshes it first via loadCache.
     */
    public void saveToDiskCache(String config) {
        Logger2.debug("YFABTestCacheManager更新试验数据成功:\n" + config);
        PreferenceStore.getInstance().putString("key_experiment_with_distinct_id", config);
    }

    private abstract static class InstanceHolder {
        /**
         * The JVM initializes this holder, and so builds the single manager, once, on the first
         * getInstance call.
         */
        private static final ABTestCacheManager INSTANCE = new ABTestCacheManager();
    }
}
