package com.mintegral.msdk;

/**
 * Stand-in for the Mintegral ad SDK (an ad network, not part of this code): the keys its handlers
 * take. See out/MTGBannerView for what the stand-in does.
 */
public class MIntegralConstans {

    public static final String PLACEMENT_ID = "placement_id";
}
