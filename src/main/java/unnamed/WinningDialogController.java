/*
 * Singleton that runs the sign-in double request and reports its progress on EventBus. It posts
 * SignInDoubleEvent code 0 before sending, code 1 with no data on success, and code 2 on failure.
 * The network work is delegated to a WinningDialogNetController built with the application
 * context.
 */
package unnamed;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * 奖励确认弹出框的请求处理
 */

public class WinningDialogController {


    private static volatile WinningDialogController sInstance = null;

    static public WinningDialogController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WinningDialogController.class) {
                if (sInstance == null) {
                    sInstance = new WinningDialogController(context);
                }
            }
        }
        return sInstance;
    }

    private WinningDialogController(Context context) {
        mAppContext = context.getApplicationContext();
        mNetController = new WinningDialogNetController(mAppContext);
    }

    private Context mAppContext;
    private final WinningDialogNetController mNetController;

    public void signInDouble(String requestJson){
        EventBus.getDefault().post(new SignInDoubleEvent(0));
        mNetController.requestSignInDouble(requestJson, response -> {
            // The reply body is not forwarded; subscribers only learn that the request succeeded.
            EventBus.getDefault().post(new SignInDoubleEvent(1,null));
        }, error -> {
            EventBus.getDefault().post(new SignInDoubleEvent(2));
        });
    }
}
