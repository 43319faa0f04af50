/*
 * Plain bean for one ad plan's creative, serialized inside the plan's JSON.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/**
 * 直客广告素材：图片、图标、标签、按钮与详情文字、视频地址
 */
public class MaterialDto {

    /**
     * Each field is the raw string from the JSON. Nothing here checks or parses it, and each stays
     * null when its key is absent.
     */
    private String image;
    private String icons;
    private String label;
    private String button;
    private String detail;
    private String video;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
