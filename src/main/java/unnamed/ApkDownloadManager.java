/*
 * Downloads APKs through the system DownloadManager, installs each finished file, and launches the
 * app on install if its package was marked for that. A lazily created singleton holds three shared
 * collections: download ids mapped to package names, package names still downloading, and package
 * names waiting to be launched after install. startDownload enqueues on a new thread, and two
 * receivers registered in the constructor handle download completion and package addition. Once
 * all three collections are empty, the receivers are unregistered and the singleton is dropped, so
 * the next getInstance builds a fresh manager.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloadManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static ApkDownloadManager instance = null;

    /**正在下载的包名*/
    private List<String> downloadingNames;

    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    /**
     * Holds every enqueued download not yet reported complete; releaseIfIdle waits until this map
     * is empty.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;

    /**
     * Uses the application context so the long-lived singleton holds no Activity. The lists are
     * synchronized because the download thread and the receiver callbacks both change them.
     */
    private ApkDownloadManager(Context context) {
        this.mContext = context.getApplicationContext();
        this.downloadingNames = Collections.synchronizedList(new ArrayList<>());
        this.pendingInstallPackages = Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToName = new ConcurrentHashMap<>();
        // Receivers are registered on each construction, which matches the unregistering in
        // releaseIfIdle.
        this.registerReceivers();
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it and return
     * the existing manager.
     */
    public static ApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloadManager.class) {
                if (instance == null) {
                    instance = new ApkDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {

        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only packages queued with installAtOnce are launched; any other install
                // broadcast is ignored.
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // For a package: data URI, the scheme-specific part is the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (pendingInstallPackages.contains(packageName)) {
                        DeviceUtils.launchApp(context, packageName);
                        pendingInstallPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addDataScheme("package");
        mContext.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // Falls back to -1 when the broadcast carries no download id extra.
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor c = null;
                    String filePath = null;
                    try {
                        // If the query or a column read throws, the error is printed and the
                        // install is skipped, but the tracking cleanup below still runs.
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                // 7.0 and above need use LOCAL_URI
                                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                if (uri != null) {
                                    // On these versions the column holds a file URI, so its path
                                    // part is the local file path.
                                    filePath = Uri.parse(uri).getPath();
                                }
                            } else {
                                filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    // Install runs only when a path was found; a failed download still clears its
                    // tracking below.
                    if (filePath != null) {
                        File file = new File(filePath);
                        DeviceUtils.installApk(mContext, file);
                    }
                    // Removing by id yields the package name, which is then dropped from the
                    // downloading list before checking whether the manager can release itself.
                    String packageName = downloadIdToName.remove(id);
                    downloadingNames.remove(packageName);
                    releaseIfIdle();
                }
            }
        };
        mContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 释放Manager资源
     */
    private void releaseIfIdle() {
        // All three collections must be empty, so a package still waiting for its install
        // broadcast keeps the package receiver registered.
        if (this.downloadIdToName.isEmpty() && this.downloadingNames.isEmpty() && this.pendingInstallPackages.isEmpty()) {
            mContext.unregisterReceiver(this.packageReceiver);
            mContext.unregisterReceiver(this.downloadReceiver);
            this.downloadingNames.clear();
            this.pendingInstallPackages.clear();
            this.downloadIdToName.clear();

            // Clearing the instance makes the next getInstance create a new manager and register
            // the receivers again.
            instance = null;
        }
    }

    /**
     * 需在应用安装完成后处理的包名
     */
    private List<String> pendingInstallPackages;

    /**
     * 启动下载
     */
    public void startDownload(final String appName,final String url,final String packageName, boolean installAtOnce) {
        // Enqueueing runs off the calling thread; failures come back to the main thread as a
        // toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(appName, url, packageName, installAtOnce);
            }
        }).start();
    }

    Context mContext;

    /**
     * 添加到下载队列中
     */
    private void enqueueDownload(final String appName,String url,String packageName, boolean installAtOnce) {
        // The system service is fetched on first enqueue. A completion broadcast can only follow
        // an enqueue, so the receiver finds this field set.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // File name rules: "demo" becomes demo.apk, "demo.apk" is kept as is, and a null name
            // uses the current time in milliseconds plus .apk.
            String name = appName;
            if (name == null) {
                name = String.valueOf(System.currentTimeMillis());
            }

            if (!name.endsWith(".apk")) {
                name += ".apk";
            }

            // Since Android 10 the public directory must be a standard one: the app folder lies in Downloads.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, IConstants.Path.DOWNLOAD_APP_PATH + "/" + name);
            request.setDescription((appName != null ? appName : "") + "新版本下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");

            // 设置为可被媒体扫描器找到
            request.allowScanningByMediaScanner();
            // 设置为可见和可管理
            request.setVisibleInDownloadsUi(true);

            // The returned id is the key that the completion broadcast carries back.
            long refernece = downloadManager.enqueue(request);

            // Every download is tracked until it completes, with "" for one without a package name.
            downloadIdToName.put(refernece, TextUtils.isEmpty(packageName) ? "" : packageName);
            // Packages are tracked only when a name is given; installAtOnce also queues the
            // package to be launched after install.
            if (!TextUtils.isEmpty(packageName)) {
                downloadingNames.add(packageName);
                if (installAtOnce) {
                    pendingInstallPackages.add(packageName);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a URL that Uri.parse or the Request rejects, is posted to the
            // main looper, because this code runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new DownloadErrorToast(this, appName));
        }
    }
}
