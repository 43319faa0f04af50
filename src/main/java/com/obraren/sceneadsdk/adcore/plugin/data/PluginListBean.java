package com.obraren.sceneadsdk.adcore.plugin.data;

/**
 * 一个可下载的广告插件: its name and the address of its file.
 */
public class PluginListBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
