/*
 * Builds resized-image URLs by appending an OSS image-processing query that scales the picture to
 * a fixed height; the avatar and image helpers each pick one of four preset heights.
 */
package com.valrono.mastermarket.oss;

import android.text.TextUtils;

public class OssUtil {
    private static final int H_LEVEL0 = 1440;
    private static final int H_LEVEL1 = 600;
    private static final int H_LEVEL2 = 300;
    private static final int H_LEVEL3 = 150;

    public static String getScaleUrl(String url, int h) {
        // Null or empty input yields an empty string, not a bare query; for example, a.jpg with h
        // 300 gives a.jpg?x-oss-process=image/resize,h_300.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,h_" + h;
    }

    public static String getAvatar(String url) {
        return getScaleUrl(url, H_LEVEL1);
    }

    public static String getAvatar1(String url) {
        return getScaleUrl(url, H_LEVEL2);
    }

    public static String getAvatar2(String url) {
        return getScaleUrl(url, H_LEVEL3);
    }

    public static String getImage(String url) {
        return getScaleUrl(url, H_LEVEL0);
    }

    public static String getImage1(String url) {
        return getScaleUrl(url, H_LEVEL1);
    }

}
