package com.valrono.mastermarket;

/**
 * Holds the JPush message permission name as a string constant.
 */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valrono.mastermarket.permission.JPUSH_MESSAGE";
    }
}
