package com.valrono.mastermarket.utlis.camera;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.utlis.DensityUtil;

/**
 * Sizes for the photo album screens.
 */
public class DistanceUtil {

    /**
     * The album grid shows this many square cells per row.
     */
    private static final int ALBUM_COLUMNS = 3;

    private DistanceUtil() {
    }

    /**
     * Side in px of one album grid cell: the screen width split into ALBUM_COLUMNS columns.
     */
    public static int getCameraAlbumWidth() {
        return DensityUtil.getScreenWidth(MasterMarketApp.INSATNCE) / ALBUM_COLUMNS;
    }
}
