package com.rallevio.busan.bus.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.rallevio.busan.bus.R;

import java.util.Arrays;

/**
 * Creates banner ads and one shared medium-rectangle ad.
 */
public class ADHelper {
    /**
     * Runs before every ad is built. The test device ids are set globally, so listed devices
     * receive test ads.
     */
    private static void init(final Context context) {
        //광고매체 초기화세팅
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //광고매체 테스트 디바이스 설정
        RequestConfiguration reqConfid = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("E35A96EA34ED9C8138F56CDC65943FB7", "757204DF1DB0C4E3DE2E640897B8B2BA")).build();
        MobileAds.setRequestConfiguration(reqConfid);
    }

    public static void settingAd(final Activity activity, final FrameLayout flBanner) {
        init(activity);
        // Clearing first keeps repeated calls on the same container from stacking several banners.
        // Earlier banners are destroyed before, so they release their ads.
        for (int i = 0; i < flBanner.getChildCount(); i++) {
            if (flBanner.getChildAt(i) instanceof AdView) {
                ((AdView) flBanner.getChildAt(i)).destroy();
            }
        }
        flBanner.removeAllViews();//이전에 생성된 광고는 삭제
        flBanner.setVisibility(View.VISIBLE);
        final AdView admobAdView = new AdView(activity);
        admobAdView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        admobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On load failure the whole container is hidden so no empty strip stays on screen.
                // Errors while tearing down are ignored.
                try {
                    admobAdView.destroy();
                    admobAdView.setVisibility(View.GONE);
                    flBanner.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
        });
        flBanner.addView(admobAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adsize = getAdSize(activity);
        admobAdView.setAdSize(adsize);
        admobAdView.setBackgroundResource(R.drawable.ad_shape);
        admobAdView.loadAd(adRequest);
    }

    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // 기기의 해상도를 얻은 후 DPI를 계산하기 위해서 density 값을 구함
        float widthPixels = outMetrics.widthPixels;
        float heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;
        Log.d("화면사이즈", "Width : " + widthPixels + ", Height : " + heightPixels);

        // 기기의 DPI와 가로 길이를 기준으로 해서 광고의 사이즈를 구함
        // 기기의 가로 길이를 DPI 기준으로 나누어줌
        int adWidth = (int) (widthPixels / density);
        int adHeight;
        // height의 정렬 값을 설정
        float heightLevel = heightPixels / density;
        if (heightLevel <= 400) {
            adHeight = 32;
        } else if (heightLevel > 400 && heightLevel <= 720) {
            adHeight = 50;
        } else {
            adHeight = 90;
        }
        Log.d("광고사이즈", "Width : " + adWidth + ", Height : " + adHeight);
        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, adHeight);
    }

    /**
     * A single cached rectangle ad shared by all screens. It is built with the first Activity
     * passed in and kept until releaseRectangleAd, when that Activity is destroyed.
     */
    private static AdView adRectangleView = null;

    /**
     * Calls this early so the ad starts loading before it is first shown.
     */
    public static void initRectangleAd(Activity activity) {
        getRectangleAd(activity);
    }

    public static AdView getRectangleAd(Activity activity) {
        if (adRectangleView != null) {
            // A View can have only one parent. Detaching it here lets the caller add it elsewhere
            // without addView throwing IllegalStateException.
            if (adRectangleView.getParent() != null) {
                ((ViewGroup) adRectangleView.getParent()).removeView(adRectangleView);
            }
            return adRectangleView;
        }

        init(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRectangleView = new AdView(activity);
        adRectangleView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adRectangleView.setBackgroundResource(R.drawable.ad_shape);
        adRectangleView.loadAd(adRequest);

        return adRectangleView;
    }

    /**
     * Destroys the cached rectangle ad, so it keeps no finished Activity; the next request builds
     * a new one.
     */
    public static void releaseRectangleAd() {
        if (adRectangleView != null) {
            adRectangleView.destroy();
            adRectangleView = null;
        }
    }
}
