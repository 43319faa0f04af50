package unnamed;

/**
 * Forwards provider events to the owner's adListener; nothing happens while it is null.
 */
class VideoCallbackAdapter implements VideoAdProvider.ProviderCallback {
  final VideoAdWorker owner;

  VideoCallbackAdapter(VideoAdWorker outerClass) {
    this.owner = outerClass;
  }

  @Override
  public void onOpen() {
    if (owner.adListener != null) {
      owner.adListener.onAdClosed();
    }
  }

  @Override
  public void onClose() {
    if (owner.adListener != null) {
      owner.adListener.onAdShowed();
    }
  }

  @Override
  public void onLoad() {
    if (owner.adListener != null) {
      owner.adListener.onAdClicked();
    }
  }

  @Override
  public void onFinish() {
    if (owner.adListener != null) {
      owner.adListener.onAdClosed();
    }
  }

  @Override
  public void onError() {
    if (owner.adListener != null) {
      owner.adListener.onVideoFinish();
    }
  }
}
