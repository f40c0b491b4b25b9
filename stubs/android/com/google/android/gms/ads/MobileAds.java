// Stand-in for Google Mobile Ads (not served by the registry; an ad service is not rebuilt here):
// only the members that helper/ADHelper calls. No ad network is reached: every load answers as
// the network does when it has no ad, through AdListener.onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
