/*
 * Stand-in for the ad network's configuration: the ad slots the screens ask for.
 */
package com.mivorio.dev829696.app990460;

public final class AdConfig {
    private AdConfig() {
    }

    public enum AdSlots {
        CONTENT
    }
}
