/*
 * Maps video provider events onto the owning loader's listener: open to shown, close to closed,
 * load to loaded, finish to video finished and error to show failed. Each event is dropped when no
 * listener is set.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

class VideoCallbackAdapter implements AdViewProvider.ProviderCallback {
  final AdLoader owner;

  VideoCallbackAdapter(AdLoader owner) {
    this.owner = owner;
  }

  @Override
  public void onOpen() {
    if (owner.adListener != null) {
      owner.adListener.onAdShowed();
    }
  }

  @Override
  public void onClose() {
    if (owner.adListener != null) {
      owner.adListener.onAdClosed();
    }
  }

  @Override
  public void onLoad() {
    if (owner.adListener != null) {
      owner.adListener.onAdLoaded();
    }
  }

  @Override
  public void onFinish() {
    if (owner.adListener != null) {
      owner.adListener.onVideoFinish();
    }
  }

  @Override
  public void onError() {
    if (owner.adListener != null) {
      owner.adListener.onAdShowFailed();
    }
  }
}
