package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * The configuration of one ad position that the backend gives: its sources, tried in order.
 */
public class PositionConfigBean {

    private List<PositionConfigItem> adConfig;

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * One source of a position: the network, the ad type and the network's two ids (for
     * Mintegral the placement id and the unit id).
     */
    public static class PositionConfigItem {

        private String adPositionId;
        private String adPlatform;
        private int adType;
        private String adId;
        private String adId2;

        public String getAdPositionId() {
            return adPositionId;
        }

        public void setAdPositionId(String adPositionId) {
            this.adPositionId = adPositionId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdId2() {
            return adId2;
        }

        public void setAdId2(String adId2) {
            this.adId2 = adId2;
        }
    }
}
