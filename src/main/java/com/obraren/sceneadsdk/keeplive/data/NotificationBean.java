/*
 * Holds the persistent notification's config: one NbarObject with the text, icon, button label and
 * jump settings, filled through setters and read back through getters, with no checks of its own.
 */
package com.obraren.sceneadsdk.keeplive.data;

/**
 * 常驻通知栏的配置
 */
public class NotificationBean {

    /**
     * Null until setNbarObject is called.
     */
    private NbarObject nbarObject;

    public NbarObject getNbarObject() {
        return nbarObject;
    }

    public void setNbarObject(NbarObject nbarObject) {
        this.nbarObject = nbarObject;
    }

    /**
     * 通知栏内容。type 1 为金币样式；jumpType 1 打开跳转地址，2 交给监听者
     */
    public static class NbarObject {

        /**
         * Style code, stored as given; nothing in this class checks its range.
         */
        private int type;
        private int jumpType;
        /**
         * Target address for the jumpType that opens an address; other jump types leave it unread
         * in this class.
         */
        private String jumpUrl;
        /**
         * Title line of the notification; content is the line of text under it.
         */
        private String title;
        private String content;
        private String btnText;
        private String iconUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
