package com.braredor.photo.photorestoration.util;

/**
 * Marks that the app has been started through its launcher screen.
 */
public class JKInitConstans {
    private static boolean appInit;

    public static void setAppInit(boolean init) {
        appInit = init;
    }
}
