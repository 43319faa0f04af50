package unnamed;

import android.view.View;

/**
 * A loaded native ad: its texts, and the view it is shown in.
 */
public interface NativeAdData {

    String getTitle();

    String getDescription();

    String getBtnText();

    /**
     * The ad is shown in this view: a click on it is the ad's click.
     */
    void registerView(View view);
}
