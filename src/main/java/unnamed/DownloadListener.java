/*
 * Callbacks for a download identified by id: start, progress, pause, completion and failure.
 */
package unnamed;

public interface DownloadListener {

    void onStart(String downloadId);

    void onProgress(String downloadId, int progress, long total);

    void onPause(String downloadId);

    void onComplete(String downloadId);

    void onError(String failedMsg);
}
