package com.valrono.mastermarket.utlis;

import okio.ByteString;

/**
 * MD5 of a string's UTF-8 bytes as 32 lowercase hex digits. A null string hashes like "", so a
 * missing url still gets a (fixed) file name.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    public static String getStringMD5(String str) {
        return ByteString.encodeUtf8(str == null ? "" : str).md5().hex();
    }
}
