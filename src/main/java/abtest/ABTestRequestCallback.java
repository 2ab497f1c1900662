/*
 * Handles the result of one request made by ABTestRequestTask, using that task's helper, params,
 * flag and retry count to decide what runs next.
 */
package abtest;

import java.util.Map;

import util.LogFormatter;
import util.Logger2;

class ABTestRequestCallback implements RequestCallback {
    final ABTestRequestTask task;

    ABTestRequestCallback(ABTestRequestTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        // Code 2001 ends the retry chain and starts a request every 300000 ms (five minutes) on a
        // new timer; any other code retries with one less attempt.
        if (errorCode == 2001) {
            task.helper.startPeriodicRequest(task.jsonObject, 300000);
        } else {
            Logger2.debug("YFemoeABTestHelper code:" + errorCode + "请求ABLog错误，重试" + errMsg);
            task.helper.scheduleRequest(task.jsonObject, task.retryCount - 1, task.forceUpdate);
        }
    }

    public void onConfigLoaded(Map<String, Object> map) {
        Logger2.debug("当前请求并更新完成的配置" + LogFormatter.formatMap(map));
        if (task.helper.listener != null) {
            task.helper.listener.onConfigUpdated();
        } else {
            Logger2.debug("当前请求配置更新监听为null");
        }
    }

    @Override
    public void onSuccess(Object map) {
        // The request result is cast to a Map without a check.
        onConfigLoaded((Map<String, Object>) map);
    }
}
