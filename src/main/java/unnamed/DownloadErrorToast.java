/*
 * Main-thread task that shows a short toast naming the app whose download failed, using the
 * manager's context.
 */
package unnamed;

import android.widget.Toast;

class DownloadErrorToast implements Runnable {
    final ApkDownloadManager manager;
    final String appName;

    DownloadErrorToast(ApkDownloadManager manager, String appName) {
        this.manager = manager;
        this.appName = appName;
    }

    @Override
    public void run() {
        ToastUtils.makeText(manager.mContext, appName + "下载出错", Toast.LENGTH_SHORT).show();
    }
}
