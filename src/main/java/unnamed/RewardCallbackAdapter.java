package unnamed;

/**
 * Forwards initializer events to the owner's adListener; nothing happens while it is null.
 */
class RewardCallbackAdapter implements AdInitializer.InitializerCallback {
  final RewardInfoAdWorker owner;

  RewardCallbackAdapter(RewardInfoAdWorker outerClass) {
    this.owner = outerClass;
  }

  @Override
  public void onStart() {
    if (owner.adListener != null) {
      owner.adListener.onRewardFinish();
      owner.adListener.onAdClosed();
    }
  }

  @Override
  public void onFinish() {
    if (owner.adListener != null) {
      owner.adListener.onAdShowed();
    }
  }

  @Override
  public void onError() {
    if (owner.adListener != null) {
      owner.adListener.onAdClicked();
    }
  }
}
