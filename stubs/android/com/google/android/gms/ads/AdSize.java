// Stand-in for Google Mobile Ads (not served by the registry; an ad service is not rebuilt here):
// only the members that helper/ADHelper calls. No ad network is reached: every load answers as
// the network does when it has no ad, through AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
