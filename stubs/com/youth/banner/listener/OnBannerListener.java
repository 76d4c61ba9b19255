package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's listener (not served by any registry reached here): told the
 * position of the page that was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
