// Stand-in for the Hyphenate (Easemob) chat SDK's PathUtil; the SDK itself cannot run here.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

/** Folders for chat files, under the app's external files folder (its files folder without one). */
public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        return folder("image");
    }

    public File getVoicePath() {
        return folder("voice");
    }

    private File folder(String name) {
        Context context = EMClient.getInstance().getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, "chat" + File.separator + name);
        folder.mkdirs();
        return folder;
    }
}
