/*
 * Supplies an ad view and reports its load, open, finish, close and error events to a callback.
 */
package unnamed;

import android.view.View;

public interface AdViewProvider {

    View getView();
    void setListener(ProviderCallback callback);

    interface ProviderCallback{
        void onLoad();
        void onOpen();
        void onFinish();
        void onClose();
        void onError();
    }
}
