/*
 * Reports the purchase tier; isFree always returns true.
 */
package com.ixlerel.dev931550.app1110735;

/**
 * The app's purchase tier.
 */
public final class Version {
    private Version() {
    }

    /** This build is the free version. */
    public static boolean isFree() {
        return true;
    }
}
