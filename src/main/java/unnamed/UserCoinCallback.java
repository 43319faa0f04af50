/*
 * Turns a user info response into the coin line of the resident notification. It writes colored
 * text into the title of ResidentNotice's shared layout, then republishes the notification through
 * startKeepLive.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.net.RequestCallback;

class UserCoinCallback implements RequestCallback {
    final ResidentNotice owner;

    UserCoinCallback(ResidentNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfoBean bean = (UserInfoBean) data;

        // A response without user info or coin data leaves the notification unchanged; failures
        // are ignored as well.
        if (bean != null && bean.getUserCoin() != null) {
            String text = String.format("我的现金豆:%d", bean.getUserCoin().getCoin());
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The color span starts just after the colon, so for a balance of 120 only the digits
            // 120 are colored.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(owner.appContext, R.color.notification_number_color)),//颜色
                    text.indexOf(":") + 1,  // 起始位置
                    text.length(),   // 结束位置
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ResidentNotice.remoteViews.setTextViewText(R.id.tv_title, style);
            ResidentNotice.startKeepLive(owner);
        }
    }

    @Override
    public void onFail(String error) {

    }
}
