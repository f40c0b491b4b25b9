// Stand-in for Google Mobile Ads (not served by the registry; an ad service is not rebuilt here):
// only the members that helper/ADHelper calls. No ad network is reached: every load answers as
// the network does when it has no ad, through AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The network's "no fill" code. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
