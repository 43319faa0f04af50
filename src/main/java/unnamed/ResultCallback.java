/*
 * Reports either an error code with a message, or the path of an installed zip.
 */
package unnamed;

public interface ResultCallback {
    void onError(int errorCode, String errorMsg);

    void onSuccess(String zipInstallPath);
}
