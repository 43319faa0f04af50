/*
 * Holds one direct ad plan as plain getters and setters, the shape fastjson reads and writes.
 * ZhikeDownloadManager stores the whole plan as JSON under its resource's package name. The two
 * nested classes describe the promoted app and the ad the plan came from.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/**
 * 直客广告计划：奖励与跳过时间（秒）、用途（如"全屏视频"）、素材、资源（包名与启动信息）和来源广告信息
 */
public class AdPlanDto {

    /**
     * A primitive, so it is zero when the JSON leaves it out, and so is skipTime.
     */
    private int awardTime;
    private int skipTime;
    private String useWith;
    /**
     * False when the JSON leaves it out.
     */
    private boolean download;
    /**
     * Object fields stay null when their JSON key is absent, so callers must check them before
     * reading nested values.
     */
    private MaterialDto materialDto;
    private ResourceDto resourceDto;
    private OriginAdInfo originAdInfo;

    public int getAwardTime() {
        return awardTime;
    }

    public void setAwardTime(int awardTime) {
        this.awardTime = awardTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public String getUseWith() {
        return useWith;
    }

    public void setUseWith(String useWith) {
        this.useWith = useWith;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public MaterialDto getMaterialDto() {
        return materialDto;
    }

    public void setMaterialDto(MaterialDto materialDto) {
        this.materialDto = materialDto;
    }

    public ResourceDto getResourceDto() {
        return resourceDto;
    }

    public void setResourceDto(ResourceDto resourceDto) {
        this.resourceDto = resourceDto;
    }

    public OriginAdInfo getOriginAdInfo() {
        return originAdInfo;
    }

    public void setOriginAdInfo(OriginAdInfo originAdInfo) {
        this.originAdInfo = originAdInfo;
    }

    /**
     * 推广的应用：包名与点击后的启动信息（launch JSON）
     */
    public static class ResourceDto {

        private String packageName;
        /**
         * Kept as an unparsed string. Reading it as JSON is left to whoever launches the app.
         */
        private String launch;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }
    }

    /**
     * 计划所来自的广告
     */
    public static class OriginAdInfo {

        private String adType;
        private String adSource;
        /**
         * fastjson takes the JSON key from the getter and setter names, so renaming
         * getAd_source_id or setAd_source_id would change the key this field is read from and
         * written to.
         */
        private String ad_source_id;
        /**
         * An int, unlike the string ids above, and zero when absent.
         */
        private int adPlacement;

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getAdSource() {
            return adSource;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public String getAd_source_id() {
            return ad_source_id;
        }

        public void setAd_source_id(String ad_source_id) {
            this.ad_source_id = ad_source_id;
        }

        public int getAdPlacement() {
            return adPlacement;
        }

        public void setAdPlacement(int adPlacement) {
            this.adPlacement = adPlacement;
        }
    }
}
