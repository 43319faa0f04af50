package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * The interactive ads ("HuDong"), always there.
 */
public class HuDongAdSource extends AdSource {

    public HuDongAdSource() {
        super("HuDong");
    }
}
