/*
 * Relays the reward ad's close, show and click events to the owning worker's ad listener, and
 * drops them when no listener is set.
 */
package unnamed;

class RewardCallbackAdapter implements AdInitializer.InitializerCallback {
  final RewardInfoAdWorker owner;

  RewardCallbackAdapter(RewardInfoAdWorker owner) {
    this.owner = owner;
  }

  @Override
  public void onClose() {
    // Closing reports the reward as finished before reporting the ad as closed.
    if (owner.adListener != null) {
      owner.adListener.onRewardFinish();
      owner.adListener.onAdClosed();
    }
  }

  @Override
  public void onShow() {
    if (owner.adListener != null) {
      owner.adListener.onAdShowed();
    }
  }

  @Override
  public void onClick() {
    if (owner.adListener != null) {
      owner.adListener.onAdClicked();
    }
  }
}
