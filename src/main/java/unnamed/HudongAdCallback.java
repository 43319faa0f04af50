/*
 * Events an interactive ad reports: loaded with its data, error, close and click.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HudongAdData;

public interface HudongAdCallback {
  void onLoaded(HudongAdData ad);

  void onError(String msg);

  void onClose();

  void onClick();
}
