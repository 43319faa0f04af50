package wxlogin;

import android.app.Activity;

/**
 * Stand-in for the WeChat sign-in (a sign-in service; there is no WeChat here): every
 * authorization answers, on the main thread, that the user is not signed in.
 */
public class WxLogin {

    public interface Callback {
        void onResult(boolean signedIn, String nickName, String iconUrl);
    }

    public static void authorize(Activity activity, Callback callback) {
        activity.runOnUiThread(() -> callback.onResult(false, null, null));
    }
}
