/*
 * Groups shared constants; Path holds the name of the download directory.
 */
package com.obraren.sceneadsdk.base.common;

public interface IConstants {

    interface Path {
        /**
         * 下载应用的保存目录
         */
        String DOWNLOAD_APP_PATH = "scenesdk_download";
    }
}
