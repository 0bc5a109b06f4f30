package com.youth.banner;

/**
 * Stand-in for the youth banner 1.4 API (not served): where the banner's indicator stands.
 */
public class BannerConfig {

    /** The indicator in the middle at the bottom. */
    public static final int CENTER = 6;
}
