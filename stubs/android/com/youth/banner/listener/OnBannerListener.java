package com.youth.banner.listener;

/**
 * Stand-in for the youth banner 1.4 API (not served): a tap on a banner's page.
 */
public interface OnBannerListener {

    /** position: the index of the page's image in the list the banner was given. */
    void OnBannerClick(int position);
}
