/*
 * The single place that builds the plugin downloader; callers see PluginDownloadBase, but the
 * instance is always a PluginDownloader.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public class PluginDownloaderFactory {

    public static PluginDownloadBase createDownloader(Context context, PluginListBean pluginInfo,
                                                      @NonNull String inputMD5) {
        return new PluginDownloader(context, pluginInfo, inputMD5);
    }

}
