package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * 广告加载接口回调
 */
public interface AdLoadCallback<T> {
    /**
     * 数据加载成功
     */
    void onLoaded(T result, AdPlanDto planDto);

    /**
     * 数据加载失败
     */
    void onFailed(String error);

}
