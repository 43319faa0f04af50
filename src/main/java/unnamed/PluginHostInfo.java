package unnamed;

/**
 * 插件宿主的信息
 */
public class PluginHostInfo {

    /**
     * The version of the plugin interface this host (the SDK) offers.
     */
    private static final int HOST_VERSION = 1;

    public static int getHostVersion() {
        return HOST_VERSION;
    }
}
