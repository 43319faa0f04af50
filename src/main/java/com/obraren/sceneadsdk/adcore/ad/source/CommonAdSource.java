package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * The SDK's own direct ads ("commonad"), always there.
 */
public class CommonAdSource extends AdSource {

    public CommonAdSource() {
        super("commonad");
    }
}
