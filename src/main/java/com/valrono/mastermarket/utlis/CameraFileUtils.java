package com.valrono.mastermarket.utlis;

import android.os.Environment;

import com.valrono.mastermarket.bean.PhotoItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the pictures of the system camera folder for the album screens.
 */
public class CameraFileUtils {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    private static CameraFileUtils inst;

    private CameraFileUtils() {
    }

    public static synchronized CameraFileUtils getInst() {
        if (inst == null) {
            inst = new CameraFileUtils();
        }
        return inst;
    }

    /**
     * The camera's own folder, DCIM/Camera on the external storage.
     */
    public String getSystemPhotoPath() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(dcim, "Camera").getAbsolutePath();
    }

    /**
     * The image files directly inside dir, each with its last-modified time in ms. Empty (never
     * null) when the folder is missing or has none.
     */
    public ArrayList<PhotoItemBean> findPicsInDir(String dir) {
        ArrayList<PhotoItemBean> pics = new ArrayList<PhotoItemBean>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return pics;
        }
        for (File file : files) {
            if (file.isFile() && isImage(file.getName())) {
                pics.add(new PhotoItemBean(file.getAbsolutePath(), file.lastModified()));
            }
        }
        return pics;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
