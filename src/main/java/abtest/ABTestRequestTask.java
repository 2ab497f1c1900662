/*
 * Carries the state of one request attempt and, when the handler runs it, sends the request
 * through ABTestClient.
 */
package abtest;

import org.json.JSONObject;

import util.Logger2;

class ABTestRequestTask implements Runnable {
    final ABTestHelper helper;
    final JSONObject jsonObject;
    final boolean forceUpdate;
    final int retryCount;

    ABTestRequestTask(ABTestHelper helper, JSONObject jsonObject, boolean forceUpdate, int retryCount) {
        this.helper = helper;
        this.jsonObject = jsonObject;
        this.forceUpdate = forceUpdate;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        Logger2.debug("YFemoeABTestHelper 开始一个请求ab测试配置任务");
        // A fresh callback wrapping this task lets a retry reuse the same params, forceUpdate flag
        // and count.
        new ABTestClient().requestConfig(null, jsonObject, forceUpdate, new ABTestRequestCallback(this));
    }
}
