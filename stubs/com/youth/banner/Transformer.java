package com.youth.banner;

/**
 * Stand-in for the Banner library's page transitions (not served by any registry reached here):
 * each names the animation a new page comes in with.
 */
public class Transformer {
    /**
     * A fade-in animation resource here, while the library's Default is a transformer class.
     */
    public static final int Default = android.R.anim.fade_in;
}
