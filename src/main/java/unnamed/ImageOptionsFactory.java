package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载的默认配置
 */
public class ImageOptionsFactory {

    /**
     * Images are kept in the memory and disk caches.
     */
    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
