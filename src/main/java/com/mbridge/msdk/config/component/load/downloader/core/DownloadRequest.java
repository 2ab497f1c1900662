/*
 * Tracks one download's settings and progress and turns low-level download events into user
 * callbacks and database records. Each event handler posts the callback onto the configured result
 * executor but writes the record on the calling thread, so the record can be saved before the
 * callback runs. A state field gates the handlers: once cancel sets it to 5, error, start, pause,
 * complete and progress events are ignored. Errors retry by re-enqueuing with DownloadManager
 * until maxRetries is reached; the final error, a cancel and a completion release the request,
 * which drops its callback and removes it from the manager.
 */
package com.mbridge.msdk.config.component.load.downloader.core;

import android.text.TextUtils;

import com.mbridge.msdk.config.component.load.downloader.DownloadCallback;
import com.mbridge.msdk.config.component.load.downloader.DownloadError;
import com.mbridge.msdk.config.component.load.downloader.DownloadProgress;
import com.mbridge.msdk.config.component.load.downloader.DownloadTask;
import com.mbridge.msdk.config.component.load.downloader.database.DownloadRecord;
import com.mbridge.msdk.foundation.tools.SdkLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class DownloadRequest {
    private String url;
    private int priority;
    private long requestId;
    /**
     * Volatile so that increments made on the result executor are visible to whichever thread
     * handles the next error.
     */
    private volatile int retryCount = 0;
    private int maxRetries;
    private long timeoutMillis;
    private DownloadTask downloadInfo;
    private long downloadedBytes = 0;
    private long totalSize;
    /**
     * Set to null by release, after which the posted runnables skip their listener calls through
     * the null checks.
     */
    private volatile DownloadCallback callback;
    /**
     * Values set here: 1 after completion, 4 on error, 7 while a retry is queued, 5 after cancel;
     * it starts at 0.
     */
    private int state;
    private Map<String, String> responseInfo;
    private HashMap<String, List<String>> headers;
    private long startTime;
    private int statusCode;
    private long lastUpdateTime;
    private Future future;
    private String tag;

    /**
     * Copies settings from the parameters; url, totalSize, downloadedBytes, statusCode and future
     * are not taken from them and keep their defaults until their setters are called.
     */
    public DownloadRequest(RequestParams requestParams) {
        headers = requestParams.headers;
        priority = requestParams.priority;
        startTime = requestParams.startTime;
        requestId = requestParams.requestId;
        tag = requestParams.tag;
        downloadInfo = requestParams.downloadTask;
        lastUpdateTime = requestParams.lastUpdateTime;
        callback = requestParams.callback;
        maxRetries = requestParams.maxRetries;
        timeoutMillis = requestParams.timeoutMillis;
        responseInfo = requestParams.responseInfo;

    }

    public static DownloadRequest create(RequestParams params) {
        return new DownloadRequest(params);
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getRequestId() {
        return this.requestId;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void onDownloadError(DownloadTask downloadTask, DownloadError downloadError) {
        // State 4 is recorded at once, before the posted runnable decides between retrying and
        // reporting.
        if (this.state != 5) {
            setState(4);
            ServiceLocator.getInstance().getDownloadConfig().getDownloadResultTasks().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Retry while attempts remain, otherwise report the failure.
                        if (getRetryCount(DownloadRequest.this) < getMaxRetries(DownloadRequest.this)) {
                            setState(7);
                            // With maxRetries 2, the first two errors raise retryCount to 1 and
                            // then 2 and re-enqueue the request; the third finds 2 < 2 false and
                            // reports the error. With maxRetries 0 the first error is reported.
                            DownloadRequest.setRetryCount(DownloadRequest.this, getRetryCount(DownloadRequest.this) + 1);
                            DownloadManager.getInstance().remove(DownloadRequest.this);
                            DownloadManager.getInstance().enqueue(DownloadRequest.this);
                            return;
                        }
                        DownloadRequest.this.setState(4);
                        if (getCallback(DownloadRequest.this) != null) {
                            getCallback(DownloadRequest.this).onDownloadError(downloadTask, downloadError);
                        }
                        DownloadRequest.releaseRequest(DownloadRequest.this);
                    } catch (Exception e) {
                        SdkLogger.logError("DownloadRequest", e.getMessage());
                    }
                }
            });
            SdkLogger.logError("DownloadRequest", downloadError.getException().getMessage());
            // The record is written with status 4 on every error, including errors that are then
            // retried, and keeps the task's start time and file size.
            DatabaseManager.getInstance().getDownloadDao().updateRecord(DownloadRecord.create(downloadTask.getUrl(), downloadTask.getResourceId(), downloadTask.getStartTime(), 0, 0, getDownloadedBytes(), getTotalSize(), downloadTask.getFileSize(), this.url, 4, "", downloadTask.getMetadata(), downloadTask.getTag()), downloadTask.getResourceId());
        }
    }

    /**
     * Unlike the other handlers this one has no state check, since cancel itself sets state 5; it
     * always reports the cancel and releases the request, and it writes no record.
     */
    public void onDownloadCancel(DownloadTask downloadTask) {
        ServiceLocator.getInstance().getDownloadConfig().getDownloadResultTasks().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getCallback(DownloadRequest.this) != null) {
                        getCallback(DownloadRequest.this).onDownloadCancel(downloadTask);
                    }
                    DownloadRequest.releaseRequest(DownloadRequest.this);
                } catch (Exception e) {
                    SdkLogger.logError("DownloadRequest", e.getMessage());
                }
            }
        });
    }

    public void onDownloadStart(DownloadTask downloadTask) {
        if (this.state != 5) {
            ServiceLocator.getInstance().getDownloadConfig().getDownloadResultTasks().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getCallback(DownloadRequest.this) != null) {
                            getCallback(DownloadRequest.this).onDownloadStart(downloadTask);
                        }
                    } catch (Exception e) {
                        SdkLogger.logError("DownloadRequest", e.getMessage());
                    }
                }
            });
            // Start overwrites the record with the current time as both start and last update,
            // zero elapsed time and status 0.
            DatabaseManager.getInstance().getDownloadDao().updateRecord(DownloadRecord.create(downloadTask.getUrl(), downloadTask.getResourceId(), System.currentTimeMillis(), 0, System.currentTimeMillis(), getDownloadedBytes(), getTotalSize(), 0, this.url, 0, "", downloadTask.getMetadata(), downloadTask.getTag()), downloadTask.getResourceId());
        }
    }

    public void onDownloadPause(DownloadTask downloadTask) {
        if (this.state != 5) {
            ServiceLocator.getInstance().getDownloadConfig().getDownloadResultTasks().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getCallback(DownloadRequest.this) != null) {
                            getCallback(DownloadRequest.this).onDownloadPause(downloadTask);
                        }
                    } catch (Exception e) {
                        SdkLogger.logError("DownloadRequest", e.getMessage());
                    }
                }
            });
            // Pause uses saveRecord rather than updateRecord, and writes status 2.
            DatabaseManager.getInstance().getDownloadDao().saveRecord(DownloadRecord.create(downloadTask.getUrl(), downloadTask.getResourceId(), System.currentTimeMillis(), 0, System.currentTimeMillis(), getDownloadedBytes(), getTotalSize(), 0, this.url, 2, "", downloadTask.getMetadata(), downloadTask.getTag()));
        }
    }

    public void onDownloadComplete(DownloadTask downloadTask) {
        if (this.state != 5) {
            setState(1);
            ServiceLocator.getInstance().getDownloadConfig().getDownloadResultTasks().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A non-empty responseHeaders entry from the response info map is copied
                        // into the task's extras before the callback, so the listener can read it
                        // from the task.
                        if (!(getResponseInfo(DownloadRequest.this) == null || getResponseInfo(DownloadRequest.this).isEmpty())) {
                            String responseHeaders = (String) getResponseInfo(DownloadRequest.this).get("responseHeaders");
                            if (!TextUtils.isEmpty(responseHeaders)) {
                                downloadTask.putExtra("responseHeaders", responseHeaders);
                            }
                        }
                        if (getCallback(DownloadRequest.this) != null) {
                            getCallback(DownloadRequest.this).onDownloadComplete(downloadTask);
                        }
                        DownloadRequest.releaseRequest(DownloadRequest.this);
                    } catch (Exception e) {
                        SdkLogger.logError("DownloadRequest", e.getMessage());
                    }
                }
            });
            // The completion record has status 1 and the save path, along with elapsed time and
            // file size from the task.
            DatabaseManager.getInstance().getDownloadDao().updateRecord(DownloadRecord.create(downloadTask.getUrl(), downloadTask.getResourceId(), downloadTask.getStartTime(), downloadTask.getElapsedTime(), System.currentTimeMillis(), getDownloadedBytes(), getTotalSize(), downloadTask.getFileSize(), this.url, 1, downloadTask.getSavePath(), downloadTask.getMetadata(), downloadTask.getTag()), downloadTask.getResourceId());
        }
    }

    public void onDownloadProgress(final DownloadTask downloadTask, final DownloadProgress downloadProgress) {
        // Progress only notifies the callback; no record is written, so the stored byte counts
        // change only at start, pause, error and completion.
        if (this.state != 5) {
            ServiceLocator.getInstance().getDownloadConfig().getDownloadResultTasks().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getCallback(DownloadRequest.this) != null) {
                            getCallback(DownloadRequest.this).onDownloadProgress(downloadTask, downloadProgress);
                        }
                    } catch (Exception e) {
                        SdkLogger.logError("DownloadRequest", e.getMessage());
                    }
                }
            });
        }
    }

    public int getPriority() {
        return this.priority;
    }

    public void start() {
        // Retries reach the manager through the same enqueue call.
        DownloadManager.getInstance().enqueue(this);
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public int getState() {
        return this.state;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public DownloadTask getDownloadInfo() {
        return this.downloadInfo;
    }

    public String getTaskUrl() {
        // Returns null when the request was built without a task.
        DownloadTask task = this.downloadInfo;
        if (task != null) {
            return task.getUrl();
        }
        return null;
    }

    public long getDownloadedBytes() {
        return this.downloadedBytes;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void cancel(DownloadTask downloadTask) {
        this.state = 5;
        Future currentFuture = this.future;
        if (currentFuture != null) {
            // cancel(false) does not interrupt a thread already running the download; events that
            // thread raises afterwards are dropped by the state checks.
            currentFuture.cancel(false);
        }
    }

    /**
     * These static accessors are how the posted runnables reach this request's private fields.
     */
    public static int getMaxRetries(DownloadRequest downloadRequest) {
        return downloadRequest.maxRetries;
    }

    public static Map getResponseInfo(DownloadRequest downloadRequest) {
        return downloadRequest.responseInfo;
    }

    public static int getRetryCount(DownloadRequest downloadRequest) {
        return downloadRequest.retryCount;
    }

    /**
     * Returns the value just stored.
     */
    public static int setRetryCount(DownloadRequest downloadRequest, int retryCount) {
        downloadRequest.retryCount = retryCount;
        return retryCount;
    }

    public static void releaseRequest(DownloadRequest downloadRequest) {
        downloadRequest.release();
    }

    /**
     * Clearing the callback makes any runnable posted later for this request skip its listener
     * call.
     */
    private void release() {
        this.callback = null;
        DownloadManager.getInstance().remove(this);
    }

    public static DownloadCallback getCallback(DownloadRequest downloadRequest) {
        return downloadRequest.callback;
    }
}
