package com.valrono.mastermarket.device;

import android.content.Context;

/**
 * The market (channel) name a packaging step would write into the APK. No channel is packed into
 * this build, so the name is always "".
 */
public class PackerNg {

    private PackerNg() {
    }

    public static String getMarket(Context context) {
        return "";
    }
}
