package com.valrono.mastermarket.device;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the market (channel) name that the packaging step writes into the APK's zip comment. The
 * comment ends with the market's UTF-8 bytes, their length as a little-endian short, then the
 * magic "!ZXK!"; both sit at the very end of the file. An APK without it gives "".
 */
public class PackerNg {

    private static final byte[] MAGIC = {'!', 'Z', 'X', 'K', '!'};
    private static final int SHORT_LENGTH = 2;

    private PackerNg() {
    }

    public static String getMarket(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return "";
        }
        try {
            return readMarket(new File(apkPath));
        } catch (IOException e) {
            return "";
        }
    }

    private static String readMarket(File apk) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(apk, "r");
        try {
            long length = raf.length();
            if (length < MAGIC.length + SHORT_LENGTH) {
                return "";
            }
            byte[] magic = new byte[MAGIC.length];
            raf.seek(length - MAGIC.length);
            raf.readFully(magic);
            for (int i = 0; i < MAGIC.length; i++) {
                if (magic[i] != MAGIC[i]) {
                    return "";
                }
            }
            raf.seek(length - MAGIC.length - SHORT_LENGTH);
            int marketLength = (raf.read() & 0xff) | ((raf.read() & 0xff) << 8);
            long start = length - MAGIC.length - SHORT_LENGTH - marketLength;
            if (start < 0) {
                return "";
            }
            byte[] market = new byte[marketLength];
            raf.seek(start);
            raf.readFully(market);
            return new String(market, "UTF-8");
        } finally {
            raf.close();
        }
    }
}
