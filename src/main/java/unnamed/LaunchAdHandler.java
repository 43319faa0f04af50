/*
 * Contract for launch-ad handlers: set up once, then react to config updates and background
 * changes.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;

public interface LaunchAdHandler {

    void init(Context context, boolean isBackground);

    void onConfigUpdated(ConfigBean config);

    void onBackgroundChanged(boolean background);

}
