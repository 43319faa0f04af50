package com.obraren.sceneadsdk.adcore.ad.source;

/**
 * A configured network whose SDK is missing: it stands in the source list and loads nothing.
 */
public class FailedAdSource extends AdSource {

    public FailedAdSource(String sourceType) {
        super(sourceType);
    }
}
