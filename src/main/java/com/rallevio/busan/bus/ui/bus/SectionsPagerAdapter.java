package com.rallevio.busan.bus.ui.bus;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rallevio.busan.bus.R;

/**
 * The tabs of the tabbed route screen: the route's stops and the real-time view.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    public static final int[] TAB_TITLES = new int[]{
            R.string.bus_tab_text_1,
            R.string.bus_tab_text_2
    };

    public static final int[] TAB_ICONS = new int[]{
        R.drawable.tab_bus,
        R.drawable.tab_bus_real_time
    };

    private final Context mContext;

    /**
     * getItem answers the same fragment each time, so the screen's refresh reaches the one shown.
     */
    private final Fragment[] mFragments = {
        new RouteFragment(),
        new RealTimeFragment()
    };

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
