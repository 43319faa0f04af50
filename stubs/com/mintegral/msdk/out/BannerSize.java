package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: the size a banner asks for (width in dp, height in px).
 */
public class BannerSize {

    final int width;
    final int height;

    public BannerSize(int type, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
