/*
 * Downloads a plugin file with FileDownloader and adds a stall watchdog to the base class's retry
 * logic. The task's listener forwards start, progress, completion and errors to PluginDownloadBase
 * hooks. A Handler message with what 1 is re-armed for 3 seconds on each start or progress event
 * and removed on completion, so a silent stretch counts as a failure. A failure restarts the
 * download while canRetry allows; once attempts run out, it records a statistics event and defers
 * to the base class.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.AdStatistics;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class PluginDownloader extends PluginDownloadBase {
    /**
     * Set by startDownload; onDownloadFailed and cancelDownload use it, so they expect a download
     * to have been started.
     */
    private BaseDownloadTask downloadTask;

    PluginDownloader(Context context, PluginListBean pluginInfo, String inputMD5) {
        super(context, pluginInfo, inputMD5);
    }

    @Override
    void startDownload(String url, String path) {
        final File file = new File(path);

        // Progress is reported at most once per second, an existing file is fetched again rather
        // than reused, and the library retries up to 3 times on its own before reporting error.
        downloadTask = FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setTag(file.getName())
                .setCallbackProgressMinInterval(1000)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        // The same task is already running: this cancels the whole download, not just a retry.
                        cancelDownload();
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                        // Library-level retries only call the base listener; they leave the stall
                        // timer alone.
                        super.retry(task, e, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        onDownloadFailed(e.getMessage());
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        onDownloadProgress(soFarBytes, totalBytes);
                        // Re-arming on every progress event means the watchdog fires only after 3
                        // seconds with no progress, about three missed updates at the 1 second
                        // interval.
                        timeoutHandler.removeMessages(1);
                        timeoutHandler.sendEmptyMessageDelayed(1, 3000);
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        onDownloadStart();
                        timeoutHandler.removeMessages(1);
                        timeoutHandler.sendEmptyMessageDelayed(1, 3000);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        // The watchdog is removed before completion is reported, so a late timeout
                        // cannot turn a finished download into a failure.
                        timeoutHandler.removeMessages(1);
                        onDownloadCompleted();
                    }
                });
        downloadTask.start();
    }

    @Override
    void onDownloadFailed(String failedMsg) {
        //取消
        downloadTask.pause();
        // Detaching the listener after pausing keeps later callbacks from the abandoned task, such
        // as an error after a stall timeout, from reaching these hooks again.
        downloadTask.setListener(null);
        timeoutHandler.removeMessages(1);
        // The retry decision and the restart itself belong to the base class.
        if (canRetry()) {
            //没有达到上线，重新开始下载
            LogUtils.logw(null, "reDownload " + getTaskDesc());
            restartDownload();
        } else {
            //达到次数上线，下载失败
            LogUtils.loge(null, "onDownloadFailed time max  " + getTaskDesc());
            // When attempts are exhausted, a host event numbered 7 is recorded with the host
            // version, SDK level, plugin target and a fixed message before the base class reports
            // the failure.
            String target = getPluginTarget();
            JSONObject object = new JSONObject();
            try {
                object.put("host_version", String.valueOf(PluginHostInfo.getHostVersion()));
                object.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
                object.put("plugin_host_event", "7");
                object.put("plugin_host_message", "下载插件过程中无响应");
                object.put("plugin_host_target", target);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdStatistics.getInstance(context).doStatistics("ad_source_host_event", object);
            super.onDownloadFailed(failedMsg);
        }
    }

    /**
     * 取消下载
     */
    @Override
    void cancelDownload() {
        downloadTask.pause();
        // The task is stopped, detached and its watchdog cleared before the base class handles the
        // cancel, so no pending timeout can report a failure afterwards.
        downloadTask.setListener(null);
        timeoutHandler.removeMessages(1);
        super.cancelDownload();
    }

    /**
     * The handler is bound to the Looper of the thread that constructs the downloader.
     */
    private final ProgressTimeoutHandler timeoutHandler = new ProgressTimeoutHandler();
    private final class ProgressTimeoutHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; it sends a stall through the same failure path as a library
            // error, including retry.
            switch (msg.what) {
                // 1: no progress for a while
                case 1:
                    LogUtils.logw("PluginDownloader", "trigger no progress time out");
                    onDownloadFailed("no progress time out");
                    break;
            }
        }
    }
}
