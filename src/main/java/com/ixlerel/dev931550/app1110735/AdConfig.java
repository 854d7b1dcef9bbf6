/*
 * Holds the ad placement values; CONTENT is the only placement the ad calls can name.
 */
package com.ixlerel.dev931550.app1110735;

/**
 * Part of the ad service's stand-in (see AdManager): where on a screen an ad goes.
 */
public final class AdConfig {
    private AdConfig() {
    }

    public enum Placement {
        CONTENT
    }
}
