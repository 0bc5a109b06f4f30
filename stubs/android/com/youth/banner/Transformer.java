package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the youth banner 1.4 API (not served): how a banner's pages move.
 */
public class Transformer {

    /** The pager's own slide, untouched. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };
}
