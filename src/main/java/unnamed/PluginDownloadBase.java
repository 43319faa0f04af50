/*
 * Base of a plugin downloader. Subclasses implement startDownload and report through
 * onDownloadStart, onDownloadProgress, onDownloadCompleted, onDownloadFailed and cancelDownload,
 * which relay to the DownloadListener keyed by the plugin name. download must run before any of
 * those callbacks, because it sets the listener they dereference; it also resets the retry count
 * and starts the first attempt into files/plugins/<name>. A subclass can use canRetry and
 * restartDownload to try again, and a completion stands only once the file's MD5 matches the
 * expected value.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads one plugin's file into the app's "plugins" folder and tells the DownloadListener
 * (the download id is the plugin's name). A failed download restarts until the retries run out;
 * a finished file counts only when its MD5 is the expected one.
 */
public abstract class PluginDownloadBase {

    private static final int MAX_RETRY_TIMES = 3;

    Context context;
    private final PluginListBean pluginInfo;
    private final String inputMD5;
    private DownloadListener downloadListener;
    private int retryTimes;

    PluginDownloadBase(Context context, PluginListBean pluginInfo, String inputMD5) {
        // Keeps the application context, so a downloader that outlives an activity does not hold
        // that activity.
        this.context = context.getApplicationContext();
        this.pluginInfo = pluginInfo;
        this.inputMD5 = inputMD5;
    }

    /**
     * 开始下载
     */
    public void download(DownloadListener listener) {
        downloadListener = listener;
        // Reset on each download call, so a reused downloader gets its full retry budget again.
        retryTimes = 0;
        startDownload(pluginInfo.getUrl(), getPluginFile().getPath());
    }

    abstract void startDownload(String url, String path);

    File getPluginFile() {
        return new File(new File(context.getFilesDir(), "plugins"), getPluginTarget());
    }

    String getPluginTarget() {
        return pluginInfo.getName();
    }

    String getTaskDesc() {
        // After one restart this reads "name url (1/3)".
        return getPluginTarget() + " " + pluginInfo.getUrl() + " (" + retryTimes + "/" + MAX_RETRY_TIMES + ")";
    }

    boolean canRetry() {
        // retryTimes counts restarts, not attempts. With a limit of 3, a downloader whose subclass
        // retries while this holds makes up to four attempts: the first from download and three
        // from restartDownload.
        return retryTimes < MAX_RETRY_TIMES;
    }

    void restartDownload() {
        retryTimes++;
        startDownload(pluginInfo.getUrl(), getPluginFile().getPath());
    }

    void onDownloadStart() {
        downloadListener.onStart(getPluginTarget());
    }

    void onDownloadProgress(int soFarBytes, long totalBytes) {
        downloadListener.onProgress(getPluginTarget(), soFarBytes, totalBytes);
    }

    /**
     * The file counts only when its MD5 is the expected one; else the download failed.
     */
    void onDownloadCompleted() {
        String md5 = fileMD5(getPluginFile());
        // The call is made on the expected value, so a null md5 from an unreadable file compares
        // false and is reported as a mismatch failure.
        if (inputMD5.equalsIgnoreCase(md5)) {
            downloadListener.onComplete(getPluginTarget());
        } else {
            onDownloadFailed("md5 mismatch: " + md5);
        }
    }

    void onDownloadFailed(String failedMsg) {
        // Removes the partial or mismatched file so no bad plugin stays at that path. The delete
        // result is ignored.
        getPluginFile().delete();
        downloadListener.onError(failedMsg);
    }

    void cancelDownload() {
        downloadListener.onPause(getPluginTarget());
    }

    private static String fileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
            // BigInteger with signum 1 reads the digest as positive even when its first byte is
            // 0x80 or higher. It drops leading zero bytes, and %032x pads them back to 32
            // lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtils.loge(null, e);
            // Null marks a file that could not be read; onDownloadCompleted then treats it as a
            // mismatch.
            return null;
        }
    }
}
