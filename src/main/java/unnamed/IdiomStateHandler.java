package unnamed;

/**
 * 答题结果页的一个状态：页面展示时 onEnter，用户未按该状态的要求离开页面时 onError，页面销毁时 detachView
 */
public interface IdiomStateHandler {

    void onEnter();

    void onError();

    void detachView();
}
