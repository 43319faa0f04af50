/*
 * Shows the remaining countdown as seconds text, such as "5s", in the TextView held by the base
 * class, and hides the view once the count drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class CountdownRenderer extends WeakCountdownView {

    public CountdownRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format("%ds", countdown));
        }

        if (countdown < 0) {
            ViewUtils.hide(textView);
        }
    }
}
